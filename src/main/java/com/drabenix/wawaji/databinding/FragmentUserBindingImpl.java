/*
 * Concrete binding for fragment_user that only resolves views and binds no values. The constructor
 * asks mapBindings to walk the inflated tree and fill a 65-slot array, using the static id-to-slot
 * table, with the root at slot 0. It then casts each slot into the superclass constructor in that
 * class's parameter order. The dirty-flag word has a single bit: invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it. hasPendingBindings reports whether that
 * clear has happened yet.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    /**
     * No included layouts are bound, so mapBindings receives null and works from the id table
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root ScrollView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 64 without gaps, and the constructor reads them back by these
        // numbers. Renumbering one entry means changing its cast index as well, or the wrong view
        // lands in a field or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.notification_icon, 2);
        sViewsWithIds.put(R.id.setting, 3);
        sViewsWithIds.put(R.id.notification_red_point, 4);
        sViewsWithIds.put(R.id.user_card, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.ivRealNameTag, 7);
        sViewsWithIds.put(R.id.iv_vip_mark, 8);
        sViewsWithIds.put(R.id.tv_username, 9);
        sViewsWithIds.put(R.id.layout_invite_code, 10);
        sViewsWithIds.put(R.id.tv_invite_desc, 11);
        sViewsWithIds.put(R.id.tv_invite_code, 12);
        sViewsWithIds.put(R.id.tv_copy, 13);
        sViewsWithIds.put(R.id.layout_gems, 14);
        sViewsWithIds.put(R.id.tv_rest_gems, 15);
        sViewsWithIds.put(R.id.layout_coins, 16);
        sViewsWithIds.put(R.id.tv_rest_coins, 17);
        sViewsWithIds.put(R.id.layout_points, 18);
        sViewsWithIds.put(R.id.tv_rest_points, 19);
        sViewsWithIds.put(R.id.layout_tickets, 20);
        sViewsWithIds.put(R.id.tv_egg_count, 21);
        sViewsWithIds.put(R.id.layoutVip, 22);
        sViewsWithIds.put(R.id.tvVipMark, 23);
        sViewsWithIds.put(R.id.tv_vip_type, 24);
        sViewsWithIds.put(R.id.ivMore, 25);
        sViewsWithIds.put(R.id.layout_bar, 26);
        sViewsWithIds.put(R.id.layout_trophy, 27);
        sViewsWithIds.put(R.id.layout_my_soul, 28);
        sViewsWithIds.put(R.id.status_vip, 29);
        sViewsWithIds.put(R.id.layout_achieve_task, 30);
        sViewsWithIds.put(R.id.layout_my_achieve, 31);
        sViewsWithIds.put(R.id.layout_my_jp, 32);
        sViewsWithIds.put(R.id.layout_dolls, 33);
        sViewsWithIds.put(R.id.layout_ticket, 34);
        sViewsWithIds.put(R.id.layout_settings, 35);
        sViewsWithIds.put(R.id.layout_voucher, 36);
        sViewsWithIds.put(R.id.ivVoucher, 37);
        sViewsWithIds.put(R.id.layout_charge, 38);
        sViewsWithIds.put(R.id.iv_charge, 39);
        sViewsWithIds.put(R.id.layout_charge_egg, 40);
        sViewsWithIds.put(R.id.iv_charge_egg, 41);
        sViewsWithIds.put(R.id.layout_invite, 42);
        sViewsWithIds.put(R.id.iv_invite, 43);
        sViewsWithIds.put(R.id.layout_welfare, 44);
        sViewsWithIds.put(R.id.iv_welfare, 45);
        sViewsWithIds.put(R.id.layout_settings2, 46);
        sViewsWithIds.put(R.id.layout_address, 47);
        sViewsWithIds.put(R.id.iv_address, 48);
        sViewsWithIds.put(R.id.layout_game_history, 49);
        sViewsWithIds.put(R.id.iv_catch_history, 50);
        sViewsWithIds.put(R.id.layout_charge_history, 51);
        sViewsWithIds.put(R.id.iv_charge_history, 52);
        sViewsWithIds.put(R.id.expire_point, 53);
        sViewsWithIds.put(R.id.arrow_right, 54);
        sViewsWithIds.put(R.id.layout_settings4, 55);
        sViewsWithIds.put(R.id.layout_settings3, 56);
        sViewsWithIds.put(R.id.layout_young, 57);
        sViewsWithIds.put(R.id.iv_young, 58);
        sViewsWithIds.put(R.id.layout_help, 59);
        sViewsWithIds.put(R.id.iv_help, 60);
        sViewsWithIds.put(R.id.layout_user_info, 61);
        sViewsWithIds.put(R.id.iv_user_info, 62);
        sViewsWithIds.put(R.id.layout_setting, 63);
        sViewsWithIds.put(R.id.iv_setting, 64);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    /**
     * Starts with every bit set, so a rebind is pending from construction; the constructor's
     * invalidateAll then narrows it to the single flag 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 65 is the highest slot, 64, plus one; the array must be at least that large to hold
        // every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slot numbers jump
        // around. The first argument is slot 54 (arrow_right) for arrowRight, the fourth is slot 6
        // (iv_avatar) cast to ImageWithFrameView, and the last is slot 5 (user_card).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[54]
            , (android.view.View) bindings[53]
            , (android.widget.ImageView) bindings[48]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[6]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // mapBindings puts the root at slot 0. Its binding tag is cleared here, and setRootTag
        // then tags the root with this binding so later lookups on that view find this instance.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so 0x1 marks everything dirty; requestRebind then
                // schedules executeBindings instead of running it immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, because invalidateAll
            // always leaves 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound for this layout; the pass only resets the flags, so hasPendingBindings
        // reports false afterwards until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
