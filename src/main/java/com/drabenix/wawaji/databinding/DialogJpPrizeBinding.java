/*
 * Abstract binding base for the dialog_jp_prize layout. It exposes the LotoSlotMachine view and a
 * JpPrizeHandlers variable that the subclass stores through setHandlers. Static inflate and bind
 * factories resolve this layout through ViewDataBinding. The plain overloads forward to the
 * deprecated ones using DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.JpPrizeDialogFragment;
import com.drabenix.wawaji.widget.LotoSlotMachine;
import com.drabenix.zww.R;

public abstract class DialogJpPrizeBinding extends ViewDataBinding {
    /**
     * The only view exposed, resolved once when the binding is built.
     */
    public final LotoSlotMachine mSlotMachine;
    /**
     * Assigned by the subclass's setHandlers and returned by getHandlers. It is null until set.
     */
    protected JpPrizeDialogFragment.JpPrizeHandlers mHandlers;

    protected DialogJpPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LotoSlotMachine slotMachine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSlotMachine = slotMachine;
    }

    public abstract void setHandlers(JpPrizeDialogFragment.JpPrizeHandlers Handlers);

    public JpPrizeDialogFragment.JpPrizeHandlers getHandlers() {
        return mHandlers;
    }

    public static DialogJpPrizeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogJpPrizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJpPrizeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DialogJpPrizeBinding>inflateInternal(inflater, R.layout.dialog_jp_prize, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogJpPrizeBinding inflate(LayoutInflater inflater,
        Object component) {
        // No parent and attachToRoot false, so the root view is returned unattached.
        return ViewDataBinding.<DialogJpPrizeBinding>inflateInternal(inflater, R.layout.dialog_jp_prize, null, false, component);
    }

    public static DialogJpPrizeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJpPrizeBinding bind(View view, Object component) {
        // The layout id tells the library which binding to build around view.
        return (DialogJpPrizeBinding)bind(component, view, R.layout.dialog_jp_prize);
    }
}
