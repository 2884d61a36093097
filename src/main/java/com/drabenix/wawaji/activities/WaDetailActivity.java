/*
 * Shows one caught doll, parsed from the JSON in the "bean" extra, and lets the user exchange it
 * once for coins or, when the grab offers diamonds, for diamonds. onCreate fills the views from
 * the grab and enables the exchange buttons only when the grab has neither a bill nor an order.
 * exchange asks for confirmation, then sends the grab id and the type to the server. On an ok
 * answer it stores the returned coin balance, posts a FlagHolder event, sets RESULT_OK and
 * disables both buttons.
 */
package com.drabenix.wawaji.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.ConvertResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.FlagHolder;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * One caught doll ("bean" extra, GrabBean JSON) with the offer to exchange it for coins or
 * diamonds; the list that opened it gets RESULT_OK once it is exchanged. EggDetailActivity does
 * the same for an egg's prize.
 */
public class WaDetailActivity extends BaseActivity {
    /**
     * Parsed once in onCreate and read again by exchange.
     */
    private GrabBean grab;
    private TextView convert;
    private TextView convertGems;

    @Override
    protected String getPageName() {
        return "WaWaDetail";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wa_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        // Parsed before any view is filled, since every filled view reads the grab.
        grab = new Gson().fromJson(getIntent().getStringExtra("bean"), GrabBean.class);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        convert = findViewById(R.id.convert);
        convertGems = findViewById(R.id.convert_gems);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wa_detail);
        ((TextView) findViewById(R.id.doll_name)).setText(grab.getDoll().getName());
        ((TextView) findViewById(R.id.timestamp)).setText(TimeUtils.formatTimestamp(grab.getCreatedAt()));
        ((TextView) findViewById(R.id.game_number)).setText(String.valueOf(grab.getUid()));
        findViewById(R.id.synthesize_layout).setVisibility(View.GONE);
        // Time left until expiry, in the same units as currentTimeMillis; it is negative once the
        // doll has expired.
        long rest = grab.getDollExpiredAt() - System.currentTimeMillis();
        // There are three cases: an expiry of 0 means no deadline, a positive rest shows the time
        // left, and otherwise rest is negated to show the time since expiry. For example, an
        // expiry of 1000 with now at 1500 gives rest -500, shown as a duration of 500.
        String deadline = grab.getDollExpiredAt() == 0
                ? String.format(getString(R.string.no_deadline), TimeUtils.formatDate(grab.getCreatedAt()))
                : rest > 0
                ? String.format(getString(R.string.deadline), TimeUtils.formatDate(grab.getCreatedAt()), TimeUtils.formatDuration(rest))
                : String.format(getString(R.string.expired_status), TimeUtils.formatDate(grab.getCreatedAt()), TimeUtils.formatDuration(-rest));
        ((TextView) findViewById(R.id.deadline_state)).setText(deadline);
        Glide.with(this).load(grab.getDoll().getCoverimg()).into((ImageView) findViewById(R.id.doll_image));
        // A missing coin offer is shown as 0.
        long coins = grab.getExchangeCoins() == null ? 0 : grab.getExchangeCoins();
        ((TextView) findViewById(R.id.enable_price)).setText("可兑换" + String.format(getString(R.string.coins_num), coins));
        // A bill or an order on the grab marks it as already used, so both buttons start disabled
        // and show the converted text.
        boolean exchangeable = grab.getBill() == null && grab.getOrder() == null;
        convert.setEnabled(exchangeable);
        convert.setText(exchangeable ? getString(R.string.convert_coins) : getString(R.string.converted));
        // The listener is set even when the button is disabled; a disabled view receives no
        // clicks.
        convert.setOnClickListener(v -> exchange(0));
        // With no diamond offer, the whole diamond row is hidden and convertGems gets no listener.
        if (grab.getExchangeGems() == 0) {
            findViewById(R.id.layout_gems).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.convert_to_gems_desc)).setText("可兑换" + grab.getExchangeGems() + "钻石");
            convertGems.setEnabled(exchangeable);
            convertGems.setText(exchangeable ? "兑换钻石" : getString(R.string.converted));
            convertGems.setOnClickListener(v -> exchange(1));
        }
    }

    /** type 0 exchanges the doll for coins, 1 for diamonds. */
    void exchange(final int type) {
        // Nothing is sent until the user confirms; cancelling the dialog leaves everything
        // unchanged.
        DialogHelper.buildConfirmDialog(this, null, WaApplication.getInstance().getString(R.string.confirm_to_exchange),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keys and values are paired by index, so the two arrays must keep the
                        // same order.
                        String[] keys = {"token", "grab_id", "type"};
                        Object[] values = {UserUtils.getToken(), grab.get_id(), type};
                        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
                        ApiClient2.getService().exchangeGrab(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseObserver<ConvertResp>() {
                                    @Override
                                    public void onNext(ConvertResp value) {
                                        super.onNext(value);
                                        // A not-ok answer changes nothing here, so the buttons
                                        // stay enabled.
                                        if (value.isOk()) {
                                            // The FlagHolder(true) event reaches every EventBus
                                            // subscriber, while the screen that opened this one
                                            // learns of the exchange through RESULT_OK.
                                            EventBus.getDefault().post(new FlagHolder(true));
                                            // The returned coin balance replaces the stored one,
                                            // whichever type was exchanged.
                                            UserUtils.setCoins(value.getUser_coins());
                                            setResult(RESULT_OK);
                                            // Both buttons are disabled because the grab has now
                                            // been used by either exchange.
                                            convert.setEnabled(false);
                                            convertGems.setEnabled(false);
                                            DialogHelper.showMessageDialog(WaDetailActivity.this,
                                                    WaApplication.getInstance().getString(R.string.exchange_success),
                                                    true, getString(R.string.ok), (d, w) -> d.dismiss());
                                        }
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addDisposable(d);
                                    }
                                });
                    }
                }).setCancelable(true).show();
    }
}
