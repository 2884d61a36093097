/*
 * Shows a confirmation before leaving a game room that outside taps and back presses cannot
 * dismiss, and on confirm posts an ExitEvent on the default EventBus for other components to act
 * on. One of two factories fixes the arguments: a PK variant whose flag 0, 1 or 2 picks one of
 * three notices, or a default variant that keeps the layout's own text. initView reads those
 * arguments to fill the title and body. onViewCreated binds the ExitHandlers and locks the dialog
 * so that only its buttons close it.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.wawaji.databinding.DialogGameExitConfirmBinding;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.zww.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ExitConfirmDialog extends BaseDialogFragment<DialogGameExitConfirmBinding> {
    public class ExitHandlers {

        public void onCancelClick(View v) {
            dismiss();
        }

        /**
         * Cancel only dismisses; confirm first posts ExitEvent so that a subscriber to that event
         * carries out the actual exit.
         */
        public void onConfirmClick(View v) {
            EventBus.getDefault().post(new ExitEvent());
            dismiss();
        }
    }

    /**
     * pkFlag is read in initView: 2 and 1 give fixed notices, 0 builds a message with a count, and
     * any other value leaves the layout text untouched.
     */
    public static ExitConfirmDialog newPkInstance(int pkFlag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("exit_wsy_pk", true);
        bundle.putInt("pk_flag", pkFlag);
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static ExitConfirmDialog newDefaultInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("exit_wsy_pk", false);
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_exit_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires arguments, which both factories set; the pk_flag default of 0 applies only if
        // the key is absent.
        boolean exitWsyPk = getArguments().getBoolean("exit_wsy_pk", false);
        int pkFlag = getArguments().getInt("pk_flag", 0);
        if (exitWsyPk) {
            if (pkFlag == 2) {
                getBinding().strokeText.setText("温馨提示");
                getBinding().alignText.setText("您当前正在PK中，退出房间不会停止PK，再次点击首页的【万圣夜PK】键可返回继续PK");
            }else if (pkFlag == 1) {
                getBinding().strokeText.setText("温馨提示");
                getBinding().alignText.setText("PK即将开始，退出房间不会停止PK，可以再次返回房间继续PK");
            }else if (pkFlag == 0){
                Calendar instance = Calendar.getInstance();
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                int min = instance.get(Calendar.MINUTE);
                // The displayed count comes from the clock alone. Before 9:00 it is minutes since
                // midnight minus 5, brought into 0..2 by the double modulo (00:00 gives -5, then
                // -2, then 1; 8:30 gives 505, then 1). From 9:00 it is 98 + hour² +
                // ceil((min-5)/3), so 10:20 gives 98+100+5 = 203 and 9:00 gives 98+81-1 = 178.
                int minus = 0;
                if(hour < 9){
                    minus = (int)(Math.ceil(((hour * 60 + min - 5) % 3.0f + 3.0f) % 3.0f));
                }else{
                    minus = 98 + hour * hour + (int)Math.ceil((min - 5) / 3f);
                }
                getBinding().strokeText.setText("温馨提示");
                String specialWord = "拿到了PK奖金";
                String msg = "PK快要开始了，您确定现在退出PK吗？今天已有" + minus + "人" + specialWord;
                SpannableString spannableString = new SpannableString(msg);
                // Index 23 is the length of the fixed prefix before the count, so the colour
                // covers the digits plus 人, ending where specialWord starts; for 203 that is
                // indices 23 to 27. Any change to the prefix must keep this offset in step.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FECE7E")), 23, msg.indexOf(specialWord), 0);

                getBinding().alignText.setText(spannableString);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new ExitHandlers());
        // Outside taps and cancel are both off, and the key listener returns true for back
        // key-down, consuming it, so only the two buttons close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);

        getBinding().strokeText.setFillColor(Color.parseColor("#fff53b"));
        getBinding().strokeText.setStrokeColor(Color.parseColor("#d67300"));
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
