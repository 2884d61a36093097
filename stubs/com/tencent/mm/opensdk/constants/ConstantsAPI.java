package com.tencent.mm.opensdk.constants;

/**
 * Stand-in for the WeChat open SDK's command types (WeChat is a sign-in, billing and share
 * service that can't be reached here): the kind of request a WeChat answer belongs to.
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 3;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 4;

    private ConstantsAPI() {
    }
}
