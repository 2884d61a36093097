/*
 * Serves two forms selected by the "type" extra: 1, the default, redeems a welfare code, and any
 * other value redeems an invite code. onCreate reads the type and adjusts texts, and commit sends
 * the request for that type. Both requests post a JSON body of token and entered code built by
 * DataUtil.buildShuffledJson, run on the io scheduler, handle the answer on the main thread, add
 * the coins the server reports to the locally stored coins and show a toast. Their subscriptions
 * are registered with the activity's disposables.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.network.response.WelfareCodeResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

public class WelfareCodeActivity extends BaseActivity {

    @BindView(R.id.code) EditText code;
    @BindView(R.id.tv_qq_group) TextView tvQqGroup;
    @BindView(R.id.top_title) TextView topTitle;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.commit) TextView commit;
    @BindView(butterknife.R.id.icon) ImageView icon;

    /**
     * Starts at 1, matching the default in getIntExtra, so start() without an extra opens the
     * welfare form.
     */
    private int pageType = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, WelfareCodeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Any type other than 1 opens the invite-code form.
     */
    public static void startWithType(Context context, int type) {
        Intent starter = new Intent(context, WelfareCodeActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return "WelfareCode";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_code;
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * Dispatches on pageType, which onCreate sets before any click can happen.
     */
    @OnClick(R.id.commit)
    void commit() {
        if (pageType == 1) {
            submitWelfareCode();
        } else {
            submitInviteCode();
        }
    }

    void submitWelfareCode() {
        // Whitespace-only input is rejected by the trimmed check, but the value sent is the text
        // as typed, spaces included.
        if (code.getText().toString().trim().length() > 0) {
            String[] keys = {"token", "code"};
            Object[] values = {UserUtils.getToken(), code.getText().toString()};
            RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE,
                    DataUtil.buildShuffledJson(keys, values).toString());
            ApiClient2.getService().exchangeWelfareCode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<WelfareCodeResp>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Registers the request with the activity's disposables, as
                            // getDisposables().add does in submitInviteCode.
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(WelfareCodeResp welfareCodeResp) {
                            super.onNext(welfareCodeResp);
                            if (welfareCodeResp.isOk()) {
                                // Coins are added before the toast is chosen, e.g. 100 stored plus
                                // a result of 20 gives 120; a result of 0 leaves the balance
                                // unchanged.
                                UserUtils.setCoins(UserUtils.getCoins() + welfareCodeResp.getResult().getCoins());
                                // Toast order: a non-zero coin count first, then a doll name, then
                                // the generic success message.
                                if (welfareCodeResp.getResult().getCoins() != 0) {
                                    ToastUtils.show(String.format(WaApplication.getInstance()
                                            .getString(R.string.exchange_welfare_code_success), String.valueOf(
                                            welfareCodeResp.getResult().getCoins())), 0);
                                } else if (welfareCodeResp.getResult().getDoll() != null) {
                                    ToastUtils.show(getString(
                                            R.string.exchange_welfare_code_success_get_dolls)
                                            + welfareCodeResp.getResult().getDoll().getName(), 0);
                                } else {
                                    ToastUtils.show("兑换成功，获得奖励", 0);
                                }
                            }
                        }
                    });
        } else {
            // Blank input sends no request and asks for a correct welfare code.
            ToastUtils.show(WaApplication.getInstance()
                    .getString(R.string.please_input_correct_welfare_code), 0);
        }
    }

    void submitInviteCode() {
        if (code.getText().toString().trim().length() > 0) {
            String[] keys = {"token", "code"};
            Object[] values = {UserUtils.getToken(), code.getText().toString()};
            RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE,
                    DataUtil.buildShuffledJson(keys, values).toString());
            ApiClient2.getService().checkInviteCode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<CheckInviteCodeResp>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            getDisposables().add(disposable);
                        }

                        @Override
                        public void onNext(CheckInviteCodeResp checkInviteCodeResp) {
                            super.onNext(checkInviteCodeResp);
                            // Unlike the welfare path, a response that is not ok shows the
                            // server's message.
                            if (checkInviteCodeResp.isOk()) {
                                // Adds the invite reward to the stored coins, e.g. 50 stored plus
                                // 10 gives 60.
                                UserUtils.setCoins(UserUtils.getCoins()
                                        + checkInviteCodeResp.getInvite().getCoins());

                                ToastUtils.show(WaApplication.getInstance().getString(
                                        R.string.be_invited_success), 0);
                            } else {
                                ToastUtils.show(checkInviteCodeResp.getMessage());
                            }
                        }
                    });
        } else {
            // Blank input sends no request and asks for a correct code.
            ToastUtils.show(WaApplication.getInstance().getString(R.string.please_input_correct_code), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        // Read before any text is set, since both the labels and later commits depend on it.
        pageType = getIntent().getIntExtra("type", 1);
        if (pageType == 1) {
            // Welfare form: fills the QQ group number from the stored preset into the format
            // string.
            tvQqGroup.setText(String.format(WaApplication.getInstance().getString(R.string.qq_group_num),
                    AppPrefs.getPreset().getQQGroup()));
        } else {
            // Invite form: replaces the welfare labels with invite-code wording.
            topTitle.setText("输入邀请码");
            tvTitle.setText("输入邀请码 获得金币奖励");
            tvQqGroup.setText("每个人只有一次机会哦！");
            code.setHint("请输入邀请码");
            tvTip.setText("如需邀请码，请关注微信公众号“示例”");
            // If an inviter is already recorded, the button is disabled and the field cannot take
            // focus, so a second invite code cannot be entered here; the hint and icon change to
            // show this.
            if (!TextUtils.isEmpty(UserUtils.getInviter())) {
                commit.setEnabled(false);
                code.setFocusable(false);
                code.setFocusableInTouchMode(false);
                code.setHint(R.string.already_input_invite_code);
                icon.setImageResource(R.drawable.thumb_report);
            }
        }
    }
}
