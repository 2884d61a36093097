/*
 * A dialog fragment for the record_tip layout whose button actions are the Handlers methods,
 * handed to the data binding in initView. Closing resets the stored record refusal count to zero,
 * and agreeing switches the record setting off in AppPrefs; both then dismiss. No presenter logic
 * is needed, so an empty BasePresenter fills that role.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.drabenix.wawaji.databinding.DialogRecordTipBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class RecordTipDialog extends BaseMvpFragment<BasePresenter<?>, DialogRecordTipBinding> {
    private HashMap _$_findViewCache;

    static {
        new RecordTipDialog.Companion((DefaultConstructorMarker) null);
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // This empty anonymous subclass only meets BaseMvpFragment's need for a presenter.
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
        return R.layout.dialog_record_tip;
    }

    @Override
    protected void initView() {
        super.initView();
        DialogRecordTipBinding binding = getBinding();
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        // The check above throws if the binding is null, so the handlers are only set on an
        // inflated layout.
        binding.setHandlers(new RecordTipDialog.Handlers());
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
            // The refusal count is zeroed before closing, so it counts up again from zero.
            AppPrefs.setRecordRefuseCount(0);
            RecordTipDialog.this.dismiss();
        }

        public final void onAgreeClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Agreeing turns recording off in AppPrefs and leaves the refusal count as it was.
            AppPrefs.setRecordEnable(false);
            RecordTipDialog.this.dismiss();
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
