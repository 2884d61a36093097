/*
 * Looks up the views of a RoomLiveTuibiFragment layout through Butter Knife and assigns them to
 * the fragment's fields. It attaches debounced click listeners that forward taps to the fragment's
 * handler methods. The constructor does all lookups and wiring in one pass over the given source
 * view. The binding keeps its own reference to every view that got a listener, so unbind can clear
 * the fragment's fields and detach those listeners afterwards. Both steps act on the same target,
 * and unbind can run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class RoomLiveTuibiFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind uses a null value here to refuse a
     * second call.
     */
    private RoomLiveTuibiFragment target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove the listener
     * without another id lookup. The close, rules, pay and qq views have no field on the fragment,
     * so these references are the only way to reach them later.
     */
    private View viewOnlineAward;
    private View viewStart;
    private View viewOnlyVip;
    private View viewLayoutDetail;
    private View viewBtnBaji;
    private View viewTopView;
    private View viewAutoDrop;
    private View viewTvDetail;
    private View viewWiper;
    private View viewBajiLayout;
    private View viewRoomFeedback;
    private View viewDropCoin;
    private View viewClose;
    private View viewRules;
    private View viewPay;
    private View viewQq;

    /**
     * The source view must contain every id used below, with a compatible type. Butter Knife's
     * Utils throws as soon as one is missing or has the wrong class, which stops construction
     * partway through. Fields assigned before that point stay set on the target, and no binding
     * object is returned to clear them.
     */
    public RoomLiveTuibiFragment_ViewBinding(final RoomLiveTuibiFragment target, View source) {
        this.target = target;

        // This one local is reused for every view that needs both a field and a listener; it is
        // overwritten before each new listener.
        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", RelativeLayout.class);
        // Found with findRequiredView rather than findRequiredViewAsType because the target field
        // is a plain View and needs no cast. The description string only feeds the error message
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.layout_online_award, "field 'layout_online_award' and method 'showOnlineAward'");
        target.layout_online_award = view;
        viewOnlineAward = view;
        // A DebouncingOnClickListener calls doClick instead of onClick and drops repeated taps
        // that arrive in quick succession. The anonymous class captures the final constructor
        // parameter rather than this.target, so it keeps calling the fragment until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOnlineAward();
            }
        });
        target.online_jp_icon = Utils.findRequiredViewAsType(source, R.id.online_jp_icon, "field 'online_jp_icon'", ImageView.class);
        target.danmaku = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'danmaku'", DanmakuView.class);
        target.viewer_num_layout = Utils.findRequiredViewAsType(source, R.id.viewer_num_layout, "field 'viewer_num_layout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.viewer_recycler, "field 'recyclerView'", RecyclerView.class);
        target.playerPortrait = Utils.findRequiredViewAsType(source, R.id.player_portrait, "field 'playerPortrait'", ImageWithFrameView.class);
        target.playerWait = Utils.findRequiredViewAsType(source, R.id.player_wait, "field 'playerWait'", FrameLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewer_num, "field 'viewerNum'", TextView.class);
        target.networkDesc = Utils.findRequiredViewAsType(source, R.id.network_desc, "field 'networkDesc'", TextView.class);
        target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'start'");
        // castView checks that the view found by id is a LinearLayout before assigning it; on a
        // type mismatch the error names the field 'start'.
        target.start = Utils.castView(view, R.id.start, "field 'start'", LinearLayout.class);
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
        target.startPriceVip = Utils.findRequiredViewAsType(source, R.id.start_price_vip, "field 'startPriceVip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.only_vip, "field 'onlyVip' and method 'startOnlyVip'");
        target.onlyVip = Utils.castView(view, R.id.only_vip, "field 'onlyVip'", LinearLayout.class);
        viewOnlyVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOnlyVip();
            }
        });
        target.currentCoins = Utils.findRequiredViewAsType(source, R.id.current_coins, "field 'currentCoins'", TickerView.class);
        target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
        target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", TextView.class);
        // This view and the tv_detail view below both call showDetail, so two different views
        // share one handler. A change to showDetail affects taps on either one.
        view = Utils.findRequiredView(source, R.id.layout_detail, "field 'layoutDetail' and method 'showDetail'");
        target.layoutDetail = Utils.castView(view, R.id.layout_detail, "field 'layoutDetail'", ImageView.class);
        viewLayoutDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.tvGameCountDown = Utils.findRequiredViewAsType(source, R.id.tv_game_count_down, "field 'tvGameCountDown'", TextView.class);
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        // The id layout_baji is bound to the field btnBaji, while the separate id baji_layout
        // further down is bound to layoutBaji. Keep each id paired with its own field and handler.
        view = Utils.findRequiredView(source, R.id.layout_baji, "field 'btnBaji' and method 'onBajiClick'");
        target.btnBaji = view;
        viewBtnBaji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBajiClick();
            }
        });
        target.ivBajiStatus = Utils.findRequiredViewAsType(source, R.id.iv_baji_status, "field 'ivBajiStatus'", ImageView.class);
        target.tvBajiStatus = Utils.findRequiredViewAsType(source, R.id.tv_baji_status, "field 'tvBajiStatus'", TextView.class);
        // switchTopView is reached only through this button's listener in this binding.
        view = Utils.findRequiredView(source, R.id.btn_top_view, "field 'btnTopView' and method 'switchTopView'");
        target.btnTopView = Utils.castView(view, R.id.btn_top_view, "field 'btnTopView'", Button.class);
        viewTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchTopView();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAutoDrop, "field 'tvAutoDrop' and method 'autoDrop'");
        target.tvAutoDrop = Utils.castView(view, R.id.tvAutoDrop, "field 'tvAutoDrop'", TextView.class);
        viewAutoDrop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoDrop();
            }
        });
        // Two ticker views are bound in this constructor: current_coins and this one. A third,
        // current_diamond, follows further down.
        target.tvLeftCoins = Utils.findRequiredViewAsType(source, R.id.tvLeftCoins, "field 'tvLeftCoins'", TickerView.class);
        target.layoutLeftCoins = Utils.findRequiredViewAsType(source, R.id.layoutLeftCoins, "field 'layoutLeftCoins'", LinearLayoutCompat.class);
        // Second route to showDetail; its field is typed as the custom StrokeTextView, so the
        // layout must declare that class for this id.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'showDetail'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", StrokeTextView.class);
        viewTvDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });
        target.tvDropPrice = Utils.findRequiredViewAsType(source, R.id.tvDropPrice, "field 'tvDropPrice'", TextView.class);
        target.tvDropCoinCount = Utils.findRequiredViewAsType(source, R.id.tvDropCoinCount, "field 'tvDropCoinCount'", TextView.class);
        target.ivGifOpenBox = Utils.findRequiredViewAsType(source, R.id.ivGifOpenBox, "field 'ivGifOpenBox'", ImageView.class);
        target.layoutGifOpenBox = Utils.findRequiredViewAsType(source, R.id.layoutGifOpenBox, "field 'layoutGifOpenBox'", ViewGroup.class);
        target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
        // The field, the handler method and the id all share the name wiper; the field holds the
        // ImageView, and the method is invoked on click.
        view = Utils.findRequiredView(source, R.id.wiper, "field 'wiper' and method 'wiper'");
        target.wiper = Utils.castView(view, R.id.wiper, "field 'wiper'", ImageView.class);
        viewWiper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wiper();
            }
        });
        // Bound without a cast because the field is a plain View; any view type in the layout
        // satisfies it.
        target.layoutDiamond = Utils.findRequiredView(source, R.id.layout_diamond, "field 'layoutDiamond'");
        target.lottieCountDownView = Utils.findRequiredViewAsType(source, R.id.lottie_countdown, "field 'lottieCountDownView'", LottieAnimationView.class);
        target.tvCountDownDesc = Utils.findRequiredViewAsType(source, R.id.tvCountDownDesc, "field 'tvCountDownDesc'", TextView.class);
        target.currentDiamond = Utils.findRequiredViewAsType(source, R.id.current_diamond, "field 'currentDiamond'", TickerView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layoutAnim'", RelativeLayout.class);
        // This view, found by the id baji_layout, calls showBajiDesc, not onBajiClick, which is
        // the handler on the layout_baji view above.
        view = Utils.findRequiredView(source, R.id.baji_layout, "field 'layoutBaji' and method 'showBajiDesc'");
        target.layoutBaji = view;
        viewBajiLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBajiDesc();
            }
        });
        target.tvBajiCount = Utils.findRequiredViewAsType(source, R.id.tv_baji_count, "field 'tvBajiCount'", TextView.class);
        // Stored as a plain View, so the layout may use any view type for btn_room_feedback.
        view = Utils.findRequiredView(source, R.id.btn_room_feedback, "field 'btnRoomFeedback' and method 'machineFeedBack'");
        target.btnRoomFeedback = view;
        viewRoomFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.machineFeedBack();
            }
        });
        target.view_holder = Utils.findRequiredView(source, R.id.view_holder, "field 'view_holder'");
        target.tvCountVip = Utils.findRequiredViewAsType(source, R.id.tv_count_vip, "field 'tvCountVip'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // Each tap that passes the debounce calls dropOne once.
        view = Utils.findRequiredView(source, R.id.layoutDropCoin, "field 'layoutDropCoin' and method 'dropOne'");
        target.layoutDropCoin = Utils.castView(view, R.id.layoutDropCoin, "field 'layoutDropCoin'", LinearLayoutCompat.class);
        viewDropCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropOne();
            }
        });
        // Only bound as a field; any listener for this CheckBox would have to be set by the
        // fragment itself.
        target.cbSwitchDropCount = Utils.findRequiredViewAsType(source, R.id.cbSwitchDropCount, "field 'cbSwitchDropCount'", CheckBox.class);
        target.layoutPressBox = Utils.findRequiredViewAsType(source, R.id.layout_press_box, "field 'layoutPressBox'", ViewGroup.class);
        target.tvBoxProgress = Utils.findRequiredViewAsType(source, R.id.tv_press_box_proress, "field 'tvBoxProgress'", TextView.class);
        target.ivBoxSpaceProgress = Utils.findRequiredViewAsType(source, R.id.iv_press_box_progress, "field 'ivBoxSpaceProgress'", ImageView.class);
        target.tvMaintaince = Utils.findRequiredViewAsType(source, R.id.tv_maintance, "field 'tvMaintaince'", TextView.class);
        target.layoutNotice = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'");
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
        // The id ijk_hd_video is assigned to topPlayerView, whose type is the custom
        // LotoNodePlayerView; the id and the field name differ, so search by both when changing
        // either.
        target.topPlayerView = Utils.findRequiredViewAsType(source, R.id.ijk_hd_video, "field 'topPlayerView'", LotoNodePlayerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBar.class);
        // From here on, views are bound only to methods; no fragment field receives them, and the
        // binding's view fields are their only references.
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.rules, "method 'showRule'");
        viewRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRule();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_pay, "method 'toPay'");
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "method 'gotoQQ'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoQQ();
            }
        });
    }

    /**
     * Runs once after the constructor has completed. It clears this.target first, then nulls every
     * field the constructor assigned, then removes all 16 click listeners. A second call finds
     * target null and throws IllegalStateException before touching anything.
     */
    @Override
    public void unbind() {
        RoomLiveTuibiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a repeated call fails at the null check above even
        // if this one goes on to throw.
        this.target = null;

        // After this point every bound field on the fragment is null, so fragment code that runs
        // later must not dereference these views without a check.
        target.rootLayout = null;
        target.ijkLayout = null;
        target.layout_online_award = null;
        target.online_jp_icon = null;
        target.danmaku = null;
        target.viewer_num_layout = null;
        target.recyclerView = null;
        target.playerPortrait = null;
        target.playerWait = null;
        target.loading = null;
        target.viewerNum = null;
        target.networkDesc = null;
        target.signal = null;
        target.start = null;
        target.startPrice = null;
        target.startPriceVip = null;
        target.onlyVip = null;
        target.currentCoins = null;
        target.imgStart = null;
        target.tvChargeText = null;
        target.layoutDetail = null;
        target.bgImg = null;
        target.tvGameCountDown = null;
        target.tvDelay = null;
        target.btnBaji = null;
        target.ivBajiStatus = null;
        target.tvBajiStatus = null;
        target.btnTopView = null;
        target.tvAutoDrop = null;
        target.tvLeftCoins = null;
        target.layoutLeftCoins = null;
        target.tvDetail = null;
        target.tvDropPrice = null;
        target.tvDropCoinCount = null;
        target.ivGifOpenBox = null;
        target.layoutGifOpenBox = null;
        target.switchMusic = null;
        target.wiper = null;
        target.layoutDiamond = null;
        target.lottieCountDownView = null;
        target.tvCountDownDesc = null;
        target.currentDiamond = null;
        target.topLayout = null;
        target.layoutAnim = null;
        target.layoutBaji = null;
        target.tvBajiCount = null;
        target.btnRoomFeedback = null;
        target.view_holder = null;
        target.tvCountVip = null;
        target.tvCount = null;
        target.layoutDropCoin = null;
        target.cbSwitchDropCount = null;
        target.layoutPressBox = null;
        target.tvBoxProgress = null;
        target.ivBoxSpaceProgress = null;
        target.tvMaintaince = null;
        target.layoutNotice = null;
        target.tvNotice = null;
        target.topPlayerView = null;
        target.progress = null;

        // Removing each listener ends the anonymous callbacks' hold on the captured fragment and
        // stops later taps from reaching its handlers. Each field is nulled right after its
        // listener is detached.
        viewOnlineAward.setOnClickListener(null);
        viewOnlineAward = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewOnlyVip.setOnClickListener(null);
        viewOnlyVip = null;
        viewLayoutDetail.setOnClickListener(null);
        viewLayoutDetail = null;
        viewBtnBaji.setOnClickListener(null);
        viewBtnBaji = null;
        viewTopView.setOnClickListener(null);
        viewTopView = null;
        viewAutoDrop.setOnClickListener(null);
        viewAutoDrop = null;
        viewTvDetail.setOnClickListener(null);
        viewTvDetail = null;
        viewWiper.setOnClickListener(null);
        viewWiper = null;
        viewBajiLayout.setOnClickListener(null);
        viewBajiLayout = null;
        viewRoomFeedback.setOnClickListener(null);
        viewRoomFeedback = null;
        viewDropCoin.setOnClickListener(null);
        viewDropCoin = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewRules.setOnClickListener(null);
        viewRules = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
