package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coin-pusher rooms' websocket messages, one callback per action. onRoomIn, onUserOffline and
 * onUserOnline declare no JSONException, so implementations must handle parse errors inside. The
 * rest may pass them to the caller.
 */
public interface JsonEventListener {
    void onRoomOpt(JSONObject jsonObject) throws JSONException;

    void onRoomOut(JSONObject jsonObject) throws JSONException;

    void onRoomIn(JSONObject jsonObject);

    void onUserDrop(JSONObject jsonObject) throws JSONException;

    void onRoomUpdate(JSONObject jsonObject) throws JSONException;

    void onRoomRet(JSONObject jsonObject) throws JSONException;

    void onUserOut(JSONObject jsonObject) throws JSONException;

    void onUserIn(JSONObject jsonObject) throws JSONException;

    void onAdminOpt(JSONObject jsonObject) throws JSONException;

    void onUserOffline(JSONObject jsonObject);


    void onUserOccupy(JSONObject jsonObject) throws JSONException;

    void onUserOnline(JSONObject jsonObject);

    void onUserOccupyCancel(JSONObject jsonObject) throws JSONException;

    void onUserOccupyOrder(JSONObject jsonObject) throws JSONException;
}
