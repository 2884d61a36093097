/*
 * Shows a two-button question from four string arguments: the title, the content and the texts of
 * the cancel and confirm buttons. onViewCreated fills the dialog_tip layout from them; the cancel
 * button closes the dialog and finishes the host activity, the confirm button only closes the
 * dialog.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.zww.R;

/**
 * Asks whether to leave the current screen: the cancel button ("退出") leaves it, the confirm
 * button stays. Without arguments it asks about leaving the room.
 */
public class TipDialogFragment extends BaseDialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CANCEL = "cancel";
    private static final String KEY_CONFIRM = "confirm";

    /**
     * The default has an empty title, so the title view is hidden and only the question and its
     * two buttons show.
     */
    public static TipDialogFragment newInstance() {
        return newInstance("", "确定要退出房间吗？", "退出", "继续");
    }

    public static TipDialogFragment newInstance(String title, String content, String cancelText, String confirmText) {
        TipDialogFragment fragment = new TipDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_CANCEL, cancelText);
        args.putString(KEY_CONFIRM, confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip;
    }

    /**
     * This dialog reacts only to its own buttons, so it does not register for events.
     */
    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments an empty Bundle stands in, every getString then returns null, and the
        // texts come out empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView title = view.findViewById(R.id.tv_title);
        String titleText = args.getString(KEY_TITLE);
        // The title is hidden when it is null or empty, for example "" from the no-argument
        // newInstance().
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString(KEY_CONTENT));
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setText(args.getString(KEY_CANCEL));
        // The dialog is dismissed first, then its activity is finished; getActivity() is null once
        // the fragment is detached, and then only the dismiss happens.
        cancel.setOnClickListener(v -> {
            dismiss();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setText(args.getString(KEY_CONFIRM));
        confirm.setOnClickListener(v -> dismiss());
    }
}
