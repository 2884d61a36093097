/*
 * Links the arcade room layout's 67 id-bearing views to typed fields and accepts one variable, the
 * screen's click handlers. The public constructor walks the inflated tree into a 68-slot array
 * using the id table. It passes the slots to the base class in index order and marks everything
 * dirty. setHandlers, or setVariable with id 3, stores the handlers and requests a rebind.
 * executeBindings then only clears the dirty flags, since no view here is driven from the
 * handlers. mDirtyFlags is read and written only under the object's lock.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

/**
 * Binding of the arcade room: views by id; the click handlers are kept for the screen.
 */
public class ActivityArcadeRoomBindingImpl extends ActivityArcadeRoomBinding {

    /**
     * With no included layouts, mapBindings creates no nested bindings for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * slots run from 1 to 67 with no gaps.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is filled once, when the class loads, and every instance shares it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_overlay, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_avatar_frame, 4);
        sViewsWithIds.put(R.id.iv_coin_icon, 5);
        sViewsWithIds.put(R.id.ivCoin, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.iv_menu, 8);
        sViewsWithIds.put(R.id.iv_rule, 9);
        sViewsWithIds.put(R.id.iv_record, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
        sViewsWithIds.put(R.id.iv_sound, 12);
        sViewsWithIds.put(R.id.iv_setting, 13);
        sViewsWithIds.put(R.id.layout_controls, 14);
        sViewsWithIds.put(R.id.iv_top_bg, 15);
        sViewsWithIds.put(R.id.tv_room_name, 16);
        sViewsWithIds.put(R.id.iv_charge, 17);
        sViewsWithIds.put(R.id.iv_live, 18);
        sViewsWithIds.put(R.id.layout_player, 19);
        // Slot 20 must match the LotoNodePlayerView cast of bindings[20] in the constructor.
        // Changing one list without the other hands the wrong view to a field or throws
        // ClassCastException.
        sViewsWithIds.put(R.id.player_view, 20);
        sViewsWithIds.put(R.id.layout_relative, 21);
        sViewsWithIds.put(R.id.iv_control_left, 22);
        sViewsWithIds.put(R.id.iv_control_right, 23);
        sViewsWithIds.put(R.id.iv_control_up, 24);
        sViewsWithIds.put(R.id.iv_grab, 25);
        sViewsWithIds.put(R.id.iv_control_down, 26);
        sViewsWithIds.put(R.id.joystick, 27);
        sViewsWithIds.put(R.id.layout_bottom, 28);
        sViewsWithIds.put(R.id.frame_left, 29);
        sViewsWithIds.put(R.id.layout_left_menu, 30);
        sViewsWithIds.put(R.id.layout_menu_container, 31);
        sViewsWithIds.put(R.id.frame_middle, 32);
        sViewsWithIds.put(R.id.frame_right, 33);
        sViewsWithIds.put(R.id.layout_right_menu, 34);
        sViewsWithIds.put(R.id.frame_center, 35);
        sViewsWithIds.put(R.id.layout_center_content, 36);
        sViewsWithIds.put(R.id.layout_finish_content, 37);
        sViewsWithIds.put(R.id.layout_result_content, 38);
        sViewsWithIds.put(R.id.layout_center_menu, 39);
        sViewsWithIds.put(R.id.lottie_effect, 40);
        sViewsWithIds.put(R.id.layout_overlay, 41);
        sViewsWithIds.put(R.id.layout_top, 42);
        sViewsWithIds.put(R.id.rv_players, 43);
        sViewsWithIds.put(R.id.square_layout, 44);
        sViewsWithIds.put(R.id.iv_doll, 45);
        sViewsWithIds.put(R.id.iv_ticket, 46);
        sViewsWithIds.put(R.id.iv_emoji, 47);
        sViewsWithIds.put(R.id.iv_hint, 48);
        sViewsWithIds.put(R.id.tv_timer, 49);
        sViewsWithIds.put(R.id.ivArrow, 50);
        sViewsWithIds.put(R.id.iv_frame, 51);
        sViewsWithIds.put(R.id.tv_coin_count, 52);
        sViewsWithIds.put(R.id.tv_price, 53);
        sViewsWithIds.put(R.id.tv_nickname, 54);
        sViewsWithIds.put(R.id.tv_round_count, 55);
        sViewsWithIds.put(R.id.tv_stroke_title, 56);
        sViewsWithIds.put(R.id.tv_stroke_subtitle, 57);
        sViewsWithIds.put(R.id.ticker_score, 58);
        sViewsWithIds.put(R.id.tv_queue, 59);
        sViewsWithIds.put(R.id.tv_win_count, 60);
        sViewsWithIds.put(R.id.tv_tips, 61);
        sViewsWithIds.put(R.id.tv_marquee, 62);
        sViewsWithIds.put(R.id.tv_stroke_badge, 63);
        sViewsWithIds.put(R.id.tv_stroke_hint, 64);
        sViewsWithIds.put(R.id.view_divider, 65);
        sViewsWithIds.put(R.id.tv_stroke_countdown, 66);
        // Slot 67 is the highest, which is why the public constructor asks mapBindings for 68
        // entries: 67 views plus the root.
        sViewsWithIds.put(R.id.vote_bottom_layout, 67);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Used when a layout is inflated or bound. mapBindings fills a 68-entry array from root,
     * placing each view at the slot sViewsWithIds gives its id.
     */
    public ActivityArcadeRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. It casts each slot to the view type the base constructor expects
     * at that position, so the cast order must follow the slot numbers.
     */
    private ActivityArcadeRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. No observable fields are watched, which is why
        // onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.drabenix.wawaji.widget.Joystick) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (com.airbnb.lottie.LottieAnimationView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[56]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[57]
            , (com.robinhood.ticker.TickerView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[62]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[63]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[64]
            , (android.view.View) bindings[65]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[66]
            , (android.widget.LinearLayout) bindings[67]
            );
        // The root always sits at index 0, ahead of every id-mapped view.
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so it can later be recovered from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Forces a full rebind for the whole layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. This drops the initial all-ones value
                // and any pending 0x1 from setHandlers. The result is still nonzero, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so the rebind is scheduled without holding this object's
        // monitor.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. For example, right after construction the flags are
     * 0x2, so it returns true; after executeBindings they are 0, so it returns false.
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
     * Returns true only when the id is one this binding knows, which is 3.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same id 3 that setHandlers passes to notifyPropertyChanged. Passing an object
        // of another type throws ClassCastException at the cast. A null passes the cast and clears
        // the handlers.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers) variable);
        }
        else {
            // Any other id is reported as not set, so the caller can tell the variable was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handlers and then marks, notifies and schedules a rebind, in that order, so
     * observers see the new value once they are told.
     */
    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            // ORs in the bit so other pending bits stay set. For example, flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The switch is empty because no local fields exist. It always returns false, so no observed
     * change ever triggers a rebind through this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock. Bits set by a later
     * setHandlers call survive until the next pass. No view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
