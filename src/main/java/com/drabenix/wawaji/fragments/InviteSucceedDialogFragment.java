/*
 * Shows a dialog that reports a successful invite, created through newInstance so the invite code
 * and coin count travel in the fragment arguments. onCreateView inflates the layout and binds the
 * views. It then rounds the image corners, formats a localized tip with the code and coins, and
 * styles parts of that text with spans placed by searching for fixed marker substrings. Tapping
 * close posts a FinishEvent on the default EventBus and then dismisses the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.FinishEvent;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class InviteSucceedDialogFragment extends BaseDialogFragment {

    @BindView(R.id.roundLayout)
    ImageView roundLayout;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Values go into the arguments Bundle rather than into fields, so they survive fragment
     * re-creation and onCreateView can read them back.
     */
    public static InviteSucceedDialogFragment newInstance(String code, long coins) {
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putLong("coins", coins);
        InviteSucceedDialogFragment dialogFragment = new InviteSucceedDialogFragment();
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @OnClick(R.id.close)
    void close() {
        // Any subscriber to FinishEvent on the default bus is notified by this tap, ahead of the
        // dismissal.
        EventBus.getDefault().post(new FinishEvent());

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_succeed, container, false);
        ButterKnife.bind(this, view);

        // Color 0 is fully transparent, so the default dialog frame does not show behind the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        DensityUtils.setRoundCorner(roundLayout, 20.0F);
        String code = "";
        long coins = 0;
        // Without arguments, the tip is formatted with an empty code and zero coins.
        if (getArguments() != null) {
            code = getArguments().getString("code", "");
            coins = getArguments().getLong("coins", 0);
        }

        String text = String.format(WaApplication.getInstance().getString(R.string.invite_success_tip),
                code, coins);

        // The span ranges below require the formatted text to contain all three markers and to be
        // at least 13 characters long, because indexOf returns -1 for a missing marker and the
        // ranges would then be invalid.
        Spannable spannable = new SpannableString(text);
        int length = text.length();
        int pos1 = text.indexOf("验证");
        int pos2 = text.indexOf("你获得");
        int pos3 = text.indexOf("个金币");
        LogUtil.logDebugWithTag("InviteSucceedDialogFrag", "length: " + length + ", pos1: " + pos1 + ", pos2: " + pos2);
        // The last 13 characters are drawn at 12sp; for a 40-character text that covers indexes 27
        // up to 40.
        spannable.setSpan(new AbsoluteSizeSpan(12, true), length - 13, length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Everything before the first marker is tinted with the primary color and enlarged to
        // 18sp.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 0, pos1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(18, true), 0, pos1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The second marker is three characters long, so pos2 + 3 starts just after it; with pos2
        // at 10 and pos3 at 14, the highlighted run is indexes 13 to 14.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), pos2 + 3, pos3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(18, true), pos2 + 3, pos3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(spannable);

        return view;
    }
}
