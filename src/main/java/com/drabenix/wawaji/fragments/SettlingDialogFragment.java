/*
 * Shows a "settling" dialog that can't be cancelled; only a CloseSettlingEvent on EventBus closes
 * it. The mode comes from the arguments in onCreate, and onStart restyles the message for mode 1.
 * The dialog registers in onCreateView and unregisters in onDestroyView, so the subscription
 * follows the view's lifetime.
 */
package com.drabenix.wawaji.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.databinding.DialogSettlingBinding;
import com.drabenix.wawaji.utils.CloseSettlingEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlingDialogFragment extends DialogFragment {

    private final String tag = SettlingDialogFragment.class.getSimpleName();

    /**
     * Kept as a field because onStart styles the message after onCreateView has inflated it.
     */
    private DialogSettlingBinding binding;

    /**
     * Zero when there are no arguments, which leaves the default look.
     */
    private int mode;

    public SettlingDialogFragment() {
    }

    /**
     * The mode is kept in the arguments, so the dialog the framework recreates keeps its look.
     */
    public SettlingDialogFragment(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        setArguments(args);
    }

    private boolean isRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    private void registerEventBus() {
        // Registering twice makes EventBus throw, so registration is checked first.
        if (!isRegistered())
            EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragment_alpha);
        if (getArguments() != null) {
            mode = getArguments().getInt("mode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_settling, container, true);
        registerEventBus();
        // Back and outside touches are ignored, so the close event is the only way out.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView, so each new view subscribes again and a
        // destroyed view gets no events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Mode 1: no dimming, compact rounded message box
        if (mode == 1) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dimAmount of 0 leaves the screen behind the dialog undimmed.
            layoutParams.dimAmount = 0;
            window.setAttributes(layoutParams);
            binding.messageText.setBackgroundResource(R.drawable.shape_round_rect_8);
            ViewGroup.LayoutParams params = binding.messageText.getLayoutParams();
            // LayoutParams sizes are in pixels, so the box measures 476 by 156 pixels whatever the
            // screen density.
            params.width = 476;
            params.height = 156;
            binding.messageText.setLayoutParams(params);

            binding.messageText.setTextColor(Color.parseColor("#ffffff"));
            // setTextSize with one argument takes scaled pixels (sp).
            binding.messageText.setTextSize(16);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseSettlingEvent event) {
        dismiss();
    }

}
