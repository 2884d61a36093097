/*
 * Shows a dialog that can't be cancelled and announces the coins won. The coin count travels in
 * the arguments, is read in onCreate and is written into the text in onCreateView. The confirm
 * button or a CloseSettledEvent posted on EventBus closes it. Registration happens in onCreateView
 * and unregistration in onDestroy, and each is guarded by an isRegistered check.
 */
package com.drabenix.wawaji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.databinding.DialogSettledBinding;
import com.drabenix.wawaji.utils.CloseSettledEvent;
import com.drabenix.zww.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettledDialogFragment extends DialogFragment {

    private final String tag = SettledDialogFragment.class.getSimpleName();

    /**
     * Zero when there are no arguments, as with the no-argument constructor, and the text then
     * shows 0.
     */
    private int coins;

    public SettledDialogFragment() {
    }

    /**
     * The coins are kept in the arguments, so the dialog the framework recreates shows the same win.
     */
    public SettledDialogFragment(int coins) {
        Bundle args = new Bundle();
        args.putInt("coins", coins);
        setArguments(args);
    }

    private boolean isRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    private void registerEventBus() {
        // EventBus throws if an object registers twice, and onCreateView can run more than once
        // for one instance, so registration is checked first.
        if (!isRegistered())
            EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        if (isRegistered())
            EventBus.getDefault().unregister(this);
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
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.DialogFragment_alpha);
        if (getArguments() != null) {
            coins = getArguments().getInt("coins");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        DialogSettledBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_settled, container, true);
        setCancelable(false);

        // For example, coins = 50 gives "恭喜你,获得50金币"; Locale.CHINA fixes how the number is
        // formatted.
        binding.winText.setText(String.format(Locale.CHINA, "恭喜你,获得%d金币", coins));
        binding.confirmButton.setOnClickListener(v -> dismiss());
        registerEventBus();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the subscription until the fragment itself goes away,
        // not just its view.
        unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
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
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseSettledEvent event) {
        dismiss();
    }

}
