/*
 * Declares the typed view references and handler slot for the PK room layout, along with static
 * factories that inflate or bind activity_room_wsy_pk through the data binding runtime. A subclass
 * calls the constructor with the views it located and implements setHandlers, and getHandlers
 * reads back the protected field. The shorter bind and inflate forms fall through to the
 * deprecated overloads, passing the default binding component, and those overloads cast the
 * runtime's result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.mvp.view.acitvity.WsyPkRoomActivity;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

public abstract class ActivityRoomWsyPkBinding extends ViewDataBinding {

    /**
     * Null until a subclass stores a value; exposed through getHandlers.
     */
    protected WsyPkRoomActivity.ClickHandlers mHandlers;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final ImageView imageTop;
    public final ImageView imageBottom;
    public final ImageView imageBack;
    public final ImageView imageAvatar;
    public final ImageView imageClose;
    public final ImageView imageHelp;
    public final ConstraintLayout constraintPanel;
    public final ConstraintLayout constraintControls;
    public final ImageView imageMore;
    public final FragmentContainerView fragmentContainer;
    public final ImageView imageCoin;
    public final ImageView imageGift;
    public final ImageView imageShare;
    /**
     * Filled from the constructor's joystickControl parameter, so the field and parameter names
     * differ.
     */
    public final Joystick joystick;
    public final LinearLayout layoutLeft;
    public final LinearLayout layoutRight;
    public final RelativeLayout relativeFooter;
    public final LinearLayout layoutCenter;
    public final FrameLayout frameOverlay;
    public final LinearLayout layoutTop;
    public final LottieAnimationView lottieEffect;
    public final CircleImageView avatarCircle;
    public final TextView textName;
    public final RecyclerView recyclerPlayers;
    public final ImageView imageBadge;
    public final StrokeGradientTextView textStrokeGradient;
    public final TickerView tickerScore;
    public final TextView textTimer;
    public final TextView textStatus;
    public final MarqueeTextView textMarquee;
    public final TextView textHint;
    public final StrokeTextView textStroke;
    public final ImageView ivShadow;

    /**
     * Arguments are positional, and many share a type (ImageView, LinearLayout, ConstraintLayout,
     * TextView), so a caller that swaps two of them still compiles but wires the wrong view into a
     * field. Callers must follow this exact parameter order.
     */
    protected ActivityRoomWsyPkBinding(Object _bindingComponent, View _root, int _localFieldCount, View controlPadding, ImageView imageLeft, ImageView imageRight, ImageView imageTop, ImageView imageBottom, ImageView imageBack, ImageView imageAvatar, ImageView imageClose, ImageView imageHelp, ConstraintLayout constraintPanel, ConstraintLayout constraintControls, ImageView imageMore, View controlPanelBackground, FragmentContainerView fragmentContainer, ImageView ic, ImageView imageCoin, ImageView imageGift, ImageView imageShare, Joystick joystickControl, LinearLayout layoutLeft, LinearLayout layoutOperationPanel, ConstraintLayout layoutPanelContainer, LinearLayout layoutRight, RelativeLayout relativeFooter, LinearLayout layoutCenter, RelativeLayout bottomLayout, FrameLayout frameOverlay, LinearLayout layoutTop, LottieAnimationView lottieEffect, CircleImageView avatarCircle, TextView textName, View topPanelBackground, View topPanelGlow, RecyclerView recyclerPlayers, ConstraintLayout topPanelContainer, ImageView ivShadow, ImageView imageBadge, LinearLayout layoutCenterBanner, StrokeGradientTextView textStrokeGradient, TickerView tickerScore, TextView textTimer, TextView textStatus, TextView textViewPrizeTip, MarqueeTextView textMarquee, TextView textViewHint, StrokeTextView textStroke) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageBack = imageBack;
        this.imageAvatar = imageAvatar;
        this.imageClose = imageClose;
        this.imageHelp = imageHelp;
        this.constraintPanel = constraintPanel;
        this.constraintControls = constraintControls;
        this.imageMore = imageMore;
        this.fragmentContainer = fragmentContainer;
        this.imageCoin = imageCoin;
        this.imageGift = imageGift;
        this.imageShare = imageShare;
        // Assigned from joystickControl, not from a parameter named joystick.
        this.joystick = joystickControl;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.relativeFooter = relativeFooter;
        this.layoutCenter = layoutCenter;
        this.frameOverlay = frameOverlay;
        this.layoutTop = layoutTop;
        this.lottieEffect = lottieEffect;
        this.avatarCircle = avatarCircle;
        this.textName = textName;
        this.recyclerPlayers = recyclerPlayers;
        this.imageBadge = imageBadge;
        this.textStrokeGradient = textStrokeGradient;
        this.tickerScore = tickerScore;
        this.textTimer = textTimer;
        this.textStatus = textStatus;
        this.textMarquee = textMarquee;
        // textHint comes from textViewHint, which sits right after textMarquee. The nearby
        // textViewPrizeTip is a separate TextView parameter, so the two must not be swapped.
        this.textHint = textViewHint;
        this.textStroke = textStroke;
        // ivShadow is assigned last, but its parameter comes between topPanelContainer and
        // imageBadge, so the order of the fields says nothing about the order of the arguments.
        this.ivShadow = ivShadow;
    }

    public static ActivityRoomWsyPkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomWsyPkBinding bind(View view, Object component) {
        // The cast depends on the runtime returning the binding registered for this layout id, so
        // the view must come from activity_room_wsy_pk.
        return (ActivityRoomWsyPkBinding) ViewDataBinding.bind(component, view, R.layout.activity_room_wsy_pk);
    }

    public static ActivityRoomWsyPkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRoomWsyPkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Root and attachToRoot pass through unchanged; with attachToRoot true the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomWsyPkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityRoomWsyPkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_wsy_pk, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityRoomWsyPkBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityRoomWsyPkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_wsy_pk, (ViewGroup) null, false, component);
    }

    /**
     * Each implementation decides how the handlers reach the views; getHandlers only returns what
     * has been stored in mHandlers.
     */
    public abstract void setHandlers(WsyPkRoomActivity.ClickHandlers handlers);

    public WsyPkRoomActivity.ClickHandlers getHandlers() {
        return this.mHandlers;
    }
}
