/*
 * Declares the typed view handles and the handler slot for the dialog_game_coins_not_enough
 * layout, plus static factories that inflate that layout or wrap a view that is already inflated.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * resource. The library returns the subclass, whose constructor fills the final view fields.
 * Clicks reach the dialog through the abstract setHandlers, which the subclass implements.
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

import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public abstract class DialogGameCoinsNotEnoughBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final StrokeGradientTextView strokeText;

    /**
     * Holds the value last passed to the subclass's setHandlers. It is null until then, and both
     * getHandlers and the subclass's rebind pass read it.
     */
    protected CoinsNotEnoughDialog.CoinsNotEnoughHandlers mHandlers;


        /**
         * The subclass passes views it has already cast from its mapped array. Each field is
         * final, so it refers to the same view for the whole life of the binding.
         */
        protected DialogGameCoinsNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView
            , StrokeGradientTextView strokeText
            , TextView textView) {
            super(_bindingComponent, _root, _localFieldCount);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.strokeText = strokeText;
        this.textView = textView;
    }

    public abstract void setHandlers(@Nullable CoinsNotEnoughDialog.CoinsNotEnoughHandlers handlers);
    @Nullable
    public CoinsNotEnoughDialog.CoinsNotEnoughHandlers getHandlers() {
        return mHandlers;
    }
    @NonNull
    public final TextView textView;

    @NonNull
    public static DialogGameCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component, so the root comes back unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGameCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to parent as well as being
        // returned inside the binding.
        return (DialogGameCoinsNotEnoughBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.dialog_game_coins_not_enough, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogGameCoinsNotEnoughBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameCoinsNotEnoughBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated from this layout instead of creating a new one.
        return (DialogGameCoinsNotEnoughBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_game_coins_not_enough);
    }

    @Deprecated
    @NonNull
    public static DialogGameCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (DialogGameCoinsNotEnoughBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_coins_not_enough, null, false, bindingComponent);
    }
}
