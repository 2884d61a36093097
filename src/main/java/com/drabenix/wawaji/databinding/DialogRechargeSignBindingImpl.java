/*
 * Builds the DialogRechargeSignBinding for an inflated dialog_recharge_sign tree. A static table
 * assigns each view id a slot from 1 to 48. The public constructor has ViewDataBinding.mapBindings
 * walk the tree and fill a 49-entry array, with the root in slot 0. The private constructor then
 * casts each slot to the type the parent constructor expects. The layout binds no variables, so
 * the rebind cycle only clears a single dirty flag and the variable and field-change hooks do
 * nothing.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class DialogRechargeSignBindingImpl extends DialogRechargeSignBinding {

    /**
     * No included layouts, so mapBindings does not descend into any included bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are the array indices that the private constructor reads. Days 5 to 7
        // are numbered in reverse: day 7 takes 21 to 25 and day 5 takes 31 to 35. For example,
        // sign5Icon reads bindings[32] and sign7Icon reads bindings[22]. Renumbering here means
        // changing the matching casts as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_sign_1, 1);
        sViewsWithIds.put(R.id.iv_sign_1, 2);
        sViewsWithIds.put(R.id.tv_sign_1_status, 3);
        sViewsWithIds.put(R.id.iv_sign_1_select, 4);
        sViewsWithIds.put(R.id.tv_sign_1_coin, 5);
        sViewsWithIds.put(R.id.layout_sign_2, 6);
        sViewsWithIds.put(R.id.iv_sign_2, 7);
        sViewsWithIds.put(R.id.tv_sign_2_status, 8);
        sViewsWithIds.put(R.id.iv_sign_2_select, 9);
        sViewsWithIds.put(R.id.tv_sign_2_coin, 10);
        sViewsWithIds.put(R.id.layout_sign_3, 11);
        sViewsWithIds.put(R.id.iv_sign_3, 12);
        sViewsWithIds.put(R.id.tv_sign_3_status, 13);
        sViewsWithIds.put(R.id.iv_sign_3_select, 14);
        sViewsWithIds.put(R.id.tv_sign_3_coin, 15);
        sViewsWithIds.put(R.id.layout_sign_4, 16);
        sViewsWithIds.put(R.id.iv_sign_4, 17);
        sViewsWithIds.put(R.id.tv_sign_4_status, 18);
        sViewsWithIds.put(R.id.iv_sign_4_select, 19);
        sViewsWithIds.put(R.id.tv_sign_4_coin, 20);
        sViewsWithIds.put(R.id.layout_sign_7, 21);
        sViewsWithIds.put(R.id.iv_sign_7, 22);
        sViewsWithIds.put(R.id.tv_sign_7_status, 23);
        sViewsWithIds.put(R.id.iv_sign_7_select, 24);
        sViewsWithIds.put(R.id.tv_sign_7_coin, 25);
        sViewsWithIds.put(R.id.layout_sign_6, 26);
        sViewsWithIds.put(R.id.iv_sign_6, 27);
        sViewsWithIds.put(R.id.tv_sign_6_status, 28);
        sViewsWithIds.put(R.id.iv_sign_6_select, 29);
        sViewsWithIds.put(R.id.tv_sign_6_coin, 30);
        sViewsWithIds.put(R.id.layout_sign_5, 31);
        sViewsWithIds.put(R.id.iv_sign_5, 32);
        sViewsWithIds.put(R.id.tv_sign_5_status, 33);
        sViewsWithIds.put(R.id.iv_sign_5_select, 34);
        sViewsWithIds.put(R.id.tv_sign_5_coin, 35);
        sViewsWithIds.put(R.id.progress_top, 36);
        sViewsWithIds.put(R.id.progress_bottom, 37);
        sViewsWithIds.put(R.id.view_progress_right, 38);
        sViewsWithIds.put(R.id.iv_sign_1_tab, 39);
        sViewsWithIds.put(R.id.iv_sign_2_tab, 40);
        sViewsWithIds.put(R.id.iv_sign_3_tab, 41);
        sViewsWithIds.put(R.id.iv_sign_4_tab, 42);
        sViewsWithIds.put(R.id.iv_sign_5_tab, 43);
        sViewsWithIds.put(R.id.iv_sign_6_tab, 44);
        sViewsWithIds.put(R.id.iv_sign_7_tab, 45);
        sViewsWithIds.put(R.id.tv_has_buy, 46);
        sViewsWithIds.put(R.id.tv_buy, 47);
        sViewsWithIds.put(R.id.close, 48);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout, read from slot 0. The id table does not list it.
     */
    private final LinearLayout rootLayout;

    public DialogRechargeSignBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 49 slots are slot 0 for the root plus the 48 id slots in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private DialogRechargeSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange ignoring every change. The first view argument, bindings[48], is the close
        // image.
        super(bindingComponent, root, 0
            , (ImageView) bindings[48]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[39]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[40]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[41]
            , (ImageView) bindings[17]
            , (ImageView) bindings[19]
            , (ImageView) bindings[42]
            , (ImageView) bindings[32]
            , (ImageView) bindings[34]
            , (ImageView) bindings[43]
            , (ImageView) bindings[27]
            , (ImageView) bindings[29]
            , (ImageView) bindings[44]
            , (ImageView) bindings[22]
            , (ImageView) bindings[24]
            , (ImageView) bindings[45]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[31]
            , (FrameLayout) bindings[26]
            , (FrameLayout) bindings[21]
            , (ProgressBar) bindings[37]
            , (ProgressBar) bindings[36]
            , (TextView) bindings[47]
            , (TextView) bindings[46]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[35]
            , (TextView) bindings[33]
            , (TextView) bindings[30]
            , (TextView) bindings[28]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (View) bindings[38]
            );
        // The cast fails with ClassCastException if the root element of the layout is not a
        // LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the binding to the root view, so it can be looked up again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Runs on a rebind pass. With nothing to apply, it only resets the flag so hasPendingBindings
     * turns false.
     */
    @Override
    protected void executeBindings() {
        // this layout has no bound variables, so only the dirty flags are cleared
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when any dirty bit is set: before the first bind, or after invalidateAll
        // until the next pass.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as dirty here, and requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With no observed fields, a change notification never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is stored, and the result is true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
