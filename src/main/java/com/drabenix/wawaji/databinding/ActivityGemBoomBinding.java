/*
 * Declares the typed view fields and the handlers variable of the gem-boom game screen, plus
 * static inflate and bind entry points. inflate and bind go through ViewDataBinding with the
 * activity_gem_boom layout and cast whatever binding the runtime produces for it to this type. A
 * subclass supplies the views through the protected constructor in a fixed positional order and
 * implements setHandlers. The included top bar is kept as its own binding and registered as
 * contained, so it is rebound together with this one.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

/**
 * Holds the views of activity_gem_boom and the handlers variable. The layout resource comes from
 * com.drabenix.zww.R, not this package.
 */
public abstract class ActivityGemBoomBinding extends ViewDataBinding{
    public final ImageView bgLeft;
    public final CheckBox cbGameSound;
    public final TextView dot1;
    public final TextView dot2;
    public final TextView dot3;
    public final ImageView doubleScore;
    public final ImageView drop;
    public final ImageView drop10;
    public final ImageView drop20;
    public final ImageView drop5;
    public final TextView dropLeftCount;
    public final ImageView ivGo;
    public final ImageView ivSettle;
    public final ImageView ivTopBtn;
    public final ImageView ivStartGame;
    public final LinearLayout layoutLeft;
    public final LinearLayout layoutDropCount;
    public final ConstraintLayout layoutMain;
    public final LinearLayout layoutRight;
    public final LinearLayout layoutEnter;
    public final LinearLayout layoutGameSound;
    public final LinearLayout layoutNotice;
    public final LinearLayout layoutOpt;
    public final RelativeLayout layoutTextBubble;
    public final RelativeLayout layoutVideo;
    public final LottieAnimationView lottieCountdown;
    public final ConstraintLayout maintance;
    /**
     * Written only by the subclass's setHandlers and read back by getHandlers; the subclass builds
     * its click listeners from it.
     */
    protected GemBoomActivity.ActionHandlers mHandlers;
    /**
     * A binding for the included top bar, not a view; its views are reached through this object.
     */
    public final LayoutLandGameTopBinding topLayout;
    public final TickerView tvCoinsCount;
    public final StrokeTextView tvCountDown;
    public final MarqueeTextView tvNotice;
    public final TextView tvShift;

    /**
     * Views arrive by position, so the subclass's casts must follow this exact order.
     * _localFieldCount tells the base class how many observed fields to track.
     */
    protected ActivityGemBoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bgImg
        , ImageView bgLeft
        , ImageView bgRight
        , CheckBox cbGameSound
        , TextView content
        , TextView dot1
        , TextView dot2
        , TextView dot3
        , ImageView doubleScore
        , ImageView drop
        , ImageView drop10
        , ImageView drop20
        , ImageView drop5
        , TextView dropLeftCount
        , FragmentContainerView fragmentContainer
        , ImageView ivEnterGameTip
        , ImageView ivGo
        , ImageView ivTopBtn
        , ImageView ivSettle
        , ImageView ivStartGame
        , LinearLayout layoutLeft
        , LinearLayout layoutDropCount
        , ConstraintLayout layoutMain
        , LinearLayout layoutRight
        , LinearLayout layoutEnter
        , LinearLayout layoutGameSound
        , RelativeLayout layoutGo
        , LinearLayout layoutNotice
        , LinearLayout layoutOpt
        , RelativeLayout layoutTextBubble
        , RelativeLayout layoutVideo
        , LottieAnimationView lottieCountdown
        , ConstraintLayout maintance
        , LayoutLandGameTopBinding topLayout
        , TickerView tvCoinsCount
        , StrokeTextView tvCountDown
        , TextView tvDelay
        , MarqueeTextView tvNotice
        , TextView tvShift
    ) {
        // The base class sets up the root and field tracking before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLeft = bgLeft;
        this.cbGameSound = cbGameSound;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.doubleScore = doubleScore;
        this.drop = drop;
        this.drop10 = drop10;
        this.drop20 = drop20;
        this.drop5 = drop5;
        this.dropLeftCount = dropLeftCount;
        this.ivGo = ivGo;
        this.ivTopBtn = ivTopBtn;
        this.ivSettle = ivSettle;
        this.ivStartGame = ivStartGame;
        this.layoutLeft = layoutLeft;
        this.layoutDropCount = layoutDropCount;
        this.layoutMain = layoutMain;
        this.layoutRight = layoutRight;
        this.layoutEnter = layoutEnter;
        this.layoutGameSound = layoutGameSound;
        this.layoutNotice = layoutNotice;
        this.layoutOpt = layoutOpt;
        this.layoutTextBubble = layoutTextBubble;
        this.layoutVideo = layoutVideo;
        this.lottieCountdown = lottieCountdown;
        this.maintance = maintance;
        this.topLayout = topLayout;
        // Marks this binding as the top bar's container so rebind requests from the top bar are
        // routed through this binding.
        setContainedBinding(this.topLayout);
        this.tvCoinsCount = tvCoinsCount;
        this.tvCountDown = tvCountDown;
        this.tvNotice = tvNotice;
        this.tvShift = tvShift;
    }

    /**
     * Abstract so the subclass can set its dirty flag and schedule a rebind whenever handlers
     * change.
     */
    public abstract void setHandlers(GemBoomActivity.ActionHandlers handlers);

    public GemBoomActivity.ActionHandlers getHandlers() {
        return mHandlers;
    }

    public static ActivityGemBoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGemBoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters. The cast succeeds only if
        // the binding created for activity_gem_boom is an ActivityGemBoomBinding.
        return (ActivityGemBoomBinding) ViewDataBinding.inflateInternal(inflater, com.drabenix.zww.R.layout.activity_gem_boom, root, attachToRoot, component);
    }
    public static ActivityGemBoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGemBoomBinding inflate(LayoutInflater inflater, Object component) {
        // No parent, so the view is left detached and no parent layout parameters apply.
        return (ActivityGemBoomBinding) ViewDataBinding.inflateInternal(inflater, com.drabenix.zww.R.layout.activity_gem_boom, null, false, component);
    }
    public static ActivityGemBoomBinding bind(View view) {
        // For a view that is already inflated; uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGemBoomBinding bind(View view, Object component) {
        // The lookup is keyed by the activity_gem_boom layout id, so the view must have been
        // inflated from that layout.
        return (ActivityGemBoomBinding) ViewDataBinding.bind(component, view, com.drabenix.zww.R.layout.activity_gem_boom);
    }
}
