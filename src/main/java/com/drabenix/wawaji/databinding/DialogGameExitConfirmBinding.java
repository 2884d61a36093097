/*
 * Declares the view handles and the handler slot for the dialog_game_exit_confirm layout, with
 * factory methods that either inflate it or attach to a view already built from it. All paths end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind and return the subclass, which fills
 * the four final view fields and implements setHandlers to route the two image clicks.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.ExitConfirmDialog;
import com.drabenix.wawaji.widget.AutoAlignTextView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public abstract class DialogGameExitConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;

    /**
     * Set only through the subclass's setHandlers and read back by getHandlers. It stays null
     * until a handler is supplied.
     */
    protected ExitConfirmDialog.ExitHandlers mHandlers;

    @NonNull
    public final StrokeGradientTextView strokeText;
    @NonNull
    public final AutoAlignTextView alignText;

    /**
     * Receives the two images, the stroke text and the align text, already cast by the subclass.
     * Because the fields are final, they never point at another view afterwards.
     */
    protected DialogGameExitConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstImageView, ImageView secondImageView, StrokeGradientTextView strokeText
            , AutoAlignTextView alignText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.strokeText = strokeText;
        this.alignText = alignText;
    }

    public abstract void setHandlers(@Nullable ExitConfirmDialog.ExitHandlers handlers);

    @Nullable
    public ExitConfirmDialog.ExitHandlers getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static DialogGameExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and the default component, so the returned root is not attached to any view
        // group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGameExitConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameExitConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent, @Nullable Object bindingComponent) {
        // attachToParent decides whether parent also receives the inflated root. The binding is
        // returned either way.
        return (DialogGameExitConfirmBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_game_exit_confirm, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogGameExitConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameExitConfirmBinding bind(@NonNull View view,
                                                    @Nullable Object bindingComponent) {
        // Reuses an inflated view of this layout rather than inflating a fresh one.
        return (DialogGameExitConfirmBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_game_exit_confirm);
    }

    @Deprecated
    @NonNull
    public static DialogGameExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        return (DialogGameExitConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_exit_confirm, null, false, bindingComponent);
    }
}
