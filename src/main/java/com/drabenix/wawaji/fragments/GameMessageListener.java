/*
 * Callback contract that delivers MessageBean objects through seven letter-suffixed methods and a
 * JSONObject through onJsonA, the only method allowed to throw JSONException to its caller.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.protocal.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public interface GameMessageListener {
    void onMessageA(MessageBean messageBean);

    void onJsonA(JSONObject jsonObject) throws JSONException;


    void onMessageB(MessageBean messageBean);

    void onMessageC(MessageBean messageBean);

    void onMessageD(MessageBean messageBean);

    void onMessageE(MessageBean messageBean);

    void onMessageF(MessageBean messageBean);

    void onMessageG(MessageBean messageBean);
}
