/*
 * Shows a withdrawal dialog in which the user enters an amount, a payment account and a name, then
 * posts them to the withdraw endpoint. initView formats the stored balance and caps the amount
 * field with AmountRangeFilter. If the balance is below the preset minimum withdrawal, it also
 * disables every input. A click on the exchange button runs checkInput, which validates the fields
 * and passes them to submitWithdraw. A successful response stores the new balance, posts
 * WithdrawSuccessEvent on EventBus and dismisses the dialog.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.ExchangeRedpacketResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WithdrawSuccessEvent;
import com.drabenix.zww.R;

import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 提现
 */
public class WithdrawFragment extends BaseDialogFragment {

    @BindView(R.id.et_zfb1)
    EditText etZfb;
    @BindView(R.id.et_zfb2)
    EditText etName;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_exchange)
    TextView btnExcahnge;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total2)
    TextView tvTotal2;

    /**
     * Holds the balance rounded to at most two decimals in initView, and serves as the upper bound
     * of the amount filter.
     */
    private float maxAmount;

    public static WithdrawFragment newInstance(){
        return new WithdrawFragment();
    }

    /**
     * Checks the fields in a fixed order (amount, minimum amount, account, name) and stops at the
     * first failure, marking that field with an error and showing the same text as a toast. It
     * submits only when every check passes.
     */
    @OnClick(R.id.btn_exchange)
    void checkInput(){
        float money = 0;
        // Unparseable text such as "" leaves money at 0, so the empty-amount check below reports
        // it instead of an exception escaping.
        try {
            money = Float.parseFloat(etInput.getText().toString());
        } catch (Exception ex){}

        if(money == 0) {
            etInput.setError("提现金额不能为空");
            ToastUtils.show("提现金额不能为空");
            return;
        }

        // The preset is read at click time, so with a minimum of 10 an input of 5 stops here.
        // Typed amounts above the balance never reach this point because the input filter rejects
        // them.
        if(money < AppPrefs.getPreset().getMinWithdraw()) {
            etInput.setError("提现金额不能小于" + AppPrefs.getPreset().getMinWithdraw() + "元");
            ToastUtils.show("提现金额不能小于" + AppPrefs.getPreset().getMinWithdraw() + "元");
            return;
        }

        String account = etZfb.getText().toString().trim();
        if(TextUtils.isEmpty(account)) {
            etZfb.setError("收款支付宝账户不能为空");
            ToastUtils.show("收款支付宝账户不能为空");
            return;
        }
        String name = etName.getText().toString().trim();
        if(TextUtils.isEmpty(name)) {
            etName.setError("支付宝姓名不能为空");
            ToastUtils.show("支付宝姓名不能为空");
            return;
        }

        //提现
        submitWithdraw(money, account, name);
    }

    /**
     * Each key is paired with the value at the same array index, and the session token comes from
     * UserUtils.
     */
    private void submitWithdraw(float total, String account, String name){

        JSONObject jsonObject = DataUtil.buildShuffledJson(
                new String[]{"token", "amount", "account", "name"},
                new Object[]{UserUtils.getToken(), total, account, name});

        RequestBody body = RequestBody
                .create(MediaTypes.JSON_TYPE, jsonObject.toString());
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the balance update, toast and dismiss below run.
        ApiClient2.getService().withdrawMoney(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ExchangeRedpacketResp>() {
                    @Override
                    public void onNext(ExchangeRedpacketResp value) {
                        super.onNext(value);
                        // A response that is not ok does nothing more here, so the dialog stays
                        // open.
                        if(value.isOk()){

                            UserUtils.setIBalance(value.getUser_balance()); // 余额
                            ToastUtils.show("提现成功");
                            EventBus.getDefault().post(new WithdrawSuccessEvent());
                            WithdrawFragment.this.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the fragment's composite disposable rather than
                        // calling super.
                        WithdrawFragment.this.getCompositeDisposable().add(d);
                    }
                });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_withdraw, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    protected void initView() {

        // The US locale forces '.' as the decimal separator. With grouping off, a balance of
        // 1234.5 becomes "1234.5" instead of "1,234.5", which Float.parseFloat would reject.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        // 不带千位分隔符，保证能被 Float.parseFloat 解析
        nf.setGroupingUsed(false);
        String total = nf.format(UserUtils.getIBalance());

        // Parsing the formatted string makes the filter bound equal the text that is shown and
        // prefilled, so if that text is "12.35", then 12.35 is allowed and 12.36 is rejected.
        maxAmount = Float.parseFloat(total);
        //余额小于最低提现金额时，禁用输入和按钮
        if(maxAmount < AppPrefs.getPreset().getMinWithdraw()) {

            // With a minimum of 10 and a balance of 8, the withdrawable figure shows 0 and the
            // form is locked, while tvTotal below still shows 8.
            tvTotal2.setText("0");

            etInput.setEnabled(false);
            etName.setEnabled(false);
            etZfb.setEnabled(false);
            btnExcahnge.setEnabled(false);
        } else {
            tvTotal2.setText(total);
            etInput.setText(total);
        }

        // The lower bound of 0 rejects negative amounts. The filter is installed after the
        // prefill, so the prefilled text is not checked by it.
        etInput.setFilters(new InputFilter[]{new AmountRangeFilter(maxAmount, 0f)});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    Float.parseFloat(s.toString());
                }
                catch (Exception ex){

                }
            }
        });

        //填入账户余额
        tvTotal.setText(total);
    }

    /**
     * Checks an edit by placing the inserted text into the current text at the edited range. Returning "" rejects the
     * edit and null accepts it. With max 12.5, "12" + "3" = "123" is rejected and "12" + ".5" is
     * accepted. A bound equal to -999 is not checked.
     */
    public class AmountRangeFilter implements InputFilter {
        private float minValue;
        private float maxValue;
        private float unsetValue = -999;

        public AmountRangeFilter(float maxValue, float minValue) {
            this.maxValue = maxValue;
            this.minValue = minValue;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            try {
                // The candidate text is the untouched prefix, then the inserted slice, then the
                // untouched suffix. Deleting "3" from "123" yields "12", which is checked just
                // like an insertion.
                String sourceStr = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // Clearing the whole field is always allowed, so the user can erase it and type a
                // new amount.
                if (sourceStr.isEmpty())
                    return null;
                float value = Float.parseFloat(sourceStr);
                if (maxValue != unsetValue && value > maxValue)
                    return "";
                if (minValue != unsetValue && value < minValue)
                    return "";
            } catch (Exception nfe) {
                // Text that does not parse is rejected; this includes a lone "." or "-", and
                // "1.2." as well.
                return "";
            }
            return null;
        }
    }
}
