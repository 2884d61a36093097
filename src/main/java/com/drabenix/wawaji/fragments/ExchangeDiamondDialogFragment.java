/*
 * Shows a dialog where the user can top up coins or turn a chosen number of gems into coins, with
 * an optional countdown that closes it. onViewCreated calls initView, which reads the arguments,
 * the stored rate and the gem balance. initView then links a seek bar and a number input so that
 * each one updates the other and the coin preview, and exchangeGems holds the amount they last
 * agreed on. The exchange button posts that amount with the user token; an ok response stores the
 * returned balances, posts a TopupSuccessEvent and dismisses. dismiss and onDestroyView both
 * cancel the timer.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.ExchangeGemsResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Deprecated
public class ExchangeDiamondDialogFragment extends BaseDialogFragment {

    @BindView(R.id.seek_bar)
    RangeSeekBar seekBar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.layout_exchange)
    View layoutExchange;
    @BindView(R.id.tv_get_coins)
    TextView tvGetCoins;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_rate)
    TextView tvRate;

    // set while the seek bar writes into the input, so the text watcher skips that change
    private boolean updatingFromSeekBar = false;
    /**
     * Replaced in initView by the preset ratio. Coins shown are (int)(gems * rate), truncated, so
     * 7 gems at 1.5 gives 10.5, shown as 10.
     */
    private float exchangeRate = 2;
    /**
     * Default of 60 s, overwritten whenever arguments are present.
     */
    private long restTimeMillis = 60 * 1000;
    private long maxGems = 0;
    /**
     * Amount sent by onBtnExchange; zero makes it refuse and show a toast.
     */
    private int exchangeGems = 0;
    /**
     * Created only in countdown mode, and set back to null once cancelled.
     */
    private CountDownTimer countDownTimer;
    private boolean showCountDown = false;


    @Override
    protected void initView() {

        if (getArguments() != null) {
            restTimeMillis = getArguments().getLong("restTime");
            showCountDown = getArguments().getBoolean("showCountDown");
        }

        exchangeRate = AppPrefs.getPreset().getGemExchangeRatio();
        maxGems = (long) UserUtils.getGemsf();
        tvRate.setText("1钻=" + exchangeRate + "币");
        if (!showCountDown) {
            tvTitle.setText("充值");
            tvMessage.setText("钻石推币机支持金币充值或钻石兑换金币");
        } else {
            // "enough" defaults to false, so if the key is missing the insufficient-balance title
            // is shown.
            if (getArguments() != null && getArguments().getBoolean("enough", false)) {
                tvTitle.setText("充值");
            } else {
                tvTitle.setText("余额不足");
            }

            tvMessage.setText("60“内不投币将自动下机");

            // Ticks every 500 ms so the seconds text, truncated by integer division, changes at
            // least once a second; for example, 59 700 ms left shows 59. onFinish goes through
            // dismiss, which also clears the timer.
            countDownTimer = new CountDownTimer(restTimeMillis, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvMessage.setText((int) (millisUntilFinished / 1000) + "”内不投币将自动下机");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        }
        // With no gems the seek bar and input get no range or listeners. onBtnShowExchange also
        // refuses to reveal the exchange area in this case.
        if (maxGems == 0) {
            return;
        }

        tvMax.setText(maxGems + "");
        seekBar.setIndicatorTextDecimalFormat("1");
        seekBar.setRange(0, maxGems);

        // One format produces both the input text and the parsed count, so exchangeGems always
        // matches the text written.
        DecimalFormat decimalFormat = new DecimalFormat("1");
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only user drags are mirrored. This keeps the seek bar from writing back progress
                // that the text watcher itself set.
                if (isFromUser) {
                    // The flag is raised before setText because afterTextChanged runs during
                    // setText; it then skips re-parsing and lowers the flag.
                    updatingFromSeekBar = true;
                    etInput.setText(decimalFormat.format(leftValue));
                    exchangeGems = Integer.parseInt(decimalFormat.format(leftValue));

                    tvGetCoins.setText((int) (exchangeGems * exchangeRate) + "");
                }
            }
        });

        // Caps anything typed or set at the gem balance.
        etInput.setFilters(new InputFilter[]{new MaxValueFilter(maxGems)});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the single change written by the seek bar and resets the flag, so the next
                // typed edit is handled.
                if (updatingFromSeekBar) {
                    updatingFromSeekBar = false;

                    return;
                }
                try {
                    int diamond = Integer.parseInt(s.toString());
                    seekBar.setProgress(diamond);
                    exchangeGems = diamond;

                    tvGetCoins.setText((int) (diamond * exchangeRate) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    seekBar.setProgress(0);
                    exchangeGems = 0;
                    tvGetCoins.setText("0");
                }

            }
        });

        // Starts at half the balance using integer division, so 7 gives 3. The text passes through
        // the filter and watcher, which set the seek bar, exchangeGems and the preview in one go.
        etInput.setText(maxGems / 2 + "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_exchange_diamond, container, false);
        ButterKnife.bind(this, root);
        // Transparent window background, no cancel on an outside touch and no title bar;
        // hideSystemUi comes from the base class.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        hideSystemUi();
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Rejects edits that would make the input exceed the given maximum.
     */
    public class MaxValueFilter implements InputFilter {
        private long maxValue;

        public MaxValueFilter(long maxValue) {
            this.maxValue = maxValue;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // the text as it will read once this edit is applied
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int newValue = Integer.parseInt(result);
                if (newValue <= maxValue) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            return "";
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.btn_exchange)
    public void onBtnExchange() {
        if (exchangeGems == 0) {
            ToastUtils.show("请先选择兑换数量");
            return;
        }

        // Builds the token and gem count through DataUtil, then sends the result as a JSON body.
        JSONObject json = DataUtil.buildShuffledJson(new String[]{
                "token", "gems"
        }, new Object[]{
                UserUtils.getToken(), exchangeGems
        });
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());

        ApiClient2.getService().exchangeGems(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ExchangeGemsResp>() {
                    @Override
                    public void onNext(ExchangeGemsResp resp) {
                        // Only an ok response updates the stored balances and closes the dialog;
                        // any other response leaves the dialog open.
                        if (resp.isOk()) {
                            ToastUtils.show("兑换成功");
                            UserUtils.setCoins(resp.getUser().getCoins());
                            UserUtils.setGemsf(resp.getUser().getGems());
                            UserUtils.setConsume(resp.getUser().getConsume());
                            UserUtils.setVip(resp.getUser().getVip());
                            EventBus.getDefault().post(new TopupSuccessEvent());
                            ExchangeDiamondDialogFragment.this.dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to ResponseObserver.
                        super.onError(e);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class's composite disposable.
                        ExchangeDiamondDialogFragment.this.getCompositeDisposable().add(d);
                    }
                });
    }

    @OnClick(R.id.btn_charge)
    public void onCharge() {
        TopUpActivity.start(getContext());
        dismiss();
    }

    @OnClick(R.id.btn_show_exchange)
    public void onBtnShowExchange(View view) {
        if (maxGems == 0) {

            ToastUtils.show("当前没有钻石");
            return;
        }
        // Hides the clicked button and shows the exchange area in its place.
        view.setVisibility(View.GONE);
        layoutExchange.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // The timer is nulled after cancel, so a later onDestroyView does not cancel it again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Also covers the view being torn down without going through dismiss.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
