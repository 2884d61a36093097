/*
 * Shows and hides one loading dialog, found by the tag "LoadingDialogFragment". showLoading reuses
 * a fragment already under that tag or builds one with newInstance, and both dismissLoading
 * overloads look up the same tag, through a fragment's manager or an activity's manager.
 * onCreateView reads the "content" and "canGoback" arguments to set the message and to decide
 * whether back, outside touches and cancel may close the dialog. The tag string must stay the same
 * in all three helpers, or show and dismiss will miss each other.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.zww.R;

public class LoadingDialogFragment extends BaseDialogFragment {

    public static LoadingDialogFragment newInstance(String content, boolean canGoback) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putBoolean("canGoback", canGoback);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void dismissLoading(Fragment fragment) {
        LoadingDialogFragment loadingDialogFragment = null;
        // getFragmentManager is null when the fragment isn't attached; in that case nothing is
        // dismissed.
        if (fragment.getFragmentManager() != null)
            loadingDialogFragment = (LoadingDialogFragment) fragment.getFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (loadingDialogFragment != null)
            loadingDialogFragment.dismiss();
    }

    public static void showLoading(FragmentManager manager, String content, boolean canGoback) {
        // When a dialog already exists under the tag, it is reused as is, so the content and
        // canGoback passed on this call are ignored.
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) manager.findFragmentByTag("LoadingDialogFragment");
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment.newInstance(content, canGoback);
        }
        // The isAdded check stops a second show of a dialog that is already up, which would
        // otherwise add the same fragment twice.
        if (!loadingDialogFragment.isAdded()) {
            loadingDialogFragment.show(manager, "LoadingDialogFragment");
        }
    }

    public static void dismissLoading(BaseActivity activity) {
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (loadingDialogFragment != null)
            loadingDialogFragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        ButterKnife.bind(this, view);
        // The dialog starts out not cancelable; only canGoback true turns this back on, so a
        // missing arguments bundle leaves it locked.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        if (getArguments() != null) {
            boolean canGoback = getArguments().getBoolean("canGoback");
            if (!canGoback) {
                // Swallow the back key while loading
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true only for the back key consumes that key, both down and
                        // up, while every other key falls through to the dialog.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            } else {
                getDialog().setCanceledOnTouchOutside(true);
                getDialog().setCancelable(true);
            }
            // Falls back to an empty message when the key is absent.
            String content = getArguments().getString("content", "");
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setText(content);
        }
        // A fully transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
