/*
 * A result dialog built from the dialog_synthetize_result layout: onViewCreated fills the title
 * and content from title() and message(), shows the doll's cover, and closes on confirm.
 * Subclasses change only those two texts, so all three dialogs look the same.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.zww.R;
import com.google.gson.Gson;

/**
 * Tells that a synthesis gave a new doll: the "bean" argument is the doll, as JSON.
 * SynthetizeJumpDialogFragment and SynthetizeTipDialogFragment show their text in the same form.
 */
public class SynthetizeSucDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_synthetize_result;
    }

    /**
     * Parses the "bean" argument again on each call and returns null when there are no arguments
     * or no "bean"; message() and onViewCreated each call it, so a dialog parses the JSON twice.
     */
    protected DollBean newDoll() {
        String json = getArguments() != null ? getArguments().getString("bean") : null;
        return json == null ? null : new Gson().fromJson(json, DollBean.class);
    }

    protected String title() {
        return "合成成功";
    }

    protected String message() {
        DollBean doll = newDoll();
        return doll == null ? "" : "恭喜获得 " + doll.getName();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title());
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(message());
        DollBean doll = newDoll();
        // Without a doll the image view keeps whatever the layout sets.
        if (doll != null) {
            Glide.with(this).load(doll.getCoverimg()).into((ImageView) rootView.findViewById(R.id.doll_image));
        }
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }
}
