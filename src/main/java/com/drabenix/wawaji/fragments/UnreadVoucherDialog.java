package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabenix.wawaji.databinding.DialogUnreadVoucherBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("FieldCanBeLocal")
public class UnreadVoucherDialog extends BaseDialogFragment<DialogUnreadVoucherBinding> {

    List<VoucherBean> vouchers = new ArrayList<>();

    private VoucherAdapter adapter;

    public UnreadVoucherDialog() {
    }

    /**
     * The vouchers travel as a Gson JSON string under "VOUCHERS", so they come back when the
     * fragment is recreated from its arguments.
     */
    public static UnreadVoucherDialog newInstance(ArrayList<VoucherBean> vouchers) {
        UnreadVoucherDialog f = new UnreadVoucherDialog();
        Bundle bundle = new Bundle();
        bundle.putString("VOUCHERS", new Gson().toJson(vouchers));
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unread_voucher;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            // Back is consumed and cancelling is off. The dialog closes only through onClose or a
            // use button, and both first report the vouchers as read.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (getArguments() != null) {
            String voucher = getArguments().getString("VOUCHERS");
            // This is null when the argument is missing or holds the JSON literal null. In that
            // case the dialog closes without showing anything.
            vouchers = new Gson().fromJson(voucher, new TypeToken<List<VoucherBean>>() {
            }.getType());
            if (vouchers == null) {
                dismiss();
                return;
            }
            adapter = new VoucherAdapter(R.layout.item_voucher_notify, vouchers);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {

                    switch (v.getId()) {
                        // A use button on any row reports every listed voucher, not only that row.
                        case R.id.btn_use:
                            useVouchers(true);
                            break;
                    }
                }
            });
            getBinding().setHandlers(new VoucherHandlers());
            getBinding().recyclerView.setAdapter(adapter);
        } else {
            dismiss();
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Sends the ids of all listed vouchers in one request. Success and failure both dismiss. Only
     * success with showMyVouchers set opens TopUpActivity, so closing via onClose just marks them
     * read.
     */
    private void useVouchers(final boolean showMyVouchers) {
        List<String> coupons = new ArrayList<>();
        for (int i = 0; i < vouchers.size(); i++) {
            coupons.add(vouchers.get(i).get_id());
        }
        // Keys and values are given in matching order: the token goes with "token" and the id list
        // with "user_coupon_ids".
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "user_coupon_ids"}, new Object[]{UserUtils.getToken(), coupons});
        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json);
        ApiClient2.getService().remindUserCoupon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        super.onNext(value);
                        value.isOk();

                        if (showMyVouchers) {
                            TopUpActivity.start(getContext());
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                });
    }

    public class VoucherHandlers {
        public void onClose(View v) {
            useVouchers(false);
        }
    }

    private class VoucherAdapter extends BaseQuickAdapter<VoucherBean, BaseViewHolder> {


        private Typeface typeface;

        public VoucherAdapter(int layoutResId, List<VoucherBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoucherBean item) {


            // The font is loaded once per adapter, on the first bind that has a context. Rows
            // bound before that keep the default typeface.
            if (typeface == null && getContext() != null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf");
            }

            TextView tvPrice = helper.getView(R.id.price);
            tvPrice.setTypeface(typeface);
            tvPrice.setText(item.getCoupon().getFormattedCoupon_value());
            // The text reads 满<condition>可用, using the coupon's formatted condition.
            helper.setText(R.id.desc, "满" + item.getCoupon().getFormattedCondition() + "可用")
                    .setText(R.id.voucher_tag, item.getCoupon().getName());

            // The validity text reads "yyyy-MM-dd至MM-dd". The start is the parsed creation time.
            // The end treats getExpire_time as epoch milliseconds and drops the year.
            String date01 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .format(new Date(TimeUtils.toMillis(item.getCreatedAt())));

            String date02 = new SimpleDateFormat("MM-dd", Locale.CHINA)
                    .format(new Date(item.getExpire_time()));

            helper.addOnClickListener(R.id.rule).addOnClickListener(R.id.btn_use)
                    .setText(R.id.expire_date, date01 + "至" + date02);
        }
    }
}
