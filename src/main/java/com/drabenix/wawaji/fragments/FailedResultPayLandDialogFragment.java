/*
 * Shows a landscape dialog after a failed round that offers one coin product, with a countdown
 * that onStart creates and the room listener pairs with its wait timer. Products come from the
 * cached AppSettings group or from a network request. bindProduct picks the cheapest product whose
 * fee reaches the room's coin cost. Clicking more-time starts an Alipay or WeChat payment chosen
 * by payType. The payment result code arrives as an EventBus CodeFlag, and checkPayResult verifies
 * the trade until it succeeds. dismiss reports playAgain or giveUp to the room from the paid flag,
 * which show resets and a verified trade sets.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.app.Dialog;
import android.app.AlertDialog;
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
import android.widget.Toast;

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
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.AppSettings;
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

public class FailedResultPayLandDialogFragment extends BaseDialogFragment {
    @BindView(R.id.baji_rest_time)
    TextView bajiRestTime;
    @BindView(R.id.cant_battle)
    TextView cantBattle;
    public CountDownTimer countDownTimer;
    @BindView(R.id.count_down)
    public TextView countDown;
    @BindView(R.id.layout_baji_holder)
    LinearLayout layoutBajiHolder;
    @BindView(R.id.layout_baji_tips)
    LinearLayout layoutBajiTips;
    private CountDownTimer moreTimer;
    @BindView(R.id.more_time)
    public LinearLayout moreTime;
    RoomActivity roomActivity;
    /**
     * Coin cost read from the ROOM_COINS argument in initView; bindProduct uses it as the minimum
     * fee a product must reach.
     */
    private double roomCoins;
    ShareListener roomListener;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_right_brackets)
    TextView tvRightBrackets;
    /**
     * Trade id from the latest order, set by the Alipay or WeChat callback and read by
     * checkPayResult; it stays null until an order returns.
     */
    public String tradeId;
    /**
     * Countdown length handed to FailedResultCountDownTimer in onStart, replaced in onCreateView
     * only when a "waittime" argument exists.
     */
    int waitTime = 10000;

    /**
     * Set by the first more-time click and never cleared; it stops onStart from restarting the
     * countdown and makes exit call cancelRetain.
     */
    boolean moreTimeClicked = false;
    /**
     * Payment channel: 2 runs alipay() and any other value runs wechatPay(). onCreateView loads it
     * from AppPrefs.getPayWay2(), refreshPayType adjusts it to the supported channels, and the
     * Alipay callback pins it to 2.
     */
    public int payType = 2;

    /**
     * The product offered and paid for; it stays null until bindProduct finds a match, and the
     * more-time click returns early while it is null.
     */
    private ProductBean product;
    private boolean moreTimeTipShown = false;
    /**
     * Passed to WechatPayUtils.startWechatPay; onResume checks its success flag to ask the user
     * whether payment went through.
     */
    private WechatPayUtils.PayStatus payState = new WechatPayUtils.PayStatus();
    /**
     * 交易是否已确认支付成功
     */
    boolean paySucceeded = false;
    /**
     * 关闭时是否按已支付回调房间
     */
    boolean paid;
    /**
     * Set in onDestroy so checkPayResult starts no new verification, which also ends its retry
     * loop.
     */
    private boolean destroyed = false;

    /**
     * Only ROOM_COINS is stored. Any arguments present make onCreateView read "waittime", and a
     * missing key keeps the 10000 default.
     */
    public static FailedResultPayLandDialogFragment newInstance(double roomCoins) {

        Bundle args = new Bundle();
        args.putDouble("ROOM_COINS", roomCoins);
        FailedResultPayLandDialogFragment fragment = new FailedResultPayLandDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sorts the group's product list in place by fee, ascending, and takes the first product whose
     * fee is at least roomCoins. For fees 6, 12 and 30 with roomCoins 10, the 12 product is
     * chosen. If none qualifies, product and the text stay as they were. The fee is cast to int
     * for display.
     */
    private void bindProduct(ProductResp.GroupsBean groupsBean) {
        double coins = roomCoins;
        List<ProductBean> products = groupsBean.getProducts();
        if (products != null && !products.isEmpty()) {
            Collections.sort(products, new Comparator<ProductBean>() {
                @Override
                public int compare(ProductBean o1, ProductBean o2) {
                    return Double.compare(o1.getFee(), o2.getFee());
                }
            });

            for (ProductBean mProduct : products) {
                if (mProduct.getFee() >= coins) {
                    product = mProduct;
                    break;
                }
            }
            if (product != null) {
                tvProduct.setText(String.format(WaApplication.getInstance().getString(R.string.rmb_to_coins), String
                        .valueOf((int) product.getFee()), String.valueOf(product.getCoins())));
            }
        }
    }

    /**
     * 获取充值项
     */
    private void requestProducts() {
        //get products
        String[] keys = {"token", "category", "apptype"};
        // The body carries token, category 1 and apptype 0, assembled by
        // DataUtil.buildShuffledJson.
        Object[] values = {UserUtils.getToken(), 1, 0};
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // bindProduct may touch views.
        ApiClient2.getService().getGroupProductFeed(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ProductResp>() {
                    @Override
                    public void onNext(ProductResp resp) {
                        super.onNext(resp);

                        // A failed response or a missing group leaves product null, so a more-time
                        // click only stops the countdown.
                        if (!resp.isOk() || resp.getGroup() == null) {
                            return;
                        }

                        // The support flags are stored before refreshPayType because it reads them
                        // back through UserUtils.
                        WechatPayUtils.saveToken(resp.getWx_trade_type());
                        UserUtils.setSupportAlipay(resp.isSupportAlipay());
                        UserUtils.setSupportWechat(resp.isSupportWechat());
                        UserUtils.setWxTradeTitle(resp.getWx_trade_title());
                        // 设置默认支付方式
                        refreshPayType();
                        
                        // Caching the group lets later dialogs call bindProduct directly from
                        // initView without a request.
                        AppSettings.setGroupsBean(resp.getGroup());
                        bindProduct(resp.getGroup());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    private void exit() {
        // Cleared first so dismiss reports not paid (giveUp).
        paid = false;
        countDownTimer.cancel();
        // cancelRetain is sent only when more time was asked for and no trade was verified,
        // pairing the requestRetain sent by the more-time click.
        if (moreTimeClicked && !paySucceeded && roomListener != null) {
            roomListener.cancelRetain();
        }
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void close() {
        exit();
    }

    /**
     * Without a room listener it only closes. Otherwise it reports from paid, stops the room's
     * wait timer and cancels the countdown before closing.
     */
    @Override
    public void dismiss() {
        if (roomListener == null) {
            super.dismiss();
            return;
        }
        // The paid or not-paid callback always comes before stopWaitTimer.
        if (paid) {
            roomListener.playAgain();
        } else {
            roomListener.giveUp();
        }
        roomListener.stopWaitTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    // 刷新支付方式
    private void refreshPayType() {
        if (!UserUtils.isSupportAlipay()) {
            // 不支持支付宝时使用微信
            payType = 1;
        }
        if (!UserUtils.isSupportWechat()) {
            // 不支持微信时使用支付宝
            payType = 2;
        }
    }

    /**
     * 支付宝支付
     */
    private void alipay() {
        String fee = String.valueOf(product.getFee());
        String coins = String.valueOf(product.getCoins());
        String body = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), fee, coins);
        AliPayHelper.payOrder(getActivity(), UserUtils.getToken(), product.get_id(), null, null, null, null, null, body, fee, new AliPayHelper.PayCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onPayResult(CommonPayResp commonPayResp) {
                // The trade id is kept for verification when the 9000 event arrives, and payType
                // is pinned to 2 so that verification uses the Alipay channel.
                payType = 2;
                tradeId = commonPayResp.getTrade_id();
            }
        });
    }

    /**
     * 微信支付
     */
    private void wechatPay() {
        String fee = String.valueOf(product.getFee());
        String coins = String.valueOf(product.getCoins());
        String body = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), fee, coins);

        // 统一支付
        WechatPayUtils.startWechatPay(getContext(), UserUtils.getToken(), product.get_id(), null,
                null, null, null, null, body, fee, payState, new WechatPayUtils.PayCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onPaySuccess(CommonPayResp commonPayResp) {
                        // The trade id is kept for checkPayResult, which the 0 event or the
                        // onResume confirmation triggers.
                        tradeId = commonPayResp.getTrade_id();
                    }

                    @Override
                    public void onFallback() {
                        LoadingDialogFragment.dismissLoading(FailedResultPayLandDialogFragment.this);
                    }
                });
    }

    /**
     * 校验交易结果，未成功时强制重新校验
     */
    public void checkPayResult(final int result, boolean forceVerify) {
        if (destroyed) {
            return;
        }
        TradeVerifier.verifyTrade(forceVerify, getContext(), WaApplication.getInstance().getString(R.string.rmb_for_coins),
                payType, tradeId, new TradeVerifier.TradeCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onResult(boolean verified) {
                        if (verified) {
                            paySucceeded = true;
                            paid = true;
                            LoadingDialogFragment.dismissLoading(FailedResultPayLandDialogFragment.this);
                            FailedResultPayLandDialogFragment.this.countDownTimer.cancel();
                            FailedResultPayLandDialogFragment.this.dismiss();
                        } else {
                            checkPayResult(result, true);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // roomCoins must be read here, before bindProduct at the end of initView compares fees
        // against it.
        if (getArguments() != null) {
            roomCoins = getArguments().getDouble("ROOM_COINS");
        }

        cantBattle.setOnClickListener((View view) -> {
            exit();
        });
        moreTime.setOnClickListener((View view) -> {
            // Only the first click stops the countdown and trims the product text.
            if (countDownTimer != null && !moreTimeClicked) {
                countDownTimer.cancel();
                countDown.setText("");
                tvRightBrackets.setText("");
                // Removes the last character of the product text; the empty check keeps substring
                // from getting an end index of -1.
                if (!TextUtils.isEmpty(tvProduct.getText().toString())) {
                    tvProduct.setText(tvProduct.getText().toString().substring(0, tvProduct.getText().toString().length() - 1));
                }
            }
            moreTimeClicked = true;
            // Without a product no payment can start, but the countdown has already been stopped
            // above.
            if (product == null) {
                return;
            }

            // requestRetain goes out once per dialog, however often the button is pressed.
            if (!moreTimeTipShown) {
                if (roomListener != null)
                    roomListener.requestRetain();
                moreTimeTipShown = true;
            }

            // The 30000 rest timer with a 500 tick is built only once, when the holder layout is
            // swapped for the tips layout; later clicks only start a new payment.
            if (moreTimer == null) {
                layoutBajiHolder.setVisibility(View.INVISIBLE);
                layoutBajiTips.setVisibility(View.VISIBLE);

                moreTimer = new FailedResultPayLandRestTimer(this, 1000 * 30, 500L);
                moreTimer.start();
            }
            if (payType == 2) {//支付宝支付
                alipay();
            } else {//微信支付
                wechatPay();
            }
        });


        // The cached group skips the request; otherwise product stays null until the response
        // arrives.
        if (AppSettings.getGroupsBean() == null) {
            requestProducts();
        } else {
            bindProduct(AppSettings.getGroupsBean());
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (roomListener == null) {
            super.onCancel(dialog);
            return;
        }
        roomListener.giveUp();
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.dialog_failed_result_pay_land, container, false);
        ButterKnife.bind(this, inflate);

        // The guard keeps a re-created view from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Consuming every back-key event, together with setCancelable(false), leaves the close
        // button, cant-battle, the countdown and a verified payment as the ways out.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        if (getArguments() != null) {
            waitTime = getArguments().getInt("waittime", waitTime);
        }
        // The stored preference is trimmed to the supported channels; requestProducts repeats this
        // once the server's support flags arrive.
        payType = AppPrefs.getPayWay2();
        refreshPayType();
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // initView runs only after ButterKnife.bind, since it sets listeners on the bound views.
        initView();
        return inflate;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (moreTimer != null) {
            moreTimer.cancel();
            moreTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeFlag event) {
        int result = event.getCode();
        HashMap<String, String> hashMap = null;
        switch (result) {
            case 9000://支付宝
                checkPayResult(2, false);
                break;
            case 0://微信
                checkPayResult(1, false);
                break;
            case -2:
            case 6001://微信&支付宝 用户取消
                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                hashMap = new HashMap<>(3);
                hashMap.put("product_id", product.get_id());
                hashMap.put("fee", String.valueOf(product.getFee()));
                hashMap.put("platform", PayTypeUtils.getPayName(payType));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(roomActivity, "purchase_cancel", hashMap);
                break;
            default://支付失败 统一处理
                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                hashMap = new HashMap<>(3);
                hashMap.put("product_id", product.get_id());
                hashMap.put("fee", String.valueOf(product.getFee()));
                hashMap.put("platform", PayTypeUtils.getPayName(payType));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(roomActivity, "purchase_fail", hashMap);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the prompt so a later resume does not ask again. Only the
        // positive button verifies, and the tag lookup avoids stacking a second loading dialog.
        if (payState.success) {

            payState.setSuccess(false);
            AlertDialog.Builder dialog = DialogHelper.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                                LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
                                checkPayResult(payType, false);
                            }
                        }
                    });
            dialog.show();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // roomListener is set only when the host is a RoomActivity whose current fragment
        // implements ShareListener. Otherwise it stays null, and dismiss, onCancel and onStop skip
        // the room callbacks.
        if (getActivity() instanceof RoomActivity) {
            roomActivity = (RoomActivity) getActivity();
        }
        if (roomActivity != null) {
            try {
                if (roomActivity.currentFragment instanceof ShareListener) {
                    roomListener = (ShareListener) roomActivity.currentFragment;
                }
            } catch (Exception e) {
            }
        }
        getActivity().runOnUiThread(() -> {
            // The countdown is built only once per instance, so a repeated onStart does not start
            // a second timer. A later onStart restarts it unless more time was asked for.
            if (countDownTimer == null) {
                countDownTimer = new FailedResultCountDownTimer(this, waitTime, 500L);
                countDownTimer.start();
            } else if (!moreTimeClicked) {
                countDownTimer.cancel();
                countDownTimer.start();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (roomListener == null) {
            return;
        }

        // The room's wait timer and this countdown are stopped only when a listener exists.
        roomListener.stopWaitTimer();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        paid = false;
        super.show(manager, tag);
    }
}
