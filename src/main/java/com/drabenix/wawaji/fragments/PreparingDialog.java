/*
 * Shows a non-cancelable waiting dialog that closes itself when a CloseDialogEvent arrives on
 * EventBus. The dialog subscribes while its view is created and unsubscribes in onDestroy. onClose
 * is delivered on the main thread, where dismiss() must run. The type argument, read in onCreate,
 * decides in onStart whether the text view is restyled and the background dim removed.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.databinding.DialogPreparingBinding;
import com.drabenix.wawaji.utils.CloseDialogEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreparingDialog extends DialogFragment {
    private final String TAG = PreparingDialog.class.getSimpleName();
    private DialogPreparingBinding binding;
    /**
     * Set from the arguments in onCreate. It is 0 when the dialog is built with the no-argument
     * constructor.
     */
    private int type = 0;

    public PreparingDialog() {
    }

    /**
     * Type 1 switches to the restyled look in onStart. Any other value keeps the layout as
     * inflated. The type is kept in the arguments, so the dialog the framework recreates keeps it.
     */
    public PreparingDialog(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    private boolean isEventBusRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    private void unregisterEventBus() {
        if (isEventBusRegistered()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The isRegistered guards matter because onCreateView can run more than once for one instance
     * while onDestroy runs once, and EventBus throws when an already registered subscriber
     * registers again.
     */
    private void registerEventBus() {
        if (!isEventBusRegistered()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragment_alpha);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Done first because requestFeature is only allowed before the window content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_preparing, container, true);
        // Together with setCanceledOnTouchOutside(false), neither back nor outside touches close
        // the dialog; only a CloseDialogEvent or a direct dismiss() does.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        registerEventBus();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Any CloseDialogEvent closes this dialog, whoever posted it. ThreadMode.MAIN delivers the
     * event on the UI thread even when it is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseDialogEvent event) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // For type 1, dimAmount 0 leaves the screen behind undimmed. The text view gets a fixed
        // 540×156 pixel size (90 and 26 times 6) and white 16sp text. This runs on every onStart,
        // so the style is reapplied when the dialog returns to the foreground.
        if (type == 1) {
            Window win = getDialog().getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            params.dimAmount = 0f;  //调节灰色背景透明度[0-1]
            win.setAttributes(params);
            binding.tvPreparing.setBackgroundResource(R.drawable.shape_round_egg_award);
            ViewGroup.LayoutParams layoutParams = binding.tvPreparing.getLayoutParams();
            layoutParams.width = 90 * 6;
            layoutParams.height = 26 * 6;
            binding.tvPreparing.setLayoutParams(layoutParams);
            binding.tvPreparing.setTextColor(Color.parseColor("#ffffff"));
            binding.tvPreparing.setTextSize(16f);
        }
    }
}
