/*
 * Concrete binding for activity_fruits_to_sky. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree and place each view whose id appears in
 * sViewsWithIds into a 61-slot array, with the root at slot 0. The private constructor casts each
 * slot to its widget type, passes the sixty views to the parent in that class's parameter order,
 * keeps the root, and schedules a first rebind. With no variables or observed fields, the only
 * binding state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

public class ActivityFruitsToSkyBindingImpl extends ActivityFruitsToSkyBinding {

    /**
     * Null, so mapBindings is given no included-layout information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    /**
     * Begins at -1, so any check made before the constructor's invalidateAll already sees pending
     * work; after that it holds only 1 (dirty) or 0 (bound).
     */
    private long mDirtyFlags = -1;

    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.bg_left, 2);
        sViewsWithIds.put(R.id.bg_right, 3);
        sViewsWithIds.put(R.id.fragment_container_pull, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.layout_options, 7);
        sViewsWithIds.put(R.id.iv_game_rule, 8);
        sViewsWithIds.put(R.id.iv_game_settle, 9);
        sViewsWithIds.put(R.id.layout_pay, 10);
        sViewsWithIds.put(R.id.current_coins, 11);
        sViewsWithIds.put(R.id.layout_score, 12);
        sViewsWithIds.put(R.id.current_score, 13);
        sViewsWithIds.put(R.id.layout_count_down, 14);
        sViewsWithIds.put(R.id.tv_count_down, 15);
        sViewsWithIds.put(R.id.layout_viewer, 16);
        sViewsWithIds.put(R.id.tv_viewer_count, 17);
        sViewsWithIds.put(R.id.layout_top_1p, 18);
        sViewsWithIds.put(R.id.iv_avatar_1p, 19);
        sViewsWithIds.put(R.id.layout_top_2p, 20);
        sViewsWithIds.put(R.id.iv_avatar_2p, 21);
        sViewsWithIds.put(R.id.layout_top_3p, 22);
        sViewsWithIds.put(R.id.iv_avatar_3p, 23);
        sViewsWithIds.put(R.id.layout_notice, 24);
        sViewsWithIds.put(R.id.tv_notice, 25);
        sViewsWithIds.put(R.id.layout_control_viewer, 26);
        sViewsWithIds.put(R.id.iv_btn_sj_1p, 27);
        sViewsWithIds.put(R.id.iv_btn_sj_2p, 28);
        sViewsWithIds.put(R.id.iv_btn_sj_3p, 29);
        sViewsWithIds.put(R.id.iv_preparing_1p, 30);
        sViewsWithIds.put(R.id.iv_preparing_2p, 31);
        sViewsWithIds.put(R.id.iv_preparing_3p, 32);
        sViewsWithIds.put(R.id.layout_control_gamers, 33);
        sViewsWithIds.put(R.id.double_score, 34);
        sViewsWithIds.put(R.id.drop, 35);
        sViewsWithIds.put(R.id.drop_left_count, 36);
        sViewsWithIds.put(R.id.layout_drop_count, 37);
        sViewsWithIds.put(R.id.drop_5, 38);
        sViewsWithIds.put(R.id.drop_10, 39);
        sViewsWithIds.put(R.id.drop_20, 40);
        sViewsWithIds.put(R.id.joystick, 41);
        sViewsWithIds.put(R.id.joy_center0, 42);
        sViewsWithIds.put(R.id.joy_center, 43);
        sViewsWithIds.put(R.id.layout_orient, 44);
        sViewsWithIds.put(R.id.btn_up, 45);
        sViewsWithIds.put(R.id.btn_down, 46);
        sViewsWithIds.put(R.id.btn_left, 47);
        sViewsWithIds.put(R.id.btn_right, 48);
        sViewsWithIds.put(R.id.iv_btn_fire, 49);
        sViewsWithIds.put(R.id.layout_fire_auto, 50);
        sViewsWithIds.put(R.id.iv_fire_auto, 51);
        sViewsWithIds.put(R.id.tv_tip1, 52);
        sViewsWithIds.put(R.id.drop_tip1, 53);
        sViewsWithIds.put(R.id.drop_tip2, 54);
        sViewsWithIds.put(R.id.tv_tip0, 55);
        sViewsWithIds.put(R.id.fireauto_tip1, 56);
        sViewsWithIds.put(R.id.fireauto_tip2, 57);
        sViewsWithIds.put(R.id.lottie_countdown, 58);
        sViewsWithIds.put(R.id.layout_in_settle, 59);
        sViewsWithIds.put(R.id.iv_in_settle, 60);
    }

    public ActivityFruitsToSkyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 61 is the root slot plus the sixty ids, slots 1 to 60, registered above; the count must
        // stay above the highest slot number in sViewsWithIds so every mapped view has a place in
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }

    private ActivityFruitsToSkyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional against the parent constructor. For example, slot 46, registered
        // for R.id.btn_down, is passed fourth and lands in btnDown, while btnUp, passed seventh,
        // takes slot 45. A cast to the wrong widget type fails with ClassCastException when the
        // binding is built.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[46],
                (ImageView) bindings[47], (ImageView) bindings[48], (ImageView) bindings[45], (TickerView) bindings[11],
                (TickerView) bindings[13], (ImageView) bindings[34], (ImageView) bindings[35], (ImageView) bindings[39],
                (ImageView) bindings[40], (ImageView) bindings[38], (TextView) bindings[36], (ImageView) bindings[53],
                (ImageView) bindings[54], (ImageView) bindings[56], (ImageView) bindings[57], (FragmentContainerView) bindings[4],
                (ImageWithFrameView) bindings[19], (ImageWithFrameView) bindings[21], (ImageWithFrameView) bindings[23],
                (ImageView) bindings[49], (ImageView) bindings[27], (ImageView) bindings[28], (ImageView) bindings[29],
                (ImageView) bindings[6], (ImageView) bindings[51], (ImageView) bindings[8], (ImageView) bindings[9],
                (ImageView) bindings[60], (ImageView) bindings[30], (ImageView) bindings[31], (ImageView) bindings[32],
                (ImageView) bindings[43], (ImageView) bindings[42], (Joystick) bindings[41], (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[26], (FrameLayout) bindings[14], (LinearLayout) bindings[37],
                (LinearLayout) bindings[50], (FrameLayout) bindings[59], (LinearLayout) bindings[24],
                (LinearLayout) bindings[7], (RelativeLayout) bindings[44], (LinearLayout) bindings[10],
                (LinearLayout) bindings[12], (FrameLayout) bindings[18], (FrameLayout) bindings[20],
                (FrameLayout) bindings[22], (LinearLayout) bindings[16], (LottieAnimationView) bindings[58],
                (RelativeLayout) bindings[5], (TextView) bindings[15], (MarqueeTextView) bindings[25],
                (TextView) bindings[55], (TextView) bindings[52], (StrokeTextView) bindings[17]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root so the library
        // can return it for that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and calls requestRebind to schedule executeBindings; it
        // comes last so the request is made only after every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, including the initial -1; the read takes the same lock as
            // invalidateAll and executeBindings so it sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single dirty bit outright because the layout has no other state to
            // track; requestRebind is then called outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever marks this binding
        // dirty; returning false reports that nothing changed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // No bound variables; only the dirty flag is cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
