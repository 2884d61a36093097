/*
 * Connects RoomLiveEggTempFragment to its inflated layout: the constructor looks up each required
 * view by id, casts it to the field's type and stores it on the fragment, then hangs debounced
 * click handlers on ten views and touch handlers on the four knob buttons, keeping all fourteen
 * references so unbind can detach them. The fragment's view fields and handlers are usable only
 * between the constructor and unbind, and unbind may run once, since a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.gsy.EmptyControlVideo;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/** Connects the views of RoomLiveEggTempFragment's layout to its fields and click and touch handlers; unbind undoes both. */
public class RoomLiveEggTempFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that null is what makes a later unbind
     * throw.
     */
    private RoomLiveEggTempFragment target;
    /**
     * view0 to view9 hold the views given click listeners and view10 to view13 those given touch
     * listeners; knob_try, knob_once, knob_three and knob_ten each appear twice, once for each
     * kind, and unbind needs every reference to remove the listener it holds.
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

    /**
     * source must be the root of the inflated layout, since every id is searched under it;
     * ButterKnife's findRequiredView throws IllegalStateException when an id is absent, and the
     * quoted string names the field or method in that message.
     */
    public RoomLiveEggTempFragment_ViewBinding(final RoomLiveEggTempFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType also throws when the found view is not of the given class, so
        // changing a view's type in the layout breaks binding at once rather than at first use.
        target.ijkFrontVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_front_video, "field 'ijkFrontVideoView'", EmptyControlVideo.class);
        target.eggView = Utils.findRequiredViewAsType(source, R.id.egg_view, "field 'eggView'", LottieAnimationView.class);
        target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
        target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
        target.tvEggCountDown = Utils.findRequiredViewAsType(source, R.id.tv_egg_countdown, "field 'tvEggCountDown'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", View.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", View.class);
        target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", View.class);
        target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
        target.networkDesc = Utils.findRequiredViewAsType(source, R.id.network_desc, "field 'networkDesc'", TextView.class);
        target.layoutCurrentUser = Utils.findRequiredViewAsType(source, R.id.layout_current_user, "field 'layoutCurrentUser'", View.class);
        // knob_view is both stored as knobView and clicked through view3 to call playVideo.
        target.knobView = Utils.findRequiredViewAsType(source, R.id.knob_view, "field 'knobView'", LottieAnimationView.class);
        target.tvKnobCountDown = Utils.findRequiredViewAsType(source, R.id.tv_knob_countdown, "field 'tvKnobCountDown'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", View.class);
        target.playerPortrait = Utils.findRequiredViewAsType(source, R.id.player_portrait, "field 'playerPortrait'", ImageWithFrameView.class);
        target.playerWait = Utils.findRequiredViewAsType(source, R.id.player_wait, "field 'playerWait'", View.class);
        target.tvCurrnetUsername = Utils.findRequiredViewAsType(source, R.id.tv_current_username, "field 'tvCurrnetUsername'", TextView.class);
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", RelativeLayout.class);
        target.knobLayout = Utils.findRequiredViewAsType(source, R.id.knob_layout, "field 'knobLayout'", View.class);
        target.replenishLayout = Utils.findRequiredViewAsType(source, R.id.replenish_layout, "field 'replenishLayout'", View.class);
        target.replenishView = Utils.findRequiredViewAsType(source, R.id.replenish_view, "field 'replenishView'", LottieAnimationView.class);
        target.layoutEgg = Utils.findRequiredViewAsType(source, R.id.egg_layout, "field 'layoutEgg'", View.class);
        target.layoutBalance = Utils.findRequiredViewAsType(source, R.id.layout_balance, "field 'layoutBalance'", View.class);
        // The field toDetail holds layout_detail, the same view whose click calls the method
        // toDetail() through view4.
        target.toDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'toDetail'", View.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.knobTry = Utils.findRequiredViewAsType(source, R.id.knob_try, "field 'knobTry'", View.class);
        target.knobOnce = Utils.findRequiredViewAsType(source, R.id.knob_once, "field 'knobOnce'", View.class);
        target.knobThree = Utils.findRequiredViewAsType(source, R.id.knob_three, "field 'knobThree'", View.class);
        target.knobTen = Utils.findRequiredViewAsType(source, R.id.knob_ten, "field 'knobTen'", View.class);
        target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvEggNum = Utils.findRequiredViewAsType(source, R.id.tv_egg_num, "field 'tvEggNum'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        // btn_room_feedback is both stored here and given the machineFeedBack click listener
        // through view1.
        target.btnRoomFeedback = Utils.findRequiredViewAsType(source, R.id.btn_room_feedback, "field 'btnRoomFeedback'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the
        // main thread, and that gate is shared by all such listeners, so a double tap, or tapping
        // close and feedback together, runs only the first handler.
        view0 = Utils.findRequiredView(source, R.id.close, "method 'close'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls go through the final constructor parameter, not the field, so they do not
                // depend on this.target; unbind removes the listener instead.
                target.close();
            }
        });
        view1 = Utils.findRequiredView(source, R.id.btn_room_feedback, "method 'machineFeedBack'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.machineFeedBack();
            }
        });
        // egg_layout is also the layoutEgg field, so this one view is both read by the fragment
        // and clicked.
        view2 = Utils.findRequiredView(source, R.id.egg_layout, "method 'openEgg'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openEgg();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.knob_view, "method 'playVideo'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playVideo();
            }
        });
        view4 = Utils.findRequiredView(source, R.id.layout_detail, "method 'toDetail'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDetail();
            }
        });
        // The four knob handlers receive the clicked view p0; the earlier handlers take no
        // argument.
        view5 = Utils.findRequiredView(source, R.id.knob_try, "method 'startTry'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTry(p0);
            }
        });
        view6 = Utils.findRequiredView(source, R.id.knob_once, "method 'startOnce'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOnce(p0);
            }
        });
        view7 = Utils.findRequiredView(source, R.id.knob_three, "method 'startThree'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startThree(p0);
            }
        });
        view8 = Utils.findRequiredView(source, R.id.knob_ten, "method 'startTen'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTen(p0);
            }
        });
        view9 = Utils.findRequiredView(source, R.id.layout_balance, "method 'topUp'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topUp();
            }
        });
        // knob_try now carries both view5's click listener and this touch listener; Android calls
        // onTouch first, and if touchAnim returns true for an event the view's own touch handling,
        // which raises the click, is skipped, so startTry runs only if touchAnim lets the events
        // through by returning false.
        view10 = Utils.findRequiredView(source, R.id.knob_try, "method 'touchAnim'");
        // The same touchAnim serves all four knob buttons, told apart only by the view p0.
        view10.setOnTouchListener((p0, p1) -> target.touchAnim(p0, p1));
        view11 = Utils.findRequiredView(source, R.id.knob_once, "method 'touchAnim'");
        view11.setOnTouchListener((p0, p1) -> target.touchAnim(p0, p1));
        view12 = Utils.findRequiredView(source, R.id.knob_three, "method 'touchAnim'");
        view12.setOnTouchListener((p0, p1) -> target.touchAnim(p0, p1));
        view13 = Utils.findRequiredView(source, R.id.knob_ten, "method 'touchAnim'");
        view13.setOnTouchListener((p0, p1) -> target.touchAnim(p0, p1));
    }

    /**
     * Nulls the fragment's view fields so it holds no views after its layout goes away, then
     * removes every listener so the views hold no reference back to the fragment.
     */
    @Override
    public void unbind() {
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ijkFrontVideoView = null;
        target.eggView = null;
        target.switchMusic = null;
        target.controlLayout = null;
        target.tvEggCountDown = null;
        target.bottomLayout = null;
        target.topLayout = null;
        target.layoutLeft = null;
        target.signal = null;
        target.networkDesc = null;
        target.layoutCurrentUser = null;
        target.knobView = null;
        target.tvKnobCountDown = null;
        target.layoutRight = null;
        target.playerPortrait = null;
        target.playerWait = null;
        target.tvCurrnetUsername = null;
        target.bgImg = null;
        target.loading = null;
        target.ijkLayout = null;
        target.knobLayout = null;
        target.replenishLayout = null;
        target.replenishView = null;
        target.layoutEgg = null;
        target.layoutBalance = null;
        target.toDetail = null;
        target.tvStatus = null;
        target.knobTry = null;
        target.knobOnce = null;
        target.knobThree = null;
        target.knobTen = null;
        target.vipMark = null;
        target.tvPrice = null;
        target.tvBalance = null;
        target.tvEggNum = null;
        target.rootLayout = null;
        target.btnRoomFeedback = null;
        // Dropping target before the listeners does not stop their removal, because the viewN
        // fields are separate.
        target = null;
        // Without this, the view's listener would keep the fragment reachable through the captured
        // parameter.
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
        // The knob views already lost their click listeners through view5 to view8 above, so after
        // this they carry neither kind of listener.
        view10.setOnTouchListener(null);
        view10 = null;
        view11.setOnTouchListener(null);
        view11 = null;
        view12.setOnTouchListener(null);
        view12 = null;
        view13.setOnTouchListener(null);
        view13 = null;
    }
}
