/*
 * Lets a user turn off young mode when they have forgotten its password. They verify by an SMS
 * code sent either to the mobile already stored for the account ("TYPE_COMMIT_VERIFIED") or to a
 * number typed in and then linked to the account ("TYPE_COMMIT_BIND"). Pressing the get-code
 * button starts a one-second Timer whose ticks are posted to a main-thread Handler that counts the
 * button down from 60. The commit button turns active only once the code field holds exactly six
 * characters. A successful server reply clears the young-mode preference and closes the other
 * young-mode screens and dialog.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import java.util.Timer;
import java.util.TimerTask;

public class YoungModeForgetActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and set by start(). onViewReady and both click
     * branches read it; any value other than the two known strings leaves both phone views as laid
     * out and makes the get-code and commit buttons do nothing useful.
     */
    private static String commitType = "TYPE_COMMIT_BIND";

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, YoungModeForgetActivity.class);
        context.startActivity(intent);
        // The new activity is created only after this call returns on the main thread, so
        // onViewReady still sees the type assigned here even though it is set after startActivity.
        YoungModeForgetActivity.commitType = type;
    }

    @BindView(R.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_phonenum)
    TextView tv_phonenum;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    private String phoneNumber = "";
    private String code = "";

    /**
     * 验证码倒计时数秒
     */
    private int countdownSeconds = 60;
    /**
     * Equal to countdownSeconds when no countdown is running. Values from 59 down to 1 mean a
     * countdown is in progress.
     */
    private int countdownLeft = countdownSeconds;
    private TimerTask countdownTask = null;
    private Timer countdownTimer = null;

    /**
     * Created on the main thread and so bound to its looper. This lets CountdownTask, which runs
     * on the Timer thread, update the button safely through messages.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int count = msg.arg1;
                    btn_getCode.setBackgroundResource(R.drawable.bg_full_cccccc_10);
                    btn_getCode.setText(count + "s后重新发送");
                    btn_getCode.setTextColor(0xFF999999);
                    // Reaching zero restores the yellow, clickable "重新获取" button. That overrides
                    // the "0s" text set just above.
                    if (count <= 0) {
                        resetGetCodeButton();
                    }
                    break;
            }
        }
    };

    @Override
    protected String getPageName() {
        return "YoungModeForgetActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_young_mode_forget;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        if (commitType.equals("TYPE_COMMIT_VERIFIED")) {
            et_phonenum.setVisibility(View.GONE);
            et_phonenum.setText("");
            tv_phonenum.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(UserUtils.getMobile())) {
                String phoneNum = UserUtils.getMobile();
                // Masks the middle digits. For example "13812345678" gives substring(4, 8) =
                // "2345", and the result shown is "1381****678".
                String beforeStr = phoneNum.substring(4, 8);
                String afterStr = "****";
                phoneNum = phoneNum.replace(beforeStr, afterStr);
                tv_phonenum.setText(phoneNum);
            }
        } else if (commitType.equals("TYPE_COMMIT_BIND")) {
            et_phonenum.setVisibility(View.VISIBLE);
            tv_phonenum.setVisibility(View.GONE);
            tv_phonenum.setText("");
        }
        // The commit button starts grey. The grey text colour is also what the commit branch
        // checks, so submitting stays disabled until passwordWatcher sees six characters.
        tv_commit.setBackgroundResource(R.drawable.primary_round_age_gary);
        tv_commit.setTextColor(getResources().getColor(R.color.text_color_999999));
        et_password.addTextChangedListener(passwordWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        setLightStatusBar();
    }

    @OnClick({R.id.back, R.id.btn_getCode, R.id.tv_commit})
    public void show(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_getCode:
                if (commitType.equals("TYPE_COMMIT_VERIFIED")) {
                    phoneNumber = UserUtils.getMobile();
                } else if (commitType.equals("TYPE_COMMIT_BIND")) {
                    phoneNumber = et_phonenum.getText().toString().trim();
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("手机号码不能为空");
                    return;
                }
                // Blocks a repeat request while a countdown is running. For example, after three
                // ticks countdownLeft is 57, so the click returns here; at 60 (idle) it goes on.
                if (countdownLeft > 0 && countdownLeft != countdownSeconds) {
                    return;
                }
                // The button is greyed and the countdown started before the request is sent, so a
                // slow reply cannot allow a second tap.
                btn_getCode.setClickable(false);
                btn_getCode.setBackgroundResource(R.drawable.bg_full_cccccc_10);
                btn_getCode.setTextColor(0xFF999999);
                startCountdown();
                ApiClient2.submitRequest(phoneNumber, new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // A rejected send ends the countdown at once and resets countdownLeft to
                        // 60, so the user can ask again without waiting.
                        if (!response.isOk()) {
                            resetGetCodeButton();
                        }
                    }
                });
                break;
            case R.id.tv_commit:
                code = et_password.getText().toString().trim();
                if (commitType.equals("TYPE_COMMIT_VERIFIED")) {
                    // The text colour doubles as the enabled flag. It is #333333 only after the
                    // code field has reached six characters.
                    if (tv_commit.getCurrentTextColor() == getResources().getColor(R.color.text_color_333333)) {
                        ApiClient2.postBaseRequest(code, new BaseObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse.isOk()) {
                                    /* 验证成功 关闭青少年模式 */
                                    closeYoungMode();
                                } else {
                                    ToastUtils.show("手机验证失败");
                                }
                            }
                        });
                    }
                } else if (commitType.equals("TYPE_COMMIT_BIND")) {
                    // The typed number is read again here, because the user may have edited it
                    // after requesting the code.
                    phoneNumber = et_phonenum.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.show("手机号码不能为空");
                        return;
                    }
                    if (tv_commit.getCurrentTextColor() == getResources().getColor(R.color.text_color_333333)) {
                        ApiClient2.linkPhone(phoneNumber, code, new BaseObserver<LinkPhoneResp>() {
                            @Override
                            public void onNext(LinkPhoneResp linkPhoneResp) {
                                if (linkPhoneResp.isOk()) {
                                    UserUtils.setMobile(phoneNumber);/*登录信息保存手机号码*/
                                    // A zero coin count in the reply is treated as "no value", so
                                    // the stored coin balance is left unchanged.
                                    if (linkPhoneResp.getUser_coins() != 0) {
                                        UserUtils.setCoins(linkPhoneResp.getUser_coins());/*登录信息保存蛋币数*/
                                    }
                                    /* 绑定手机成功 关闭青少年模式 */
                                    closeYoungMode();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 关闭青少年模式，恢复默认状态
     */
    private void closeYoungMode() {
        /*关闭青少年模式*/
        SpUtils.getInstance().put("KEY_YOUNG_MODE", false);
        /*关闭 ‘青少年模式’界面*/
        if (YoungModeActivity.instance != null) {
            // These screens expose themselves through static instance fields, and each one is
            // finished only if it is still alive.
            YoungModeActivity.instance.finish();
        }
        /*关闭 ‘青少年模式密码’设置界面*/
        if (YoungModePasswordActivity.instance != null) {
            YoungModePasswordActivity.instance.finish();
        }
        /* 关闭锁定时长弹窗*/
        if (YoungModeDialogLockFragment.instance != null) {
            YoungModeDialogLockFragment.instance.dismiss();
        }
        // This screen is finished last, after the preference flag has been cleared and the other
        // screens have been closed.
        finish();
        ToastUtils.show("青少年模式已关闭");
    }

    /**
     * Used both when the countdown reaches zero and when a send fails. Resetting countdownLeft to
     * countdownSeconds is what lets the guard in the get-code branch accept the next click.
     */
    private void resetGetCodeButton() {
        stopCountdown();
        countdownLeft = countdownSeconds;
        btn_getCode.setClickable(true);
        btn_getCode.setBackgroundResource(R.drawable.bg_full_fdc915_10);
        btn_getCode.setText("重新获取");
        btn_getCode.setTextColor(0xFF333333);
    }

    private void startCountdown() {
        // Does nothing while a timer already exists, so repeated calls never stack up tick tasks.
        // The first tick fires one second after the call, then once every second.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTask = new CountdownTask();
            countdownTimer.schedule(countdownTask, 1000, 1000);
        }
    }

    /**
     * Clears both references so that startCountdown can create a new Timer next time. The "获取验证码"
     * text set here is replaced by resetGetCodeButton when that is the caller.
     */
    private void stopCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        btn_getCode.setText("获取验证码");
        btn_getCode.setTextColor(0xFF333333);
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Drops tick messages that are still queued, so handleMessage cannot touch the button
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on the Timer thread and touches no views itself. It only decrements the shared counter
     * and hands the new value to the handler as arg1.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            countdownLeft--;
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = countdownLeft;
            handler.sendMessage(msg);
        }
    }

    /**
     * Enforces a maximum of six characters in the code field and keeps the commit button's look in
     * step with the length.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        private CharSequence text;
        private int selectionStart = 0;
        private int selectionEnd = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = et_password.getSelectionStart();
            selectionEnd = et_password.getSelectionEnd();
            if (text.length() < 6) {
                tv_commit.setBackgroundResource(R.drawable.primary_round_age_gary);
                tv_commit.setTextColor(getResources().getColor(R.color.text_color_999999));
            }
            if (text.length() == 6) {
                tv_commit.setBackgroundResource(R.drawable.primary_round_age);
                tv_commit.setTextColor(getResources().getColor(R.color.text_color_333333));
            }
            // For input longer than six characters, the character just before the cursor is
            // removed. For example, typing a seventh digit at the end leaves the cursor at 7, so
            // delete(6, 7) removes it. Calling setText again fires this watcher a second time, now
            // with a length of 6.
            if (text.length() > 6) {
                tv_commit.setBackgroundResource(R.drawable.primary_round_age);
                tv_commit.setTextColor(getResources().getColor(R.color.text_color_333333));
                s.delete(selectionStart - 1, selectionEnd);
                selectionEnd = selectionStart;
                et_password.setText(s);
                // The cursor is put back where the removed character was, because setText would
                // otherwise move it.
                et_password.setSelection(selectionEnd);
            }
        }
    };

}
