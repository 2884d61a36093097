/*
 * Base for fragments that inflate a layout chosen by the subclass, using either data binding or
 * ButterKnife, and then call the subclass's initView once the views exist. RxJava subscriptions go
 * into a CompositeDisposable that is created lazily and disposed in onDestroy. EventBus
 * registration is opt-in through registerEventBus: it is taken in onCreateView and dropped in
 * onDestroyView or onDestroy. Page analytics are reported on each resume and pause under the
 * subclass's page name. showProgress and hideProgress act on one loading dialog found by a fixed
 * tag.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.analytics.StatHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * Assigned only in data-binding mode, so getBinding returns null when useDataBinding is false.
     */
    private T mBinding;
    /**
     * Created on first use by getCompositeDisposable; once it has been disposed, RxJava disposes
     * anything added to it right away.
     */
    private CompositeDisposable compositeDisposable;

    // Falls back to the application context when the fragment is detached
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            return WaApplication.getInstance();
        }
        return super.getContext();
    }

    public void addToCompositeDisposable(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    protected void destroyCompositeDisposable() {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    public T getBinding() {
        return this.mBinding;
    }

    protected CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        return compositeDisposable;
    }

    protected abstract int getLayoutId();

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it
        // was not found, and the method then returns 0 pixels.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void hideProgress() {
        if (getFragmentManager() == null) {
            return;
        }
        // Uses the same tag as showProgress, so this finds the dialog that showProgress showed.
        LoadingDialogFragment fragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        if (useDataBinding()) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            view = mBinding.getRoot();

        } else {
            view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
        }

        // The isRegistered check prevents EventBus from throwing on a second register when the
        // view is recreated for the same fragment instance.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after binding, so subclasses can use getBinding or their ButterKnife fields here.
        initView();

        return view;
    }

    @Override
    public void onDestroy() {
        destroyCompositeDisposable();

        // This check does not consult registerEventBus, so it also removes a registration made
        // outside onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        StatHelper.getInstance(WaApplication.getInstance()).onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();

        StatHelper.getInstance(WaApplication.getInstance()).trackPage(getPageName());
    }

    protected abstract String getPageName();

    protected boolean registerEventBus() {
        return false;
    }

    protected void removeFromCompositeDisposable(Disposable disposable) {
        getCompositeDisposable().remove(disposable);
    }

    public void showProgress(String title, boolean cancelable) {
        if (getFragmentManager() == null) {
            return;
        }
        LoadingDialogFragment fragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("LoadingDialogFragment");
        // A dialog already in the manager under the tag is reused, and the isAdded check keeps
        // show from being called on it twice.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance(title, cancelable);
        }

        if (!fragment.isAdded()) {
            fragment.show(getFragmentManager(), "LoadingDialogFragment");
        }
    }

    protected boolean useDataBinding() {
        return false;
    }
}
