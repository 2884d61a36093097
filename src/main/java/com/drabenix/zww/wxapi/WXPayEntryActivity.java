/*
 * Receives WeChat payment results and forwards them over EventBus as CodeFlag events, then closes.
 * Its transparent window keeps it invisible. When the activity is reused, onNewIntent stores the
 * new intent and hands it to the shared API again, which calls onResp once more.
 */
package com.drabenix.zww.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI  wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wxApi = WechatPayUtils.getCurrentApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event: codes 0, -1 and -2 each become a CodeFlag carrying the
        // same value. Any other code, or any other response type, posts nothing, but the activity
        // still finishes.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            switch (resp.errCode){
                case 0:
                    EventBus.getDefault().post(new CodeFlag(0));
                    break;
                case -1:
                    EventBus.getDefault().post(new CodeFlag(-1));
                    break;
                case -2:
                    EventBus.getDefault().post(new CodeFlag(-2));
                    break;
            }
        }
        finish();
    }
}
