/*
 * Abstract data-binding class for the activity_game_room_new layout. It holds final references to
 * the layout's views, a bindable handler slot, and static factories that inflate or bind that
 * layout. Most views reach the constructor as arguments from the concrete subclass, and seven more
 * are looked up by id under the root. Callers get an instance from inflate or bind, then hand it
 * an event handler through setHandlers, whose body lives in the subclass; getHandlers reads the
 * same protected field back. Each overload without a component argument passes DataBindingUtil's
 * default component to the deprecated overload that takes one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

/**
 * Abstract because the concrete binding returned by inflateInternal or bind supplies setHandlers
 * and the binding logic. The public final fields let callers reach views directly instead of
 * searching the tree again.
 */
public abstract class ActivityGameRoomNewBinding extends ViewDataBinding {

	@Bindable
	protected GameRoomActivity.ViewEventHandler handlers;

	/**
	 * Each passed-in field is assigned exactly once in the constructor from the argument of the
	 * same name, with no null check. A view the subclass passes as null therefore stays null here.
	 * backImage arrives as a CircleImageView but is stored as ImageView, so circle-specific
	 * methods need a cast.
	 */
	public final ImageView backImage;
	public final ImageView hintImage;
	public final ImageView doorImage;
	public final ImageView catchImage;
	public final ImageView chatImage;
	public final TextView balanceText;
	public final ImageView coinImage;
	public final ImageView closeImage;
	public final ImageView helpImage;
	public final ImageView giftImage;
	public final ImageView grabImage;
	public final ImageView leftArrowImage;
	public final ImageView soundImage;
	public final ConstraintLayout bottomPanel;
	public final ImageView sideArrowImage;
	public final ImageView topBannerImage;
	public final ImageView upArrowImage;
	public final ImageView downArrowImage;
	public final ImageView refreshImage;
	public final TextView timerText;
	public final ConstraintLayout controlPanel;
	public final ImageView rightArrowImage;
	public final FragmentContainerView chatFragmentContainer;
	public final ImageView ruleImage;
	public final ImageView ivFireAuto;
	public final ImageView settingImage;
	public final ImageView closeButton;
	public final ImageView photoImage;
	public final ImageView shareImage;
	public final Joystick joystick;
	public final LinearLayout bottomBar;
	public final FrameLayout videoContainer;
	public final ConstraintLayout overlayLayout;
	public final LinearLayout betRecordLayout;
	public final LinearLayout chipLayout;
	public final LinearLayout footerLayout;
	public final RelativeLayout topBar;
	public final ConstraintLayout playerInfoLayout;
	public final LinearLayout messageList;
	public final FrameLayout previewContainer;
	public final FrameLayout effectContainer;
	public final LottieAnimationView loadingAnimation;
	public final ImageView avatarImage;
	public final TextView titleText;
	/**
	 * Declared as plain View, so only View methods are available without a cast.
	 */
	public final View coverView;
	public final RecyclerView recyclerList;
	public final ConstraintLayout rootLayout;
	public final View shadowView;
	public final ImageView rightImage;
	public final Group hiddenGroup;
	public final LinearLayout toolbarLayout;
	public final StrokeGradientTextView resultText;
	public final TickerView balanceTicker;
	public final TickerView countTicker;
	public final TextView goldText;
	public final TextView countText;
	public final MarqueeTextView noticeText;
	public final StrokeTextView titleStrokeText;
	public final RelativeLayout headerLayout;
	// Views the room's code drives under their ids' names; found by id in the root (d, drop5/10/20
	// and btn_catch_ghost are also the slots 3 and 7 to 10 that the subclass wires).
	public final ImageView d;
	public final ImageView drop5;
	public final ImageView drop10;
	public final ImageView drop20;
	/**
	 * These three id lookups are typed as plain View, so any view class under those ids assigns
	 * without a cast failure. Callers get only View methods unless they cast.
	 */
	public final View btnCatchGhost;
	public final View btnCatchRecord;
	public final View btnChangeRooms;

	// Some of the passed views are not kept as fields. The views come in their ids' alphabetical
	// order; each name takes the view that GameRoomActivity's reads of it mean.
	protected ActivityGameRoomNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
	        ImageView topBannerImage, ImageView hintImage, View maskView, ImageView rightArrowImage, ImageView settingImage,
	        ImageView grabImage, TextView balanceText, ImageView cameraImage, ImageView coinImage,
	        ImageView closeImage, ImageView shareImage, ImageView ruleImage, ImageView chatImage,
	        ImageView soundImage, ImageView leftArrowImage, ConstraintLayout bottomPanel, ImageView sideArrowImage,
	        ImageView avatarImage, ImageView rightImage, ImageView downArrowImage, ImageView refreshImage,
	        TextView timerText, ImageView musicImage, ImageView rechargeImage, ConstraintLayout controlPanel,
	        ImageView rankImage, ImageView recordImage, ImageView doorImage, View dividerView,
	        FragmentContainerView chatFragmentContainer, ImageView messageImage, ImageView ivFireAuto,
	        ImageView giftImage, ImageView catchImage, ImageView upArrowImage, ImageView photoImage,
	        ImageView helpImage, Joystick joystick, LinearLayout bottomBar, FrameLayout videoContainer,
	        ConstraintLayout overlayLayout, LinearLayout betRecordLayout, LinearLayout chipLayout,
	        LinearLayout footerLayout, RelativeLayout topBar, ConstraintLayout playerInfoLayout,
	        LinearLayout messageList, RelativeLayout headerLayout, FrameLayout previewContainer,
	        FrameLayout effectContainer, LottieAnimationView loadingAnimation, CircleImageView backImage,
	        TextView titleText, View coverView, View lineView, RecyclerView recyclerList,
	        ConstraintLayout rootLayout, View shadowView, ImageView closeButton, ImageView tipImage,
	        Group hiddenGroup, LinearLayout toolbarLayout, TextView nameText, TextView priceText,
	        StrokeGradientTextView resultText, TickerView balanceTicker, TickerView countTicker, TextView goldText,
	        TextView countText, TextView statusText, MarqueeTextView noticeText, TextView onlineText,
	        TextView queueText, TextView roomText, ImageView levelImage, ImageView vipImage,
	        StrokeTextView titleStrokeText) {
		// Must come first in the constructor. ViewDataBinding keeps the root and sizes its
		// tracking of observable fields from _localFieldCount, which the subclass chooses.
		super(_bindingComponent, _root, _localFieldCount);
		this.headerLayout = headerLayout;
		// findViewById searches _root and its descendants and returns null when the id is absent.
		// The result is cast to ImageView on assignment, so a view of another class carrying this
		// id throws ClassCastException while the binding is built.
		this.d = _root.findViewById(R.id.d);
		this.drop5 = _root.findViewById(R.id.drop5);
		this.drop10 = _root.findViewById(R.id.drop10);
		this.drop20 = _root.findViewById(R.id.drop20);
		this.btnCatchGhost = _root.findViewById(R.id.btn_catch_ghost);
		this.btnCatchRecord = _root.findViewById(R.id.btn_catch_record);
		this.btnChangeRooms = _root.findViewById(R.id.btn_change_rooms);
		this.backImage = backImage;
		this.hintImage = hintImage;
		this.doorImage = doorImage;
		this.catchImage = catchImage;
		this.chatImage = chatImage;
		this.balanceText = balanceText;
		this.coinImage = coinImage;
		this.closeImage = closeImage;
		this.helpImage = helpImage;
		this.giftImage = giftImage;
		this.grabImage = grabImage;
		this.leftArrowImage = leftArrowImage;
		this.soundImage = soundImage;
		this.bottomPanel = bottomPanel;
		this.sideArrowImage = sideArrowImage;
		this.topBannerImage = topBannerImage;
		this.upArrowImage = upArrowImage;
		this.downArrowImage = downArrowImage;
		this.refreshImage = refreshImage;
		this.timerText = timerText;
		this.controlPanel = controlPanel;
		this.rightArrowImage = rightArrowImage;
		this.chatFragmentContainer = chatFragmentContainer;
		this.ruleImage = ruleImage;
		this.ivFireAuto = ivFireAuto;
		this.settingImage = settingImage;
		this.closeButton = closeButton;
		this.photoImage = photoImage;
		this.shareImage = shareImage;
		this.joystick = joystick;
		this.bottomBar = bottomBar;
		this.videoContainer = videoContainer;
		this.overlayLayout = overlayLayout;
		this.betRecordLayout = betRecordLayout;
		this.chipLayout = chipLayout;
		this.footerLayout = footerLayout;
		this.topBar = topBar;
		this.playerInfoLayout = playerInfoLayout;
		this.messageList = messageList;
		this.previewContainer = previewContainer;
		this.effectContainer = effectContainer;
		this.loadingAnimation = loadingAnimation;
		this.avatarImage = avatarImage;
		this.titleText = titleText;
		this.coverView = coverView;
		this.recyclerList = recyclerList;
		this.rootLayout = rootLayout;
		this.shadowView = shadowView;
		this.rightImage = rightImage;
		this.hiddenGroup = hiddenGroup;
		this.toolbarLayout = toolbarLayout;
		this.resultText = resultText;
		this.balanceTicker = balanceTicker;
		this.countTicker = countTicker;
		this.goldText = goldText;
		this.countText = countText;
		this.noticeText = noticeText;
		this.titleStrokeText = titleStrokeText;
	}

	/**
	 * Implemented by the concrete binding. Null is permitted by the annotation and clears the
	 * handler the layout's expressions use. getHandlers only reads the field, so a handler shows
	 * there only if this implementation stores it.
	 */
	public abstract void setHandlers(@Nullable GameRoomActivity.ViewEventHandler handlers);

	@Nullable
	public GameRoomActivity.ViewEventHandler getHandlers() {
		return handlers;
	}

	@NonNull
	public static ActivityGameRoomNewBinding inflate(LayoutInflater inflater) {
		// Delegates to the two-argument overload, which inflates with a null parent and
		// attachToParent false. The returned root is therefore detached, and layout parameters
		// declared on the layout's root element are not applied by the inflater.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityGameRoomNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
	        boolean attachToParent) {
		// With a non-null parent the root's layout parameters come from that parent. If
		// attachToParent is true, the inflated root is also added to it.
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityGameRoomNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
	        boolean attachToParent, @Nullable Object component) {
		// inflateInternal returns a ViewDataBinding for R.layout.activity_game_room_new. The cast
		// holds because data binding generates the concrete subclass of this type for that layout.
		return (ActivityGameRoomNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_room_new, parent, attachToParent, component);
	}

	@NonNull
	@Deprecated
	public static ActivityGameRoomNewBinding inflate(LayoutInflater inflater, @Nullable Object component) {
		// Same as the four-argument overload with no parent and no attachment; the caller must add
		// the returned root to a container itself.
		return (ActivityGameRoomNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_room_new, null, false, component);
	}

	/**
	 * For a view already inflated from activity_game_room_new, for example an activity's content
	 * root, rather than inflating a new one. Uses the default component, like the inflate
	 * overloads that take no component.
	 */
	public static ActivityGameRoomNewBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityGameRoomNewBinding bind(View view, @Nullable Object component) {
		// Hands the view and the layout id to ViewDataBinding's bind. The result is cast to this
		// type on the assumption that the view came from activity_game_room_new.
		return (ActivityGameRoomNewBinding)bind(component, view, R.layout.activity_game_room_new);
	}
}
