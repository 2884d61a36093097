package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat open SDK's request base: what the app asks WeChat for. */
public abstract class BaseReq {
    /** The caller's id of this request; WeChat's answer carries it back. */
    public String transaction;
}
