/*
 * Abstract binding base for the dialog_link_phone layout. It holds six typed view references, a
 * confirm button, two input fields, a close icon and two text views, and declares no bound
 * variables. Static inflate and bind factories resolve the layout through ViewDataBinding. The
 * plain overloads forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class DialogLinkPhoneBinding extends ViewDataBinding {
    /**
     * The caller reads inputs and attaches listeners through these fields, because the binding
     * holds no handler variable.
     */
    public final TextView btnConfirm;
    public final EditText etPhoneNum;
    public final EditText etVerifyCode;
    public final ImageView ivClose;
    public final TextView tvLinkTitle;
    public final TextView tvSendCode;

    /**
     * Views come already cast from the subclass's bindings array. _localFieldCount passes to
     * ViewDataBinding unchanged.
     */
    protected DialogLinkPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnConfirm, EditText etPhoneNum, EditText etVerifyCode, ImageView ivClose,
        TextView tvLinkTitle, TextView tvSendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etPhoneNum = etPhoneNum;
        this.etVerifyCode = etVerifyCode;
        this.ivClose = ivClose;
        this.tvLinkTitle = tvLinkTitle;
        this.tvSendCode = tvSendCode;
    }

    public static DialogLinkPhoneBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLinkPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLinkPhoneBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout params.
        return ViewDataBinding.<DialogLinkPhoneBinding>inflateInternal(inflater, R.layout.dialog_link_phone, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogLinkPhoneBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<DialogLinkPhoneBinding>inflateInternal(inflater, R.layout.dialog_link_phone, null, false, component);
    }

    public static DialogLinkPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLinkPhoneBinding bind(View view, Object component) {
        // The layout id lets the library build the matching binding around view.
        return (DialogLinkPhoneBinding)bind(component, view, R.layout.dialog_link_phone);
    }
}
