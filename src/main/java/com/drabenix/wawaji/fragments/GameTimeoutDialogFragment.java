/*
 * Non-cancelable timeout dialog closed by its confirm image, which calls dismiss. The overridden
 * dismiss first runs the callback given to setOnDismissCallback, if one is set, and then closes
 * the fragment. The callback must therefore be set before that point to take effect.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.wawaji.databinding.DialogGameTimeoutBinding;
import com.drabenix.zww.R;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GameTimeoutDialogFragment extends BaseDialogFragment<DialogGameTimeoutBinding> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    private Function0<Unit> onDismissCallback;

    public GameTimeoutDialogFragment() {
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void dismiss() {
        // The callback is invoked only here, so paths that close the dialog without calling this
        // dismiss skip it.
        Function0 function0 = this.onDismissCallback;
        if (function0 != null) {
            // Its Unit result is discarded; it runs before super.dismiss, while the dialog is
            // still showing.
            Unit unit = (Unit) function0.invoke();
        }
        super.dismiss();
    }

    public final void setOnDismissCallback(Function0<Unit> function0) {
        this.onDismissCallback = function0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_timeout;
    }

    @Override
    protected void initView() {
        super.initView();
        hideSystemUi();
        // Back presses and outside taps therefore cannot close it, so the user closes it through
        // ivConfirm.
        setCancelable(false);
        ((DialogGameTimeoutBinding) getBinding()).ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GameTimeoutDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
