package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives JSON payloads. Methods declaring JSONException may pass parse errors to the caller.
 * onJsonA and onJsonC must handle them themselves.
 */
public interface JsonCallback {
    void onJsonA(JSONObject jsonBean);

    void onJsonB(JSONObject jsonBean) throws JSONException;

    void onJsonC(JSONObject jsonBean);

    void onJsonD(JSONObject jsonBean) throws JSONException;

    void onJsonE(JSONObject jsonBean) throws JSONException;

    void onJsonF(JSONObject jsonBean) throws JSONException;

    void onJsonG(JSONObject jsonBean) throws JSONException;

    void onJsonH(JSONObject jsonBean) throws JSONException;

    void onJsonI(JSONObject jsonBean) throws JSONException;
}
