/*
 * Full-screen confirmation dialog that uses data binding. It runs one of two caller-supplied
 * callbacks, confirm or cancel, and then dismisses itself. Companion.create simply passes both
 * callbacks to the constructor, and either callback may be null, in which case it is skipped.
 */
package com.drabenix.wawaji.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import com.drabenix.wawaji.databinding.DialogCommonConfirmBinding;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class CommonConfirmDialogFragment extends BaseDialogFragment<DialogCommonConfirmBinding> {
    public static final Companion Companion = new Companion();
    private HashMap findViewCache;
    /**
     * Held only in fields and not in the arguments bundle, so both callbacks exist only on the
     * instance built by create.
     */
    private final Function0<Unit> confirmCallback;
    private final Function0<Unit> cancelCallback;

    public CommonConfirmDialogFragment(Function0<Unit> confirmCallback, Function0<Unit> cancelCallback) {
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
    }

    public final Function0<Unit> getCancelCallback() {
        return cancelCallback;
    }

    public final Function0<Unit> getConfirmCallback() {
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
        // Back presses and outside touches cannot close the dialog, so the user closes it with the
        // two image buttons.
        setCancelable(false);
        applyFullScreenWindow();
        getBinding().ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still attached.
                Function0<Unit> callback = getCancelCallback();
                if (callback != null) {
                    callback.invoke();
                }
                dismiss();
            }
        });
        getBinding().ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Function0<Unit> callback = getConfirmCallback();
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
        public static CommonConfirmDialogFragment create$default(Companion companion, Function0 confirmCallback,
                Function0 cancelCallback, int mask, Object marker) {
            // The marker argument is ignored; with a mask of 3 the 2 bit is still set, so
            // cancelCallback becomes null.
            return companion.create(confirmCallback, (mask & 2) != 0 ? null : cancelCallback);
        }

        public final CommonConfirmDialogFragment create(Function0<Unit> confirmCallback,
                Function0<Unit> cancelCallback) {
            return new CommonConfirmDialogFragment(confirmCallback, cancelCallback);
        }
    }
}
