/*
 * Declares the abstract binding for dialog_resume_arcade_game, exposing cancel, description and
 * join text views and a handlers variable of the dialog's Handlers type. A concrete binding passes
 * the mapped views through the constructor in that order and implements setHandlers, while
 * getHandlers reads the protected field. The static inflate overloads load the layout through
 * inflateInternal, and bind attaches to an already inflated view. Both default to
 * DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

/**
 * Base binding for dialog_resume_arcade_game.
 */
public abstract class DialogResumeArcadeGameBinding extends ViewDataBinding {
    /**
     * Null until setHandlers runs on the concrete binding, so readers must allow for that.
     */
    @Nullable
    protected com.drabenix.wawaji.mvp.view.dialog.ResumeArcadeGameDialog.Handlers mHandlers;
    // views
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvJoin;

    protected DialogResumeArcadeGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCancel
        , android.widget.TextView tvDesc
        , android.widget.TextView tvJoin
    ) {
        // The local field count sets how many observable fields the base can track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvJoin = tvJoin;
    }

    @Nullable
    public com.drabenix.wawaji.mvp.view.dialog.ResumeArcadeGameDialog.Handlers getHandlers() {
        return mHandlers;
    }

    /**
     * Abstract so the concrete binding can store the value and schedule its own rebind.
     */
    public abstract void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.dialog.ResumeArcadeGameDialog.Handlers Handlers);

    @NonNull
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated views under root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<DialogResumeArcadeGameBinding>inflateInternal(inflater, R.layout.dialog_resume_arcade_game, root, attachToRoot, component);
    }

    @NonNull
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no parent layout parameters apply.
        return ViewDataBinding.<DialogResumeArcadeGameBinding>inflateInternal(inflater, R.layout.dialog_resume_arcade_game, null, false, component);
    }

    public static DialogResumeArcadeGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogResumeArcadeGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from dialog_resume_arcade_game.
        return (DialogResumeArcadeGameBinding)bind(component, view, R.layout.dialog_resume_arcade_game);
    }
}
