package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The claw room's websocket messages, one callback per action or event. onRoomIn and
 * onStreamUpdate declare no JSONException and must catch parse errors themselves. The others may
 * throw to their caller.
 */
public interface JsonNotifyListener {
    void onAdminOpt(JSONObject jsonObject) throws JSONException;

    void onRoomIn(JSONObject jsonObject);

    void onGrabFailed(JSONObject jsonObject) throws JSONException;

    void onGrabSucceed(JSONObject jsonObject) throws JSONException;

    void onRoomOut(JSONObject jsonObject) throws JSONException;

    void onRoomResult(JSONObject jsonObject) throws JSONException;

    void onRoomUpdate(JSONObject jsonObject) throws JSONException;

    void onUserDrop(JSONObject jsonObject) throws JSONException;

    void onStreamUpdate(JSONObject jsonObject);

    void onUserIn(JSONObject jsonObject) throws JSONException;

    void onUserOut(JSONObject jsonObject) throws JSONException;

    void onUserRetain(JSONObject jsonObject) throws JSONException;

    void onUserUnretain(JSONObject jsonObject) throws JSONException;
}
