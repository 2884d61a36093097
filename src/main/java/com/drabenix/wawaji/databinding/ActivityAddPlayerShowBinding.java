/*
 * Declares the data-binding type for the add-player-show screen. It exposes the title, content and
 * input-counter views, keeps the click-handler variable, and offers static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or bind with the
 * activity_add_player_show layout, adding the default component when none is given. The concrete
 * class created there fills the views and implements setHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.drabenix.wawaji.activities.AddPlayerShowActivity;
import com.drabenix.zww.R;

/**
* This class holds the bindings from the layout file {@code activity_add_player_show.xml}.
*/
public abstract class ActivityAddPlayerShowBinding extends ViewDataBinding {

    /**
     * Written by the concrete class's setHandlers and returned by getHandlers. It stays null until
     * a handler is assigned.
     */
    protected AddPlayerShowActivity.ClickHandler handlers;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvInputCount;

    /**
     * Views are taken by position. Three arguments share the TextView type, so swapping two of
     * them would compile but bind the wrong view.
     */
    protected ActivityAddPlayerShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
     @NonNull  TextView tvTitle,  @NonNull  EditText etContent, @NonNull  BGASortableNinePhotoLayout snplMomentAddPhotos,
     @NonNull  LinearLayout topLayout,  @NonNull  TextView tvInputCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.etContent = etContent;
        this.tvInputCount = tvInputCount;
    }

    public abstract void setHandlers( AddPlayerShowActivity.ClickHandler handlers);

    @Nullable
    public AddPlayerShowActivity.ClickHandler getHandlers() {
        return handlers;
    }

    @NonNull
    public static ActivityAddPlayerShowBinding inflate( LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params until it is attached
        // elsewhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddPlayerShowBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddPlayerShowBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot,
     Object component) {
        // Both deprecated overloads do the actual inflation. The other overloads only add the
        // default component, so a change in behaviour belongs here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_player_show, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAddPlayerShowBinding inflate( LayoutInflater inflater,  Object component) {
        return ViewDataBinding.<ActivityAddPlayerShowBinding>inflateInternal(inflater, R.layout.activity_add_player_show, null, false, component);
    }

    public static ActivityAddPlayerShowBinding bind( View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddPlayerShowBinding bind( View view,  Object component) {
        // Wraps a view already inflated from activity_add_player_show. The cast narrows the
        // library's general ViewDataBinding result.
        return (ActivityAddPlayerShowBinding)bind(component, view, R.layout.activity_add_player_show);
    }
}
