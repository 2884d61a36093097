/*
 * Shows a notice that cannot be cancelled; its title, message and visible image button depend on
 * an integer type argument. Types 2, 5 and 6 use fixed texts, type 3 uses a title and message from
 * the caller, and any other type builds its message from the roomPrice argument. Back presses and
 * outside touches are ignored, so only the bound handler buttons close it. Confirm posts a rotate
 * event for type 5 or a rotate-back event for type 2 before closing, and cancel posts ExitPkEvent.
 * A dismiss listener set by the caller is forwarded from onDismiss.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBinding;
import com.drabenix.wawaji.utils.ExitPkEvent;
import com.drabenix.wawaji.utils.RotateBackEvent;
import com.drabenix.wawaji.utils.RotateEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class CoinsNotEnoughDialog extends BaseDialogFragment<DialogGameCoinsNotEnoughBinding> {

    /**
     * Optional; it is called after the base onDismiss whichever way the dialog was closed.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Copied from the type argument in onViewCreated and 0 before that; the click handlers treat 0
     * like any type other than 2 or 5.
     */
    int dialogType;

    /**
     * Used for every type except 3; roomPrice is read only in the final fallback branch of
     * onViewCreated.
     */
    public static CoinsNotEnoughDialog newInstance(int roomPrice, int type) {
        CoinsNotEnoughDialog coinsNotEnoughDialog = new CoinsNotEnoughDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("roomPrice", roomPrice);
        bundle.putInt("type", type);
        coinsNotEnoughDialog.setArguments(bundle);
        return coinsNotEnoughDialog;
    }

    public static CoinsNotEnoughDialog newInstance(String title, String message) {
        CoinsNotEnoughDialog coinsNotEnoughDialog = new CoinsNotEnoughDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        // Fixed to 3, the only branch that reads title and message.
        bundle.putInt("type", 3);
        coinsNotEnoughDialog.setArguments(bundle);
        return coinsNotEnoughDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_coins_not_enough;
    }

    @Override
    public void onDestroy() {
        // For type 5, removes autoDismissTask from the image view's message queue if it is still
        // waiting there.
        if (dialogType == 5) {
            getBinding().thirdImageView.removeCallbacks(autoDismissTask);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (dialogType == 5) {
            getBinding().thirdImageView.removeCallbacks(autoDismissTask);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Handlers are bound here, after the base onCreateView has created the binding; initView
        // is not overridden.
        getBinding().setHandlers(new CoinsNotEnoughHandlers());
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Swallow the back key so the dialog can only be closed through its buttons
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            });
        }

        getBinding().strokeText.setInnerColor(Color.parseColor("#fff53b"));
        getBinding().strokeText.setStrokeColor(Color.parseColor("#d67300"));

        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            dialogType = type;
            // Types 3, 2, 5 and 6 show only the third image view. The fallback branch leaves image
            // visibility as the layout defines it.
            if (type == 3) {
                getBinding().strokeText.setText(getArguments().getString("title"));
                getBinding().textView.setText(getArguments().getString("message"));
                getBinding().thirdImageView.setVisibility(View.VISIBLE);
                getBinding().secondImageView.setVisibility(View.GONE);
                getBinding().firstImageView.setVisibility(View.GONE);
            } else if (type == 2) {
                getBinding().strokeText.setText("超时下机");
                getBinding().textView.setText("您60秒没有射击，已超时下机\n下机后剩余分数全额换算为金币");
                getBinding().thirdImageView.setVisibility(View.VISIBLE);
                getBinding().secondImageView.setVisibility(View.GONE);
                getBinding().firstImageView.setVisibility(View.GONE);
            } else if (type == 5) {
                getBinding().strokeText.setText("提示");
                getBinding().textView.setText("请旋转手机，开始上机");
                getBinding().thirdImageView.setVisibility(View.VISIBLE);
                getBinding().secondImageView.setVisibility(View.GONE);
                getBinding().firstImageView.setVisibility(View.GONE);
            } else if (type == 6) {
                getBinding().strokeText.setText("超时下机");
                getBinding().textView.setText("1分钟无操作，您已自动下机");
                getBinding().thirdImageView.setVisibility(View.VISIBLE);
                getBinding().secondImageView.setVisibility(View.GONE);
                getBinding().firstImageView.setVisibility(View.GONE);
            } else {
                // Example: roomPrice 10 puts 10 into the message. A missing roomPrice reads as 0.
                int roomPrice = getArguments().getInt("roomPrice");
                getBinding().textView
                        .setText("本机最低需投" + roomPrice + "币进行上分\n下机后剩余分数全额换算为金币");
            }
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public class CoinsNotEnoughHandlers {

        /**
         * Only types 2 and 5 post a rotation event, but every type then closes the dialog.
         */
        public void onConfirmClick(View view) {
            if (dialogType == 2) {
                EventBus.getDefault().post(new RotateBackEvent());
            } else if (dialogType == 5) {
                EventBus.getDefault().post(new RotateEvent());
            }
            dismiss();
        }

        public void onCancelClick(View view) {
            // Cancel posts ExitPkEvent whatever the type.
            EventBus.getDefault().post(new ExitPkEvent());
            dismiss();
        }
    }


    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Posts RotateEvent and closes the dialog; for type 5 it is removed from thirdImageView in
     * onDestroyView and onDestroy.
     */
    private Runnable autoDismissTask = () -> {
        EventBus.getDefault().post(new RotateEvent());
        dismiss();
    };

}
