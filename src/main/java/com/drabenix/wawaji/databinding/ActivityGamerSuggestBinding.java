/*
 * Abstract data-binding holder for the activity_gamer_suggest layout. It keeps typed references to
 * seven of its views and offers static bind and inflate factories that all end in
 * ViewDataBinding.bind or inflateInternal with that layout ID.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class ActivityGamerSuggestBinding extends ViewDataBinding {


    public final ImageView imageView;


    public final EditText contentInput;


    public final EditText titleInput;


    public final LinearLayout linearLayout;


    public final ConstraintLayout constraintLayout;


    public final TextView labelText;


    public final TextView submitText;

    /**
     * n is handed to ViewDataBinding as the number of observable fields it tracks; only the seven
     * views declared above are kept as fields.
     */
    protected ActivityGamerSuggestBinding(final Object o, final View view, final int n, final ImageView imageView, final EditText contentInput, final EditText titleInput, final ImageView iconImage, final LinearLayout linearLayout, final ConstraintLayout constraintLayout, final TextView labelText, final RelativeLayout relativeLayout, final TextView titleText, final TextView detailText, final TextView submitText) {
        super(o, view, n);
        this.imageView = imageView;
        this.contentInput = contentInput;
        this.titleInput = titleInput;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.labelText = labelText;
        this.submitText = submitText;
    }

    /**
     * Uses the default DataBindingComponent, which is null when none has been set.
     */
    public static ActivityGamerSuggestBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGamerSuggestBinding bind(final View view, final Object o) {
        // Delegates to the data-binding library with this layout's ID and casts the result to this
        // type.
        return (ActivityGamerSuggestBinding) ViewDataBinding.bind(o, view, R.layout.activity_gamer_suggest);
    }

    public static ActivityGamerSuggestBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * b decides whether the inflated root is attached to viewGroup, as with LayoutInflater.
     */
    public static ActivityGamerSuggestBinding inflate(final LayoutInflater layoutInflater,final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGamerSuggestBinding inflate(final LayoutInflater layoutInflater,final ViewGroup viewGroup, final boolean b, final Object o) {
        return (ActivityGamerSuggestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_gamer_suggest, viewGroup, b, o);
    }

    @Deprecated
    public static ActivityGamerSuggestBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ActivityGamerSuggestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_gamer_suggest, null, false, o);
    }
}
