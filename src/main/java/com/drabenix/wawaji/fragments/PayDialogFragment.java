/*
 * Shows a bottom-sheet payment dialog for buying coins with WeChat Pay or Alipay. The two
 * checkboxes are kept mutually exclusive and control whether the pay button is enabled. onStart
 * sizes the window, slides the content up and preselects the stored pay way. toPay starts the
 * chosen payment from the "fee", "coins" and "order_id" arguments and records the returned trade
 * id. When the fragment resumes with AppFlags.payPending set, it asks whether payment succeeded;
 * on "yes", retryPay polls TradeVerifier until the trade verifies or 30 seconds pass, then closes
 * the order screen and refreshes the not-sent lists.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;

public class PayDialogFragment extends BaseDialogFragment {
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.to_pay)
    TextView toPay;
    @BindView(R.id.ali_check)
    CheckBox aliCheck;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.ali_layout)
    View ali_layout;
    @BindView(R.id.wx_layout)
    View wx_layout;
    /**
     * Set only by the pay callbacks; retryPay returns early while it is empty, so verification
     * needs a trade id from a started payment.
     */
    private String tradeId;
    /**
     * One status object, handed to every WeChat pay call this dialog makes.
     */
    private WechatPayUtils.PayStatus payRequest = new WechatPayUtils.PayStatus();
    /**
     * Set in onDestroy so that verification callbacks arriving later stop retrying.
     */
    private boolean destroyed = false;

    /**
     * Forwards channel and realTimeSearch to TradeVerifier; each failed check calls this again
     * with realTimeSearch true. The loop ends on success, timeout, destruction, or an empty
     * tradeId. The first call stamps payStartTime in seconds.
     */
    public void retryPay(final int channel, final boolean realTimeSearch) {
        if (payStartTime == 0) {
            payStartTime = System.currentTimeMillis() / 1000;
        }

        //超过30秒仍未确认成功则放弃
        if (payLastTime - payStartTime > 30) {
            LoadingDialogFragment.dismissLoading(this);
            payStartTime = 0L;
            payLastTime = 0L;
            ToastUtils.show("支付失败",0);
            return;
        }

        if (destroyed) {
            return;
        }

        if (TextUtils.isEmpty(tradeId)) {
            return;
        }

        // The loading dialog stays up across retries and is dismissed only on success or timeout.
        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
        TradeVerifier.verifyTrade(realTimeSearch, getContext(), "%s%s购买%s", channel,
                tradeId, new TradeVerifier.TradeCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracks the verification subscription in the fragment's composite disposable.
                addToCompositeDisposable(d);
            }

            @Override
            public void onResult(boolean verified) {
                if (verified) {
                    LoadingDialogFragment.dismissLoading(PayDialogFragment.this);
                    dismiss();
                    // On success it finishes the order screen and refreshes any live not-sent
                    // lists through their static instances; null checks skip screens that are not
                    // open.
                    if (CreateOrderActivity.instance != null) CreateOrderActivity.instance.finish();
                    if (NotSendFragment.instance != null) NotSendFragment.instance.refresh();
                    if (NotSendEggFragment.instance != null) NotSendEggFragment.instance.refresh();
                    if (NotSendLipstickFragment.instance != null) NotSendLipstickFragment.instance.refresh();
                    payStartTime = 0L;
                    payLastTime = 0L;

                } else {
                    // A failed check retries in real-time search mode and then records the time
                    // that the timeout test reads.
                    retryPay(channel, true);
                    payLastTime = System.currentTimeMillis() / 1000;
                }

            }
        });

    }
    /**
     * Epoch seconds; 0 means no verification window is running.
     */
    Long payStartTime = 0L;
    Long payLastTime = 0L;
    @OnClick(R.id.ali_layout)
    void ali() {
        // performClick toggles the checkbox, so its checked-change handler runs as if tapped
        // directly.
        aliCheck.performClick();
    }

    @OnCheckedChanged(R.id.ali_check)
    void aliCheck(CompoundButton buttonView, boolean isChecked) {
        // Example: with WeChat checked, checking Alipay calls wxCheck.setChecked(false), whose
        // handler disables toPay; this handler then re-enables it, so one box stays checked and
        // pay stays enabled.
        if (isChecked) {
            wxCheck.setChecked(false);
            toPay.setEnabled(true);
        } else {
            toPay.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Arguments must be present here; a missing "type" key reads as 0.
        payType = getArguments().getInt("type");
        if (payType == 1){
            CreateOrderActivity activity = (CreateOrderActivity) getActivity();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }




    private int payType = 0;


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the prompt appears once per pending payment; "否" has no
        // listener and just closes the prompt.
        if (AppFlags.payPending) {
            AppFlags.payPending = false;
            DialogHelper.buildDialog(getContext(), "提示", "是否支付成功", "否", null, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 正在确认交易时不再重复确认
                    if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") != null) {

                    } else {
                        // Checks on channel 1 without real-time search; it is skipped while a
                        // LoadingDialogFragment is already showing.
                        retryPay(1, false);
                    }
                }
            }).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Payment rows the user's account does not support are hidden.
        if (!UserUtils.isSupportWechat()) {
            wx_layout.setVisibility(View.GONE);
        }
        if (!UserUtils.isSupportAlipay()) {
            ali_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Anchors the window to the bottom at full width and 200 dp tall.
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = DensityUtils.dp2px(getActivity(), 200f);
            wlp.height = height;
            window.setAttributes(wlp);
        }

        // Posted so it runs after layout, when getHeight is measured: the content starts one
        // height down and animates to 0, so it slides up.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                rootLayout.setTranslationY(rootLayout.getHeight());
                rootLayout.animate().translationY(0);

                // A stored pay way of 1 preselects WeChat, any other value Alipay; checking fires
                // the handlers that enable toPay.
                if (AppPrefs.getPayWay2() == 1) {
                    wxCheck.setChecked(true);
                } else {
                    aliCheck.setChecked(true);
                }
            }
        });
    }

    @OnClick(R.id.to_pay)
    void toPay() {
        if (wxCheck.isChecked()) {
            // WeChat needs payType exactly 1; payType 0 does nothing.
            if (payType == 0) {
            } else if (payType == 1) {
                // 金币
                String tp_fee = getArguments().getString("fee");
                String coins = getArguments().getString("coins");
                String name = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins),
                        tp_fee, coins);
                WechatPayUtils.startWechatPay(getContext(), UserUtils.getToken(), null, null,
                        getArguments().getString("order_id"), null, null, null, name, tp_fee, payRequest, new WechatPayUtils.PayCallback() {
                            @Override
                            public void onPaySuccess(CommonPayResp resp) {
                                // Only stores the trade id; verification starts later from
                                // onResume through retryPay.
                                tradeId = resp.getTrade_id();
                            }

                            @Override
                            public void onFallback() {
                                // Removes any loading dialog when WeChat Pay falls back.
                                LoadingDialogFragment.dismissLoading(PayDialogFragment.this);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                getCompositeDisposable().add(d);
                            }
                        });
            }
        } else if (aliCheck.isChecked()) {
            // For Alipay, any payType other than 0 starts the coin payment.
            if (payType == 0) {
            } else {
                // 金币
                String tp_fee = getArguments().getString("fee");
                String coins = getArguments().getString("coins");
                String name = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), tp_fee, coins);
                AliPayHelper.payOrder(getActivity(), UserUtils.getToken(), null, null, getArguments().getString("order_id"), null, null, null, name, tp_fee, new AliPayHelper.PayCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onPayResult(CommonPayResp resp) {
                        // The returned trade id is what retryPay later verifies.
                        tradeId = resp.getTrade_id();
                    }
                });
            }
        }
    }

    @OnClick(R.id.wx_layout)
    void wx() {
        // Mirrors ali(): the row tap goes through the checkbox's own click handling.
        wxCheck.performClick();
    }

    @OnCheckedChanged(R.id.wx_check)
    void wxCheck(CompoundButton buttonView, boolean isChecked) {
        // Same mutual exclusion as aliCheck: checking WeChat unchecks Alipay, and pay ends enabled
        // only while a box is checked.
        if (isChecked) {
            aliCheck.setChecked(false);
            toPay.setEnabled(true);
        } else {
            toPay.setEnabled(false);
        }
    }
}
