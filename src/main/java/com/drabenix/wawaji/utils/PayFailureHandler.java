package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What follows when WeChat does not take a request (pay, share or message): most likely it is not
 * installed. Also opens a recorded catch video in the system's player.
 */
public class PayFailureHandler {

    public static void handle(Context context) {
        ToastUtils.show("请先安装最新版微信");
    }

    public static void handleFailure(Context context) {
        handle(context);
    }

    public static void playVideo(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
