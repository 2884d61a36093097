/*
 * Declares the typed handle for the activity_fruits_to_sky layout and exposes the layout's views
 * as public final fields. Instances come from the inflate and bind overloads, which route through
 * ViewDataBinding using the default component when none is given. The concrete subclass resolves
 * each id into a numbered slot and passes the slot views by position to the protected constructor,
 * which assigns each kept view once. Because the fields are final, a binding's views stay fixed
 * for its whole lifetime.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

public abstract class ActivityFruitsToSkyBinding extends ViewDataBinding {

    /**
     * Filled from slot 1, the lowest slot after the root at slot 0.
     */
    public final ImageView bgImg;

    public final ImageView bgLeft;

    public final ImageView bgRight;

    /**
     * Fields follow the string order of their names, not slot order: btnDown comes from slot 46,
     * while btnUp, declared last of the four buttons, comes from slot 45.
     */
    public final ImageView btnDown;

    public final ImageView btnLeft;

    public final ImageView btnRight;

    public final ImageView btnUp;

    /**
     * A TickerView from the ticker library, which animates the change from its old text to new
     * text; it is filled from slot 11, while currentScore comes from slot 13.
     */
    public final TickerView currentCoins;

    public final TickerView currentScore;

    public final ImageView doubleScore;

    public final ImageView drop;

    public final ImageView drop10;

    public final ImageView drop20;

    /**
     * Declared after drop20 because "drop5" sorts after "drop20" as a string, yet its slot (38)
     * precedes drop10 (39) and drop20 (40).
     */
    public final ImageView drop5;

    public final TextView dropLeftCount;

    /**
     * A FragmentContainerView from slot 4, a host into which fragments can be placed by its id.
     */
    public final FragmentContainerView fragmentContainerPull;

    /**
     * An ImageWithFrameView, the app's own widget type; the three avatar fields take slots 19, 21
     * and 23, each right after its layoutTop slot (18, 20 and 22).
     */
    public final ImageWithFrameView ivAvatar1p;

    public final ImageWithFrameView ivAvatar2p;

    public final ImageWithFrameView ivAvatar3p;

    public final ImageView ivBtnFire;

    public final ImageView ivBtnSj1p;

    public final ImageView ivBtnSj2p;

    public final ImageView ivBtnSj3p;

    public final ImageView ivClose;

    public final ImageView ivFireAuto;

    public final ImageView ivGameRule;

    public final ImageView ivPreparing1p;

    public final ImageView ivPreparing2p;

    public final ImageView ivPreparing3p;

    /**
     * joyCenter comes from slot 43 (R.id.joy_center) and joyCenter0 from slot 42
     * (R.id.joy_center0); the trailing 0 is part of the id, not an index.
     */
    public final ImageView joyCenter;

    public final ImageView joyCenter0;

    public final Joystick joystick;

    public final ConstraintLayout layoutControlGamers;

    public final ConstraintLayout layoutControlViewer;

    public final FrameLayout layoutCountDown;

    public final LinearLayout layoutDropCount;

    public final LinearLayout layoutFireAuto;

    public final FrameLayout layoutInSettle;

    public final LinearLayout layoutNotice;

    public final LinearLayout layoutPay;

    public final LinearLayout layoutScore;

    public final FrameLayout layoutTop1p;

    public final FrameLayout layoutTop2p;

    public final FrameLayout layoutTop3p;

    /**
     * A LottieAnimationView, which plays a Lottie animation; it is filled from slot 58, separate
     * from the tvCountDown text view at slot 15.
     */
    public final LottieAnimationView lottieCountdown;

    public final TextView tvCountDown;

    public final MarqueeTextView tvNotice;

    public final StrokeTextView tvViewerCount;

    /**
     * Parameters are matched only by position, so the subclass must list its slot casts in exactly
     * this order; swapping two views of the same type would still compile but would bind the wrong
     * view. _localFieldCount is passed straight to ViewDataBinding as the number of observed
     * fields.
     */
    protected ActivityFruitsToSkyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView bgImg, ImageView bgLeft, ImageView bgRight, ImageView btnDown,
                                         ImageView btnLeft, ImageView btnRight, ImageView btnUp, TickerView currentCoins,
                                         TickerView currentScore, ImageView doubleScore, ImageView drop,
                                         ImageView drop10, ImageView drop20, ImageView drop5, TextView dropLeftCount,
                                         ImageView dropTip1, ImageView dropTip2, ImageView fireAutoTip1,
                                         ImageView fireAutoTip2, FragmentContainerView fragmentContainerPull,
                                         ImageWithFrameView ivAvatar1p, ImageWithFrameView ivAvatar2p,
                                         ImageWithFrameView ivAvatar3p, ImageView ivBtnFire, ImageView ivBtnSj1p,
                                         ImageView ivBtnSj2p, ImageView ivBtnSj3p, ImageView ivClose,
                                         ImageView ivFireAuto, ImageView ivGameRule, ImageView ivGameSettle,
                                         ImageView ivInSettle, ImageView ivPreparing1p, ImageView ivPreparing2p,
                                         ImageView ivPreparing3p, ImageView joyCenter, ImageView joyCenter0,
                                         Joystick joystick, ConstraintLayout layoutControlGamers,
                                         ConstraintLayout layoutControlViewer, FrameLayout layoutCountDown,
                                         LinearLayout layoutDropCount, LinearLayout layoutFireAuto,
                                         FrameLayout layoutInSettle, LinearLayout layoutNotice,
                                         LinearLayout layoutOptions, RelativeLayout layoutOrient,
                                         LinearLayout layoutPay, LinearLayout layoutScore, FrameLayout layoutTop1p,
                                         FrameLayout layoutTop2p, FrameLayout layoutTop3p, LinearLayout layoutViewer,
                                         LottieAnimationView lottieCountdown, RelativeLayout topLayout,
                                         TextView tvCountDown, MarqueeTextView tvNotice, TextView tvTip0,
                                         TextView tvTip1, StrokeTextView tvViewerCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImg = bgImg;
        this.bgLeft = bgLeft;
        this.bgRight = bgRight;
        this.btnDown = btnDown;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.btnUp = btnUp;
        this.currentCoins = currentCoins;
        this.currentScore = currentScore;
        this.doubleScore = doubleScore;
        this.drop = drop;
        this.drop10 = drop10;
        this.drop20 = drop20;
        this.drop5 = drop5;
        this.dropLeftCount = dropLeftCount;
        this.fragmentContainerPull = fragmentContainerPull;
        this.ivAvatar1p = ivAvatar1p;
        this.ivAvatar2p = ivAvatar2p;
        this.ivAvatar3p = ivAvatar3p;
        this.ivBtnFire = ivBtnFire;
        this.ivBtnSj1p = ivBtnSj1p;
        this.ivBtnSj2p = ivBtnSj2p;
        this.ivBtnSj3p = ivBtnSj3p;
        this.ivClose = ivClose;
        this.ivFireAuto = ivFireAuto;
        this.ivGameRule = ivGameRule;
        this.ivPreparing1p = ivPreparing1p;
        this.ivPreparing2p = ivPreparing2p;
        this.ivPreparing3p = ivPreparing3p;
        this.joyCenter = joyCenter;
        this.joyCenter0 = joyCenter0;
        this.joystick = joystick;
        this.layoutControlGamers = layoutControlGamers;
        this.layoutControlViewer = layoutControlViewer;
        this.layoutCountDown = layoutCountDown;
        this.layoutDropCount = layoutDropCount;
        this.layoutFireAuto = layoutFireAuto;
        this.layoutInSettle = layoutInSettle;
        this.layoutNotice = layoutNotice;
        this.layoutPay = layoutPay;
        this.layoutScore = layoutScore;
        this.layoutTop1p = layoutTop1p;
        this.layoutTop2p = layoutTop2p;
        this.layoutTop3p = layoutTop3p;
        this.lottieCountdown = lottieCountdown;
        this.tvCountDown = tvCountDown;
        this.tvNotice = tvNotice;
        this.tvViewerCount = tvViewerCount;
    }

    /**
     * Wraps a view already inflated from activity_fruits_to_sky; the cast assumes the library
     * returns this layout's binding type for that layout id.
     */
    public static ActivityFruitsToSkyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFruitsToSkyBinding bind(View view, Object component) {
        return (ActivityFruitsToSkyBinding) ViewDataBinding.bind(component, view, R.layout.activity_fruits_to_sky);
    }

    public static ActivityFruitsToSkyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static ActivityFruitsToSkyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFruitsToSkyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fruits_to_sky, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityFruitsToSkyBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment, so the caller must place getRoot() into a
        // window or hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fruits_to_sky, null, false, component);
    }
}
