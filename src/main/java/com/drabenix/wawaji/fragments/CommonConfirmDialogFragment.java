package com.drabenix.wawaji.fragments;

import OooO.OooOo00;
import OooO.OooOoOO.OooO0OO.OooO00o;

import android.view.View;

import com.drabenix.wawaji.databinding.DialogCommonConfirmBinding;
import com.drabenix.zww.R;

import java.util.HashMap;

/**
 * Confirm dialog with two optional callbacks. Each button runs its callback when one is set, then
 * dismisses; a null callback only closes the dialog.
 */
public final class CommonConfirmDialogFragment extends BaseDialogFragment<DialogCommonConfirmBinding> {
    public static final Companion Companion = new Companion();
    private HashMap findViewCache;
    private final OooO00o<OooOo00> confirmCallback;
    private final OooO00o<OooOo00> cancelCallback;

    public CommonConfirmDialogFragment(OooO00o<OooOo00> confirmCallback, OooO00o<OooOo00> cancelCallback) {
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
    }

    public final OooO00o<OooOo00> getCancelCallback() {
        return cancelCallback;
    }

    public final OooO00o<OooOo00> getConfirmCallback() {
        return confirmCallback;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap map = findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
        // Back presses and outside taps do not close it, so the dialog only ends through one of
        // its two buttons.
        setCancelable(false);
        setupWindow();
        getBinding().ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss(), while the dialog is still showing.
                OooO00o<OooOo00> callback = getCancelCallback();
                if (callback != null) {
                    callback.invoke();
                }
                dismiss();
            }
        });
        getBinding().ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OooO00o<OooOo00> callback = getConfirmCallback();
                if (callback != null) {
                    callback.invoke();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView() so cached views from the destroyed view are not kept
        // into the next view.
        _$_clearFindViewByIdCache();
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        // Kotlin default arguments: bit 2 of the mask leaves the cancel callback out
        public static CommonConfirmDialogFragment create$default(Companion companion, OooO00o confirmCallback,
                OooO00o cancelCallback, int mask, Object marker) {
            return companion.create(confirmCallback, (mask & 2) != 0 ? null : cancelCallback);
        }

        public final CommonConfirmDialogFragment create(OooO00o<OooOo00> confirmCallback,
                OooO00o<OooOo00> cancelCallback) {
            return new CommonConfirmDialogFragment(confirmCallback, cancelCallback);
        }
    }
}
