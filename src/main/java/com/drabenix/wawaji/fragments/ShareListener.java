package com.drabenix.wawaji.fragments;

/**
 * Share actions. Only the Weibo, friend and circle targets are named.
 */
public interface ShareListener {
    void onShareA();
    void onShareB();

    void shareWeibo();

    void shareFriend();

    void shareCircle();

    void onShareC();
    void onShareD();
    void onShareE();
}
