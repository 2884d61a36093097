/*
 * Builds a rounded confirmation dialog whose body is one bulleted row per string in the "descs"
 * argument. Cancel only closes it; confirm posts a FlagWithCode carrying true and the "level"
 * argument on the default EventBus, then closes. Callers must pass arguments, since both
 * onCreateView and confirm read them without a null check.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.utils.FlagWithCode;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class SynthetizeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.desc)
    LinearLayout desc;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.confirm)
    TextView confirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synthetize, container, false);
        ButterKnife.bind(this, view);

        // A transparent window background, so only the rounded root layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        DensityUtils.setCornerRadius(rootLayout, 20.0F);

        // A missing "descs" array leaves the body empty; rows are only added while the desc
        // container has no children, so they are never appended to existing ones.
        String[] descs = getArguments().getStringArray("descs");

        if (descs != null && desc.getChildCount() == 0) {
            for (int i = 0; i < descs.length; i++) {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Layout margins and drawable padding are raw pixels, while setTextSize(12) is in
                // sp.
                params.topMargin = 6;
                textView.setLayoutParams(params);
                textView.setText(descs[i]);
                textView.setTextColor(getContext().getResources().getColor(R.color.common_text_color));
                textView.setTextSize(12);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_round_yellow, 0, 0, 0);
                textView.setCompoundDrawablePadding(12);

                desc.addView(textView, i);
            }
        }

        return view;
    }

    @OnClick(R.id.cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.confirm)
    void confirm() {
        // A missing "level" argument reads as 0, the Bundle default.
        EventBus.getDefault().post(new FlagWithCode(true, getArguments().getInt("level")));
        dismiss();
    }
}
