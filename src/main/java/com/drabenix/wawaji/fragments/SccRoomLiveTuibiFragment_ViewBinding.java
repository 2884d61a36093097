/*
 * Connects a SccRoomLiveTuibiFragment to the views of its inflated layout with ButterKnife. The
 * constructor looks up each required view by resource id and stores it in a field of the fragment.
 * It also attaches click listeners that forward taps to fragment methods. The fragment holds the
 * views, while this object holds the fragment reference and the clickable views so that unbind can
 * undo the work. Construction must come after the layout holding every listed id is inflated, and
 * unbind may run only once after that, since a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.TextureView;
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

/**
 * Implements ButterKnife's Unbinder, whose single unbind method reverses every field assignment
 * and listener made by the constructor.
 */
public class SccRoomLiveTuibiFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, set by the constructor and cleared by unbind. A null here means the
     * bindings are already cleared, so a second unbind is rejected.
     */
    private SccRoomLiveTuibiFragment fragment;

    /**
     * Each view held below has a click listener. It is kept here as a plain View only so unbind
     * can detach that listener. Four of them (close, rules, layout_pay, qq) are not stored on the
     * fragment at all, so these fields are their only reference from binding code.
     */
    private View layoutOnlineAwardView;
    private View startView;
    private View onlyVipView;
    private View layoutDetailView;
    private View btnBajiView;
    private View btnTopViewView;
    private View tvAutoDropView;
    private View tvDetailView;
    private View layoutBajiView;
    private View layoutDropCoinView;
    private View closeView;
    private View rulesView;
    private View layoutPayView;
    private View qqView;

    /**
     * Runs every lookup eagerly against source, whose subtree must contain every listed id. A
     * missing id, or a view of the wrong class, makes ButterKnife throw an IllegalStateException
     * whose message includes the description string, such as "field 'rootLayout'". Binding stops
     * at the first such failure, and later fields stay unset.
     */
    public SccRoomLiveTuibiFragment_ViewBinding(final SccRoomLiveTuibiFragment target, View source) {
        // Stored before any lookup so unbind can reach the fragment. The listeners below capture
        // the final parameter target directly instead of reading this field.
        this.fragment = target;

        // findRequiredViewAsType both finds and casts. Here the view with id root_layout must be a
        // ConstraintLayout or a subclass of it, or the call throws.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", ConstraintLayout.class);
        target.gifPrizeOut = Utils.findRequiredViewAsType(source, R.id.gif_prize_out, "field 'gifPrizeOut'",
                ImageView.class);
        target.bgPull = Utils.findRequiredViewAsType(source, R.id.bg_pull, "field 'bgPull'", ViewGroup.class);
        // Clickable views are first fetched as plain View. The raw reference goes into a private
        // field for unbind, and the description names both the field and the handler method, so an
        // error message points at either.
        layoutOnlineAwardView = Utils.findRequiredView(source, R.id.layout_online_award, "field 'layout_online_award' and method 'showOnlineAward'");
        // Assigned without a cast, so the fragment field's declared type is View or wider. The
        // same applies to btnBaji, layoutBaji, layoutDiamond, topLayout, view_holder and
        // layoutNotice.
        target.layout_online_award = layoutOnlineAwardView;
        // DebouncingOnClickListener calls doClick only while ButterKnife's shared enabled flag is
        // set. It then clears the flag until a runnable posted to the main thread sets it again.
        // So a quick double tap, or taps on two bound views before that post runs, reach the
        // fragment once.
        layoutOnlineAwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener holds target, so this view keeps the fragment reachable
                // until unbind removes the listener.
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
        startView = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'start'");
        // castView checks the already found view against LinearLayout and stores the typed
        // reference on the fragment, while startView keeps the same object untyped for unbind.
        target.start = Utils.castView(startView, R.id.start, "field 'start'", LinearLayout.class);
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
        target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
        target.startPriceVip = Utils.findRequiredViewAsType(source, R.id.start_price_vip, "field 'startPriceVip'", TextView.class);
        onlyVipView = Utils.findRequiredView(source, R.id.only_vip, "field 'onlyVip' and method 'startOnlyVip'");
        target.onlyVip = Utils.castView(onlyVipView, R.id.only_vip, "field 'onlyVip'", LinearLayout.class);
        onlyVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startOnlyVip();
            }
        });
        // currentCoins, tvLeftCoins and currentDiamond must be TickerView instances in the layout.
        // A plain TextView under any of these ids makes the cast throw at bind time.
        target.currentCoins = Utils.findRequiredViewAsType(source, R.id.current_coins, "field 'currentCoins'", TickerView.class);
        target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
        target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", TextView.class);
        // layout_detail and tv_detail are two separate tap targets for the same showDetail method.
        // Each gets its own listener and private field, so both are detached in unbind.
        layoutDetailView = Utils.findRequiredView(source, R.id.layout_detail, "field 'layoutDetail' and method 'showDetail'");
        target.layoutDetail = Utils.castView(layoutDetailView, R.id.layout_detail, "field 'layoutDetail'", ImageView.class);
        layoutDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDetail();
            }
        });
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.tvGameCountDown = Utils.findRequiredViewAsType(source, R.id.tv_game_count_down, "field 'tvGameCountDown'", TextView.class);
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        // The id layout_baji binds to field btnBaji, while baji_layout further down binds to
        // layoutBaji. These are different ids with different handlers, onBajiClick and
        // showBajiDesc.
        btnBajiView = Utils.findRequiredView(source, R.id.layout_baji, "field 'btnBaji' and method 'onBajiClick'");
        target.btnBaji = btnBajiView;
        btnBajiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBajiClick();
            }
        });
        target.ivBajiStatus = Utils.findRequiredViewAsType(source, R.id.iv_baji_status, "field 'ivBajiStatus'", ImageView.class);
        target.tvBajiStatus = Utils.findRequiredViewAsType(source, R.id.tv_baji_status, "field 'tvBajiStatus'", TextView.class);
        btnTopViewView = Utils.findRequiredView(source, R.id.btn_top_view, "field 'btnTopView' and method 'switchTopView'");
        target.btnTopView = Utils.castView(btnTopViewView, R.id.btn_top_view, "field 'btnTopView'", Button.class);
        btnTopViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchTopView();
            }
        });
        tvAutoDropView = Utils.findRequiredView(source, R.id.tvAutoDrop, "field 'tvAutoDrop' and method 'autoDrop'");
        target.tvAutoDrop = Utils.castView(tvAutoDropView, R.id.tvAutoDrop, "field 'tvAutoDrop'", TextView.class);
        tvAutoDropView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.autoDrop();
            }
        });
        target.tvLeftCoins = Utils.findRequiredViewAsType(source, R.id.tvLeftCoins, "field 'tvLeftCoins'", TickerView.class);
        target.layoutLeftCoins = Utils.findRequiredViewAsType(source, R.id.layoutLeftCoins, "field 'layoutLeftCoins'", LinearLayoutCompat.class);
        tvDetailView = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'showDetail'");
        target.tvDetail = Utils.castView(tvDetailView, R.id.tv_detail, "field 'tvDetail'", StrokeTextView.class);
        tvDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDetail();
            }
        });
        target.tvDropPrice = Utils.findRequiredViewAsType(source, R.id.tvDropPrice, "field 'tvDropPrice'", TextView.class);
        target.tvDropCoinCount = Utils.findRequiredViewAsType(source, R.id.tvDropCoinCount, "field 'tvDropCoinCount'", TextView.class);
        target.ivGifOpenBox = Utils.findRequiredViewAsType(source, R.id.ivGifOpenBox, "field 'ivGifOpenBox'", ImageView.class);
        target.layoutGifOpenBox = Utils.findRequiredViewAsType(source, R.id.layoutGifOpenBox, "field 'layoutGifOpenBox'", ViewGroup.class);
        target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
        // Bound as a plain View with no listener, so no private field is needed and unbind only
        // nulls the fragment field.
        target.layoutDiamond = Utils.findRequiredView(source, R.id.layout_diamond, "field 'layoutDiamond'");
        target.lottieCountDownView = Utils.findRequiredViewAsType(source, R.id.lottie_countdown, "field 'lottieCountDownView'", LottieAnimationView.class);
        target.tvCountDownDesc = Utils.findRequiredViewAsType(source, R.id.tvCountDownDesc, "field 'tvCountDownDesc'", TextView.class);
        target.currentDiamond = Utils.findRequiredViewAsType(source, R.id.current_diamond, "field 'currentDiamond'", TickerView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layoutAnim'", RelativeLayout.class);
        layoutBajiView = Utils.findRequiredView(source, R.id.baji_layout, "field 'layoutBaji' and method 'showBajiDesc'");
        target.layoutBaji = layoutBajiView;
        layoutBajiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBajiDesc();
            }
        });
        target.tvBajiCount = Utils.findRequiredViewAsType(source, R.id.tv_baji_count, "field 'tvBajiCount'", TextView.class);
        target.view_holder = Utils.findRequiredView(source, R.id.view_holder, "field 'view_holder'");
        target.tvCountVip = Utils.findRequiredViewAsType(source, R.id.tv_count_vip, "field 'tvCountVip'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // Typed as LinearLayoutCompat for the fragment field, while the untyped reference carries
        // the listener that forwards taps to dropOne.
        layoutDropCoinView = Utils.findRequiredView(source, R.id.layoutDropCoin, "field 'layoutDropCoin' and method 'dropOne'");
        target.layoutDropCoin = Utils.castView(layoutDropCoinView, R.id.layoutDropCoin, "field 'layoutDropCoin'", LinearLayoutCompat.class);
        layoutDropCoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dropOne();
            }
        });
        target.cbSwitchDropCount = Utils.findRequiredViewAsType(source, R.id.cbSwitchDropCount, "field 'cbSwitchDropCount'", CheckBox.class);
        target.surfaceBlurVideo = Utils.findRequiredViewAsType(source, R.id.surface_blur, "field 'surfaceBlurVideo'", TextureView.class);
        target.layoutPressBox = Utils.findRequiredViewAsType(source, R.id.layout_press_box, "field 'layoutPressBox'", ViewGroup.class);
        target.tvBoxProgress = Utils.findRequiredViewAsType(source, R.id.tv_press_box_proress, "field 'tvBoxProgress'", TextView.class);
        target.ivBoxSpaceProgress = Utils.findRequiredViewAsType(source, R.id.iv_press_box_progress, "field 'ivBoxSpaceProgress'", ImageView.class);
        target.tvMaintaince = Utils.findRequiredViewAsType(source, R.id.tv_maintance, "field 'tvMaintaince'", TextView.class);
        target.layoutNotice = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'");
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
        // The view with id ijk_hd_video is bound to topPlayerView and must be a
        // LotoNodePlayerView, or binding throws here.
        target.topPlayerView = Utils.findRequiredViewAsType(source, R.id.ijk_hd_video, "field 'topPlayerView'", LotoNodePlayerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBar.class);
        // Method-only bindings start here. The description names no field, the view is never cast,
        // and the fragment receives only the handler call, not a reference.
        closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        rulesView = Utils.findRequiredView(source, R.id.rules, "method 'showRule'");
        rulesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showRule();
            }
        });
        layoutPayView = Utils.findRequiredView(source, R.id.layout_pay, "method 'toPay'");
        layoutPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPay();
            }
        });
        qqView = Utils.findRequiredView(source, R.id.qq, "method 'gotoQQ'");
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoQQ();
            }
        });
    }

    /**
     * Reverses the constructor in two passes. First it nulls every fragment view field, then it
     * detaches and drops each listener held by this object. Calling it on an already unbound
     * instance throws IllegalStateException instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fragment field can be cleared before the view fields are nulled
        // through target.
        SccRoomLiveTuibiFragment target = fragment;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the teardown, so any later call, including one made while the rest of
            // this method runs, fails the null check above.
            fragment = null;

            // Nulling these drops the fragment's references to the views of this layout. Fragment
            // code that dereferences one of them after unbind gets a NullPointerException.
            target.rootLayout = null;
            target.ijkLayout = null;
            target.gifPrizeOut = null;
            target.bgPull = null;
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
            target.layoutDiamond = null;
            target.lottieCountDownView = null;
            target.tvCountDownDesc = null;
            target.currentDiamond = null;
            target.topLayout = null;
            target.layoutAnim = null;
            target.layoutBaji = null;
            target.tvBajiCount = null;
            target.view_holder = null;
            target.tvCountVip = null;
            target.tvCount = null;
            target.layoutDropCoin = null;
            target.cbSwitchDropCount = null;
            target.surfaceBlurVideo = null;
            target.layoutPressBox = null;
            target.tvBoxProgress = null;
            target.ivBoxSpaceProgress = null;
            target.tvMaintaince = null;
            target.layoutNotice = null;
            target.tvNotice = null;
            target.topPlayerView = null;
            target.progress = null;

            // Removing each listener drops the view's reference to the anonymous class and,
            // through it, to target. Nulling the field then drops this object's reference to the
            // view. The listener is removed first because the field is the only handle to the view
            // here.
            layoutOnlineAwardView.setOnClickListener(null);
            layoutOnlineAwardView = null;
            startView.setOnClickListener(null);
            startView = null;
            onlyVipView.setOnClickListener(null);
            onlyVipView = null;
            layoutDetailView.setOnClickListener(null);
            layoutDetailView = null;
            btnBajiView.setOnClickListener(null);
            btnBajiView = null;
            btnTopViewView.setOnClickListener(null);
            btnTopViewView = null;
            tvAutoDropView.setOnClickListener(null);
            tvAutoDropView = null;
            tvDetailView.setOnClickListener(null);
            tvDetailView = null;
            layoutBajiView.setOnClickListener(null);
            layoutBajiView = null;
            layoutDropCoinView.setOnClickListener(null);
            layoutDropCoinView = null;
            // The four method-only views are detached the same way. The fragment has no field for
            // them, so this is the only place their listeners are released.
            closeView.setOnClickListener(null);
            closeView = null;
            rulesView.setOnClickListener(null);
            rulesView = null;
            layoutPayView.setOnClickListener(null);
            layoutPayView = null;
            qqView.setOnClickListener(null);
            qqView = null;
        }
    }
}
