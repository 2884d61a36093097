/*
 * A background task that sends the official-account QR code image to a WeChat chat session. It
 * loads the bitmap named by the preset and wraps it as an image message with a 60×60 thumbnail. It
 * then sends the message through the login API and reports a rejected send to PayFailureHandler.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import kotlin.Unit;

import android.graphics.Bitmap;

import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public final class GoWxShoppingDialog$toWeChat$1 extends ThreadPool.SimpleTask<Object> {
    /**
     * This must be set before the task runs, because a rejected send reads its context.
     */
    GoWxShoppingDialog fragment;

    @Override
    public Object doInBackground() {
        shareQrCode();
        // The returned value carries no result of the share.
        return Unit.INSTANCE;
    }

    // Sends the official account QR code as an image to a WeChat chat
    public void shareQrCode() {
        Bitmap bitmap = DensityUtils.loadBitmap(AppPrefs.getPreset().getGongzonghaoQRCodeImg());
        // If the image fails to load, nothing is sent and no failure is reported.
        if (bitmap != null) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
            message.thumbData = DensityUtils.bitmapToBytes(Bitmap.createScaledBitmap(bitmap, 60, 60, true));
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // If there is no API instance, the method returns silently without calling the failure
            // handler.
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }
            if (!WechatPayUtils.getLoginApi().sendReq(req)) {
                PayFailureHandler.handleFailure(this.fragment.getContext());
            }
        }
    }
}
