/*
 * Young-mode password screen with two modes, chosen by the static commitType set in start().
 * "TYPE_COMMIT_1" sets a password in two steps, first entry then confirmation, and turns young
 * mode on. "TYPE_COMMIT_0" checks the stored password and turns young mode off. The mode can also
 * hand off to YoungModeForgetActivity through the forget link. Whichever of the three PhoneCode
 * inputs is visible writes into the shared input field, which the commit click reads. A static
 * instance field lets other screens finish this activity.
 */
package com.drabenix.wawaji.activities;

import android.annotation.SuppressLint;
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
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.widget.PhoneCode;
import com.drabenix.zww.R;

public class YoungModePasswordActivity extends BaseActivity {
    public static void start(Context context, String type, String pageType) {
        Intent intent = new Intent(context, YoungModePasswordActivity.class);
        context.startActivity(intent);
        // Static fields are assigned after startActivity. The activity reads them only in
        // onViewReady and later, which run after this call returns.
        commitType = type;
        fromPage = pageType;
    }

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_tip_input)
    TextView tv_tip_input;
    @BindView(R.id.ll_forget_password)
    LinearLayout ll_forget_password;
    @BindView(R.id.pc_input_1)
    PhoneCode pc_input_1;
    @BindView(R.id.pc_input_2)
    PhoneCode pc_input_2;
    @BindView(R.id.pc_input_0)
    PhoneCode pc_input_0;

    /**
     * Used only in "TYPE_COMMIT_1": 1 means first entry and 2 means confirmation. It decides what
     * both back and commit do.
     */
    private int step = 1;
    private String input = ""; //当前输入的密码
    private static String commitType = "TYPE_COMMIT_1"; //页面类型：设置密码(1次or2次)或关闭青少年模式
    private static String firstPassword = ""; //第一次设置密码
    private static String closePassword = ""; //关闭青少年模式密码
    private static String secondPassword = ""; //第二次设置密码
    private static String fromPage = "";//来源页面

    /**
     * Assigned in onCreate. onDestroy clears it only if it still points to this activity, so an
     * older copy being destroyed cannot wipe a newer one.
     */
    public static YoungModePasswordActivity instance;

    @Override
    protected String getPageName() {
        return "YoungModePasswordActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_young_mode_password;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        pc_input_1 = findViewById(R.id.pc_input_1);
        pc_input_2 = findViewById(R.id.pc_input_2);
        pc_input_0 = findViewById(R.id.pc_input_0);
        // All three listeners write to the same input field. Only one input is shown at a time, so
        // input always holds the visible field's text.
        pc_input_1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInputCleared() {

            }

            @Override
            public void onInputChanged(String text) {
                input = text;
            }
        });
        pc_input_2.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInputCleared() {

            }

            @Override
            public void onInputChanged(String text) {
                input = text;
            }
        });
        pc_input_0.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInputCleared() {

            }

            @Override
            public void onInputChanged(String text) {
                input = text;
            }
        });
        // The close mode is the only one that shows the forget-password link. It uses its own
        // input, pc_input_0.
        if (commitType.equals("TYPE_COMMIT_1")) {
            tv_state.setText("设置密码");
            tv_tip_input.setText("开启青少年模式需先设置独立密码");
            ll_forget_password.setVisibility(View.GONE);
            pc_input_1.setVisibility(View.VISIBLE);
            pc_input_2.setVisibility(View.GONE);
            pc_input_0.setVisibility(View.GONE);
            pc_input_1.requestFocusInput();
        } else if (commitType.equals("TYPE_COMMIT_0")) {
            tv_state.setText("关闭青少年模式");
            tv_tip_input.setText("请输入密码确认");
            ll_forget_password.setVisibility(View.VISIBLE);
            pc_input_1.setVisibility(View.GONE);
            pc_input_2.setVisibility(View.GONE);
            pc_input_0.setVisibility(View.VISIBLE);
            pc_input_0.requestFocusInput();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        instance = this;
        setLightStatusBar();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.tv_commit, R.id.tv_goto_verification})
    public void show(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (step == 1) {
                    onBackPressed();
                } else if (step == 2) {
                    step = 1;
                    tv_state.setText("设置密码");
                    pc_input_1.setVisibility(View.VISIBLE);
                    pc_input_2.setVisibility(View.GONE);
                    pc_input_1.clearInput();
                    input = "";
                    pc_input_1.requestFocusInput();
                }
                break;
            case R.id.tv_goto_verification:
                // Accounts without a stored mobile must link a number first. Accounts with one
                // verify against it.
                if (TextUtils.isEmpty(UserUtils.getMobile())) {
                    YoungModeForgetActivity.start(YoungModePasswordActivity.this, "TYPE_COMMIT_BIND");
                } else {
                    YoungModeForgetActivity.start(YoungModePasswordActivity.this, "TYPE_COMMIT_VERIFIED");
                }
                break;
            case R.id.tv_commit:
                // Empty input makes commit do nothing, in every mode and step.
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                if (commitType.equals("TYPE_COMMIT_1")) {
                    if (step == 1) {
                        firstPassword = input;
                        // The first entry is saved to preferences straight away. Step 2 compares
                        // against this saved value rather than against firstPassword.
                        SpUtils.getInstance().put("KEY_YOUNG_MODE_PASSWORD", firstPassword);
                        step = 2;
                        tv_state.setText("确认密码");
                        pc_input_1.setVisibility(View.GONE);
                        pc_input_2.setVisibility(View.VISIBLE);
                        pc_input_2.clearInput();
                        input = "";
                        pc_input_2.requestFocusInput();
                    } else if (step == 2) {
                        secondPassword = input;
                        // On a match, young mode is switched on and the lock flags and stored
                        // usable time are reset, so a fresh session starts unlocked.
                        if (SpUtils.getInstance().getString("KEY_YOUNG_MODE_PASSWORD").equals(secondPassword)) {
                            SpUtils.getInstance().put("KEY_YOUNG_MODE", true);
                            if (YoungModeActivity.instance != null) {
                                YoungModeActivity.instance.updateYoungModeText();
                            }
                            AppFlags.lockPending = false;
                            AppFlags.lockOnPause = false;
                            AppFlags.lockOnResume = false;
                            SpUtils.getInstance().remove("KEY_APP_USABLE_TIME");/*使用时长 清零*/
                            finish();
                        } else {
                            // On a mismatch, only the confirmation field is cleared and the screen
                            // stays on step 2, so the first password is kept.
                            ToastUtils.show("两次输入的密码不一致");
                            pc_input_2.clearInput();
                            input = "";
                            pc_input_2.requestFocusInput();
                        }
                    }
                } else if (commitType.equals("TYPE_COMMIT_0")) {
                    closePassword = input;
                    // The entry is checked against the stored password. On success the mode flag
                    // is cleared, the related screens are closed and the application-wide
                    // countDownTimer is cancelled before this screen finishes.
                    if (SpUtils.getInstance().getString("KEY_YOUNG_MODE_PASSWORD").equals(closePassword)) {
                        /*关闭青少年模式*/
                        SpUtils.getInstance().put("KEY_YOUNG_MODE", false);
                        /*关闭 ‘青少年模式’界面*/
                        if (YoungModeActivity.instance != null) {
                            YoungModeActivity.instance.finish();
                        }
                        /* 关闭锁定时长弹窗*/
                        if (YoungModeDialogLockFragment.instance != null) {
                            YoungModeDialogLockFragment.instance.dismiss();
                        }
                        ToastUtils.show("青少年模式已关闭");
                        if (WaApplication.countDownTimer != null) {
                            WaApplication.countDownTimer.cancel();
                            WaApplication.countDownTimer = null;
                        }
                        finish();
                    } else {
                        ToastUtils.show("密码输入有误");
                    }
                }
                break;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onPause() {
        // The flag is cleared only when this is the close-mode screen, it was opened from
        // somewhere other than YoungModeActivity, and young mode is still on. It happens before
        // super.onPause().
        if (commitType.equals("TYPE_COMMIT_0")
                && !"YoungModeActivity".equals(fromPage)
                && SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            AppFlags.lockOnPause = false;
        }
        super.onPause();
    }
}
