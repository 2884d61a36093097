/*
 * Shows a feedback screen asking the user to follow a WeChat account, with a formatted text
 * holding the account name from the preset config and the account's QR code image. Tapping
 * to_wechat loads the same QR image on a background thread and shares it to a WeChat chat through
 * the login API. If WeChat rejects the request, the activity is passed to PayFailureHandler.
 */
package com.drabenix.wawaji.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.QRimg)
    ImageView QRimg;

    @Override
    protected String getPageName() {
        return "Feedback";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());

        setLightStatusBar();

        AppConfigResp.WechatGzhBean wechatGzh = AppPrefs.getPreset().getWechat_gzh();
        // Without account data the name is an empty string, so the text still formats.
        String userQQGroup = wechatGzh != null ? wechatGzh.getName() : "";
        text.setText(String.format(WaApplication.getInstance().getString(R.string.scan_to_follow_wechat), userQQGroup));

        // A bundled image is set first; Glide then loads the preset QR image into the same view.
        QRimg.setImageResource(R.drawable.gongzhonghao_code);

        Glide.with(this).load(AppPrefs.getPreset().getGongzonghaoQRCodeImg()).into(QRimg);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.to_wechat)
    void toWeChat() {
        // The whole share is built inside doInBackground of a ThreadPool task, and the task's
        // result is always null.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {

                Bitmap thumb = DensityUtils.loadBitmap(AppPrefs.getPreset().getGongzonghaoQRCodeImg());
                // No bitmap means there is nothing to share, so the task ends without any message.
                if (thumb == null) {
                    return null;
                }
                //初始化WXImageObject和WXMediaMessage对象
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                WXImageObject imageObject = new WXImageObject(thumb);
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = imageObject;

                //设置缩略图
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(thumb, 60, 60, true);
                message.thumbData = DensityUtils.bitmapToBytes(thumbBitmap);

                //构造一个Req
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = message;
                // WXSceneSession sends the image to a chat conversation.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // With no API instance nothing is sent and no failure is reported.
                if (WechatPayUtils.getLoginApi() == null) {
                    return null;
                }
                // If sendReq returns false, the activity is handed to PayFailureHandler.
                if (!WechatPayUtils.getLoginApi().sendReq(req)) {
                    PayFailureHandler.handle(FeedbackActivity.this);
                }
                return null;
            }
        });

    }
}
