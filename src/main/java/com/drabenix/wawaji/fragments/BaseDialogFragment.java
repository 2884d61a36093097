/*
 * Base class for the app's dialogs. Subclasses name a layout, choose data binding or ButterKnife,
 * and fill in the view in initView, which onCreateView calls after inflating, applying rotation
 * and setting up the window. It owns an RxJava CompositeDisposable that is created on first use
 * and disposed in onDestroy. It pairs EventBus registration between onCreateView and
 * onDestroyView, and listens for rotate events that turn the root view by 180 degrees. The
 * dismiss, dismissAllowingStateLoss and show overrides print any exception instead of throwing it,
 * and pause, resume and destroy are reported to ActivityNavigator.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.RotateBackEvent;
import com.drabenix.wawaji.utils.RotateEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

    /**
     * Created lazily by getCompositeDisposable, so it stays null if no subscription was ever
     * added.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Set only when useDataBinding returns true; it stays null on the ButterKnife path.
     */
    private T binding;
    /**
     * Kept so the rotate event handlers can turn the view after it has been created.
     */
    private View rootView;

    /**
     * A width and height of -1 equal MATCH_PARENT. For null input a new default params object is
     * returned instead, without those sizes.
     */
    protected WindowManager.LayoutParams matchParentParams(WindowManager.LayoutParams attributes) {
        if (attributes == null) {
            return new WindowManager.LayoutParams();
        }
        attributes.width = -1;
        attributes.height = -1;
        return attributes;
    }

    protected void applyFullScreenWindow() {
        Window window = getDialog().getWindow();
        if (window == null || getContext() == null) {
            return;
        }
        // Removes the decor view's left and right padding but keeps its top and bottom padding, so
        // the content reaches both sides of the screen.
        window.getDecorView()
                .setPadding(0, window.getDecorView().getPaddingTop(), 0,
                        window.getDecorView().getPaddingBottom());
        window.setAttributes(matchParentParams(window.getAttributes()));
    }

    /**
     * The window of a full-screen dialog: the same as applyFullScreenWindow.
     */
    protected void setupWindow() {
        applyFullScreenWindow();
    }

    /**
     * Dialogs that build their own view call this to get the full-screen window.
     */
    protected void configureDialog() {
        applyFullScreenWindow();
    }

    /**
     * Dialogs over a full-screen room keep the system bars hidden, as the room does.
     */
    protected void setupDialogStyle() {
        hideSystemUi();
    }


    /**
     * Calls DialogFragment.dismiss directly, bypassing the catch in the dismiss override, so any
     * exception reaches the caller.
     */
    public void dismissUnsafe() {
        super.dismiss();
    }

    protected void hideSystemUi() {
        if (getDialog().getWindow() == null) {
            return;
        }
        // Immersive sticky full screen with hidden navigation bar
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    protected void addToCompositeDisposable(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    /**
     * dispose, unlike clear, leaves the set disposed. Because the field stays non-null, anything
     * added later is disposed at once.
     */
    protected void destroyCompositeDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void dismiss() {
        // Any exception raised while dismissing is printed and swallowed, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public T getBinding() {
        return binding;
    }

    protected CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance when the fragment is detached, so this never
        // returns null.
        if (super.getContext() != null) {
            return super.getContext();
        } else {
            return WaApplication.getInstance();
        }
    }

    /**
     * Subclasses must override this; the default 0 names no layout.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        if (useDataBinding()) {
            // attachToParent is false because DialogFragment adds the returned view to the dialog
            // itself.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            view = binding.getRoot();
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
        }

        // Applies the saved rotate setting when the view is created; RotateEvent and
        // RotateBackEvent change it later.
        if (AppSettings.getRotate()) {
            view.setRotation(180);
        }

        // The isRegistered check avoids the exception EventBus throws on double registration when
        // the view is created again.
        if (registerEventBus() && !org.greenrobot.eventbus.EventBus.getDefault()
                .isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        rootView = view;
        // Window setup runs before initView, so subclasses configure a transparent, untitled
        // window that uses the dialog animation.
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        ActivityNavigator.onFragmentPause(this);
        destroyCompositeDisposable();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView, so a rebuilt view can register again without
        // duplicates.
        if (registerEventBus() && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        ActivityNavigator.onFragmentPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityNavigator.onFragmentResume(this);
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRotate(RotateEvent event) {
        // Rotation is set only when it differs, so repeated events change nothing.
        if (rootView != null && rootView.getRotation() != 180){
            rootView.setRotation(180);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRotateBack(RotateBackEvent event) {
        if (rootView != null && rootView.getRotation() != 0){
            rootView.setRotation(0);
        }
    }

    /**
     * Defaults to true, so every subclass is registered unless it overrides this.
     */
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes an added fragment with the same tag, then commits allowing state loss, so this can
     * run after the host has saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null && prev.isAdded()) {
            ft.remove(prev);
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    /**
     * False selects the ButterKnife path in onCreateView.
     */
    protected boolean useDataBinding() {
        return false;
    }

}
