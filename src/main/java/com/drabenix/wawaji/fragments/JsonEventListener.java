package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fourteen JSON callbacks. onJsonC, onJsonJ and onJsonL declare no JSONException, so
 * implementations must handle parse errors inside. The rest may pass them to the caller.
 */
public interface JsonEventListener {
    void onJsonA(JSONObject jsonObject) throws JSONException;

    void onJsonB(JSONObject jsonObject) throws JSONException;

    void onJsonC(JSONObject jsonObject);

    void onJsonD(JSONObject jsonObject) throws JSONException;

    void onJsonE(JSONObject jsonObject) throws JSONException;

    void onJsonF(JSONObject jsonObject) throws JSONException;

    void onJsonG(JSONObject jsonObject) throws JSONException;

    void onJsonH(JSONObject jsonObject) throws JSONException;

    void onJsonI(JSONObject jsonObject) throws JSONException;

    void onJsonJ(JSONObject jsonObject);


    void onJsonK(JSONObject jsonObject) throws JSONException;

    void onJsonL(JSONObject jsonObject);

    void onJsonM(JSONObject jsonObject) throws JSONException;

    void onJsonN(JSONObject jsonObject) throws JSONException;
}
