/*
 * Shows the user's VIP progress and offers a way to top up. onCreate fills in the name and
 * portrait from stored user data and calls loadVipInfo. That method fetches VIP info with the
 * token and, on the main thread, sets the threshold tip, the percent label and the progress bar,
 * and toggles the VIP mark and the become-VIP button. Tapping that button opens TopUpActivity with
 * request code 1, and a RESULT_OK return reloads the info. Back always sets RESULT_OK for the
 * caller.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.VipInfoResp;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VipActivity extends BaseActivity {

    @BindView(R.id.portrait) CircleImageView portrait;
    @BindView(R.id.nickname) TextView nickname;
    @BindView(R.id.vip_mark) ImageView vipMark;
    @BindView(R.id.current_progress) TextView currentProgress;
    @BindView(R.id.vip_progress) ProgressBar vipProgress;
    @BindView(R.id.be_vip) LinearLayout beVip;
    @BindView(R.id.vip_tip1) TextView tvVipTip1;

    /**
     * Set to this activity in onCreate and passed to trackAccount.
     */
    private VipActivity self;

    @Override
    protected String getPageName() {
        return "VipDetail";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        self = this;
        nickname.setText(UserUtils.getNickname());
        Glide.with(this).load(UserUtils.getPortrait()).into(portrait);
        loadVipInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    private void loadVipInfo() {
        ApiClient2.getService().getVipInfo(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<VipInfoResp>() {

                    @Override
                    public void onNext(VipInfoResp response) {
                        super.onNext(response);
                        // Runs for every reply, whether or not it is ok.
                        dismissLoading();
                        if (response.isOk()) {
                            UserUtils.getConsume();
                            // The tip shows the level-one threshold from the reply, or "10000"
                            // when the reply has no vips object.
                            tvVipTip1.setText(String.format("累积充值满%s元，即可成为VIP（购买期卡不计算在内）",
                                    response.getVips() == null ? "10000" : response.getVips().getLv1() + ""));
                            // Progress is multiplied by 100 and truncated, so 0.456 gives 45. Any
                            // result of 100 or more takes the full-VIP branch and is shown as
                            // exactly 100%.
                            int percent = (int) (response.getProgress() * 100);
                            if (percent >= 100) {
                                vipMark.setVisibility(View.VISIBLE);
                                currentProgress.setText(String.format(WaApplication.getInstance().getString(R.string.vip_progress), "100%"));
                                vipProgress.setProgress(100);

                                // At full VIP the join button and the tip are made INVISIBLE, so
                                // they still keep their space in the layout.
                                beVip.setVisibility(View.INVISIBLE);
                                tvVipTip1.setVisibility(View.INVISIBLE);
                            } else {
                                vipMark.setVisibility(View.GONE);
                                currentProgress.setText(String.format(WaApplication.getInstance().getString(R.string.vip_progress), percent + "%"));
                                vipProgress.setProgress(percent);
                                // Below full VIP the join button is shown again, but the tip's
                                // visibility is left unchanged here.
                                beVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is added to the set returned by getDisposables.
                        getDisposables().add(disposable);
                    }
                });
    }

    @OnClick({R.id.back})
    void back() {
        onBackPressed();
    }

    @OnClick({R.id.be_vip})
    void beVip() {
        StatHelper.getInstance(WaApplication.getInstance()).trackAccount(self, "to_recharge_from_vip");
        // Request code 1 is matched in onActivityResult so that progress is refreshed after a
        // top-up.
        startActivityForResult(new Intent(this, TopUpActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadVipInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling, so leaving by back always reports
        // RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
