/*
 * Shows a dialog that the player cannot dismiss with back or an outside tap, offering a coin
 * top-up under a countdown and reporting to a listener whether to play again or give up. It offers
 * the cheapest product whose fee covers roomCoins. The "more time" click stops the countdown,
 * starts a 30 second rest timer and places an Alipay or WeChat order. Payment outcomes arrive as
 * CodeFlag events over EventBus. Success codes lead to confirmPayment, which verifies tradeId
 * through TradeVerifier before dismissing. onStart must run first, because it finds the listener
 * and creates countDownTimer, and later steps rely on both.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FailedResultPayDialogFragment extends BaseDialogFragment {
    @BindView(R.id.cant_battle) TextView cantBattle;
    @BindView(R.id.more_time) public LinearLayout moreTime;
    @BindView(R.id.count_down) public TextView countDown;
    @BindView(R.id.tv_product) TextView tvProduct;
    @BindView(R.id.baji_rest_time) TextView bajiRestTime;
    @BindView(R.id.tv_right_brackets) TextView tvRightBrackets;
    @BindView(R.id.layout_baji_holder) LinearLayout layoutBajiHolder;
    @BindView(R.id.layout_baji_tips) LinearLayout layoutBajiTips;
    /**
     * Countdown length in milliseconds, overridable by a "waittime" argument; the countdown ticks
     * every 500 ms, so the default gives 20 ticks.
     */
    int waitTime = 10000;
    /**
     * Chooses playAgain over giveUp in dismiss; set only after a verified trade, and cleared by
     * show and cancelAndClose.
     */
    boolean paid;
    /**
     * Once true, onStart no longer restarts the countdown, and cancelAndClose may report
     * cancelRetain.
     */
    boolean moreTimeClicked = false;
    public CountDownTimer countDownTimer;
    /**
     * The value 2 makes the click handler order through Alipay, and any other value routes to
     * WeChat. It is read from AppPrefs.getPayWay2 in onCreateView and corrected by
     * updatePayPlatforms, then passed to TradeVerifier and analytics.
     */
    public int payPlatform = 2;
    /**
     * Stays null until showProduct finds a match; the click handler places no order while it is
     * null.
     */
    private ProductBean selectedProduct;
    private CountDownTimer bajiTimer;
    private boolean bajiStarted = false;
    private double roomCoins;
    /**
     * Handed to startWechatPay and checked in onResume.
     */
    private WechatPayUtils.PayStatus payState = new WechatPayUtils.PayStatus();
    /**
     * Set in onDestroy, so confirmPayment calls that arrive later, including its own retries,
     * return at once.
     */
    private boolean destroyed = false;
    /**
     * Unlike paid, this flag is never cleared, so after a verified payment cancelAndClose never
     * reports cancelRetain.
     */
    boolean paymentDone = false;
    /**
     * Null until an order response arrives; confirmPayment sends it to TradeVerifier.
     */
    public String tradeId;
    /**
     * Stays null when the host is not a RoomActivity or its currentFragment is not a
     * ShareListener; dismiss, onCancel and onStop then skip all reporting.
     */
    ShareListener listener;
    RoomActivity roomActivity;

    /**
     * Only ROOM_COINS is stored, so waitTime keeps its 10000 default unless a caller adds
     * "waittime".
     */
    public static FailedResultPayDialogFragment newInstance(double coins) {
        Bundle args = new Bundle();
        args.putDouble("ROOM_COINS", coins);
        FailedResultPayDialogFragment fragment = new FailedResultPayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the cheapest product whose fee is at least roomCoins. For fees 30, 6 and 68 with
     * roomCoins 20, the sort gives 6, 30, 68, and 30 is chosen. If no fee reaches roomCoins,
     * selectedProduct keeps its earlier value (null on the first call) and the text stays as it
     * was.
     */
    private void showProduct(ProductResp.GroupsBean productResp) {
        double fee = roomCoins;
        List<ProductBean> products = productResp.getProducts();
        if (products == null || products.isEmpty())
            return;
        // This sorts the list from getProducts in place, in ascending fee order.
        Collections.sort(products, new Comparator<ProductBean>() {
            @Override
            public int compare(ProductBean o1, ProductBean o2) {
                return Double.compare(o1.getFee(), o2.getFee());
            }
        });
        for (ProductBean product : products) {
            if (product.getFee()>=fee) {
                selectedProduct = product;
                break;
            }
        }
        if (selectedProduct != null) {
            // The fee is cut to an int here, so 30.0 shows as "30".
            String tip = String.format(WaApplication.getInstance().getString(R.string.rmb_to_coins), String.valueOf((int) selectedProduct.getFee()), String.valueOf(selectedProduct.getCoins()));
            tvProduct.setText(tip);
        }
    }

    /**
     * Runs only when AppSettings holds no cached group.
     */
    private void loadProducts() {
        String[] keys = new String[]{"token", "category", "apptype"};
        // Values pair with keys by index: category 1, apptype 0.
        Object[] values = new Object[]{UserUtils.getToken(), 1, 0};

        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
        // The request runs on the io scheduler, and results come back on the main thread so
        // showProduct can update views.
        ApiClient2.getService().getGroupProductFeed(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ProductResp>() {
                    @Override
                    public void onNext(ProductResp response) {
                        super.onNext(response);
                        // A response that is not ok, or that has no group, changes nothing.
                        if (response.isOk() && response.getGroup()!=null) {
                            WechatPayUtils.saveToken(response.getWx_trade_type());
                            UserUtils.setSupportAlipay(response.isSupportAlipay());
                            UserUtils.setSupportWechat(response.isSupportWechat());
                            UserUtils.setWxTradeTitle(response.getWx_trade_title());
                            // The support flags are stored first because updatePayPlatforms reads
                            // them back through UserUtils.
                            updatePayPlatforms();
                            // Caching the group lets later instances skip this request.
                            AppSettings.setGroupsBean(response.getGroup());
                            showProduct(response.getGroup());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onSubscribe(Disposable cb) {
                        getCompositeDisposable().add(cb);
                    }
                });
    }

    /**
     * paid is cleared so dismiss reports giveUp. cancelRetain fires only after "more time" was
     * clicked without a verified payment. This relies on countDownTimer having been created in
     * onStart.
     */
    private void cancelAndClose() {
        paid = false;
        countDownTimer.cancel();
        if (moreTimeClicked && !paymentDone && this.listener != null) {
            this.listener.cancelRetain();
        }
        dismiss();
    }

    // fall back to the other channel when one of them is not supported
    private void updatePayPlatforms() {
        if(!UserUtils.isSupportAlipay()){
                payPlatform = 1;
        }
        if(!UserUtils.isSupportWechat()){
                payPlatform = 2;
        }
    }

    /**
     * Title, amount and product id come from selectedProduct, as in wechatPay.
     */
    private void alipay() {
        // String.valueOf keeps the decimal, so a fee of 30.0 reaches the title and the order as
        // "30.0".
        String fee = String.valueOf(selectedProduct.getFee());
        String coins = String.valueOf(selectedProduct.getCoins());
        String title = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), fee, coins);
        AliPayHelper.payOrder(getActivity(), UserUtils.getToken(), selectedProduct.get_id(), null, null, null, null, null, title, fee, new AliPayHelper.PayCallback() {
            @Override
            public void onPayResult(CommonPayResp response) {
                // The stored trade id and platform 2 are what the later confirmPayment sends to
                // TradeVerifier.
                payPlatform = 2;
                tradeId = response.getTrade_id();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                getCompositeDisposable().add(disposable);
            }
        });
    }

    private void wechatPay() {
        String fee = String.valueOf(selectedProduct.getFee());
        String coins = String.valueOf(selectedProduct.getCoins());
        String title = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), fee, coins);

        WechatPayUtils.startWechatPay(getContext(), UserUtils.getToken(), selectedProduct.get_id(), null, null, null, null, null, title, fee, payState,
                new WechatPayUtils.PayCallback() {
                    @Override
                    public void onFallback() {
                        // Only clears the loading dialog; tradeId is left as it was.
                        LoadingDialogFragment.dismissLoading(FailedResultPayDialogFragment.this);
                    }

                    @Override
                    public void onPaySuccess(CommonPayResp response) {
                        tradeId = response.getTrade_id();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getCompositeDisposable().add(disposable);
                    }
                });
    }

    /**
     * Verifies tradeId on payPlatform. A false result calls this method again with forced set,
     * repeating until a true result or until destroyed is set. A true result closes the dialog.
     */
    public void confirmPayment(final int payType, boolean forced) {
        if (destroyed)
            return;
        TradeVerifier.verifyTrade(forced, getContext(), WaApplication.getInstance().getString(R.string.rmb_for_coins), payPlatform, tradeId, new TradeVerifier.TradeCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // Both flags are set before dismiss, so dismiss reports playAgain and
                    // cancelAndClose skips cancelRetain.
                    paymentDone = true;
                    paid = true;
                    LoadingDialogFragment.dismissLoading(FailedResultPayDialogFragment.this);
                    countDownTimer.cancel();
                    dismiss();
                } else {
                    confirmPayment(payType, true);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }
        });
    }

    /**
     * Wired through the ViewBinding class; takes the same path as the cantBattle button.
     */
    @OnClick(R.id.iv_close)
    void close() {
        cancelAndClose();
    }

    /**
     * Without a listener this only dismisses. Otherwise it reports playAgain or giveUp from paid,
     * then always stopWaitTimer.
     */
    @Override
    public void dismiss() {
        if(listener==null) {
            super.dismiss();
            return;
        }
        if (paid) {
            listener.playAgain();
        } else {
            listener.giveUp();
        }
        listener.stopWaitTimer();
        // The timer can still be null if dismiss runs before onStart has created it.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    protected void initView() {
        // Without arguments roomCoins stays 0, so showProduct picks the cheapest product.
        if (getArguments() != null) {
            roomCoins = getArguments().getDouble("ROOM_COINS");
        }
        cantBattle.setOnClickListener(v -> {
            cancelAndClose();
        });

        // Only the first click stops the countdown and drops the trailing character from tvProduct.
        moreTime.setOnClickListener(v -> {
            if (countDownTimer != null && !moreTimeClicked) {
                countDownTimer.cancel();
                countDown.setText("");
                tvRightBrackets.setText("");
                if (!TextUtils.isEmpty(tvProduct.getText().toString())){
                    tvProduct.setText(tvProduct.getText().toString().substring(0,tvProduct.getText().toString().length()-1));
                }
            }
            // Set even when no product is selected, so a later onStart will not restart the
            // countdown.
            moreTimeClicked = true;
            if (selectedProduct != null) {
                // requestRetain fires at most once per instance.
                if (!bajiStarted) {
                    if (listener != null)
                        listener.requestRetain();
                    bajiStarted = true;
                }
                if (bajiTimer==null) {
                    // Guarded by the bajiTimer null check, so the holder is swapped for the tips
                    // only once.
                    layoutBajiHolder.setVisibility(View.INVISIBLE);
                    layoutBajiTips.setVisibility(View.VISIBLE);
                    // 30 * 1000 / 60 = 500, so the rest timer ticks every 500 ms, 60 times over 30
                    // seconds.
                    bajiTimer = new FailedResultPayRestTimer(this, 30 * 1000, 30 * 1000 / 60);
                    bajiTimer.start();
                }
                // Each click with a product places a fresh order.
                if (payPlatform == 2) {
                    // 下单...
                    alipay();
                } else {
                    // 下单...
                    wechatPay();
                }
            }
        });

        // showProduct can touch views here because initView runs from onCreateView after
        // ButterKnife.bind.
        if (AppSettings.getGroupsBean() == null) {
            loadProducts();
        } else {
            showProduct(AppSettings.getGroupsBean());
        }
    }

    /**
     * Reports giveUp only. Unlike dismiss, it neither calls stopWaitTimer nor cancels
     * countDownTimer.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(listener==null) {
            super.onCancel(dialog);
            return;
        }
        listener.giveUp();
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_failed_result_pay, container, false);
        // Binding must come before initView, which reads bound views and sets click listeners on
        // them.
        ButterKnife.bind(this, v);
        // The guard keeps a re-created view from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);// disable touch outside
        getDialog().setCancelable(false);// disable 返回
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming the back key also stops it reaching other handlers, on top of
                    // setCancelable(false).
                    return true; // disable back key
                }
                return false;
            }
        });
        // When arguments hold a "waittime" key, it replaces the 10000 default.
        if (getArguments() != null)
            waitTime = getArguments().getInt("waittime", waitTime);
        // The stored preference is corrected at once by the support flags, before initView can
        // place an order.
        payPlatform = AppPrefs.getPayWay2();
        updatePayPlatforms();
        // Hides the status and navigation bars while the dialog is shown.
        getDialog().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        initView();

        return v;
    }

    @Override
    public void onDestroy() {
        // Set before the timers are cancelled, so any confirmPayment call from here on returns
        // early.
        destroyed = true;
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (bajiTimer != null) {
            bajiTimer.cancel();
            bajiTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching onMessageEvent after the bound views are
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Code 0 verifies with payType 1 and code 9000 with payType 2. Codes -2 and 6001 show the
     * cancel toast and track purchase_cancel. Code -1 and any other code show pay_abnormal and
     * track purchase_fail. The tracking branches read selectedProduct, so they expect an order to
     * have been placed from the click handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeFlag codeFlag) {
        switch (codeFlag.getCode()) {
            case -2: {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
                HashMap<String, String> args = new HashMap<>(3);
                args.put("product_id", selectedProduct.get_id());
                args.put("fee", String.valueOf(selectedProduct.getFee()));
                // The platform name reflects payPlatform when the event arrives, which an Alipay
                // response may already have set to 2.
                args.put("platform", PayTypeUtils.getPayName(payPlatform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(roomActivity, "purchase_cancel", args);
                break;
            }
            case -1: {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
                HashMap<String, String> args = new HashMap<>(3);
                args.put("product_id", selectedProduct.get_id());
                args.put("fee", String.valueOf(selectedProduct.getFee()));
                args.put("platform", PayTypeUtils.getPayName(payPlatform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(roomActivity, "purchase_fail", args);
                break;
            }
            case 0: {
                confirmPayment(1, false);
                break;
            }
            case 9000: {
                confirmPayment(2, false);
                break;
            }
            case 6001: {

                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
                HashMap<String, String> args = new HashMap<>(3);
                args.put("product_id", selectedProduct.get_id());
                args.put("fee", String.valueOf(selectedProduct.getFee()));
                args.put("platform", PayTypeUtils.getPayName(payPlatform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(roomActivity, "purchase_cancel", args);
                break;
            }
            default: {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
                HashMap<String, String> args = new HashMap<>(3);
                args.put("product_id", selectedProduct.get_id());
                args.put("fee", String.valueOf(selectedProduct.getFee()));
                args.put("platform", PayTypeUtils.getPayName(payPlatform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(roomActivity, "purchase_fail", args);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so the prompt shows only once per success. Answering yes
        // shows a loading dialog and starts verification.
        if(payState.success){
            payState.setSuccess(false);
            DialogHelper.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The tag check stops a second verification while a loading dialog is already
                    // showing.
                    if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
                        confirmPayment(payPlatform, false);
                    }
                }
            }).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is looked up again on each onStart, so it follows RoomActivity's current
        // fragment at that time. Exceptions from the lookup are swallowed, leaving the listener as
        // it was.
        if (getActivity() instanceof RoomActivity)
            roomActivity = ((RoomActivity) getActivity());
        if(roomActivity!=null) {
            try {
                if (roomActivity.currentFragment instanceof ShareListener) {
                    listener = (ShareListener) roomActivity.currentFragment;
                }
            } catch (Exception e) {}
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check keeps later onStart calls from creating another timer. A timer
                // cancelled in onStop is restarted unless more time was asked for.
                if (countDownTimer == null) {
                    // Ticks every 500 ms over waitTime.
                    countDownTimer = new FailedResultPayCountDownTimer(FailedResultPayDialogFragment.this,waitTime, 500).start();
                } else if (!moreTimeClicked) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Returning here also skips cancelling countDownTimer, so without a listener the countdown
        // keeps running while the dialog is stopped.
        if(listener==null)
            return;
        listener.stopWaitTimer();
        // CountDownTimer.start counts from the full duration again, so onStart restarts the
        // countdown from waitTime rather than resuming it.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Reset so that a dialog shown again reports giveUp unless a new payment verifies.
        paid = false;
        super.show(manager, tag);
    }
}
