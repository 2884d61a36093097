/*
 * Shows a lucky-box purchase offer for the gift passed in the arguments, records the day the box
 * was first shown, and lets the user pay through WeChat Pay or Alipay. Each pay call stores the
 * returned trade id in tradeId. Payment results arrive as CodeFlag events on the EventBus, which
 * is registered in onCreateView and unregistered in onDestroyView. For WeChat Pay, a result can
 * also arrive through the shared payState, which onResume checks. A success code leads to
 * exchangeForCoins, which verifies tradeId through TradeVerifier and dismisses the dialog once the
 * trade is confirmed; other codes show a toast and log a stats event.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.GiftInfoResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.FlyAnimHelper;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.zww.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyBoxDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.suipian_title)
    TextView tvSuipian;
    @BindView(R.id.tv_zhuabi)
    TextView tvZhuabi;
    @BindView(R.id.tv_rest_day)
    TextView tvRestDay;
    @BindView(R.id.layout_suipian)
    FrameLayout layoutSuipian;
    @BindView(R.id.layout_suipian_desc)
    FrameLayout layoutSuipianDesc;

    /**
     * trade id returned by the last pay order
     */
    public String tradeId;
    /**
     * Set in onDestroy; exchangeForCoins checks it so pending verification callbacks stop calling
     * themselves once the fragment is gone.
     */
    private boolean destroyed = false;

    @BindView(R.id.btn_wechat_pay)
    View btn_wechat_pay;
    @BindView(R.id.btn_alipay)
    View btn_alipay;
    /**
     * Read from the "gift" argument in onCreateView; while it is null, both pay buttons do
     * nothing.
     */
    private GiftInfoResp gift;

    /**
     * Handed to WechatPayUtils.startWechatPay; onResume reads and resets its success flag to ask
     * the user whether the WeChat payment went through.
     */
    private WechatPayUtils.PayStatus payState = new WechatPayUtils.PayStatus();

    /**
     * Stores the gift as a Serializable under "gift", the key that onCreateView reads back.
     */
    public static LuckyBoxDialogFragment newInstance(GiftInfoResp gift) {
        Bundle args = new Bundle();
        LuckyBoxDialogFragment fragment = new LuckyBoxDialogFragment();
        args.putSerializable("gift", gift);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Only the exit button has a listener, and it dismisses the dialog; the continue button
        // passes null, so it just closes the prompt.
        DialogHelper.buildDialog(getContext(), "", getString(R.string.lucky_box_only_for_lucky_user), getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }
        }, getString(R.string._continue), null).show();
    }

    @OnClick(R.id.layout_suipian)
    void showDesc(View view) {
        // Flips to the description face: both views rotate over 500 ms, and the visibility swap
        // runs at 250 ms, halfway through the turn. The null check covers views cleared by
        // unbinding before the delay ends.
        layoutSuipian.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutSuipianDesc != null && layoutSuipian != null) {
                    layoutSuipianDesc.setVisibility(View.VISIBLE);
                    layoutSuipian.setVisibility(View.GONE);
                }
            }
        }, 250);
        FlyAnimHelper.rotateY(layoutSuipianDesc, 0, 500);
        FlyAnimHelper.rotateY(layoutSuipian, -180, 500);
    }

    @OnClick(R.id.layout_suipian_desc)
    void hideDesc(View view) {
        // Reverse flip, with the same swap at the 250 ms midpoint.
        layoutSuipianDesc.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutSuipianDesc != null && layoutSuipian != null) {
                    layoutSuipianDesc.setVisibility(View.GONE);

                    layoutSuipian.setVisibility(View.VISIBLE);
                }
            }
        }, 250);
        FlyAnimHelper.rotateY(layoutSuipian, 0, 500);
        FlyAnimHelper.rotateY(layoutSuipianDesc, 180, 500);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_box, container, false);
        ButterKnife.bind(this, view);
        // The window is transparent and untitled, and it can't be cancelled by back or by an
        // outside touch, so it closes through close() or a confirmed trade.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key so it can't dismiss the dialog; other keys return false
                // and are handled normally.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }

        });

        // Today's date, formatted as yyyy-MM-dd, is saved as the day the box was last shown.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateStr = mFormat.format(new Date());

        AppPrefs.setShowLuckyBoxDay(dateStr);
        // Zero means no first day is stored yet. The first display stores the current day number
        // since the epoch (seconds / 86400), and later displays keep it.
        if (AppPrefs.getFirstLuckyBox() == 0) {
            AppPrefs.setFirstLuckyBox(System.currentTimeMillis() / 1000 / 86400);
        }

        if (!UserUtils.isSupportAlipay()) {
            btn_alipay.setVisibility(View.GONE);
        }
        if (!UserUtils.isSupportWechat()) {
            btn_wechat_pay.setVisibility(View.GONE);
        }

        if (getArguments() != null) {
            gift = (GiftInfoResp) getArguments().getSerializable("gift");
            if (gift != null) {
                tvFee.setText(gift.getGift().getFee() + "元");
                tvSuipian.setText(gift.getGift().getDoll().getName());
                tvZhuabi.setText(gift.getGift().getDesc());
                // restDay counts whole days since the first display. For example, a stored day of
                // 19000 and a current day of 19001 give 1, which is shown as "2". Days 0, 1 and 2
                // map to 3, 2 and 1; any other value keeps "今".
                int restDay = (int) (System.currentTimeMillis() / 1000 / 86400 - AppPrefs.getFirstLuckyBox());
                String str = "今";
                if (restDay == 0) {
                    str = "3";
                } else if (restDay == 1) {
                    str = "2";
                } else if (restDay == 2) {
                    str = "1";
                }
                tvRestDay.setText(str);
            }
        }
        // The guard stops repeated view creation from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // immersive sticky full screen, navigation bar hidden
        getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before prompting so that a later resume does not ask again.
        // Answering yes starts verification as WeChat Pay (type 1).
        if (payState.success) {
            payState.setSuccess(false);
            DialogHelper.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Skips when a loading dialog is already showing, so a second verification is
                    // not started.
                    if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
                        exchangeForCoins(1, false);
                    }
                }
            }).show();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Verifies tradeId with TradeVerifier under the given pay type; the first call passes confirm
     * as false. On success, the loading dialog and this fragment are dismissed. On failure, the
     * method calls itself again with confirm as true, and keeps doing so until the trade is
     * confirmed or the fragment is destroyed.
     */
    public void exchangeForCoins(final int payType, boolean confirm) {
        // Ends the retry chain once onDestroy has run.
        if (destroyed) {
            return;
        }

        TradeVerifier.verifyTrade(confirm, getContext(), WaApplication.getInstance().getString(R.string.rmb_for_coins), payType, tradeId, new TradeVerifier.TradeCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    LoadingDialogFragment.dismissLoading(LuckyBoxDialogFragment.this);
                    dismiss();
                } else {
                    exchangeForCoins(payType, true);
                }
            }
        });
    }


    @OnClick(R.id.btn_wechat_pay)
    void wechat(View view) {
        // Does nothing when no gift arrived in the arguments.
        if (null != gift) {
            wechatPay();
        }
    }

    @OnClick(R.id.btn_alipay)
    void alipay(View view) {
        if (null != gift) {
            alipay();
        }
    }

    /**
     * Builds the order description from the fee and coins and starts an Alipay order for the gift
     * id. The trade id in the response is kept for exchangeForCoins, and the subscription is added
     * to the composite disposable.
     */
    private void alipay() {
        // fee and coins come from gift, as in wechatPay.
        String fee = String.valueOf(gift.getGift().getFee());
        String coins = String.valueOf(gift.getGift().getCoins());

        String desc = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), fee, coins);
        AliPayHelper.payOrder(getActivity(), UserUtils.getToken(), null, gift.getGift().getId(), null,
                null, null, null, desc, fee, new AliPayHelper.PayCallback() {
                    @Override
                    public void onPayResult(CommonPayResp response) {
                        tradeId = response.getTrade_id();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getCompositeDisposable().add(disposable);
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wechatPay() {
        String fee = String.valueOf(gift.getGift().getFee());
        String desc = String.format("微信支付%s购买%s金币", fee, String.valueOf(gift.getGift().getCoins()));
        // payState is shared so that the WeChat result can also be picked up in onResume.
        WechatPayUtils.startWechatPay(getContext(), UserUtils.getToken(), null, gift.getGift().getId(), null, null, null, null, desc, fee, payState, new WechatPayUtils.PayCallback() {
            @Override
            public void onPaySuccess(CommonPayResp response) {
                tradeId = response.getTrade_id();
            }

            @Override
            public void onFallback() {
                // Clears the loading dialog and nothing else; tradeId is left as it was.
                LoadingDialogFragment.dismissLoading(LuckyBoxDialogFragment.this);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                getCompositeDisposable().add(disposable);
            }

        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeFlag codeFlag) {
        int i = codeFlag.getCode();
        // Capacity 3 matches the three stats fields: product_id, fee and platform.
        HashMap<String, String> map = new HashMap<>(3);
        // 0 / -1 / -2: WeChat Pay results (pay type 1); 9000 / 6001 / others: Alipay results (pay type 2)
        switch (i) {
            case 0:
                exchangeForCoins(1, false);
                break;
            case -1:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                map.put("product_id", gift.getGift().getId());
                map.put("fee", String.valueOf(gift.getGift().getFee()));
                map.put("platform", PayTypeUtils.getPayName(1));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getActivity(), "purchase_fail", map);
                break;
            case -2:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                map.put("product_id", gift.getGift().getId());
                map.put("fee", String.valueOf(gift.getGift().getFee()));
                map.put("platform", PayTypeUtils.getPayName(1));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getActivity(), "purchase_cancel", map);
                break;
            case 9000:
                exchangeForCoins(2, false);
                break;
            case 6001:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                map.put("product_id", gift.getGift().getId());
                map.put("fee", String.valueOf(gift.getGift().getFee()));
                map.put("platform", PayTypeUtils.getPayName(2));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getActivity(), "purchase_cancel", map);
                break;
            // Any code not listed above is reported as a failure under pay type 2.
            default:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                map.put("product_id", gift.getGift().getId());
                map.put("fee", String.valueOf(gift.getGift().getFee()));
                map.put("platform", PayTypeUtils.getPayName(2));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getActivity(), "purchase_fail", map);
                break;
        }
    }
}
