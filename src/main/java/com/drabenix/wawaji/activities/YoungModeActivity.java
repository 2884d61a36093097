/*
 * Shows whether young mode is on, read from the "KEY_YOUNG_MODE" boolean, and lets the user toggle
 * it or recover a forgotten password. Toggling goes to YoungModePasswordActivity with
 * "TYPE_COMMIT_0" when the mode is on and "TYPE_COMMIT_1" when it is off. The public static
 * instance, with the public updateYoungModeText, lets a caller holding the instance refresh the
 * labels after the setting changes.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

public class YoungModeActivity extends BaseActivity {

    @BindView(R.id.tv_state)  TextView tv_state;
    @BindView(R.id.tv_commit)  TextView tv_commit;
    @BindView(R.id.ll_forget_password)  LinearLayout ll_forget_password;
    @BindView(R.id.ll_channel)  LinearLayout ll_channel;

    /**
     * Holds the most recently created instance, assigned in onCreate and cleared in onDestroy.
     */
    public static YoungModeActivity instance;

    public static void start(Context context) {
        Intent starter = new Intent(context, YoungModeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return "YoungModeActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_young_mode;
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        setImmersiveMode(true);

        if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            tv_state.setText("青少年模式已开启");
            tv_commit.setText("关闭青少年模式");
        } else {
            tv_state.setText("青少年模式未开启");
            tv_commit.setText("开启青少年模式");
        }

        // The channel row is hidden when KEY_IVV is 1, or when the vip value is 0 or less and
        // KEY_VERIFY is non-zero; e.g. vip 0 with verify 1 hides it, while vip 2 with verify 1 and
        // ivv 0 shows it. Both keys are written during launch by WelcomeActivity.
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1
                || (UserUtils.getVip() <= 0 && SpUtils.getInstance().getInt("KEY_VERIFY", 0) != 0)) {
            ll_channel.setVisibility(View.GONE);
        } else {
            ll_channel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same label logic as onViewReady but leaves the channel row untouched.
     */
    public void updateYoungModeText(){
        if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            tv_state.setText("青少年模式已开启");
            tv_commit.setText("关闭青少年模式");
        } else {
            tv_state.setText("青少年模式未开启");
            tv_commit.setText("开启青少年模式");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this window's display to the application object.
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        instance = this;
        setLightStatusBar();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, so destroying an older instance does not erase a
        // newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.back,R.id.tv_commit,R.id.tv_goto_verification})
    public void show(View view){
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_commit:
                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                    // Passes the page name as the third argument.
                    YoungModePasswordActivity.start(this, "TYPE_COMMIT_0",getPageName());
                } else {
                    YoungModePasswordActivity.start(this, "TYPE_COMMIT_1",getPageName());
                }
                break;
            case R.id.tv_goto_verification:
                // A stored mobile number selects the verified flow; otherwise the bind flow.
                YoungModeForgetActivity.start(this,
                        !TextUtils.isEmpty(UserUtils.getMobile()) ? "TYPE_COMMIT_VERIFIED" : "TYPE_COMMIT_BIND");
                break;
        }
    }
}
