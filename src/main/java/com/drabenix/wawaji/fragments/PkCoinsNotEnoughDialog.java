/*
 * Builds a modal PK prompt whose text and buttons depend on an integer type stored in the fragment
 * arguments, and turns button taps into EventBus events. The two factories fill the arguments.
 * onViewCreated reads the type into a field and lays out the views, and ClickHandlers, bound
 * through data binding, reads that same field when a button is tapped. Types 2, 3, 5 and 6 show
 * only a confirm button, while type 7 and every other value show confirm and cancel. A listener
 * set with setOnDismissListener is called after each dismissal.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.drabenix.wawaji.databinding.DialogPkCoinsNotEnoughBinding;
import com.drabenix.wawaji.utils.ExitPkEvent;
import com.drabenix.wawaji.utils.StartPlayEvent;
import com.drabenix.wawaji.utils.TimeoutOfflineEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class PkCoinsNotEnoughDialog extends BaseDialogFragment<DialogPkCoinsNotEnoughBinding> {

    /**
     * Any type other than 2, 3, 5, 6 or 7 falls to the balance-too-low layout, with both confirm
     * and cancel buttons.
     */
    public static PkCoinsNotEnoughDialog newInstanceWithRoomPrice(int roomPrice, int type) {
        final PkCoinsNotEnoughDialog dialog = new PkCoinsNotEnoughDialog();
        final Bundle args = new Bundle();
        args.putInt("roomPrice", roomPrice);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Type 3 shows the given title and message as passed, with a single confirm button that only
     * dismisses.
     */
    public static PkCoinsNotEnoughDialog newInstanceWithMessage(String title, String message) {
        final PkCoinsNotEnoughDialog dialog = new PkCoinsNotEnoughDialog();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("type", 3);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Stays 0 until onViewCreated reads it from the arguments, and also stays 0 when no arguments
     * were set. ClickHandlers branches on this field.
     */
    int type;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Has the same effect as confirming type 5: it posts StartPlayEvent, then dismisses.
     */
    private Runnable timeoutRunnable = () -> {
        EventBus.getDefault().post(new StartPlayEvent());
        dismiss();
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pk_coins_not_enough;
    }

    @Override
    public void onDestroy() {
        if (type == 5) {
            getBinding().ivConfirm.removeCallbacks(timeoutRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so a queued timeoutRunnable cannot post
        // StartPlayEvent after the view is gone. Only type 5 involves it.
        if (type == 5) {
            getBinding().ivConfirm.removeCallbacks(timeoutRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The external listener runs after the fragment's own dismissal handling.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new ClickHandlers());
        // With cancel off and outside touches ignored, only the buttons or dismiss() close the
        // dialog. The key listener returns true for a back-key ACTION_DOWN, which consumes it.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        }
        getBinding().tvTitle.setInnerColor(Color.parseColor("#fff53b"));
        getBinding().tvTitle.setStrokeColor(Color.parseColor("#d67300"));

        // Without arguments, the type stays 0 and the texts, buttons and ivClose keep their layout
        // defaults.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            if (type == 3) {
                getBinding().tvTitle.setText(getArguments().getString("title"));
                getBinding().tvMessage.setText(getArguments().getString("message"));

                getBinding().ivConfirm.setVisibility(View.VISIBLE);
                getBinding().ivConfirm.setImageResource(R.drawable.btn_wsy_confirm01);
                getBinding().ivCancel.setVisibility(View.GONE);
            } else if (type == 2) {//超时下机
                getBinding().tvTitle.setText("超时下机");
                getBinding().tvMessage.setText("您60秒没有射击，已超时下机\n下机后剩余分数全额换算为金币");

                getBinding().ivConfirm.setVisibility(View.VISIBLE);
                getBinding().ivConfirm.setImageResource(R.drawable.btn_wsy_confirm01);
                getBinding().ivCancel.setVisibility(View.GONE);
            } else if (type == 6) {//1分钟无操作
                getBinding().tvTitle.setText("超时下机");
                getBinding().tvMessage.setText("1分钟无操作，您已自动下机");

                getBinding().ivConfirm.setVisibility(View.VISIBLE);
                getBinding().ivConfirm.setImageResource(R.drawable.btn_wsy_confirm01);
                getBinding().ivCancel.setVisibility(View.GONE);
            } else if (type == 5) {//开始上机
                getBinding().tvTitle.setText("提示");
                getBinding().tvMessage.setText("请旋转手机，开始上机");

                getBinding().ivConfirm.setVisibility(View.VISIBLE);
                getBinding().ivConfirm.setImageResource(R.drawable.btn_wsy_confirm01);
                getBinding().ivCancel.setVisibility(View.GONE);
            } else if (type == 7) {
                // Neither factory sets peopleNum, so it reads the default 0 unless a caller adds
                // it to the arguments.
                int peopleNum = getArguments().getInt("peopleNum", 0);
                getBinding().tvTitle.setText("温馨提示");


                String si = "PK快要开始了，您确定现在退出PK吗？今天已有" + peopleNum + "人拿到了PK奖金";
                SpannableString span = new SpannableString(si);
                // The span starts just past the four-character marker before the count and ends
                // where the trailing phrase begins. It therefore colours the count plus the one
                // character between them: for peopleNum 12 it covers "12" and the next character.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FECE7E")),
                        si.indexOf("今天已有") + 4, si.indexOf("拿到了PK奖金"), 0);
                getBinding().tvMessage.setText(span);

                getBinding().ivConfirm.setVisibility(View.VISIBLE);
                getBinding().ivConfirm.setImageResource(R.drawable.btn_wsy_confirm);
                getBinding().ivCancel.setVisibility(View.VISIBLE);
                getBinding().ivCancel.setImageResource(R.drawable.btn_wsy_cancel);

            } else {
                getArguments().getInt("roomPrice");
                getBinding().tvMessage.setText("您的余额不足，无法加入PK");


                // This path and type 7 use the confirm image without the 01 suffix and show a
                // cancel button whose click posts ExitPkEvent.
                getBinding().ivConfirm.setVisibility(View.VISIBLE);
                getBinding().ivConfirm.setImageResource(R.drawable.btn_wsy_confirm);
                getBinding().ivCancel.setVisibility(View.VISIBLE);
                getBinding().ivCancel.setImageResource(R.drawable.btn_wsy_cancel);
            }
            // ivClose is hidden for every type, but only when arguments exist.
            getBinding().ivClose.setVisibility(View.GONE);
        }

        getBinding().tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    /**
     * Kept in a field and called from onDismiss. It is not stored in the arguments, so a dialog
     * the framework recreates starts without it.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * An inner class, so the handlers read the outer type and call the outer dismiss(). It is
     * attached to the layout through setHandlers in onViewCreated.
     */
    public class ClickHandlers {
        /**
         * Type 2 posts TimeoutOfflineEvent and type 5 posts StartPlayEvent. Every other type only
         * dismisses. The event is posted before dismiss().
         */
        public void onConfirmClick(View v) {
            if (type == 2) {
                EventBus.getDefault().post(new TimeoutOfflineEvent());
            } else if (type == 5) {
                EventBus.getDefault().post(new StartPlayEvent());
            }
            dismiss();
        }

        /**
         * Visible only for type 7 and the default balance case. It always posts ExitPkEvent before
         * dismissing.
         */
        public void onCancelClick(View view) {
            EventBus.getDefault().post(new ExitPkEvent());
            dismiss();
        }
    }
}
