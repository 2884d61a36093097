/*
 * A dialog fragment for the repair_notice layout, with click handlers handed to its data binding
 * in initView. Closing and confirming both just dismiss it, and the third handler does nothing;
 * the dialog reads and writes no state. An empty BasePresenter meets BaseMvpFragment's presenter
 * requirement.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.drabenix.wawaji.databinding.DialogRepairNoticeBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class RepairNoticeDialog extends BaseMvpFragment<BasePresenter<?>, DialogRepairNoticeBinding> {
    private HashMap _$_findViewCache;

    static {
        new RepairNoticeDialog.Companion((DefaultConstructorMarker) null);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // This anonymous subclass has no body; it only supplies the presenter that BaseMvpFragment
        // asks for.
        return new BasePresenter<BaseView>(this) {
        };
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_repair_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        DialogRepairNoticeBinding binding = getBinding();
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        // Handlers is an inner class, so each method can dismiss this dialog directly.
        binding.setHandlers(new RepairNoticeDialog.Handlers());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are cleared so none outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }

    public final class Handlers {
        public final void onCloseClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Close and OK behave the same: the dialog is dismissed with no other effect.
            RepairNoticeDialog.this.dismiss();
        }

        public final void onOkClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            RepairNoticeDialog.this.dismiss();
        }

        public final void onNoopClick(View v) {
            // Only the null check runs; the click otherwise has no effect.
            Intrinsics.checkParameterIsNotNull(v, "v");
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
