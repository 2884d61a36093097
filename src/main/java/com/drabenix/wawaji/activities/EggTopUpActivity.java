/*
 * Egg-ticket top-up screen: it shows the ticket balance, loads the user's coupons and a product
 * group, and lists the products. Tapping a row stores selectedProduct and opens a payment dialog
 * with the best coupon that fee qualifies for. The choice comes back as a RewardItem event and
 * passes an ID-card, age and adult-mode gate before Alipay or WeChat Pay starts and tradeId is
 * set. Result codes arrive as CodeFlag events that record cancel or fail stats, or start
 * checkPayResult, which re-verifies the trade until it succeeds or 30 seconds pass.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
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
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.CountStub;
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
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public class EggTopUpActivity extends BaseActivity {
    @BindView(R.id.tv_current_tickets)
    TextView tvCurrentTickets;
    @BindView(R.id.tv_most_value)
    TextView tvMostValue;
    @BindView(R.id.vip_tip)
    TextView vipTip;
    @BindView(R.id.top_up_recycler)
    RecyclerView topUpRecycler;
    /**
     * Set to colorPrimary each time bindGroup runs.
     */
    int themeColor;
    @BindView(R.id.descimg)
    ImageView descimg;
    /**
     * Set by a row click and read by both pay methods and by the stats in onMessageEvent, so those
     * paths require a row to have been tapped first.
     */
    ProductBean selectedProduct;
    private ProductAdapter adapter;
    /**
     * Set in onDestroy; checkPayResult returns before showing its loading dialog once this is
     * true.
     */
    private boolean destroyed = false;
    /**
     * Times in whole seconds since the epoch: the first verify attempt and the latest recorded
     * failure. Both go back to 0 when a check ends, which lets the next check start a new window.
     */
    Long startTime = 0l, lastTime = 0l;
    /**
     * Handed to WechatPayUtils.startWechatPay on each WeChat payment; only that call uses it.
     */
    private WechatPayUtils.PayStatus payState = new WechatPayUtils.PayStatus();
    /**
     * Filled from the pay response of either channel, then sent by queryPayResult to cancel the
     * order and by checkPayResult to verify it.
     */
    public String tradeId;
    private EggTopUpActivity activity;
    /**
     * Only the value 2 picks Alipay; every other value, including the default 0, goes to WeChat
     * Pay.
     */
    int payType = 0;        //支付渠道：支付宝：2，微信：1
    /**
     * Taken from the RewardItem in onPaymentChoose; null means the order is placed without a
     * coupon.
     */
    VoucherBean selectedVoucher; //优惠券
    /**
     * Replaced as a whole on each successful loadVouchers; findBestVoucher scans only this list.
     */
    private ArrayList<VoucherBean> vouchers = new ArrayList<>();

    public EggTopUpActivity() {
        new CompositeDisposable();
        ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Starts the screen with a plain startActivity and no extras, so no result is requested.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, EggTopUpActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.img_left)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_vouchers)
    void gotoVoucher() {
        SelectVoucherActivity.start(getActivityContext(), 0, 2);
    }

    //支付宝支付
    private void payWithAlipay(VoucherBean voucherChosen) {
        // Stores 2, the same code payType uses for Alipay; the WeChat path makes no such call.
        AppPrefs.setPayWay2(2);
        String fee = String.valueOf(selectedProduct.getFee());
        String coins = String.valueOf(selectedProduct.getCoins());
        // Fills the alipay_for_coins template with the fee first and the coin count second.
        String description = String.format(WaApplication.getInstance().getString(R.string.alipay_for_coins), fee, coins);

        // A null coupon number places the order at the full product fee.
        String couponNo = voucherChosen == null ? null : voucherChosen.get_id();
        // tradeId is known only once onPayResult runs, so a verify or cancel that runs earlier
        // sends whatever id was stored before.
        AliPayHelper.payOrder(this,
                UserUtils.getToken(),
                selectedProduct.get_id(), null, null, null, null,
                couponNo,
                description,
                fee, new AliPayHelper.PayCallback() {
                    @Override
                    public void onPayResult(CommonPayResp payResp) {
                        tradeId = payResp.getTrade_id();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //微信支付
    private void payWithWechat(VoucherBean voucherChosen) {
        // The fee and coins are turned into strings here and passed to the payment call, which
        // receives them as strings.
        String fee = String.valueOf(selectedProduct.getFee());                 //现售
        String coins = String.valueOf(selectedProduct.getCoins());
        String description = String.format(WaApplication.getInstance().getString(R.string.wechat_pay_for_coins), fee, coins);
        String couponNo = voucherChosen == null ? null : voucherChosen.get_id();
        // Unlike the Alipay path, this passes payState and also gets an onFallback callback.
        WechatPayUtils.startWechatPay(getActivityContext(),
                UserUtils.getToken(),
                selectedProduct.get_id(),
                null, null, null, null,
                couponNo,
                description,
                fee, payState, new WechatPayUtils.PayCallback() {
                    @Override
                    public void onPaySuccess(CommonPayResp payResp) {
                        payResp.getWechatResult();
                        tradeId = payResp.getTrade_id();
                    }

                    @Override
                    public void onFallback() {
                        // Closes any loading dialog this activity shows when the WeChat flow takes
                        // its fallback path.
                        LoadingDialogFragment.dismissLoading(EggTopUpActivity.this);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getDisposables().add(disposable);
                    }
                });
    }

    /**
     * 根据实名年龄拉起充值
     */
    public void payByRealNameStatus() {
        // Only the stored age is checked: 18 or older pays through the chosen channel, while 17
        // shows the minor's refusal toast and starts no order.
        if (UserUtils.getAge() >= 18) {
            if (payType == 2)
                payWithAlipay(selectedVoucher);
            else
                payWithWechat(selectedVoucher);
        } else {
            ToastUtils.show("您实名认证为未成年人，不得充值");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_egg_top_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        activity = this;
        boolean isFromVip = false;
        if (getCallingActivity() != null) {
            String className = getCallingActivity().getShortClassName();
            isFromVip = className.contains("VipActivity");
        }
        // initView must run before loadProducts, because it creates the adapter that the product
        // callback fills through bindGroup.
        initView();
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that verify retries finishing after this point stop in
        // checkPayResult.
        destroyed = true;
        super.onDestroy();

    }

    void showTickets() {
        //所有动态显示汉字的都需要国际化
        tvCurrentTickets.setText(UserUtils.getTickets() + "");
    }

    private void initView() {
        setLightStatusBar();
        showTickets();

        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 10 dp gap under every product row and no other offsets.
                outRect.bottom = DensityUtils.dp2px(activity, 10);
            }
        };

        adapter = new ProductAdapter();
        setupPlaceholder();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        topUpRecycler.setLayoutManager(manager);
        topUpRecycler.setNestedScrollingEnabled(false);
        topUpRecycler.addItemDecoration(decoration);
        topUpRecycler.setAdapter(adapter);
        // Coupons load here, in parallel with the product request from onCreate; the two results
        // do not depend on each other.
        loadVouchers();
    }

    /**
     * 加载优惠券
     */
    private void loadVouchers() {
        // Asks for page 1 with a page size of 999 and no extra filters, so one request fetches the
        // user's whole coupon list.
        ApiClient2.getService().getRemindedUserCoupons(UserUtils.getToken(), 1, 999, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<VoucherListResp>() {
                    @Override
                    public void onNext(VoucherListResp voucherListResp) {
                        super.onNext(voucherListResp);
                        if (voucherListResp.isOk()) {
                            vouchers.clear();
                            vouchers.addAll(voucherListResp.getCoupons());
                            // A fee of 0 skips the threshold test, so the headline shows the
                            // largest coupon whatever its spending condition.
                            VoucherBean bestVoucher = findBestVoucher(0);
                            if (bestVoucher != null) {
                                tvMostValue.setText(bestVoucher.getCoupon().getVoucherDescStr());
                            } else {
                                tvMostValue.setText("暂无优惠券");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    private void setupPlaceholder() {

    }

    /**
     * 简单地找一个最优值的优惠券
     * 最优值也就是充值金额大于门槛的情况下，券的面额最大
     */
    private VoucherBean findBestVoucher(float fee) {
        // Walks the list once and keeps a coupon only when its value beats the current best and
        // either fee is 0 or fee meets its condition. A strictly greater test keeps the first of
        // equal-valued coupons, and a coupon worth 0 or less is never picked. Example: coupons
        // (value 5, condition 50) and (value 10, condition 100) with fee 60 give the 5 coupon; fee
        // 0 gives the 10. An empty list returns null.
        VoucherBean bestVoucher = null;
        for (VoucherBean voucher : vouchers) {
            if (voucher.getCoupon().getValue() > (bestVoucher == null ? 0 : bestVoucher.getCoupon().getValue())) {
                //未指定金额，或金额达到使用门槛
                if (fee == 0 || fee >= voucher.getCoupon().getCondition()) {
                    bestVoucher = voucher;
                }
            }
        }
        return bestVoucher;
    }

    /**
     * Holds the products of the current group; bindGroup replaces the list and redraws every row.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<ProductBean> products = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against parent for its layout params but not attached, because
            // RecyclerView attaches it.
            ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.item_egg_top_up, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ProductBean product = products.get(position);
            //所有动态显示汉字的都需要国际化
            String feeString;
            //整数金额不显示小数
            boolean integerPrice = (product.getFee() - Math.ceil(product.getFee())) == 0;
            if (integerPrice) {
                feeString = String.valueOf((int) product.getFee());
            } else {
                feeString = String.valueOf(product.getFee());
            }
            // The count shown is the product's tickets with an "x" prefix, not its coins.
            holder.coinsNum.setText("x" + product.getTickets());

            // The tag is hidden when the KEY_IVV preference is 1 or the product has no label;
            // otherwise it shows the label.
            if (SpUtils.getInstance().getIntValue("KEY_IVV") == 1 || TextUtils.isEmpty(product.getLabel())) {
                holder.tvTag.setVisibility(View.GONE);
            } else {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(product.getLabel());
            }

            holder.price.setText(String.format(WaApplication.getInstance().getString(R.string.order_price), feeString));
            if (!TextUtils.isEmpty(product.getDesc())) {
                holder.desc.setText(product.getDesc());
                holder.desc.setVisibility(View.VISIBLE);
            } else {
                holder.desc.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so that it captures the product now shown in
            // this recycled row.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Boolean YOUNG_MODE__ = SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE");
                    if (!YOUNG_MODE__) {
                        selectedProduct = product;
                        // The dialog gets the fee and the best coupon for that exact fee; the
                        // user's choice comes back as a RewardItem to onPaymentChoose.
                        ChoosePaymentDialogFragment.newInstanceWithVoucher(selectedProduct.getFee(), findBestVoucher(selectedProduct.getFee())).show(getSupportFragmentManager(), "ChoosePaymentDialogFragment");
                    } else {
                        ToastUtils.show("青少年模式下该功能不可用");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        /**
         * Shows the group's description image through Glide or hides that view. The product list
         * is replaced only when the group carries a non-null list, so a null list leaves the
         * previous rows on screen.
         */
        public void bindGroup(ProductResp.GroupsBean bean, float fee) {
            int type_ = bean.getType();
            themeColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
            if (!TextUtils.isEmpty(bean.getDescimg())) {
                Glide.with(getActivityContext())
                        .load(bean.getDescimg())
                        .into(descimg);
                descimg.setVisibility(View.VISIBLE);
            } else {
                descimg.setVisibility(View.GONE);
            }
            if (bean.getProducts() != null) {
                products.clear();
                products.addAll(bean.getProducts());
                notifyDataSetChanged();
            }
        }
    }

    private void loadProducts() {
        // fields[i] is paired with values[i] when the JSON is built, so both arrays must keep the
        // same length and order.
        final String[] fields = new String[]{"token", "category", "apptype"};
        final Object[] values = new Object[]{UserUtils.getToken(), 2, 0};
        JSONObject json = DataUtil.buildShuffledJson(fields, values);
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
        ApiClient2.getService().getGroupProductFeed(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ProductResp>() {
                    @Override
                    public void onNext(ProductResp productResp) {
                        super.onNext(productResp);
                        // A failed response or one with no group changes nothing, and the list
                        // keeps whatever it showed before.
                        if (!productResp.isOk()) {
                            return;
                        }
                        if (productResp.getGroup() == null) {
                            return;
                        }
                        // The WeChat trade type, the two channel-support flags and the trade title
                        // are saved before the group is bound, so later payment steps read values
                        // from this response.
                        String token = productResp.getWx_trade_type();
                        WechatPayUtils.saveToken(token);
                        UserUtils.setSupportAlipay(productResp.isSupportAlipay());
                        UserUtils.setSupportWechat(productResp.isSupportWechat());
                        UserUtils.setWxTradeTitle(productResp.getWx_trade_title());
                        adapter.bindGroup(productResp.getGroup(), productResp.getVip());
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
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

    }


    /**
     * Reloads the user so that payByRealNameStatus checks the age against fresh data after a
     * CountStub event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payAfterRealNameCert(CountStub cS) {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Saved before the call so that, if the signed-in user changes while the request is
        // pending, the reply is neither saved nor used to start a payment.
        final String queriedId = UserUtils.getId();
        ApiClient2.getService().getUserInfo(UserUtils.getToken(), UserUtils.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        super.onNext(userInfoResp);
                        if (userInfoResp.isOk()) {
                            // The adult-mode flag is written before the current-user check, and
                            // onPaymentChoose reads it from the same key.
                            SpUtils.getInstance().put("KEY_ADULT_MODE", userInfoResp.getAdultMode());
                            UserBean mUserInfo = userInfoResp.getUser();
                            if (UserUtils.isCurrentUser(queriedId)) {
                                UserUtils.saveUser(mUserInfo);
                                payByRealNameStatus();
                            }
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 查询支付结果（只有点击取消充值后才会执行这一步骤）
     */
    private void queryPayResult() {
        // Sends the token and the stored tradeId to cancelOrder; onMessageEvent calls this after
        // cancel codes -2 and 6001.
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{"token", "trade_id"}, new Object[]{UserUtils.getToken(), tradeId});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
        ApiClient2.getService().cancelOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse resp) {
                        resp.isOk();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getDisposables().add(disposable);
                    }
                });

    }

    /**
     * 发起交易确认查询
     */
    public void checkPayResult(int platform, boolean toast) {
        // Only the first call of a check sets startTime; retries keep it, so the window counts
        // from that first attempt.
        if (startTime == 0)
            startTime = System.currentTimeMillis() / 1000;
        /**
         * 超过30秒仍未确认，提示支付失败
         */
        if (lastTime - startTime > 30) {
            LoadingDialogFragment.dismissLoading(EggTopUpActivity.this);
            startTime = lastTime = 0l;
            ToastUtils.showWithDuration("支付失败", Toast.LENGTH_SHORT);
            return;
        }
        // The timeout test comes first, so an expired window still resets its state even after the
        // screen is destroyed.
        if (destroyed) return;
        LoadingDialogFragment.showLoading(getSupportFragmentManager(), "正在确认交易", true);

        // The toast flag is false on the first attempt and true on each retry from the failure
        // branch below.
        TradeVerifier.verifyTrade(toast, getActivityContext(),
                "%s%s购买%s蛋券", platform,
                tradeId,
                new TradeVerifier.TradeCallback() {
                    @Override
                    public void onResult(boolean verifySuccess) {
                        if (verifySuccess) {
                            LoadingDialogFragment.dismissLoading(EggTopUpActivity.this);
                            //需要清理result数据
                            CacheMemoryUtils.getInstance().clear();
                            showTickets();
                            setupPlaceholder();
                            loadProducts();
                            // -1 is Activity.RESULT_OK, so a caller that started this screen for a
                            // result learns that a purchase went through.
                            setResult(-1);  //通知页面更新数据
                            loadVouchers();
                            startTime = 0l;
                            lastTime = 0l;
                        } else {
                            // Retries at once; it stops on success, on the 30-second limit, or
                            // once destroyed is set.
                            checkPayResult(platform, true);
                            lastTime = System.currentTimeMillis() / 1000;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeFlag message) {
        // Codes -2, -1 and 0 match the WeChat Pay SDK's cancel, error and success codes and keep
        // platform 1. Codes 9000 and 6001 match Alipay's success and user-cancel codes and switch
        // to 2. Any other code counts as an Alipay failure.
        int platform = 1;
        switch (message.getCode()) {
            case -2:
                ToastUtils.showWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                /**
                 * 统计购买取消
                 */
                HashMap<String, String> params = new HashMap<>(3);
                // The stat reads selectedProduct, so it describes the last row tapped on this
                // screen.
                params.put("product_id", selectedProduct.get_id());
                params.put("fee", String.valueOf(selectedProduct.getFee()));
                params.put("platform", PayTypeUtils.getPayName(platform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "purchase_cancel", params);
                queryPayResult();
                break;
            case -1:
                ToastUtils.showWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                /**
                 * 统计购买失败
                 */
                HashMap<String, String> params2 = new HashMap<>(3);
                params2.put("product_id", selectedProduct.get_id());
                params2.put("fee", String.valueOf(selectedProduct.getFee()));
                params2.put("platform", PayTypeUtils.getPayName(platform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "purchase_fail", params2);
                break;

            case 0:
                // WeChat success does not credit tickets here; it only starts server-side
                // verification of tradeId.
                checkPayResult(platform, false);
                break;
            case 9000:
                platform = 2;
                checkPayResult(platform, false);
                break;
            case 6001:
                platform = 2;
                ToastUtils.showWithDuration(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                /**
                 * 统计购买取消
                 */
                HashMap<String, String> params3 = new HashMap<>(3);
                params3.put("product_id", selectedProduct.get_id());
                params3.put("fee", String.valueOf(selectedProduct.getFee()));
                params3.put("platform", PayTypeUtils.getPayName(platform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "purchase_cancel", params3);
                queryPayResult();
                break;
            // Unrecognised codes show the abnormal-payment toast and record a purchase_fail stat
            // under platform 2, without cancelling or verifying the trade.
            default:
                platform = 2;
                //异常情况,进入异常流程
                ToastUtils.showWithDuration(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                /**
                 * 统计购买失败
                 */
                HashMap<String, String> params4 = new HashMap<>(3);
                params4.put("product_id", selectedProduct.get_id());
                params4.put("fee", String.valueOf(selectedProduct.getFee()));
                params4.put("platform", PayTypeUtils.getPayName(platform));
                StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(activity, "purchase_fail", params4);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotFocusRealNameCert(RealNameCertEvent realNameCertEvent) {
        // Pays at once with the stored channel and coupon, without the age check in
        // payByRealNameStatus.
        if (payType == 2)
            payWithAlipay(selectedVoucher);
        else
            payWithWechat(selectedVoucher);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentChoose(RewardItem rewardItem) {
        // Stores the choice first, because every branch below and the later real-name events pay
        // with these fields. An ID-card value of 1 leads to the age gate. Otherwise adult mode 1
        // offers the optional certification dialog and 2 forces it. A mode of 0 pays directly, and
        // any other non-zero mode does nothing.
        payType = rewardItem.getType();
        selectedVoucher = rewardItem.getVoucher();
        int adultModeTemp = SpUtils.getInstance().getInt("KEY_ADULT_MODE", 0);
        if (UserUtils.getIdCard() == 1) {
            payByRealNameStatus();
        } else if (adultModeTemp != 0) {
            if (adultModeTemp == 1) {
                showRealNameCertDialog(false);
            } else if (adultModeTemp == 2) {
                showRealNameCertDialog(true);
            }
        } else {
            //之前没有实名制，直接进入支付
            if (payType == 2)
                payWithAlipay(selectedVoucher);
            else
                payWithWechat(selectedVoucher);
        }

    }

    private void showRealNameCertDialog(boolean forceRealNameCert) {
        RealNameCertDialogFragment.newInstance(2, forceRealNameCert).show(getSupportFragmentManager(), "RealNameCertDialogFragment");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is built, so one pending payment asks only once.
        // Answering yes verifies as WeChat (platform 1), and only when no LoadingDialogFragment is
        // present, so a check already running is not started twice.
        if (AppFlags.payPending) {
            AppFlags.payPending = false;
            DialogHelper.buildDialog(getActivityContext(),
                    "提示", "是否支付成功", "否", null, "是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                                checkPayResult(1, false);
                            }
                        }
                    }).show();
        }
    }

    @Override
    protected String getPageName() {
        return "Recharge";
    }

    /**
     * Its six fields are filled through ButterKnife.bind in the constructor and are used by
     * onBindViewHolder.
     */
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


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
