/*
 * Reports a faulty coin-pusher machine and explains any compensation before leaving. newInstance
 * stores the compensation flag, coin amount and machine-context flag in the arguments;
 * onViewCreated picks texts and visibility from them, and the overridden dismiss decides what
 * happens on closing. Closing either offers phone linking, in the isInBaji case without a stored
 * mobile number, or confirms the repair call and posts ExitEvent.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.databinding.DialogTuibiProblemBinding;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class TuibiProblemDialogFragment extends BaseDialogFragment<DialogTuibiProblemBinding> {
    /**
     * All three values are read back from the arguments both in onViewCreated and again in
     * dismiss.
     */
    public static TuibiProblemDialogFragment newInstance(boolean autoReward, int coins, boolean isInBaji) {

        Bundle args = new Bundle();

        args.putBoolean("autoReward", autoReward);
        args.putInt("coins", coins);
        args.putBoolean("isInBaji", isInBaji);

        TuibiProblemDialogFragment fragment = new TuibiProblemDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public class TuibiProblemHandlers {
        /**
         * Goes through the overridden dismiss, so closing always triggers the phone-link or exit
         * branch.
         */
        public void onCloseClick(View v) {
            TuibiProblemDialogFragment.this.dismiss();
        }

        /**
         * Opens the compensation rules page in the app's WebViewActivity, passing the title and
         * address as extras.
         */
        public void onRuleClick(View v) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title", "推币机补偿规则");
            intent.putExtra("url", "https://articles.example/compensation-rules");
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tuibi_problem;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Each dismiss runs exactly one branch and then closes this dialog; the ExitEvent branch is
     * taken whenever isInBaji is false or a mobile number is already stored.
     */
    @Override
    public void dismiss() {
        // Without a bound phone number, offer to link one for the repair notice
        if (getArguments().getBoolean("isInBaji") && TextUtils.isEmpty(UserUtils.getMobile())) {
            LinkPhoneDialog.newInstance("机器修复后，有手机短信提醒您及时上机")
                    .show(getParentFragmentManager(), "LinkPhoneDialog");
        } else {
            ToastUtils.show("已呼叫维修小哥，将会尽快安排维修");
            EventBus.getDefault().post(new ExitEvent());
        }

        super.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().setHandlers(new TuibiProblemHandlers());

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Only the back key's down event is consumed; with setCancelable(false) the dialog closes
        // only through dismiss.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN);

        if (getArguments() != null) {
            boolean autoReward = getArguments().getBoolean("autoReward");
            boolean isInBaji = getArguments().getBoolean("isInBaji");

            // Automatic compensation wins over the coins check, so a coins value of 999 has its
            // own text only when autoReward is false.
            if (autoReward) {
                getBinding().tip2.setVisibility(View.GONE);
                String text = "系统将自动补偿您" + getArguments().getInt("coins") + "金币";
                SpannableString spannableString = new SpannableString(text);
                // Highlight the coin amount between the prefix and "金币"
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ee7b00")),
                        8,
                        text.indexOf("金币"),
                        0);
                getBinding().secondButton.setText(spannableString);
                getBinding().secondButton.setTextSize(13);
            } else if (getArguments().getInt("coins") == 999) {
                getBinding().tip2.setVisibility(View.GONE);
                getBinding().secondButton.setText("请截图后联系客服申请补偿，新手机除外");
            }

            // Runs after the compensation branch, so tip2 ends visible whenever isInBaji is true,
            // even if a branch above hid it.
            if (isInBaji) {
                getBinding().tip2.setVisibility(View.VISIBLE);
                getBinding().tip1.setText("推币机故障，我们会尽快安排维修。绑定手机，故障维修后可接收短信通知");
                getBinding().firstButton.setText("关闭");
            } else {
                getBinding().tip2.setVisibility(View.GONE);
                getBinding().tip1.setText("机器故障，会尽快安排维修。");
                getBinding().firstButton.setText("呼叫维修");
            }
        }
    }
}
