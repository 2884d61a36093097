/*
 * A dialog fragment confirming that a month card was bought. newInstance turns the MonthCardBean
 * into a string with Gson and stores it in the arguments under "MONTH_CARD". initView reads it
 * back with the same converter and fills the card name, the one-off coin amount and the daily
 * bonus into the texts. Both the close icon and the confirm button only dismiss the dialog.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.google.gson.Gson;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.databinding.DialogBuyMonthCardSuccessBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class MonthCardSuccessDialog extends BaseMvpFragment<BasePresenter<?>, DialogBuyMonthCardSuccessBinding> {
    public static final Companion Companion = new Companion();

    public static MonthCardSuccessDialog newInstance(MonthCardBean monthCardBean) {
        return Companion.newInstance(monthCardBean);
    }
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The bean is kept as a string in the arguments Bundle, so it survives fragment recreation
         * with the arguments.
         */
        public final MonthCardSuccessDialog newInstance(MonthCardBean monthCardBean) {
            MonthCardSuccessDialog monthCardSuccessDialog = new MonthCardSuccessDialog();
            Bundle bundle = new Bundle();
            // This key must match the one read in initView.
            bundle.putString("MONTH_CARD", new Gson().toJson(monthCardBean));
            monthCardSuccessDialog.setArguments(bundle);
            return monthCardSuccessDialog;
        }
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(this) {
        };
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_month_card_success;
    }

    @Override
    protected void initView() {
        super.initView();
        // If the dialog was created without arguments, for example not through newInstance, it
        // closes before any listener or text is set.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        ((DialogBuyMonthCardSuccessBinding) getBinding()).ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MonthCardSuccessDialog.this.dismiss();
            }
        });
        ((DialogBuyMonthCardSuccessBinding) getBinding()).btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MonthCardSuccessDialog.this.dismiss();
            }
        });
        Gson beanJsonConverter = new Gson();
        Bundle arguments = getArguments();
        // Arguments were already checked above, so the NullPointerException at the end is reached
        // only if they became null in between.
        if (arguments != null) {
            // If the converter yields null, each append below writes the text "null" in place of
            // the missing value.
            MonthCardBean monthCardBean = beanJsonConverter.fromJson(arguments.getString("MONTH_CARD"), MonthCardBean.class);
            TextView textView = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvCardName;
            StringBuilder sb = new StringBuilder();
            sb.append(monthCardBean != null ? monthCardBean.getName() : null);
            // For example, a card named "X" gives "X购买成功".
            sb.append("购买成功");
            textView.setText(sb.toString());
            TextView textView2 = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvTip1;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("一次性到账");
            // For example, 300 coins gives "一次性到账300币".
            sb2.append(monthCardBean != null ? Integer.valueOf(monthCardBean.getCoins()) : null);
            sb2.append('币');
            textView2.setText(sb2.toString());
            TextView textView3 = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvTip2;
            StringBuilder sb3 = new StringBuilder();
            sb3.append("每日可领取");
            // For example, a bonus of 10 gives "每日可领取10返币".
            sb3.append(monthCardBean != null ? Integer.valueOf(monthCardBean.getBonus()) : null);
            sb3.append("返币");
            textView3.setText(sb3.toString());
            TextView textView4 = ((DialogBuyMonthCardSuccessBinding) getBinding()).tvTip3;
            // This line is fixed text and does not depend on the bean.
            textView4.setText("返币领取后次日8:00失效");
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
