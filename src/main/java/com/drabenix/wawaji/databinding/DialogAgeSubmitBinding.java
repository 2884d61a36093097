/*
 * Declares the typed view holder for the dialog_age_submit layout and its
 * AgeSubmitDialog.AgeSubmitHandlers variable. Subclasses pass the mapped views to the protected
 * constructor in slot order and implement setHandlers. getHandlers returns the last value stored
 * in mHandlers. The bind overloads attach to an existing view and the inflate overloads inflate
 * R.layout.dialog_age_submit. Each one uses DataBindingUtil's default component unless a component
 * is given.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.AgeSubmitDialog;
import com.drabenix.zww.R;

public abstract class DialogAgeSubmitBinding extends ViewDataBinding {
    /**
     * Holds the handlers last passed to setHandlers; this class only reads them back through
     * getHandlers.
     */
    protected AgeSubmitDialog.AgeSubmitHandlers mHandlers;
    // views
    public final TextView cancelText;
    public final ImageView closeIcon;
    public final LinearLayout buttonLayout;
    public final TextView descText;
    public final TextView confirmText;
    // The same views under the names the dialog and the Impl use: the birthday row (slot 1), the
    // chosen date (tv_birthday) and the age warning (tip).
    public final LinearLayout birthdayLayout;
    public final TextView birthdayText;
    public final TextView ageWarningText;

    /**
     * Views are matched by position, not by name, so this parameter order must follow the order in
     * which the subclass passes its mapped slots.
     */
    protected DialogAgeSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelText
        , android.widget.TextView age
        , android.widget.ImageView closeIcon
        , android.widget.LinearLayout buttonLayout
        , androidx.constraintlayout.widget.ConstraintLayout layoutBg
        , android.widget.TextView desc
        , android.widget.TextView editLayout
        , android.widget.TextView confirmText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.closeIcon = closeIcon;
        this.buttonLayout = buttonLayout;
        // The desc parameter is exposed under the name descText.
        this.descText = desc;
        this.confirmText = confirmText;
        this.birthdayLayout = buttonLayout;
        this.birthdayText = confirmText;
        this.ageWarningText = desc;
    }

    @NonNull
    public static DialogAgeSubmitBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgeSubmitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding through the dialog_age_submit layout id; the cast expects that
        // layout to map to this class.
        return (DialogAgeSubmitBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_age_submit);
    }

    @NonNull
    public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true, then binds the new view
        // tree.
        return (DialogAgeSubmitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_age_submit, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    public static DialogAgeSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, root layout params are not applied and the view stays detached.
        return (DialogAgeSubmitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_age_submit, null,
                false, bindingComponent);
    }

    public AgeSubmitDialog.AgeSubmitHandlers getHandlers() {
        return mHandlers;
    }

    /**
     * Abstract, so the implementing subclass can both store the value and schedule the rebind that
     * applies it.
     */
    public abstract void setHandlers(@Nullable AgeSubmitDialog.AgeSubmitHandlers Handlers);
}
