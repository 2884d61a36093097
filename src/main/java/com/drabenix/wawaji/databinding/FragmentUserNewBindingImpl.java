/*
 * Wires the views of one fragment layout (avatar, balances, VIP area and 22 menu rows) to the
 * typed fields of FragmentUserNewBinding; no variables or expressions are evaluated. Construction
 * walks the inflated tree once through ViewDataBinding.mapBindings, which uses sViewsWithIds to
 * put each view with an id into a numbered slot. The slots go to the superclass constructor, and
 * slot 0 is kept as the root ScrollView. After that, the only changing state is the dirty flag.
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class FragmentUserNewBindingImpl extends FragmentUserNewBinding {

    /**
     * Null means no included layouts carry their own bindings, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots run 1 to 36 and slot 0 is the
        // root, which is why mapBindings is asked for 37 entries. Adding a view needs a new id
        // here, a larger count in the constructor and a matching cast in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.user_card, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.ivRealNameTag, 4);
        sViewsWithIds.put(R.id.iv_vip_mark, 5);
        sViewsWithIds.put(R.id.tv_username, 6);
        sViewsWithIds.put(R.id.tv_user_id, 7);
        sViewsWithIds.put(R.id.layout_gems, 8);
        sViewsWithIds.put(R.id.tv_rest_gems, 9);
        sViewsWithIds.put(R.id.layout_coins, 10);
        sViewsWithIds.put(R.id.tv_rest_coins, 11);
        sViewsWithIds.put(R.id.layout_points, 12);
        sViewsWithIds.put(R.id.tv_rest_points, 13);
        sViewsWithIds.put(R.id.layoutVip, 14);
        sViewsWithIds.put(R.id.tvVipTip, 15);
        sViewsWithIds.put(R.id.llVipLevel, 16);
        sViewsWithIds.put(R.id.tvVipLevel, 17);
        sViewsWithIds.put(R.id.tv_vip_type, 18);
        sViewsWithIds.put(R.id.ivMore, 19);
        sViewsWithIds.put(R.id.layout_bar, 20);
        sViewsWithIds.put(R.id.layout_trophy, 21);
        sViewsWithIds.put(R.id.layout_award_hc, 22);
        sViewsWithIds.put(R.id.layout_dolls, 23);
        sViewsWithIds.put(R.id.layout_my_jp, 24);
        sViewsWithIds.put(R.id.layout_notice_center, 25);
        sViewsWithIds.put(R.id.notification_red_point, 26);
        sViewsWithIds.put(R.id.layout_invite_code, 27);
        sViewsWithIds.put(R.id.layout_welfare, 28);
        sViewsWithIds.put(R.id.layout_address, 29);
        sViewsWithIds.put(R.id.layout_my_order, 30);
        sViewsWithIds.put(R.id.layout_game_history, 31);
        sViewsWithIds.put(R.id.layout_charge_history, 32);
        sViewsWithIds.put(R.id.layout_gamer_suggest, 33);
        sViewsWithIds.put(R.id.layout_young, 34);
        sViewsWithIds.put(R.id.layout_help, 35);
        sViewsWithIds.put(R.id.layout_setting, 36);
    }
    // views
    @NonNull
    private final ScrollView rootScrollView;

    public FragmentUserNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the tree once and returns an array indexed by the slots above; for
        // example, the view with id iv_avatar lands in bindings[3] and the root in bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentUserNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must pick
        // the slot of the matching id: bindings[3] is iv_avatar, bindings[19] is ivMore and
        // bindings[1] is top_layout. A wrong index either throws ClassCastException here or leaves
        // a field pointing at the wrong view.
        super(bindingComponent, root, 0
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[26]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag the layout put on the root view before the binding itself is attached to
        // it.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view so data-binding lookups from the view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    /**
     * One dirty bit is enough because the layout declares no variables; requestRebind schedules
     * executeBindings rather than running it in place.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The id and value are ignored, and true comes back for any id, since this layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a change callback never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing data-driven exists to apply, so a rebind only zeroes the flag, and
     * hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
