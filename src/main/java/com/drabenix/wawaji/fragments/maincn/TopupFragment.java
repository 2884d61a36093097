/*
 * Shows the coin top-up screen and runs a purchase from product list to confirmed credit. The
 * product group and the user's vouchers load from the server into the adapter and the vouchers
 * list. A row tap stores the product and opens the payment chooser with the best fitting voucher.
 * EventBus events then drive the flow: choosing a payment sets payType and selectedVoucher, and
 * the age and real-name checks decide whether to pay at once, ask for certification, or refuse.
 * Payment result codes lead to checkPayResult, which polls trade verification for about 30 seconds
 * using the tradeId stored by the payment callbacks, then refreshes tickets, products and
 * vouchers.
 */
package com.drabenix.wawaji.fragments.maincn;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.activities.SelectVoucherActivity;
import com.drabenix.wawaji.databinding.FragmentTopupBinding;
import com.drabenix.wawaji.fragments.BaseFragment;
import com.drabenix.wawaji.fragments.ChoosePaymentDialogFragment;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.ProductBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.CountStub;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.RealNameCertEvent;
import com.drabenix.wawaji.utils.RewardItem;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.CacheMemoryUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopupFragment extends BaseFragment<FragmentTopupBinding> {

    /**
     * Same object as this; the adapter's click listener writes the tapped product through it.
     */
    private TopupFragment self;
    private ProductAdapter productAdapter;
    int primaryColor;
    /**
     * Set in onDestroy so that checkPayResult starts no new verification round after the fragment
     * is gone.
     */
    private boolean destroyed = false;
    /**
     * Both are epoch seconds, and 0 means no verification is running; checkPayResult gives up once
     * the last failed check is more than 30 seconds after the start.
     */
    Long lastCheckTime = 0L, payStartTime = 0L;
    private WechatPayUtils.PayStatus payStatus = new WechatPayUtils.PayStatus();
    /**
     * Written by the payment callbacks and read by the trade check and the cancel report; it stays
     * null until a payment call has returned.
     */
    public String tradeId;
    /**
     * Chosen payment method; 2 takes the payByAlipay path and any other value the payByWechat
     * path.
     */
    int payType = 0;
    VoucherBean selectedVoucher;
    /**
     * Product of the last tapped row; the payment methods and the result handler dereference it,
     * so a product must be tapped before any of them runs.
     */
    ProductBean product;
    /**
     * Filled by loadVouchers and scanned by findBestVoucher; it is cleared and refilled on each
     * successful load.
     */
    private ArrayList<VoucherBean> vouchers = new ArrayList<>();

    public TopupFragment() {
        ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
    }

    @Override
    protected void initView() {
        getBinding().setHandles(new VoucherClickHandler());
        // Top padding equal to the status bar height keeps the header below the status bar.
        getBinding().topLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        self = this;
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(getActivity(), 10.0F);
            }
        };
        productAdapter = new ProductAdapter();
        updateTickets();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        getBinding().topUpRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        getBinding().topUpRecycler.setNestedScrollingEnabled(false);
        getBinding().topUpRecycler.setAdapter(productAdapter);

        // Both requests run in parallel; the voucher summary and the product rows fill in as each
        // response arrives.
        loadVouchers();
        loadProducts();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeFlag codeFlag) {
        int channel;

        // Codes 0, -1 and -2 belong to channel 1; 9000, 6001 and any other code belong to channel
        // 2. Success codes start verification, cancel codes log the cancel and report the trade,
        // and the rest log a failure.
        switch (codeFlag.getCode()) {
            case 0:
                channel = 1;
                checkPayResult(channel, false);
                break;
            case -1:
                channel = 1;
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                // 上传支付失败数据
                HashMap<String, String> params = new HashMap<>(3);
                // product was set by the row click; the failure event records its id, fee and the
                // channel's payment name.
                params.put("product_id", product.get_id());
                params.put("fee", String.valueOf(product.getFee()));
                params.put("platform", PayTypeUtils.getPayName(channel));
                StatHelper.getInstance(WaApplication.getInstance())
                        .trackEventMap(getActivity(), "purchase_fail", params);
                break;
            case -2:
                channel = 1;
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                // 上传取消支付数据
                HashMap<String, String> cancelParams = new HashMap<>(3);
                cancelParams.put("product_id", product.get_id());
                cancelParams.put("fee", String.valueOf(product.getFee()));
                cancelParams.put("platform", PayTypeUtils.getPayName(channel));
                StatHelper.getInstance(WaApplication.getInstance())
                        .trackEventMap(getActivity(), "purchase_cancel", cancelParams);
                // Unlike the failure cases, a cancel also sends the stored tradeId to the server.
                reportTradeResult();
                break;
            case 9000:
                channel = 2;
                checkPayResult(channel, false);
                break;
            case 6001:
                channel = 2;
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                // 上传取消支付数据
                HashMap<String, String> cancelParamss = new HashMap<>(3);
                cancelParamss.put("product_id", product.get_id());
                cancelParamss.put("fee", String.valueOf(product.getFee()));
                cancelParamss.put("platform", PayTypeUtils.getPayName(channel));
                StatHelper.getInstance(WaApplication.getInstance())
                        .trackEventMap(getActivity(), "purchase_cancel", cancelParamss);
                reportTradeResult();
                break;
            default:
                channel = 2;
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                // 上传支付失败数据
                HashMap<String, String> errParams = new HashMap<>(3);
                errParams.put("product_id", product.get_id());
                errParams.put("fee", String.valueOf(product.getFee()));
                errParams.put("platform", PayTypeUtils.getPayName(channel));
                StatHelper.getInstance(WaApplication.getInstance())
                        .trackEventMap(getActivity(), "purchase_fail", errParams);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotFocusRealNameCert(RealNameCertEvent event) {
        // Pays right away with the stored method and voucher, without the age check that
        // proceedToPay makes.
        if (payType == 2) {
            payByAlipay(selectedVoucher);
        } else {
            payByWechat(selectedVoucher);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentChoose(RewardItem item) {
        payType = item.getType();
        selectedVoucher = item.getVoucher();
        // Adult mode defaults to 0 when it was never stored; refreshUserInfo writes it from the
        // server.
        int adultMode = SpUtils.getInstance().getInt("KEY_ADULT_MODE", 0);
        // An id card flag of 1 goes through the age check. Otherwise adult mode 0 pays directly, 1
        // shows an optional certification dialog and 2 a required one. Any other mode does
        // nothing.
        if (UserUtils.getIdCard() == 1) {
            proceedToPay();
        } else if (adultMode == 0) {
            if (payType == 2) {
                payByAlipay(selectedVoucher);
            } else {
                payByWechat(selectedVoucher);
            }
        } else if (adultMode == 1) {
            showRealNameCert(false);
        } else if (adultMode == 2) {
            showRealNameCert(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog appears, so each pending payment asks the user
        // only once.
        if (AppFlags.payPending) {
            AppFlags.payPending = false;
            DialogHelper.buildDialog(getContext(),
                    "提示",
                    "是否支付成功",
                    "否",
                    null,
                    "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If a loading dialog is already showing, a verification is in
                            // progress, and starting a second one is skipped.
                            if (getFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                                checkPayResult(1, false);
                            }
                        }
                    }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payAfterRealNameCert(CountStub stub) {
        // Reloads the user profile; its callback stores the new state and then runs proceedToPay.
        refreshUserInfo();
    }

    public void checkPayResult(int channel, boolean isFirstCheck) {
        // Only the first call of a verification run records the start time, and later recursive
        // calls keep it.
        if (payStartTime == 0) {
            payStartTime = System.currentTimeMillis() / 1000;
        }
        // lastCheckTime is 0 on the first call, so the difference is negative and the check runs.
        // Example: start 1000, last failed check at 1031, 31 > 30, so the loading dialog closes,
        // both timers reset and a failure toast appears.
        if (lastCheckTime - payStartTime > 30) {
            // 30秒内未到账
            LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
            payStartTime = 0L;
            lastCheckTime = 0L;
            ToastUtils.show("支付失败", Toast.LENGTH_SHORT);
            return;
        }
        // The timeout check runs before this, so a destroyed fragment can still reset the timers
        // but starts no new request.
        if (destroyed) return;
        LoadingDialogFragment.showLoading(getFragmentManager(), "正在确认交易", true);

        TradeVerifier.verifyTrade(isFirstCheck, getContext(), "%s%s购买%s蛋券", channel, tradeId, new TradeVerifier.TradeCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
                    // 到账
                    CacheMemoryUtils.getInstance().clear();
                    updateTickets();
                    loadProducts();
                    // Signals a completed purchase to the hosting activity.
                    getActivity().setResult(Activity.RESULT_OK);
                    loadVouchers();
                    payStartTime = 0L;
                    lastCheckTime = 0L;
                } else {
                    // 未到账
                    checkPayResult(channel, true);
                    lastCheckTime = System.currentTimeMillis() / 1000;
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that the fragment's composite disposable owns the pending
                // verification.
                addToCompositeDisposable(d);
            }
        });
    }

    private void updateTickets() {
        long tickets = UserUtils.getTickets();
        // Concatenation turns the long count into text, for example 120 into "120".
        String info = "";
        info += tickets;
        getBinding().tvCurrentTickets.setText(info);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        ConstraintLayout itemLayout;
        @BindView(R.id.coins_num)
        TextView coinsNum;
        @BindView(R.id.iv_vip)
        ImageView vip;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.desc)
        TextView desc;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }

    public class ProductAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<ProductBean> products = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_egg_top_up, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ProductBean productBean = products.get(position);
            holder.coinsNum.setText("x" + productBean.getTickets());
            // The tag is hidden when KEY_IVV is 1 or the product has no label.
            if (SpUtils.getInstance().getInt("KEY_IVV") == 1 || TextUtils.isEmpty(productBean.getLabel())) {
                holder.tvTag.setVisibility(View.GONE);
            } else {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(productBean.getLabel());
            }
            String fee;
            // Whole fees drop the decimal part: 6.0 minus ceil 6.0 is 0, which prints "6"; 6.5
            // minus 7.0 is -0.5, which keeps "6.5".
            if (productBean.getFee() - Math.ceil(productBean.getFee()) == 0) {
                fee = String.valueOf((int) productBean.getFee());
            } else {
                fee = String.valueOf(productBean.getFee());
            }
            holder.price.setText(String.format(WaApplication.getInstance().getString(R.string.order_price), fee));
            if (!TextUtils.isEmpty(productBean.getDesc())) {
                holder.desc.setText(productBean.getDesc());
                holder.desc.setVisibility(View.VISIBLE);
            } else {
                holder.desc.setVisibility(View.GONE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 青少年模式不可用
                    if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                        ToastUtils.show("青少年模式下该功能不可用");
                    } else {
                        // The product is stored before the chooser opens, because the payment and
                        // result handlers read it later. The preselected voucher is the best one
                        // whose condition the fee meets.
                        self.product = productBean;
                        ChoosePaymentDialogFragment.newInstanceWithVoucher(productBean.getFee(), findBestVoucher(productBean.getFee())).show(getFragmentManager(), "ChoosePaymentDialogFragment");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        public void setGroup(ProductResp.GroupsBean group, float vip) {

            int i = group.getType();

            // Recomputed on every group update from the primary color resource.
            primaryColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);

            if (!TextUtils.isEmpty(group.getDescimg())) {
                Glide.with(getContext()).load(group.getDescimg()).into(getBinding().descImg);
                getBinding().descImg.setVisibility(View.VISIBLE);
            } else {
                getBinding().descImg.setVisibility(View.GONE);
            }

            // A null product list keeps the rows already shown, but an empty list clears them.
            if (group.getProducts() != null) {
                products.clear();
                products.addAll(group.getProducts());
                notifyDataSetChanged();
            }
        }
    }

    public class VoucherClickHandler {
        /**
         * Bound through data binding in initView and opens voucher selection with fixed arguments
         * 0 and 2.
         */
        public void onClick(View view) {
            SelectVoucherActivity.start(getContext(), 0, 2);
        }
    }

    /**
     * Returns the voucher with the highest coupon value among those whose condition money meets,
     * or null if none qualifies. A money of 0 skips the condition check. The comparison is strict,
     * so the first of equal values wins and a value of 0 or less is never picked. Example: values
     * 5 (condition 50) and 10 (condition 100) give 5 for money 60 and 10 for money 0.
     */
    private VoucherBean findBestVoucher(float money) {
        VoucherBean result = null;
        for (VoucherBean voucherBean : vouchers) {
            float val = result == null ? 0 : result.getCoupon().getValue();
            if (voucherBean.getCoupon().getValue() > val &&
                    (money == 0 || money >= voucherBean.getCoupon().getCondition())) {
                result = voucherBean;
            }
        }
        return result;
    }

    private void payByWechat(VoucherBean voucherBean) {
        // String.valueOf on the fee keeps the decimal, so a fee of 6 is sent as "6.0", unlike the
        // list row.
        String fee = String.valueOf(product.getFee());
        String tickets = String.valueOf(product.getCoins());
        String desc = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), fee, tickets);
        // A null voucher id means paying without a voucher. The token, product id and fee come
        // from the stored product.
        WechatPayUtils.startWechatPay(getContext(), UserUtils.getToken(), product.get_id(), null, null, null, null, voucherBean == null ? null : voucherBean.get_id(), desc, fee, payStatus, new WechatPayUtils.PayCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onFallback() {
                // On fallback only the loading dialog is closed, and tradeId stays unchanged.
                LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
            }

            @Override
            public void onPaySuccess(CommonPayResp response) {
                response.getWechatResult();
                // Stores the trade id that checkPayResult and reportTradeResult send later.
                tradeId = response.getTrade_id();
            }
        });
    }

    private void payByAlipay(VoucherBean voucherBean) {
        // Records 2 before the order starts, matching payType 2 for this path.
        AppPrefs.setPayWay2(2);
        String fee = String.valueOf(product.getFee());
        String tickets = String.valueOf(product.getCoins());
        String desc = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins),
                fee,
                tickets);
        AliPayHelper.payOrder(getActivity(), UserUtils.getToken(), product.get_id(), null, null, null, null, voucherBean == null ? null : voucherBean.get_id(), desc, fee, new AliPayHelper.PayCallback() {
            @Override
            public void onPayResult(CommonPayResp result) {
                // Same role as in payByWechat: the trade id used for verification and cancel
                // reports.
                tradeId = result.getTrade_id();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }
        });
    }

    public void proceedToPay() {
        // Only an age of 18 or more pays; younger users see a refusal toast and no order is
        // created.
        if (UserUtils.getAge() >= 18) {
            if (payType == 2) {
                payByAlipay(selectedVoucher);
            } else {
                payByWechat(selectedVoucher);
            }
        } else {
            ToastUtils.show("您实名认证为未成年人，不得充值");
        }
    }

    private void showRealNameCert(boolean required) {
        // The flag sets whether certification is required or optional; the tag names the shown
        // dialog in the fragment manager.
        RealNameCertDialogFragment.newInstance(2, required).show(getFragmentManager(), "RealNameCertDialogFragment");
    }

    private void reportTradeResult() {
        // Sends the current token and the last stored tradeId to the cancel endpoint; tradeId can
        // still be null if no payment callback has arrived.
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "trade_id"}, new Object[]{UserUtils.getToken(), tradeId});
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService().cancelTrade(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse value) {
                        value.isOk();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topup;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    private void refreshUserInfo() {
        // The id is captured before the request so the response can be matched to the user who
        // asked.
        final String requestedId = UserUtils.getId();
        ApiClient2.getService().getUserInfo(UserUtils.getToken(), requestedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            // Adult mode is stored even for another user, so onPaymentChoose reads
                            // the newest value from the server.
                            SpUtils.getInstance().put("KEY_ADULT_MODE", result.getAdultMode());
                            UserBean user = result.getUser();

                            // The user is saved and payment resumed only if the account did not
                            // change while the request ran.
                            if (UserUtils.isCurrentUser(requestedId)) {
                                UserUtils.saveUser(user);
                                proceedToPay();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                });
    }

    private void loadProducts() {
        String[] keys = {"token", "category", "apptype"};
        // The values line up with the keys in order: token, category 2, apptype 0.
        Object[] values = {UserUtils.getToken(), 2, 0};
        JSONObject jsonObject = DataUtil.buildShuffledJson(keys, values);
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService().getProducts(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ProductResp>() {

                    @Override
                    public void onNext(ProductResp value) {
                        super.onNext(value);
                        if (value.isOk()) {
                            ProductResp.GroupsBean group = value.getGroup();
                            // Without a group nothing is updated, including the payment flags
                            // below.
                            if (group == null) {
                                return;
                            }
                            // The payment settings are stored before the adapter update, so the
                            // WeChat trade type, support flags and title come from the latest
                            // product response.
                            WechatPayUtils.saveToken(value.getWx_trade_type());

                            UserUtils.setSupportAlipay(value.isSupportAlipay());
                            UserUtils.setSupportWechat(value.isSupportWechat());
                            UserUtils.setWxTradeTitle(value.getWx_trade_title());
                            productAdapter.setGroup(group, value.getVip());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                });
    }

    private void loadVouchers() {
        // The request asks for vouchers with fixed arguments 1 and 999 and no filters.
        ApiClient2.getService().getVouchers(UserUtils.getToken(), 1, 999, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<VoucherListResp>() {
                    @Override
                    public void onNext(VoucherListResp response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            // The list is replaced instead of appended, so repeated loads after a
                            // purchase do not add the same voucher twice.
                            vouchers.clear();
                            if (response.getCoupons() != null) {
                                vouchers.addAll(response.getCoupons());
                            }
                            // Money 0 ignores conditions, so the header shows the highest value
                            // voucher the user holds, or a no-voucher text when the list is empty.
                            VoucherBean bestVoucherBean = findBestVoucher(0);
                            if (bestVoucherBean != null) {
                                getBinding().tvMostValue.setText(bestVoucherBean.getCoupon().getVoucherDescStr());
                            } else {
                                getBinding().tvMostValue.setText("暂无优惠券");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                });
    }

    @Override
    protected String getPageName() {
        return "TopupFragment";
    }
}
