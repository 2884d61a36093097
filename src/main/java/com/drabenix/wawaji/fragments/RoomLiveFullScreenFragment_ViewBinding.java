/*
 * Finds each view of the full-screen live room layout by id and stores it in the matching field of
 * RoomLiveFullScreenFragment, then forwards clicks and touches on some of those views to the
 * fragment's methods. The constructor must run against the inflated layout before the fragment
 * reads any field. Each lookup throws if its id is missing or the view has another type, so a
 * layout without one of these views fails at binding time and not later. Clicks go through
 * debounced listeners; touches on the joystick arrows and the start button go to the fragment,
 * which returns whether the event is consumed. unbind() reverses both steps and may run only once
 * per binding.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import master.flame.danmaku.ui.widget.DanmakuView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/** Connects the views of RoomLiveFullScreenFragment's layout to its fields and click and touch handlers; unbind undoes both. */
public class RoomLiveFullScreenFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null, and that null is what marks this binding
     * as cleared.
     */
    private RoomLiveFullScreenFragment target;
    /**
     * view0 to view16 each keep the view that got a listener, so unbind() can remove exactly those
     * listeners; view7 and view16 hold the same start view, and view1 is the same view as
     * target.claw.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view14;
    private View view15;
    private View view16;

    /**
     * source is the root view searched for every id; fields are all assigned before any listener
     * is set, so no handler can run while a field is still unset.
     */
    public RoomLiveFullScreenFragment_ViewBinding(final RoomLiveFullScreenFragment target, View source) {
        this.target = target;
        target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", ConstraintLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", RelativeLayout.class);
        target.hudView = Utils.findRequiredViewAsType(source, R.id.hud_view, "field 'hudView'", TableLayout.class);
        // topLayout, layoutAiming and layoutNotice are bound as plain View, so the fragment can
        // use only View methods on them without a cast.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", View.class);
        target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.claw = Utils.findRequiredViewAsType(source, R.id.claw, "field 'claw'", ImageView.class);
        target.clawText = Utils.findRequiredViewAsType(source, R.id.claw_text, "field 'clawText'", TextView.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", LinearLayout.class);
        target.startText = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", TextView.class);
        target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
        target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
        target.btnRoomFeedback = Utils.findRequiredViewAsType(source, R.id.btn_room_feedback, "field 'btnRoomFeedback'", ImageView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
        target.switchRoom = Utils.findRequiredViewAsType(source, R.id.switch_room, "field 'switchRoom'", ImageView.class);
        target.joyDown = Utils.findRequiredViewAsType(source, R.id.joy_down, "field 'joyDown'", ImageView.class);
        target.joyLeft = Utils.findRequiredViewAsType(source, R.id.joy_left, "field 'joyLeft'", ImageView.class);
        target.joyRight = Utils.findRequiredViewAsType(source, R.id.joy_right, "field 'joyRight'", ImageView.class);
        target.joyUp = Utils.findRequiredViewAsType(source, R.id.joy_up, "field 'joyUp'", ImageView.class);
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.networkDesc = Utils.findRequiredViewAsType(source, R.id.network_desc, "field 'networkDesc'", TextView.class);
        target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
        target.aimingTip = Utils.findRequiredViewAsType(source, R.id.aiming_tip, "field 'aimingTip'", LottieAnimationView.class);
        target.aimingCount = Utils.findRequiredViewAsType(source, R.id.tv_aiming_count, "field 'aimingCount'", TextView.class);
        target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
        target.tvStartPriceVip = Utils.findRequiredViewAsType(source, R.id.start_price_vip, "field 'tvStartPriceVip'", TextView.class);
        target.currentCoins = Utils.findRequiredViewAsType(source, R.id.current_coins, "field 'currentCoins'", TextView.class);
        target.danmaku = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'danmaku'", DanmakuView.class);
        target.playerPortrait = Utils.findRequiredViewAsType(source, R.id.player_portrait, "field 'playerPortrait'", CircleImageView.class);
        target.layoutAiming = Utils.findRequiredViewAsType(source, R.id.layout_aiming, "field 'layoutAiming'", View.class);
        target.playerWait = Utils.findRequiredViewAsType(source, R.id.player_wait, "field 'playerWait'", FrameLayout.class);
        target.ivFirstCharge = Utils.findRequiredViewAsType(source, R.id.iv_first_charge, "field 'ivFirstCharge'", TextView.class);
        target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", TextView.class);
        // The field name differs from the id here: recyclerView comes from viewer_recycler.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.viewer_recycler, "field 'recyclerView'", RecyclerView.class);
        target.ivSight = Utils.findRequiredViewAsType(source, R.id.iv_sight, "field 'ivSight'", ImageView.class);
        target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
        target.viewerLayout = Utils.findRequiredViewAsType(source, R.id.viewer_layout, "field 'viewerLayout'", ViewGroup.class);
        target.ivAvatarStroke = Utils.findRequiredViewAsType(source, R.id.iv_avatar_stroke, "field 'ivAvatarStroke'", ImageView.class);
        target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
        target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layoutNotice'", View.class);
        target.ivBaojiaDesc = Utils.findRequiredViewAsType(source, R.id.iv_baojia_desc, "field 'ivBaojiaDesc'", ImageView.class);
        target.onlyVip = Utils.findRequiredViewAsType(source, R.id.only_vip, "field 'onlyVip'", LinearLayout.class);
        target.layoutBaojia = Utils.findRequiredViewAsType(source, R.id.layout_baojia, "field 'layoutBaojia'", LinearLayout.class);
        target.layoutBaojiaDesc = Utils.findRequiredViewAsType(source, R.id.layout_baojia_desc, "field 'layoutBaojiaDesc'", LinearLayout.class);
        target.layoutBaojiaDescMask = Utils.findRequiredViewAsType(source, R.id.layout_baojia_desc_mask, "field 'layoutBaojiaDescMask'", FrameLayout.class);
        target.tvBajiTip = Utils.findRequiredViewAsType(source, R.id.tv_baji_tip, "field 'tvBajiTip'", TextView.class);
        target.tvDaizhuaFlag = Utils.findRequiredViewAsType(source, R.id.tv_daizhua, "field 'tvDaizhuaFlag'", TextView.class);
        target.tvMaintaince = Utils.findRequiredViewAsType(source, R.id.tv_maintance, "field 'tvMaintaince'", TextView.class);
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewer_num, "field 'viewerNum'", TextView.class);
        target.viewerNumLayout = Utils.findRequiredViewAsType(source, R.id.viewer_num_layout, "field 'viewerNumLayout'", LinearLayout.class);
        // baojiaProgress is bound to the id named just progress, so a change to that id in the
        // layout breaks this field.
        target.baojiaProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'baojiaProgress'", ProgressBar.class);
        target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
        // switch_aiming has no field, only a click handler; the listeners capture the
        // constructor's final target, not the field.
        view0 = Utils.findRequiredView(source, R.id.switch_aiming, "method 'aimingClick'");
        // DebouncingOnClickListener drops a second click that comes before the first one has been
        // handled, so a fast double tap calls aimingClick() once.
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aimingClick();
            }
        });
        // The claw view was already stored in target.claw; it is looked up again here only to
        // attach the click handler.
        view1 = Utils.findRequiredView(source, R.id.claw, "method 'claw'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.claw();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.close, "method 'close'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.layout_baojia_desc_mask, "method 'hideBaojiaDesc'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideBaojiaDesc();
            }
        });
        view4 = Utils.findRequiredView(source, R.id.btn_room_feedback, "method 'machineFeedBack'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.machineFeedBack();
            }
        });
        view5 = Utils.findRequiredView(source, R.id.layout_baojia, "method 'showBaojiaDesc'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBaojiaDesc();
            }
        });
        view6 = Utils.findRequiredView(source, R.id.layout_detail, "method 'showDetail'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });
        view7 = Utils.findRequiredView(source, R.id.start, "method 'start'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        view8 = Utils.findRequiredView(source, R.id.only_vip, "method 'startOnlyVip'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOnlyVip();
            }
        });
        view9 = Utils.findRequiredView(source, R.id.switchCamera, "method 'switchCamera'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCamera();
            }
        });
        view10 = Utils.findRequiredView(source, R.id.switch_room, "method 'switchRoom'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchRoom();
            }
        });
        // layout_pay is another view bound only for its click, which calls toPay().
        view11 = Utils.findRequiredView(source, R.id.layout_pay, "method 'toPay'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay();
            }
        });
        // The joystick arrows use touch listeners, not clicks, so the fragment sees each press and
        // release and can act for as long as a finger stays on an arrow.
        view12 = Utils.findRequiredView(source, R.id.joy_down, "method 'joyDown'");
        // The lambda returns the fragment's boolean unchanged; true tells Android the event was
        // consumed.
        view12.setOnTouchListener((p0, p1) -> target.joyDown(p0, p1));
        view13 = Utils.findRequiredView(source, R.id.joy_left, "method 'joyLeft'");
        view13.setOnTouchListener((p0, p1) -> target.joyLeft(p0, p1));
        view14 = Utils.findRequiredView(source, R.id.joy_right, "method 'joyRight'");
        view14.setOnTouchListener((p0, p1) -> target.joyRight(p0, p1));
        view15 = Utils.findRequiredView(source, R.id.joy_up, "method 'joyUp'");
        view15.setOnTouchListener((p0, p1) -> target.joyUp(p0, p1));
        // This is the same start view that got the click handler at view7. Android calls the touch
        // listener first, and if touchStart returns true for the touch, the view's own touch
        // handling is skipped and start() is not called.
        view16 = Utils.findRequiredView(source, R.id.start, "method 'touchStart'");
        view16.setOnTouchListener((p0, p1) -> target.touchStart(p0, p1));
    }

    /**
     * Clears every field, then removes every listener that the constructor set.
     */
    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.playerLayout = null;
        target.rootLayout = null;
        target.ijkLayout = null;
        target.hudView = null;
        target.topLayout = null;
        target.controlLayout = null;
        target.loading = null;
        target.claw = null;
        target.clawText = null;
        target.countDown = null;
        target.start = null;
        target.startText = null;
        target.imgStart = null;
        target.switchCamera = null;
        target.btnRoomFeedback = null;
        target.close = null;
        target.switchMusic = null;
        target.switchRoom = null;
        target.joyDown = null;
        target.joyLeft = null;
        target.joyRight = null;
        target.joyUp = null;
        target.bgImg = null;
        target.networkDesc = null;
        target.signal = null;
        target.aimingTip = null;
        target.aimingCount = null;
        target.startPrice = null;
        target.tvStartPriceVip = null;
        target.currentCoins = null;
        target.danmaku = null;
        target.playerPortrait = null;
        target.layoutAiming = null;
        target.playerWait = null;
        target.ivFirstCharge = null;
        target.tvChargeText = null;
        target.recyclerView = null;
        target.ivSight = null;
        target.layoutDetail = null;
        target.viewerLayout = null;
        target.ivAvatarStroke = null;
        target.vipMark = null;
        target.tvNotice = null;
        target.layoutNotice = null;
        target.ivBaojiaDesc = null;
        target.onlyVip = null;
        target.layoutBaojia = null;
        target.layoutBaojiaDesc = null;
        target.layoutBaojiaDescMask = null;
        target.tvBajiTip = null;
        target.tvDaizhuaFlag = null;
        target.tvMaintaince = null;
        target.tvDelay = null;
        target.viewerNum = null;
        target.viewerNumLayout = null;
        target.baojiaProgress = null;
        target.tvBaojia = null;
        // Nulling the field does not stop the handlers, because they hold the constructor's
        // target; removing them below is what ends the calls into the fragment.
        target = null;
        // Without this, the view would keep the anonymous listener, and through it the fragment,
        // after unbinding.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        // Touch listeners are removed with setOnTouchListener(null), matching how view12 to view16
        // were set.
        view12.setOnTouchListener(null);
        view12 = null;
        view13.setOnTouchListener(null);
        view13 = null;
        view14.setOnTouchListener(null);
        view14 = null;
        view15.setOnTouchListener(null);
        view15 = null;
        view16.setOnTouchListener(null);
        view16 = null;
    }
}
