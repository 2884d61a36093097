/*
 * Binds the views of one room screen layout for data binding. A static table gives each view id a
 * slot in an 88-entry array, the public constructor has the library fill that array from the
 * inflated root, and the private constructor hands the typed slots to the superclass fields. The
 * layout binds no variables and observes no fields, so the single dirty flag only records whether
 * a rebind is pending. The constructor raises that flag through invalidateAll, and executeBindings
 * clears it without touching any view.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class FragmentRoomLiveTuibiSccBindingImpl extends FragmentRoomLiveTuibiSccBinding {

    /**
     * No included layout carries its own binding, so mapBindings receives null for includes and
     * fills only the id-mapped slots and the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its index in the bindings array that mapBindings fills.
     * Slot 0 is never listed here because the root occupies it, and the constructor reads it back
     * as rootLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id bg_img is stored in bindings[1], and the private constructor
        // casts that entry to ImageView before handing it to the superclass.
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.tv_maintance, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.ijk_layout, 4);
        sViewsWithIds.put(R.id.surface_blur, 5);
        sViewsWithIds.put(R.id.bg_pull, 6);
        sViewsWithIds.put(R.id.fragmentContainer, 7);
        sViewsWithIds.put(R.id.loading, 8);
        sViewsWithIds.put(R.id.danmaku, 9);
        sViewsWithIds.put(R.id.hud_view, 10);
        sViewsWithIds.put(R.id.ijk_hd_video, 11);
        sViewsWithIds.put(R.id.gif_prize_out, 12);
        sViewsWithIds.put(R.id.top_layout, 13);
        sViewsWithIds.put(R.id.close, 14);
        sViewsWithIds.put(R.id.wifiStatus, 15);
        sViewsWithIds.put(R.id.signal, 16);
        sViewsWithIds.put(R.id.network_desc, 17);
        sViewsWithIds.put(R.id.viewer_recycler, 18);
        sViewsWithIds.put(R.id.viewer_num_layout, 19);
        sViewsWithIds.put(R.id.viewer_num, 20);
        sViewsWithIds.put(R.id.player_portrait, 21);
        sViewsWithIds.put(R.id.player_wait, 22);
        sViewsWithIds.put(R.id.vip_mark, 23);
        sViewsWithIds.put(R.id.layout_online_award, 24);
        sViewsWithIds.put(R.id.online_bg, 25);
        sViewsWithIds.put(R.id.online_jp_icon, 26);
        sViewsWithIds.put(R.id.layout_online1, 27);
        sViewsWithIds.put(R.id.online_player_outer1, 28);
        sViewsWithIds.put(R.id.online_player_crown1, 29);
        sViewsWithIds.put(R.id.online_player_avatar1, 30);
        sViewsWithIds.put(R.id.layout_online2, 31);
        sViewsWithIds.put(R.id.online_player_outer2, 32);
        sViewsWithIds.put(R.id.online_player_crown2, 33);
        sViewsWithIds.put(R.id.online_player_avatar2, 34);
        sViewsWithIds.put(R.id.layout_online3, 35);
        sViewsWithIds.put(R.id.online_player_outer3, 36);
        sViewsWithIds.put(R.id.online_player_crown3, 37);
        sViewsWithIds.put(R.id.online_player_avatar3, 38);
        sViewsWithIds.put(R.id.layout_notice, 39);
        sViewsWithIds.put(R.id.tv_notice, 40);
        sViewsWithIds.put(R.id.baji_layout, 41);
        sViewsWithIds.put(R.id.tv_baji_count, 42);
        sViewsWithIds.put(R.id.view_holder, 43);
        sViewsWithIds.put(R.id.layout_press_box, 44);
        sViewsWithIds.put(R.id.iv_press_box_progress, 45);
        sViewsWithIds.put(R.id.layoutGifOpenBox, 46);
        sViewsWithIds.put(R.id.ivGifOpenBox, 47);
        sViewsWithIds.put(R.id.tv_press_box_proress, 48);
        sViewsWithIds.put(R.id.switch_music, 49);
        sViewsWithIds.put(R.id.qq, 50);
        sViewsWithIds.put(R.id.rules, 51);
        sViewsWithIds.put(R.id.layout_detail, 52);
        sViewsWithIds.put(R.id.cbSwitchDropCount, 53);
        sViewsWithIds.put(R.id.control_layout, 54);
        sViewsWithIds.put(R.id.viewer_layout, 55);
        sViewsWithIds.put(R.id.layout_pay, 56);
        sViewsWithIds.put(R.id.tv_game_count_down, 57);
        sViewsWithIds.put(R.id.current_coins, 58);
        sViewsWithIds.put(R.id.layout_diamond, 59);
        sViewsWithIds.put(R.id.current_diamond, 60);
        sViewsWithIds.put(R.id.tv_charge_text, 61);
        sViewsWithIds.put(R.id.layout_detail_frame, 62);
        sViewsWithIds.put(R.id.tv_detail, 63);
        sViewsWithIds.put(R.id.tvAutoDrop, 64);
        sViewsWithIds.put(R.id.start, 65);
        sViewsWithIds.put(R.id.start_price, 66);
        sViewsWithIds.put(R.id.tv_count, 67);
        sViewsWithIds.put(R.id.img_start, 68);
        sViewsWithIds.put(R.id.only_vip, 69);
        sViewsWithIds.put(R.id.start_price_vip, 70);
        sViewsWithIds.put(R.id.tv_count_vip, 71);
        sViewsWithIds.put(R.id.img_start_vip, 72);
        sViewsWithIds.put(R.id.layoutDropCoin, 73);
        sViewsWithIds.put(R.id.tvDropPrice, 74);
        sViewsWithIds.put(R.id.tvDropCoinCount, 75);
        sViewsWithIds.put(R.id.layoutLeftCoins, 76);
        sViewsWithIds.put(R.id.tvLeftCoins, 77);
        sViewsWithIds.put(R.id.tv_delay, 78);
        sViewsWithIds.put(R.id.lottie_countdown, 79);
        sViewsWithIds.put(R.id.tvCountDownDesc, 80);
        sViewsWithIds.put(R.id.btn_top_view, 81);
        sViewsWithIds.put(R.id.layout_baji, 82);
        sViewsWithIds.put(R.id.icon_baji, 83);
        sViewsWithIds.put(R.id.progress, 84);
        sViewsWithIds.put(R.id.iv_baji_status, 85);
        sViewsWithIds.put(R.id.tv_baji_status, 86);
        // The highest slot used is 87, so the count of 88 passed to mapBindings covers slots 0
        // through 87. A new view needs an unused slot, and the count must grow with it.
        sViewsWithIds.put(R.id.layout_anim, 87);
    }

    /**
     * Walks the inflated view tree once, placing each view whose id appears in sViewsWithIds into
     * its slot, then delegates so every field is set from that array.
     */
    public FragmentRoomLiveTuibiSccBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 88 must stay larger than every slot number in sViewsWithIds, or the
        // lookups below would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 88, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the filled array into the superclass fields. The casts must follow the superclass
     * parameter order exactly; a slot paired with the wrong type throws ClassCastException at
     * construction. The 0 passed to super means no observable fields are tracked.
     */
    private FragmentRoomLiveTuibiSccBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[81]
            , (android.widget.CheckBox) bindings[53]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[54]
            , (com.robinhood.ticker.TickerView) bindings[58]
            , (com.robinhood.ticker.TickerView) bindings[60]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TableLayout) bindings[10]
            , (android.widget.ImageView) bindings[83]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.FrameLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[73]
            , (android.widget.FrameLayout) bindings[46]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[76]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[79]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[30]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[34]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[38]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[69]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[21]
            , (android.widget.FrameLayout) bindings[22]
            , (com.drabenix.wawaji.widget.RoundProgressBar) bindings[84]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[65]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[66]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[70]
            , (android.view.TextureView) bindings[5]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[13]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[64]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[42]
            , (android.widget.TextView) bindings[86]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[61]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[67]
            , (android.widget.TextView) bindings[80]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[71]
            , (android.widget.TextView) bindings[78]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[63]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[75]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[74]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[57]
            , (com.robinhood.ticker.TickerView) bindings[77]
            , (android.widget.TextView) bindings[2]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[40]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[48]
            , (android.view.View) bindings[43]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            );
        // rootLayout is bindings[0], the root itself; clearing its tag removes the marker the
        // library used while mapping the tree.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last so the first rebind is requested only after every view field has been
        // assigned.
        invalidateAll();
    }

    /**
     * Sets the dirty flag to 1 under the instance lock, then asks the library for a rebind outside
     * the lock, so the request never holds the monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings next clears the flag. The read takes
     * the same lock as the writers, so it sees their latest value.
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
     * The layout declares no binding variables, so nothing is stored, yet the call returns true
     * for every id and every value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero observable fields registered there is nothing to react to, so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only resets the dirty flag to 0.
     * Afterwards hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
