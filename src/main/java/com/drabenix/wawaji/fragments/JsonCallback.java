package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the room websocket's JSON messages, one method per action. Methods declaring
 * JSONException may pass parse errors to the caller. onAdminOpt and onRoomOpt must handle them
 * themselves.
 */
public interface JsonCallback {
    void onAdminOpt(JSONObject jsonBean);

    void onRoomIn(JSONObject jsonBean) throws JSONException;

    void onRoomOpt(JSONObject jsonBean);

    void onRoomOut(JSONObject jsonBean) throws JSONException;

    void onRoomRet(JSONObject jsonBean) throws JSONException;

    void onRoomUpdate(JSONObject jsonBean) throws JSONException;

    void onUserDrop(JSONObject jsonBean) throws JSONException;

    void onUserIn(JSONObject jsonBean) throws JSONException;

    void onUserOut(JSONObject jsonBean) throws JSONException;
}
