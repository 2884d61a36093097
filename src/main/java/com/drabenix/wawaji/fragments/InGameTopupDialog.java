/*
 * Shows a non-cancelable top-up dialog that lists coin products in a horizontal RecyclerView and
 * pays for the selected one through Alipay or WeChat Pay. On creation it loads the products, the
 * VIP reward settings and which payment methods are available, then loads the user's coupons and
 * picks the best one for the selected product. A payment call stores the returned trade id, and
 * results arrive later as EventBus events (CodeFlag, CheckTradeEvent). Those events either cancel
 * the trade or start TradeVerifier polling. A successful verification dismisses the dialog and
 * posts TopupSuccessEvent. selectedIndex, products and tradeId are shared by all of these paths.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.databinding.DialogInGameTopupBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.CheckTradeEvent;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class InGameTopupDialog extends BaseDialogFragment<DialogInGameTopupBinding> {
    // 商品列表
    private List<ProductBean> products = new ArrayList<>();
    // VIP奖励比率 和触发金额
    private float vipRate;
    private float vipLimit;
    //充值订单号，轮询查订单结果会用到
    private String tradeId;
    /**
     * Handed to WechatPayUtils on every WeChat payment, so the same status object is reused across
     * attempts.
     */
    private WechatPayUtils.PayStatus payState= new WechatPayUtils.PayStatus();
    // 当前选中的商品下标
    private int selectedIndex = 0;
    private ProductAdapter productAdapter;
    /**
     * Set in onDestroy so that later verification retries stop before they show a loading dialog.
     */
    private boolean destroyed = false;
    Long payStartTime ;
    /**
     * The chained assignment starts both fields at 0. They hold epoch seconds, and 0 means no
     * polling window is open.
     */
    Long payCheckTime = payStartTime = 0L;
    private ArrayList<VoucherBean> vouchers = new ArrayList<>();
    /**
     * Id of the coupon chosen by updateVoucherState. Null when no coupon fits, and then pay calls
     * send no coupon even if the checkbox is still ticked.
     */
    private String selectedVoucherId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_in_game_topup;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new ClickHandlers());
        // Together with the key listener below, this leaves the close button as the only way to
        // dismiss the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for a BACK key-down consumes it, so the back key does nothing while the
        // dialog is shown.
        getDialog().setOnKeyListener(
                (dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN);
        // Runs first with the stored support flags, then again after loadProducts saves fresh
        // flags from the server.
        hideUnsupportedPayments();

        getBinding().voucherCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                getBinding().tvVoucherSelected.setText(isChecked ? "已选择" : "未选择"));

        // Created with no data. loadProducts fills it later through setNewData.
        productAdapter = new ProductAdapter(R.layout.item_in_game_topup_new, null);
        productAdapter.openLoadAnimation();
        // After a selection the coupon must be re-picked, because eligibility depends on the fee
        // of the selected product.
        productAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View itemView, int position) -> {
            selectProduct(position);
            updateVoucherState();
        });
        getBinding().recyclerView.setAdapter(productAdapter);
        getBinding().recyclerView.addItemDecoration(new SpaceItemDecoration());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        loadProducts();
    }
    public static InGameTopupDialog newInstance() {
        return new InGameTopupDialog();
    }

    /**
     * Binds one product card: coin-tier icon, label badge, coins, price, bonus and the VIP bonus
     * line.
     */
    private class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
        public ProductAdapter(int layoutResId, List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {

            // Tiers by coin count: up to 100, 101 to 500, 501 to 8000, and above 8000. For
            // example, 300 coins gets the second icon.
            if (item.getCoins() <= 100) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money1);
            }else if (item.getCoins() > 100 && item.getCoins() <= 500) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money2);
            }else if (item.getCoins() > 500 && item.getCoins() <= 8000) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money3);
            }else if (item.getCoins() > 8000) {
                helper.setImageResource(R.id.iv_money, R.drawable.icon_topup_money4);
            }
            if (!TextUtils.isEmpty(item.getLabel())) {
                // The badge is shown only for the two known label texts. Any other non-empty label
                // hides it again.
                helper.setGone(R.id.iv_hot, true);
                if ("最热".equals(item.getLabel())) {
                    helper.setImageResource(R.id.iv_hot, R.drawable.icon_topup_hot);
                }else if ("优惠".equals(item.getLabel())) {
                    helper.setImageResource(R.id.iv_hot, R.drawable.icon_topup_discount);
                } else {
                    helper.setGone(R.id.iv_hot, false);
                }
            }else {
                helper.setGone(R.id.iv_hot, false);
            }
            helper.setText(R.id.tv_coins, item.getCoins() + "币");
            // Whole-yuan prices drop the decimal part. For example, fee 6.0 equals its ceiling and
            // shows as "￥6", while 6.5 shows as "￥6.5".
            helper.setText(R.id.tv_price, "￥" + ((item.getFee() - Math.ceil(Double.valueOf(String.valueOf(item.getFee()))) == 0)
                    ? String.valueOf((int) item.getFee()) : String.valueOf(item.getFee())));
            if (item.getBonus() != 0) {
                helper.setGone(R.id.iv_give, true);
                helper.setGone(R.id.tv_give_coins, true);
                helper.setText(R.id.tv_give_coins, item.getBonus() + "币");

            } else {
                helper.setGone(R.id.iv_give, false);
                helper.setGone(R.id.tv_give_coins, false);
            }

            boolean selected = item.isSelected();
            helper.getView(R.id.root_layout).setSelected(selected);
            // With no fee limit, the VIP line needs a non-zero rate and a non-zero user VIP level.
            // With a limit, it needs a VIP level and a fee of at least vipLimit.
            if (vipLimit == 0f) {
                if (vipRate == 0f) {
                    // 比例等于0的时候也没必要显示了
                    helper.setVisible(R.id.tvVipLevel, false);
                    helper.setVisible(R.id.tvVipAwardCoins, false);
                    return;
                }
                // 用户VIP=0，也不显示
                if (UserUtils.getVip() == 0) {
                    helper.setVisible(R.id.tvVipLevel, false);
                    helper.setVisible(R.id.tvVipAwardCoins, false);
                    return;
                }
                helper.setVisible(R.id.tvVipLevel, true);
                helper.setVisible(R.id.tvVipAwardCoins, true);

                // Both the rate and the award are truncated to int. For example, vipRate 0.1 on a
                // 300-coin product shows "+10%" and "+30币".
                String text = "贵族" + UserUtils.getVip() + "级 +" + ((int) (vipRate * 100)) + "%";
                helper.setText(R.id.tvVipLevel, text);
                helper.setText(R.id.tvVipAwardCoins, "+" + ((int) (vipRate * item.getCoins())) + "币");

            } else {
                // The early returns are safe because this VIP block is the last work in convert.
                if (UserUtils.getVip()==0 || !(item.getFee() >= vipLimit)) {
                    helper.setVisible(R.id.tvVipLevel, false);
                    helper.setVisible(R.id.tvVipAwardCoins, false);
                    return;
                }

                helper.setVisible(R.id.tvVipLevel, true);
                helper.setVisible(R.id.tvVipAwardCoins, true);
                String text = "贵族" + UserUtils.getVip() + "级 +" + ((int) (vipRate * 100)) + "%";
                helper.setText(R.id.tvVipLevel, text);

                helper.setText(R.id.tvVipAwardCoins, "+" + ((int) (vipRate * item.getCoins())) + "币");
            }
        }
    }
    /**
     * Puts 3dp on both sides of each item, so neighbouring cards end up 6dp apart.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = DensityUtils.dp2px(getContext(),3f);
            outRect.right = DensityUtils.dp2px(getContext(),3f);
        }
    }
    /**
     * Bound through data binding in onViewCreated. Pay type 1 means WeChat and 2 means Alipay,
     * which matches the codes used in payForSelected and onMessageEvent.
     */
    public class ClickHandlers {
        public void onCloseClick(View view) {
            dismiss();
        }

        public void onWechatClick(View view) {
            payForSelected(1);
        }

        public void onAlipayClick(View view) {
            payForSelected(2);
        }
    }

    /**
     * Builds the order description from the localized format string with the fee and coin count.
     * The result arrives later as a CodeFlag event.
     */
    private void startAlipayPay(int payType, ProductBean productItem) {
        String fee = String.valueOf(productItem.getFee());
        String coins = String.valueOf(productItem.getCoins());
        String description = WaApplication.getInstance().getString(R.string.alipay_for_coins);
        description = String.format(description, fee, coins);
        boolean useVoucher = getBinding().voucherCheck.isChecked();
        // The coupon id is sent only while the checkbox is ticked.
        AliPayHelper.payOrder(getActivity(), UserUtils.getToken(), productItem.get_id(), null, null, null,
                null, useVoucher ? selectedVoucherId : null, description, fee, new AliPayHelper.PayCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onPayResult(CommonPayResp payResult) {
                        // Kept so a later cancel or verification can refer to this order.
                        tradeId = payResult.getTrade_id();
                    }
                });
    }

    /**
     * Returns the coupon with the highest value whose condition the fee meets, or null if none
     * fits. A fee of 0 ignores conditions. Only a strictly higher value replaces the current pick,
     * so on a tie the earlier coupon stays. For example, with A (value 5, condition 30) and B
     * (value 10, condition 50) and a fee of 30, B fails its condition and A is returned.
     */
    private VoucherBean findBestVoucher(float fee) {
        VoucherBean result = null;
        for (VoucherBean voucher : vouchers) {
            float coupValue = result == null ? 0 : result.getCoupon().getValue();
            if (voucher.getCoupon().getValue() > coupValue) {
                if (fee == 0) {
                    result = voucher;
                } else {
                    if (fee >= voucher.getCoupon().getCondition()) {
                        result = voucher;
                    }
                }
            }
        }
        return result;
    }

    private void startWechatPay(int payType, ProductBean productItem) {
        String fee = String.valueOf(productItem.getFee());
        String coins = String.valueOf(productItem.getCoins());
        String description = WaApplication.getInstance().getString(R.string.wechat_pay_for_coins);
        description = String.format(description, fee, coins);
        boolean useVoucher = getBinding().voucherCheck.isChecked();
        // Shares payState across attempts. The outcome later comes back as a CodeFlag event
        // handled in onMessageEvent.
        WechatPayUtils.startWechatPay(getContext(), UserUtils.getToken(), productItem.get_id(), null, null, null,
                null, useVoucher ? selectedVoucherId : null, description, fee, payState, new WechatPayUtils.PayCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onPaySuccess(CommonPayResp payResult) {
                tradeId = payResult.getTrade_id();
            }

            @Override
            public void onFallback() {
                // Called when the WeChat flow cannot go on, so the loading dialog it may have
                // shown is closed here.
                LoadingDialogFragment.dismissLoading(InGameTopupDialog.this);
            }
        });
    }

    private void payForSelected(int payType) {
        // Does nothing when no products are loaded or the index is out of range.
        if (selectedIndex >= products.size() || selectedIndex < 0)
            return;
        ProductBean productItem = products.get(selectedIndex);
        // Any type other than 2 goes to WeChat.
        if (payType == 2) {
            startAlipayPay(payType, productItem);
        } else {
            startWechatPay(payType, productItem);
        }
    }

    private void selectProduct(int index) {
        // The index is stored even when it is out of range. Only the in-range case updates the
        // item flags, and the guard in payForSelected then stops payment.
        selectedIndex = index;
        if (products != null && index < products.size()) {
            for (int i = 0; i < products.size(); i++) {
                ProductBean productItem = products.get(i);
                if (index == i) {
                    productItem.setSelected(true);
                } else {
                    productItem.setSelected(false);
                }
            }
        }
        // Rebinds every item, because both the old and the new selection have to repaint.
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing unless selectedIndex points at a loaded product. A found voucher re-ticks the checkbox on
     * every product selection, so an earlier untick does not carry over.
     */
    private void updateVoucherState(){
        if (selectedIndex < 0 || selectedIndex >= products.size()) {
            return;
        }
        float fee = products.get(selectedIndex).getFee();
        VoucherBean vou = findBestVoucher(fee);
        if (vou == null) {
            // INVISIBLE rather than GONE, so the layout keeps its space when no coupon fits.
            getBinding().layoutVoucher.setVisibility(View.INVISIBLE);
            selectedVoucherId = null;
        } else {
            getBinding().layoutVoucher.setVisibility(View.VISIBLE);
            selectedVoucherId = vou.get_id();
            getBinding().voucherCheck.setChecked(true);
            getBinding().tvVoucher.setText("可用优惠券："+vou.getCoupon().getName());
            getBinding().tvVoucherSelected.setText("已选择");
        }
    }

    private void loadVouchers(){
        // Asks for page 1 with a page size of 999, so all coupons should come back in one page.
        ApiClient2.getService().getRemindedUserCoupons(UserUtils.getToken(),
                1, 999,null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<VoucherListResp>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                    @Override
                    public void onNext(VoucherListResp res) {
                        super.onNext(res);
                        if (res.isOk()) {
                            // Replaces the list as a whole and then re-picks the coupon for the
                            // product that is currently selected.
                            vouchers.clear();
                            vouchers.addAll(res.getCoupons());
                            updateVoucherState();
                        }
                    }
                });
    }

    private void cancelTrade(){
        // Asks the server to cancel the order stored in tradeId. The response body is not
        // otherwise used.
        String[] k = {"token", "trade_id"};
        Object[] v = {UserUtils.getToken(), tradeId};
        JSONObject jo = DataUtil.buildShuffledJson(k, v);
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jo.toString());
        ApiClient2.getService().cancelOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(BaseResponse res) {
                        res.isOk();
                    }
                });
    }

    private void loadProducts() {
        // 查询 token category apptype
        String[] k = {"token", "category", "apptype"};
        // The request keys are paired by position with these values.
        Object[] v = {UserUtils.getToken(), 1, 0};

        JSONObject jo = DataUtil.buildShuffledJson(k, v);
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jo.toString());

        ApiClient2.getService().getGroupProductFeed(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ProductResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(ProductResp res) {
                        if (res.isOk()) {
                            // A null group returns early and leaves the products already loaded
                            // unchanged.
                            if (res.getGroup() == null) {
                                return;
                            }
                            products.clear();
                            products.addAll(res.getGroup().getProducts());
                            if (products == null || products.size() == 0) {
                            }else {
                                // Marks the first product as selected to match the initial
                                // selectedIndex of 0.
                                products.get(0).setSelected(true);
                            }

                            // Stored before setNewData, so the VIP line is bound with the new
                            // values.
                            vipLimit = res.getVipLimit();
                            vipRate = res.getVipRate();
                            productAdapter.setNewData(products);
                            // 支付宝和微信支付
                            WechatPayUtils.saveToken(res.getWx_trade_type());
                            UserUtils.setSupportAlipay(res.isSupportAlipay());
                            UserUtils.setSupportWechat(res.isSupportWechat());
                            UserUtils.setWxTradeTitle(res.getWx_trade_title());
                            hideUnsupportedPayments();
                            // Coupons are loaded only after products exist, because
                            // updateVoucherState needs the selected product's fee.
                            loadVouchers();
                        }
                    }
                });
    }
    private void hideUnsupportedPayments() {
        if (!UserUtils.isSupportAlipay()) {
            // Hidden when Alipay is not supported.
            getBinding().ivBack.setVisibility(View.GONE);
        }

        if (!UserUtils.isSupportWechat()) {
            TextUtils.isEmpty(UserUtils.getWxTradeTitle());
            // Hidden when WeChat Pay is not supported.
            getBinding().ivHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Polls TradeVerifier until success or until the window runs out. Each failed result calls
     * this method again with isRetryQuery true. payStartTime is set on the first call, and
     * payCheckTime is stored after each failure. Because the retry starts before that store, each
     * check sees the time from the previous failure. For example, start at 1000 with a failure
     * stored at 1031: 1031 - 1000 = 31 > 30, so polling stops, both times reset to 0 and a failure
     * toast is shown.
     */
    public void queryPayResult(int payType, boolean isRetryQuery) {
        if (payStartTime == 0){
            payStartTime = System.currentTimeMillis() / 1000;
        }

        if ((payCheckTime - payStartTime) > 30) {
            LoadingDialogFragment.dismissLoading(InGameTopupDialog.this);
            payStartTime = 0L;
            payCheckTime = 0L;
            ToastUtils.show("支付失败", Toast.LENGTH_SHORT);
            return;
        }
        // Placed after the timeout check, so a destroyed dialog can still reset the timers, but it
        // never shows a new loading dialog.
        if (this.destroyed) {
            return;
        }
        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);
        String description = WaApplication.getInstance().getString(R.string.rmb_for_coins);
        TradeVerifier.verifyTrade(isRetryQuery, getContext(), description, payType, tradeId, new TradeVerifier.TradeCallback() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResult(boolean success) {
                if (success) {
                    LoadingDialogFragment.dismissLoading(InGameTopupDialog.this);
                    // The timers are reset so the next purchase starts a new 30-second window.
                    dismiss();
                    payStartTime = 0L;
                    payCheckTime = 0L;
                    EventBus.getDefault().post(new TopupSuccessEvent());
                }else {
                    queryPayResult(payType, true);
                    payCheckTime = System.currentTimeMillis() / 1000;
                }
            }
        });
    }


    /**
     * Checks the WeChat trade (pay type 1), but only when no fragment tagged
     * "LoadingDialogFragment" is present in the manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckTrade(CheckTradeEvent msg){
        if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
            queryPayResult(1, false);
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    /**
     * Maps pay result codes: 0 means WeChat success and 9000 means Alipay success, and both start
     * verification. -2 and 6001 are cancels, which are tracked as purchase_cancel and cancel the
     * order. -1 and any other code are tracked as purchase_fail without cancelling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeFlag msg) {
        // Read before the switch for every code, so a loaded product must exist at selectedIndex
        // when the event arrives.
        ProductBean productItem = products.get(selectedIndex);
        int payType;
        HashMap<String, String> props;

        switch (msg.getCode()) {
            case 0:
                payType = 1;
                queryPayResult(payType, false);
                break;
            case -2:
                // 微信支付取消
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                props = new HashMap<>(3);
                props.put("product_id", productItem.get_id());
                props.put("fee", String.valueOf(productItem.getFee()));
                props.put("platform", "微信支付");
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getContext(),
                        "purchase_cancel", props);
                cancelTrade();
                break;
            case 9000:
                // 支付宝支付成功
                payType = 2;
                queryPayResult(payType, false);
                break;
            case -1:
                // 支付异常
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                props = new HashMap<>(3);
                props.put("product_id", productItem.get_id());
                props.put("fee", String.valueOf(productItem.getFee()));
                props.put("platform", "微信支付");
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getContext(),
                        "purchase_fail", props);
                break;
            case 6001:
                // 支付宝支付取消
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                props = new HashMap<>(3);
                props.put("product_id", productItem.get_id());
                props.put("fee", String.valueOf(productItem.getFee()));
                props.put("platform", "支付宝支付");
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getContext(),
                        "purchase_cancel", props);
                cancelTrade();
                break;
            default:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                props = new HashMap<>(3);
                props.put("product_id", productItem.get_id());
                props.put("fee", String.valueOf(productItem.getFee()));
                props.put("platform", "支付宝支付");
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(getContext(),
                        "purchase_fail", props);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed here so the confirm dialog opens at most once per pending payment.
        if (AppFlags.payPending) {
            AppFlags.payPending = false;
            TopupConfirmDialog.newInstance().show(getFragmentManager(),"TopupConfirmDIalog");
        }
    }
}
