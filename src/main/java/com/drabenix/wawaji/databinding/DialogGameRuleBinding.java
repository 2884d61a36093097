/*
 * Declares the view handles and close-handler slot for the dialog_game_rule layout. Its factories
 * inflate the layout or bind a view already made from it, through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The subclass supplies the cast views and implements setHandlers, which
 * routes the image view's click to the close handler.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.GameRuleDialogFragment;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public abstract class DialogGameRuleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Written by the subclass's setHandlers and returned by getHandlers. It is null until a
     * handler is given.
     */
    protected GameRuleDialogFragment.GameRuleCloseHandler mHandlers;

    @NonNull
    public final StrokeGradientTextView strokeText;

    @NonNull
    public final TextView textView;

    /**
     * Parameter order is image, code, text, stroke, which differs from the order of the fields, so
     * the subclass must pass views in exactly this sequence.
     */
    protected DialogGameRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView imageView, TextView codeView, TextView textView,
                                    StrokeGradientTextView strokeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.strokeText = strokeText;
    }

    public abstract void setHandlers(@Nullable GameRuleDialogFragment.GameRuleCloseHandler handlers);
    @Nullable
    public GameRuleDialogFragment.GameRuleCloseHandler getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static DialogGameRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds with no parent and the default component, returning an unattached root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGameRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent, @Nullable Object bindingComponent) {
        // If attachToParent is true, parent also receives the inflated root.
        return (DialogGameRuleBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_game_rule, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogGameRuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameRuleBinding bind(@NonNull View view,
                                             @Nullable Object bindingComponent) {
        // Binds an existing view of this layout rather than inflating a new one.
        return (DialogGameRuleBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_game_rule);
    }

    @Deprecated
    @NonNull
    public static DialogGameRuleBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object bindingComponent) {
        return (DialogGameRuleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_rule, null, false, bindingComponent);
    }
}
