/*
 * Shows one ball result that arrives as a JSON string in the "bean" extra: the doll's name, image
 * and level, the time, the expiry state, and buttons to exchange the result for coins (type 0) or
 * gems (type 1). onCreate parses the JSON, then populateViews fills the views. For synthesized
 * results it also calls getBallInfo to show up to three source dolls. Each exchange goes through a
 * confirm dialog and then exchangeBall. On success it posts a FlagHolder event, stores the
 * returned coin balance, sets RESULT_OK and, once the message is dismissed, disables both buttons.
 * Every subscription is passed to addDisposable.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.CombineDetailBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.ConvertResp;
import com.drabenix.wawaji.network.response.EggInfoResp;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.FlagHolder;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class EggDetailActivity extends BaseActivity {
    private BallResultBean ballResult;
    /**
     * Used inside anonymous observers, where `this` is the observer rather than the activity, as
     * the Glide context.
     */
    private EggDetailActivity self;

    @BindView(R.id.deadline_state)
    TextView deadLineState;
    @BindView(R.id.doll_image)
    ImageView dollImage;
    @BindView(R.id.doll_name)
    TextView dollName;
    @BindView(R.id.timestamp)
    TextView timestamp;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.convert_gems)
    TextView convertGems;
    @BindView(R.id.convert_to_gems_desc)
    TextView convertGemDesc;
    @BindView(R.id.convert)
    TextView convert;
    @BindView(R.id.enable_price)
    TextView enablePrice;
    @BindView(R.id.game_number_layout)
    RelativeLayout gameNumberLayout;
    @BindView(R.id.synthesize_layout)
    RelativeLayout synthesizeLayout;
    @BindView(R.id.iv_synthesize)
    ImageView ivSynthesize;
    @BindView(R.id.iv_high_synthesize)
    ImageView ivHighSynthesize;
    @BindView(R.id.game_number)
    TextView gameNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_gems)
    View layoutGems;
    @BindView(R.id.tv_curr_lv)
    TextView tvCurrLv;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.first_iv)
    ImageView firstIV;
    @BindView(R.id.second_iv)
    ImageView secondIV;
    @BindView(R.id.third_iv)
    ImageView thirdIV;
    @BindView(R.id.layout_coins)
    RelativeLayout layoutCoins;

    @Override
    protected String getPageName() {
        return "WaWaDetail";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wa_detail;
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        setLightStatusBar();
        // self must be set before populateViews, because that can start loadSynthesizeDetails,
        // whose callback uses self.
        this.self = this;
        // Needs a "bean" extra holding a BallResultBean's JSON; populateViews dereferences
        // ballResult and its doll without null checks.
        this.ballResult = new Gson().fromJson(
                (getIntent().getStringExtra("bean")), BallResultBean.class);
        populateViews();
    }

    private void populateViews() {
        tvTitle.setText("扭蛋详情");
        dollName.setText(ballResult.getDoll().getName());
        timestamp.setText(TimeUtils.formatTimestamp(ballResult.getCreatedAt()));
        // Only AWARD uses a string resource; synthesized and all other types get hard-coded
        // labels.
        if (ballResult.getType() == EggMachineBean.EggType.AWARD) {
            result.setText(R.string.award);
        } else if (ballResult.getType() == EggMachineBean.EggType.SYNTHETIZE) {
            result.setText("合成");
        } else {
            result.setText("扭蛋");
        }

        // A synthesized result swaps the game-number row for the combine layout and fetches the
        // source dolls; other types show the uid as the game number.
        if (ballResult.getType() == EggMachineBean.EggType.SYNTHETIZE) {
            gameNumberLayout.setVisibility(View.GONE);
            synthesizeLayout.setVisibility(View.VISIBLE);
            loadSynthesizeDetails();
        } else {
            gameNumberLayout.setVisibility(View.VISIBLE);
            synthesizeLayout.setVisibility(View.GONE);
            gameNumber.setText(String.valueOf(ballResult.getUid()));
        }

        gameNumberLayout.setVisibility(ballResult.getType() == EggMachineBean.EggType.SYNTHETIZE
                ? View.GONE : View.VISIBLE);
        gameNumber.setText(String.valueOf(ballResult.getUid()));
        // The level gets an "Lv" prefix, for example level 3 becomes "Lv3".
        tvCurrLv.setText(String.format("Lv%s", String.valueOf(ballResult.getDoll().getLevel())));
        // rest is the expiry minus now, in milliseconds. If expiry is 10000 ms ahead, rest is
        // 10000 and the deadline text shows that remaining duration. If expiry passed 5000 ms ago,
        // rest is -5000 and the expired text shows 5000 as the elapsed time.
        long rest = ballResult.getExpiredAt() - System.currentTimeMillis();
        String deadLineStateStr =
                rest>0?
                String.format(WaApplication.getInstance().getString(R.string.deadline),
                TimeUtils.formatDate(ballResult.getCreatedAt()),
                        TimeUtils.formatDuration(rest))
                            :
                        String.format(WaApplication.getInstance().getString(R.string.expired_status),
                                TimeUtils.formatDate(ballResult.getCreatedAt()),
                                TimeUtils.formatDuration(-rest));
        // An expiry of 0 means no deadline. It replaces the string built above, which for 0 would
        // have taken the expired branch, since rest is then negative.
        if (ballResult.getExpiredAt() == 0) {
            deadLineStateStr = String.format(WaApplication.getInstance().getString(
                    R.string.no_deadline), TimeUtils.formatDate(ballResult.getCreatedAt()));
        }
        deadLineState.setText(deadLineStateStr);
        long enablePriceValue = ballResult.getExchangeCoins();
        // The stored KEY_IVV flag hides both exchange options
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1) {
            layoutCoins.setVisibility(View.GONE);
            layoutGems.setVisibility(View.GONE);
        } else {
            // Both layouts become visible here, but the gems layout can still be hidden further
            // down when the gem value is 0.
            layoutCoins.setVisibility(View.VISIBLE);
            layoutGems.setVisibility(View.VISIBLE);
        }
        // The coin value is formatted into the coins_num resource, after a hard-coded prefix.
        enablePrice.setText("可兑换" + String.format(
                WaApplication.getInstance().getString(R.string.coins_num), enablePriceValue));
        Glide.with(this).load(ballResult.getDoll().getCoverimg()).into(dollImage);

        // Both buttons start disabled and are re-enabled only in the branches below where an
        // exchange is still open.
        convert.setEnabled(false);
        convertGems.setEnabled(false);
        // Status values 1, 2 and 3 each leave the coin button disabled with a status label; any
        // other value enables the coin exchange.
        if (ballResult.getDollStatus() == 1) {
            convert.setText("已下单");
        } else if (ballResult.getDollStatus() == 2) {
            convert.setText("已兑换");
        } else if (ballResult.getDollStatus() == 3) {
            convert.setText("已合成");
        } else {
            convert.setEnabled(true);
            convert.setText(WaApplication.getInstance().getString(R.string.convert_coins));
        }

        // This runs after the KEY_IVV check, so a gem value of 0 hides the gems layout whatever
        // that flag set.
        if (ballResult.getExchangeGems() == 0) {
            layoutGems.setVisibility(View.GONE);
        } else {
            convertGemDesc.setText("可兑换" + ballResult.getExchangeGems() + "钻石");
            // A non-empty billId marks the gems as already exchanged; the button keeps its
            // disabled state from above and only its label changes.
            if (!TextUtils.isEmpty(ballResult.getBillId())) {
                convertGems.setText(WaApplication.getInstance().getString(R.string.converted));
            } else {
                convertGems.setEnabled(true);
                convertGems.setText("兑换钻石");
            }
        }
    }

    private void loadSynthesizeDetails() {
        // Fetches the ball by token and id, with null as the third argument. The request runs on
        // the io scheduler and results arrive on the main thread, so the callback can touch views.
        ApiClient2.getService().getBallInfo(UserUtils.getToken(), ballResult.get_id(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EggInfoResp>() {
            @Override
            public void onNext(EggInfoResp value) {
                super.onNext(value);
                // Views change only when the response is ok, the fetched ball is a synthesis, and
                // its combine has at least one doll; otherwise the synthesize layout stays empty.
                if (value.isOk()) {
                    if (value.getBall().getType() == EggMachineBean.EggType.SYNTHETIZE) {
                        CombineDetailBean combineDetailBean =
                                value.getBall().getCombine();
                        if (combineDetailBean != null && combineDetailBean.getDolls() != null
                                && combineDetailBean.getDolls().size() > 0) {
                            result.setVisibility(View.GONE);
                            // This is the level gap between the result doll and the first source
                            // doll. A gap of 1 shows the normal synthesis icon; any other gap
                            // shows the high one, for example Lv4 from Lv2 gives 2.
                            int level = ballResult.getDoll().getLevel() - combineDetailBean
                                    .getDolls().get(0).getLevel();
                            if (level == 1) {
                                ivSynthesize.setVisibility(View.VISIBLE);
                            } else {
                                ivHighSynthesize.setVisibility(View.VISIBLE);
                            }
                            tvLevel.setText(String.format("Lv%s", String.valueOf(combineDetailBean.getDolls().get(0).getLevel())));
                            Glide.with(self).load(combineDetailBean.getDolls().get(0).getCoverimg())
                                    .into(firstIV);
                            // Fills at most three slots: one or two source dolls leave the later
                            // slots unloaded, and any dolls past the third are not shown.
                            if (combineDetailBean.getDolls().size() > 1) {
                                Glide.with(self).load(combineDetailBean.getDolls().get(1).getCoverimg())
                                        .into(secondIV);
                            }
                            if (combineDetailBean.getDolls().size() > 2) {
                                Glide.with(self).load(combineDetailBean.getDolls().get(2).getCoverimg())
                                        .into(thirdIV);
                            }
                        }
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with addDisposable.
                addDisposable(d);
            }
        });
    }

    @OnClick(R.id.convert)
    void convert() {
        // The coin exchange, matching the convert_coins label. Nothing is sent until the user
        // confirms.
        AlertDialog.Builder builder = DialogHelper.buildConfirmDialog(this,
                null,
                WaApplication.getInstance().getString(R.string.confirm_to_exchange),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Keys and values are paired by index, so both arrays must stay the same length
                // and order; type 0 selects the coin exchange.
                String[] keys = {"token", "ball_id", "type"};
                Object[] values = {UserUtils.getToken(), ballResult.get_id(), 0};
                RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
                ApiClient2.getService().exchangeBall(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ConvertResp>() {
                    @Override
                    public void onNext(ConvertResp value) {
                        super.onNext(value);
                        // A response that is not ok leaves the confirm dialog open and changes no
                        // state.
                        if (value.isOk()) {
                            // This dialog is the confirm dialog captured from the outer onClick,
                            // not the message dialog shown below.
                            dialog.dismiss();
                            EventBus.getDefault().post(
                                    new FlagHolder(true));
                            // The stored coin balance is replaced with the value from the
                            // response.
                            UserUtils.setCoins(value.getUser_coins());
                            // RESULT_OK tells the caller that an exchange took place.
                            setResult(RESULT_OK);
                            DialogHelper.showMessageDialog(EggDetailActivity.this,
                                    WaApplication.getInstance().getString(R.string.exchange_success),
                                    true, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    // Both exchange buttons are disabled only once the success
                                    // message is acknowledged.
                                    dialog.dismiss();
                                    convert.setEnabled(false);
                                    convertGems.setEnabled(false);
                                }
                            });
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
            }
        });
        // A cancelable confirm dialog can be dismissed without sending any request.
        builder.setCancelable(true);
        builder.show();
    }

    @OnClick(R.id.convert_gems)
    void convertGems() {
        AlertDialog.Builder builder = DialogHelper.buildConfirmDialog(this,
                null,
                WaApplication.getInstance().getString(R.string.confirm_to_exchange),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] keys = {"token", "ball_id", "type"};
                // Type 1 selects the gem exchange; the value order must still match the keys.
                Object[] values = {UserUtils.getToken(), ballResult.get_id(), 1};
                RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
                ApiClient2.getService().exchangeBall(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ConvertResp>() {
                    @Override
                    public void onNext(ConvertResp value) {
                        super.onNext(value);
                        if (value.isOk()) {
                            dialog.dismiss();
                            EventBus.getDefault().post(
                                    new FlagHolder(true));
                            UserUtils.setCoins(value.getUser_coins());
                            setResult(RESULT_OK);
                            DialogHelper.showMessageDialog(EggDetailActivity.this,
                                    "成功兑换钻石",
                                    true, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    convert.setEnabled(false);
                                    convertGems.setEnabled(false);
                                }
                            });
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
            }
        });
        builder.setCancelable(true);
        builder.show();
    }
}
