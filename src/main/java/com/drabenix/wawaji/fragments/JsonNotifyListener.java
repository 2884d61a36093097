package com.drabenix.wawaji.fragments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thirteen JSON callbacks. onJsonB and onJsonI declare no JSONException and must catch parse
 * errors themselves. The others may throw to their caller.
 */
public interface JsonNotifyListener {
    void onJsonA(JSONObject jsonObject) throws JSONException;

    void onJsonB(JSONObject jsonObject);

    void onJsonC(JSONObject jsonObject) throws JSONException;

    void onJsonD(JSONObject jsonObject) throws JSONException;

    void onJsonE(JSONObject jsonObject) throws JSONException;

    void onJsonF(JSONObject jsonObject) throws JSONException;

    void onJsonG(JSONObject jsonObject) throws JSONException;

    void onJsonH(JSONObject jsonObject) throws JSONException;

    void onJsonI(JSONObject jsonObject);

    void onJsonJ(JSONObject jsonObject) throws JSONException;

    void onJsonK(JSONObject jsonObject) throws JSONException;

    void onJsonL(JSONObject jsonObject) throws JSONException;

    void onJsonM(JSONObject jsonObject) throws JSONException;
}
