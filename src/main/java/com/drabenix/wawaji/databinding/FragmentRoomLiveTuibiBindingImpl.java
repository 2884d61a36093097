/*
 * Concrete binding for fragment_room_live_tuibi. It resolves every view that has an id into a
 * fixed-size array and passes those views to the abstract parent's constructor. A static table
 * maps each view id to a slot, and mapBindings fills 87 slots from the inflated tree, with slot 0
 * holding the root. After construction the binding is tagged onto the root and marked dirty, which
 * makes the framework schedule one pass of executeBindings. No variables or observable fields
 * exist, so that pass only clears the dirty flag, which hasPendingBindings reads under the same
 * lock.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class FragmentRoomLiveTuibiBindingImpl extends FragmentRoomLiveTuibiBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and resolves only the ids
     * listed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by R.id value, with the array index as the value. The indexes run from 1 to 86 with no
     * gaps or repeats, which leaves slot 0 for the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        // Adding a view id needs three matching changes: a new entry here, an array size in the
        // constructor above the highest slot, and the cast passed in the right constructor
        // position.
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.bg_img goes to slot 1, and the constructor later casts bindings[1] to
        // ImageView and passes it as bgImg.
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.tv_maintance, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.ijk_layout, 4);
        sViewsWithIds.put(R.id.fragmentContainer, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.danmaku, 7);
        sViewsWithIds.put(R.id.hud_view, 8);
        sViewsWithIds.put(R.id.ijk_hd_video, 9);
        sViewsWithIds.put(R.id.top_layout, 10);
        sViewsWithIds.put(R.id.close, 11);
        sViewsWithIds.put(R.id.wifiStatus, 12);
        sViewsWithIds.put(R.id.signal, 13);
        sViewsWithIds.put(R.id.network_desc, 14);
        sViewsWithIds.put(R.id.viewer_recycler, 15);
        sViewsWithIds.put(R.id.viewer_num_layout, 16);
        sViewsWithIds.put(R.id.viewer_num, 17);
        sViewsWithIds.put(R.id.player_portrait, 18);
        sViewsWithIds.put(R.id.player_wait, 19);
        sViewsWithIds.put(R.id.vip_mark, 20);
        sViewsWithIds.put(R.id.layout_online_award, 21);
        sViewsWithIds.put(R.id.online_bg, 22);
        sViewsWithIds.put(R.id.online_jp_icon, 23);
        sViewsWithIds.put(R.id.layout_online1, 24);
        sViewsWithIds.put(R.id.online_player_outer1, 25);
        sViewsWithIds.put(R.id.online_player_crown1, 26);
        sViewsWithIds.put(R.id.online_player_avatar1, 27);
        sViewsWithIds.put(R.id.layout_online2, 28);
        sViewsWithIds.put(R.id.online_player_outer2, 29);
        sViewsWithIds.put(R.id.online_player_crown2, 30);
        sViewsWithIds.put(R.id.online_player_avatar2, 31);
        sViewsWithIds.put(R.id.layout_online3, 32);
        sViewsWithIds.put(R.id.online_player_outer3, 33);
        sViewsWithIds.put(R.id.online_player_crown3, 34);
        sViewsWithIds.put(R.id.online_player_avatar3, 35);
        sViewsWithIds.put(R.id.layout_notice, 36);
        sViewsWithIds.put(R.id.tv_notice, 37);
        sViewsWithIds.put(R.id.baji_layout, 38);
        sViewsWithIds.put(R.id.tv_baji_count, 39);
        sViewsWithIds.put(R.id.view_holder, 40);
        sViewsWithIds.put(R.id.layout_press_box, 41);
        sViewsWithIds.put(R.id.iv_press_box_progress, 42);
        sViewsWithIds.put(R.id.layoutGifOpenBox, 43);
        sViewsWithIds.put(R.id.ivGifOpenBox, 44);
        sViewsWithIds.put(R.id.tv_press_box_proress, 45);
        sViewsWithIds.put(R.id.btn_room_feedback, 46);
        sViewsWithIds.put(R.id.switch_music, 47);
        sViewsWithIds.put(R.id.wiper, 48);
        sViewsWithIds.put(R.id.cbSwitchDropCount, 49);
        sViewsWithIds.put(R.id.qq, 50);
        sViewsWithIds.put(R.id.rules, 51);
        sViewsWithIds.put(R.id.layout_detail, 52);
        sViewsWithIds.put(R.id.control_layout, 53);
        sViewsWithIds.put(R.id.viewer_layout, 54);
        sViewsWithIds.put(R.id.layout_pay, 55);
        sViewsWithIds.put(R.id.tv_game_count_down, 56);
        sViewsWithIds.put(R.id.current_coins, 57);
        sViewsWithIds.put(R.id.layout_diamond, 58);
        sViewsWithIds.put(R.id.current_diamond, 59);
        sViewsWithIds.put(R.id.tv_charge_text, 60);
        sViewsWithIds.put(R.id.layout_detail_frame, 61);
        sViewsWithIds.put(R.id.tv_detail, 62);
        sViewsWithIds.put(R.id.tvAutoDrop, 63);
        sViewsWithIds.put(R.id.start, 64);
        sViewsWithIds.put(R.id.start_price, 65);
        sViewsWithIds.put(R.id.tv_count, 66);
        sViewsWithIds.put(R.id.img_start, 67);
        sViewsWithIds.put(R.id.only_vip, 68);
        sViewsWithIds.put(R.id.start_price_vip, 69);
        sViewsWithIds.put(R.id.tv_count_vip, 70);
        sViewsWithIds.put(R.id.img_start_vip, 71);
        sViewsWithIds.put(R.id.layoutDropCoin, 72);
        sViewsWithIds.put(R.id.tvDropPrice, 73);
        sViewsWithIds.put(R.id.tvDropCoinCount, 74);
        sViewsWithIds.put(R.id.layoutLeftCoins, 75);
        sViewsWithIds.put(R.id.tvLeftCoins, 76);
        sViewsWithIds.put(R.id.tv_delay, 77);
        sViewsWithIds.put(R.id.lottie_countdown, 78);
        sViewsWithIds.put(R.id.tvCountDownDesc, 79);
        sViewsWithIds.put(R.id.btn_top_view, 80);
        sViewsWithIds.put(R.id.layout_baji, 81);
        sViewsWithIds.put(R.id.icon_baji, 82);
        sViewsWithIds.put(R.id.progress, 83);
        sViewsWithIds.put(R.id.iv_baji_status, 84);
        sViewsWithIds.put(R.id.tv_baji_status, 85);
        sViewsWithIds.put(R.id.layout_anim, 86);
    }
    /**
     * Bit set of pending work, guarded by synchronizing on this. Starting at -1L sets every bit,
     * and the constructor's invalidateAll then narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    /**
     * 87 is one more than the highest slot in sViewsWithIds (86), so every mapped index fits in
     * the array that mapBindings fills.
     */
    public FragmentRoomLiveTuibiBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] is cast to the parent parameter type at that position. For instance, slot
     * 38 (baji_layout) becomes bajiLayout and slot 0 becomes root. A slot whose view was not found
     * stays null, and casting null succeeds, so the constructor passes null rather than failing.
     */
    private FragmentRoomLiveTuibiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so nothing observable is registered; this matches
        // onFieldChange returning false for every field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.Button) bindings[80]
            , (android.widget.CheckBox) bindings[49]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[53]
            , (com.robinhood.ticker.TickerView) bindings[57]
            , (com.robinhood.ticker.TickerView) bindings[59]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (android.widget.TableLayout) bindings[8]
            , (android.widget.ImageView) bindings[82]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.FrameLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[72]
            , (android.widget.FrameLayout) bindings[43]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[75]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[78]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[27]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[31]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[35]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[68]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (com.drabenix.wawaji.widget.RoundProgressBar) bindings[83]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[64]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[65]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[69]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[10]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[63]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[39]
            , (android.widget.TextView) bindings[85]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[60]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[66]
            , (android.widget.TextView) bindings[79]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[70]
            , (android.widget.TextView) bindings[77]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[62]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[74]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[73]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[56]
            , (com.robinhood.ticker.TickerView) bindings[76]
            , (android.widget.TextView) bindings[2]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[37]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[45]
            , (android.view.View) bindings[40]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[48]
            );
        // Clears the tag on the root ConstraintLayout that data binding reads while mapping views,
        // now that mapping is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can later return
        // it from that view.
        setRootTag(root);
        // Runs last so that every field already exists before a rebind is requested.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, which stands for all bindings here, and then asks the framework to
     * schedule executeBindings. The write happens under the same lock as the read in
     * hasPendingBindings and the reset in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, or from any invalidateAll, until executeBindings resets the
     * flags to zero. The flag is read under the lock, and the false result needs no shared state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is stored; the result is true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field, so no field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to the views, so running the bindings only resets the flags. After that,
     * hasPendingBindings reports false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
