/*
 * Shows a bottom-anchored dialog that offers two payment methods for a price, with either a month
 * card or a voucher attached. The factory methods pack the price and the item as JSON arguments;
 * onViewCreated unpacks them, sets the tip text and fills the price labels through
 * updatePriceViews. Tapping a method dismisses the dialog and posts a RewardItem with code 1 or 2,
 * carrying the month card if one is present and otherwise the voucher. The fragment stays
 * registered on the EventBus from onCreate to onDestroy, so a VoucherHolder posted by the voucher
 * picker can replace the voucher and refresh the prices.
 */
package com.drabenix.wawaji.fragments;

import com.google.gson.Gson;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.activities.SelectVoucherActivity;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.utils.RewardItem;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.VoucherHolder;
import com.drabenix.zww.R;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePaymentDialogFragment extends BaseDialogFragment {

    /**
     * Null when no voucher was passed; its discount is applied only to the second price label.
     */
    private VoucherBean voucher;
    private MonthCardBean monthCard;
    /**
     * Base price from the arguments, shown unchanged on the first label.
     */
    private float price = 0;

    @BindView(R.id.layout_select_voucher)
    View layoutSelectVoucher;
    @BindView(R.id.tv_voucher_desc)
    TextView tvVoucherDesc;
    @BindView(R.id.tv_saved_value)
    TextView tvSavedValue;
    @BindView(R.id.tv_wx_price)
    TextView tvWxPrice;
    @BindView(R.id.tv_zfb_price)
    TextView tvZfbPrice;
    @BindView(R.id.tv_wx2)
    TextView tvWx2;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.layout_wechat)
    View layoutWechat;
    @BindView(R.id.layout_zfb)
    View layoutZfb;


    /**
     * Stores no voucher key, so onViewCreated gets null from Gson for the voucher and the voucher
     * row is hidden.
     */
    public static ChoosePaymentDialogFragment newInstanceWithMonthCard(float price, MonthCardBean monthCard){
        ChoosePaymentDialogFragment f = new ChoosePaymentDialogFragment();

        Bundle args = new Bundle();
        args.putFloat("price", price);
        args.putString("monthCardBean", new Gson().toJson(monthCard));
        f.setArguments(args);
        return f;
    }

    public static ChoosePaymentDialogFragment newInstanceWithVoucher(float price, VoucherBean voucher){
        ChoosePaymentDialogFragment f = new ChoosePaymentDialogFragment();

        Bundle args = new Bundle();
        args.putFloat("price", price);
        args.putString("maxValueVoucher", new Gson().toJson(voucher));
        f.setArguments(args);
        return f;
    }

    /**
     * Same arguments as newInstanceWithVoucher plus the nomax flag, which makes onViewCreated pick
     * the other tip text.
     */
    public static ChoosePaymentDialogFragment newInstanceNoMax(float price, VoucherBean voucher){
        ChoosePaymentDialogFragment f = new ChoosePaymentDialogFragment();

        Bundle args = new Bundle();
        args.putFloat("price", price);
        args.putString("maxValueVoucher", new Gson().toJson(voucher));
        args.putBoolean("nomax", true);
        f.setArguments(args);
        return f;
    }

    /**
     * The first label always shows the full price, and only the second reflects the voucher. With
     * no voucher, the voucher row is hidden and both labels show the base price.
     */
    private void updatePriceViews() {
        if(voucher == null){
            layoutSelectVoucher.setVisibility(View.GONE);
            tvWxPrice.setText("￥" + price);
            tvZfbPrice.setText("￥" + price);
        } else {
            // Type 2 treats the value as a multiplier: a price of 10 with a value of 0.8 gives a
            // second price of 8.0, a saving of 2.0 and a description of 8.0 followed by the
            // suffix.
            if(voucher.getCoupon().getType() == 2){
                tvWxPrice.setText("￥" + price);
                tvZfbPrice.setText("￥" + (price * voucher.getCoupon().getValue()));
                tvSavedValue.setText((price - price * voucher.getCoupon().getValue()) + "");
                tvVoucherDesc.setText(voucher.getCoupon().getValue() * 10f + "折");

            } else {
                tvWxPrice.setText("￥" + price);
                // Other types subtract the value as an amount. Going through BigDecimal built from
                // Float.toString subtracts the decimal forms, so 9.9 minus 3 is computed as 6.9
                // before converting back to float.
                tvZfbPrice.setText("￥" + new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(voucher.getCoupon().getValue()))).floatValue());
                tvSavedValue.setText(voucher.getCoupon().getFormattedCoupon_value() + "");
                tvVoucherDesc.setText(voucher.getCoupon().getVoucherDescStr());
            }

        }
    }

    /**
     * Dismisses, then posts code 1. The month card takes precedence, and otherwise the voucher is
     * sent, which may be null.
     */
    @OnClick(R.id.layout_wechat)
    void wechatPay(){
        dismiss();
        if(monthCard != null){
            EventBus.getDefault().post(new RewardItem(1, monthCard));
        } else {
            EventBus.getDefault().post(new RewardItem(1, voucher));
        }
    }

    /**
     * Same as wechatPay but posts code 2.
     */
    @OnClick(R.id.layout_zfb)
    void alipay(){
        dismiss();
        if(monthCard != null){
            EventBus.getDefault().post(new RewardItem(2, monthCard));
        } else {
            EventBus.getDefault().post(new RewardItem(2, voucher));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so the subscription
        // outlives view recreation and is registered only once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_choose_payment, container, false);
        ButterKnife.bind(this, v);

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return v;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() == null){
            dismiss();
        }

        // A missing price key reads as 0.
        price = getArguments().getFloat("price");
        voucher = new Gson().fromJson(getArguments().getString("maxValueVoucher"), VoucherBean.class);
        // Each factory stores only one of the two keys; the absent key reads as a null string, and
        // Gson returns null for it.
        monthCard = new Gson().fromJson(getArguments().getString("monthCardBean"), MonthCardBean.class);

        if(getArguments().getBoolean("nomax", false)){
            tvTip.setText("优惠:已指定优惠券，优惠");
        } else {
            tvTip.setText("优惠:已使用最大优惠券，优惠");
        }
        updatePriceViews();

        // Hides the second payment row when UserUtils reports it unsupported.
        if(!UserUtils.isSupportAlipay()){
            layoutZfb.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_select_voucher)
    void selectVoucher(){
        // Opens the voucher picker with the price and 1; the picked voucher comes back as a
        // VoucherHolder through the EventBus, not as an activity result.
        SelectVoucherActivity.start(getContext(), price, 1);
    }

    /**
     * Runs on the main thread because it updates views. A holder with a null voucher is ignored
     * and the current voucher is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherSelected(VoucherHolder voucherHolder){
        if(voucherHolder.getVoucher() != null){
            this.voucher = voucherHolder.getVoucher();

            tvTip.setText("已优惠");
            updatePriceViews();
        }
    }
}
