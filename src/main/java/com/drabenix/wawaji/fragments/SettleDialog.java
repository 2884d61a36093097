/*
 * Shows a result popup after a game round in one of two modes picked by the type argument: a
 * coin-shortage prompt whose confirm button opens TopUpActivity, or a settlement that shows the
 * coins won with the number highlighted. The dialogType field carries that mode from initView to
 * the confirm button's touch listener, which is installed only after the mode has been read.
 * onActivityCreated makes the window fullscreen and immersive once it is shown. onDismiss passes
 * the dismissal on to the host activity when that activity listens for it.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenix.wawaji.databinding.DialogGemBoomSettleBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

public class SettleDialog extends BaseDialogFragment<DialogGemBoomSettleBinding> {

    /**
     * Set only in initView from the "type" argument; it stays null when arguments are missing or
     * hold no type, and then confirm just dismisses.
     */
    private String dialogType;

    /**
     * Argument keys do not follow the parameter names: settle is stored as winCoins, from as type,
     * and channel as from. The type is compared against noCoins and settle in initView.
     */
    public static SettleDialog newInstance(Integer settle, String from, String channel) {
        SettleDialog dialog = new SettleDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("winCoins", settle);
        bundle.putString("type", from);
        bundle.putString("from", channel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        getBinding().confirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true for every event, so the view's own click handling never runs and
                // the press is handled entirely here.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    // Cancel is treated like release: the button scales back, the top-up screen
                    // opens in noCoins mode, and the dialog closes, even when the gesture was
                    // aborted.
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(v);
                        if ("noCoins".equals(dialogType)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TopUpActivity.class);
                            startActivity(intent);
                        }
                        dismiss();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_settle;
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void initView() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getBinding().setHandles(new DismissHandlers());

        if (getArguments() != null) {
        int winCoins = getArguments().getInt("winCoins", 0);
            dialogType = getArguments().getString("type");
        String channel = getArguments().getString("from");

            // Any type other than noCoins or settle leaves the layout's default image and text.
            if("noCoins".equals(dialogType)){
                getBinding().ivComplete.setImageDrawable(getResources().getDrawable(R.drawable.popups_img_recharge));
                // INVISIBLE keeps the description's space in the layout, so the count text's top
                // margin is zeroed to move it up.
                getBinding().settleDesc.setVisibility(View.INVISIBLE);
                getBinding().coinsCount.setText("金币不足请充值");
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)getBinding().coinsCount.getLayoutParams();
                layoutParams.topMargin = 0;
                getBinding().coinsCount.setLayoutParams(layoutParams);
            }else if("settle".equals(dialogType)){
                getBinding().ivComplete.setImageDrawable(getResources().getDrawable(R.drawable.popups_img_complete));
                getBinding().settleDesc.setVisibility(View.VISIBLE);

                // The number is coloured from just after the 5-character prefix to just before the
                // trailing 币. For winCoins 120, msg is 恭喜您获得120币 with length 9, so the span runs
                // from 5 to 8 and covers 120. startIndex is 0 because the prefix opens msg.
                String specialWord = "恭喜您获得";
                String gemName = winCoins + "币";
                String msg = specialWord + gemName;
                SpannableString spannableString = SpannableString.valueOf(msg);
                int startIndex = msg.indexOf(specialWord);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F48008")), startIndex + specialWord.length(),
                        msg.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


                getBinding().coinsCount.setText(spannableString);
            }
    }

        // Installed after dialogType is set; the listener reads the field each time it is touched.
        setupTouchListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when there is no dialog or window to configure.
        if(getDialog() ==  null)
            return;
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }

        // The window stays non-focusable until it is shown; onShow then clears that flag and
        // applies fullscreen and hide-navigation immersive flags to the decor view.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host activity is told only if it implements OnDismissListener, which lets it react
        // to every way the dialog closes, including the confirm button.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
}

    /**
     * 控件点击事件处理
     */
    public class DismissHandlers {
        /**
         * Unlike the confirm button, closing never opens the top-up screen.
         */
        public void onCloseClick(View view) {
            dismiss();
        }
    }
}
