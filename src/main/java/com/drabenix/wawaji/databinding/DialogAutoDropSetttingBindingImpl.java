/*
 * Implements the auto-drop settings binding: it locates twenty views of the dialog layout, keeps
 * the eight tagged ones privately, and wires seven of them to methods of an
 * AutoDropSettingDialog.AutoDropHandlers. setHandler stores the handler, sets dirty bit 0x1 and
 * schedules a rebind, while invalidateAll sets bit 0x2. executeBindings consumes the bits under a
 * lock. If either bit is set, it points one reusable listener per action at the handler and
 * installs it, or installs null on all seven views when the handler is null.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.AutoDropSettingDialog;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

public class DialogAutoDropSetttingBindingImpl extends DialogAutoDropSetttingBinding  {

    /**
     * Set to null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 8 to 19 are views looked up by id. Slots 0 to 7 are the root and the views with
     * binding expressions, found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutStartDrop, 8);
        sViewsWithIds.put(R.id.startDropBg, 9);
        sViewsWithIds.put(R.id.tvDropCoinCount, 10);
        sViewsWithIds.put(R.id.sbDropCoinsCountProgress, 11);
        sViewsWithIds.put(R.id.layoutDropCount, 12);
        sViewsWithIds.put(R.id.tvDropSpeed, 13);
        sViewsWithIds.put(R.id.sbDropCoinsSpeedProgress, 14);
        sViewsWithIds.put(R.id.layoutDroping, 15);
        sViewsWithIds.put(R.id.dropingBg, 16);
        sViewsWithIds.put(R.id.tvDropingCoinCount, 17);
        sViewsWithIds.put(R.id.tvDropingCoinLeftCount, 18);
        sViewsWithIds.put(R.id.tvDropingCoinSpeed, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mboundView1 to mboundView7 have no fields in the base class; they are held here only to
     * receive click listeners in executeBindings.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // variables
    private ButtonClickListener mHandlerOnMaxClickAndroidViewViewOnClickListener;
    /**
     * The handler method each listener calls comes from its onClick body, not its field or class
     * name. For example, the StartClickListener kept in this field calls onCancelClick.
     */
    private StartClickListener mHandlerOnCancelClickAndroidViewViewOnClickListener;
    private LayoutClickListener mHandlerOnCloseClickAndroidViewViewOnClickListener;
    private SubmitClickListener mHandlerOnHalfClickAndroidViewViewOnClickListener;
    private ResetClickListener mHandlerOnStopClickAndroidViewViewOnClickListener;
    private ConfirmClickListener mHandlerOnThirdClickAndroidViewViewOnClickListener;
    private CloseClickListener mHandlerOnStartClickAndroidViewViewOnClickListener;

    public DialogAutoDropSetttingBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Requests 20 slots, covering every index from 0 to 19 used by the tagged views and
        // sViewsWithIds.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogAutoDropSetttingBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order. A mismatch would surface as
        // a ClassCastException or as a field holding the wrong view.
        super(_bindingComponent, root, 0
            , (ImageView) bindings[16]
            , (LinearLayoutCompat) bindings[12]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[8]
            , (SeekBar) bindings[11]
            , (SeekBar) bindings[14]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TickerView) bindings[18]
            , (TextView) bindings[19]
            );
        // Slot 0 is the layout root. Slots 1 to 7 are the clickable views, and each has its
        // binding tag cleared like the root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Records this binding on the root view so bind on the same view returns it.
        setRootTag(root);
        // mDirtyFlags already holds all ones, because its initializer runs right after super
        // returns. invalidateAll resets it to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Because executeBindings tests 0x3, this bit
                // alone makes it reinstall all seven listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has consumed whatever bits setHandler or
            // invalidateAll left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, the same id setHandler passes to notifyPropertyChanged.
        // Other ids return false, and a non-handler object for id 2 fails the cast.
        if (2 == variableId) {
            setHandler((AutoDropSettingDialog.AutoDropHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable AutoDropSettingDialog.AutoDropHandlers Handler) {
        // Null is allowed; on the next pass it leaves all seven views without click listeners.
        this.mHandler = Handler;
        synchronized(this) {
            // ORs in the handler bit instead of replacing the flags, so a pending invalidateAll
            // bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings. Several setHandler calls made before it runs collapse into
        // one pass that uses the last handler.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (local field count 0), so a field change never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setHandler that races with
            // this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every listener built below targets the same handler.
        AutoDropSettingDialog.AutoDropHandlers Handler = mHandler;
        ButtonClickListener maxListener = null;
        StartClickListener cancelListener = null;
        LayoutClickListener closeListener = null;
        SubmitClickListener halfListener = null;
        ResetClickListener stopListener = null;
        ConfirmClickListener thirdListener = null;
        CloseClickListener startListener = null;

        // listeners are only created when a handler is set
        if ((dirtyFlags & 0x3L) != 0 && Handler != null) {
            if (mHandlerOnMaxClickAndroidViewViewOnClickListener == null) {
                mHandlerOnMaxClickAndroidViewViewOnClickListener = new ButtonClickListener();
            }
            // setValue retargets the cached listener and returns it. With the non-null handler
            // guaranteed by the check above, it never returns null here.
            maxListener = mHandlerOnMaxClickAndroidViewViewOnClickListener.setValue(Handler);
            if (mHandlerOnCancelClickAndroidViewViewOnClickListener == null) {
                mHandlerOnCancelClickAndroidViewViewOnClickListener = new StartClickListener();
            }
            cancelListener = mHandlerOnCancelClickAndroidViewViewOnClickListener.setValue(Handler);
            if (mHandlerOnCloseClickAndroidViewViewOnClickListener == null) {
                mHandlerOnCloseClickAndroidViewViewOnClickListener = new LayoutClickListener();
            }
            closeListener = mHandlerOnCloseClickAndroidViewViewOnClickListener.setValue(Handler);
            if (mHandlerOnHalfClickAndroidViewViewOnClickListener == null) {
                mHandlerOnHalfClickAndroidViewViewOnClickListener = new SubmitClickListener();
            }
            halfListener = mHandlerOnHalfClickAndroidViewViewOnClickListener.setValue(Handler);
            if (mHandlerOnStopClickAndroidViewViewOnClickListener == null) {
                mHandlerOnStopClickAndroidViewViewOnClickListener = new ResetClickListener();
            }
            stopListener = mHandlerOnStopClickAndroidViewViewOnClickListener.setValue(Handler);
            if (mHandlerOnThirdClickAndroidViewViewOnClickListener == null) {
                mHandlerOnThirdClickAndroidViewViewOnClickListener = new ConfirmClickListener();
            }
            thirdListener = mHandlerOnThirdClickAndroidViewViewOnClickListener.setValue(Handler);
            if (mHandlerOnStartClickAndroidViewViewOnClickListener == null) {
                mHandlerOnStartClickAndroidViewViewOnClickListener = new CloseClickListener();
            }
            startListener = mHandlerOnStartClickAndroidViewViewOnClickListener.setValue(Handler);
        }
        // Runs even with a null handler. For example, after setHandler(null) the flags are 0x1,
        // the creation block is skipped, every local listener stays null, and each view's listener
        // is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            // View-to-handler mapping: mboundView1 calls onCloseClick, 2 onThirdClick, 3
            // onHalfClick, 4 onMaxClick, 5 onStartClick, 6 onCancelClick and 7 onStopClick.
            this.mboundView1.setOnClickListener(closeListener);
            this.mboundView2.setOnClickListener(thirdListener);
            this.mboundView3.setOnClickListener(halfListener);
            this.mboundView4.setOnClickListener(maxListener);
            this.mboundView5.setOnClickListener(startListener);
            this.mboundView6.setOnClickListener(cancelListener);
            this.mboundView7.setOnClickListener(stopListener);
        }
    }
    // Listener Stub Implementations
    public static class CloseClickListener implements View.OnClickListener{
        /**
         * Holds the handler last given by setValue. The binding installs this listener only while
         * that value is non-null.
         */
        private AutoDropSettingDialog.AutoDropHandlers value;
        /**
         * Returns this for a non-null handler and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public CloseClickListener setValue(AutoDropSettingDialog.AutoDropHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onStartClick. This listener is installed on
            // mboundView5.
            this.value.onStartClick(arg0);
        }
    }
    /**
     * Same shape; forwards clicks on mboundView2 to onThirdClick.
     */
    public static class ConfirmClickListener implements View.OnClickListener{
        private AutoDropSettingDialog.AutoDropHandlers value;
        public ConfirmClickListener setValue(AutoDropSettingDialog.AutoDropHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onThirdClick(arg0);
        }
    }
    /**
     * Same shape; forwards clicks on mboundView7 to onStopClick.
     */
    public static class ResetClickListener implements View.OnClickListener{
        private AutoDropSettingDialog.AutoDropHandlers value;
        public ResetClickListener setValue(AutoDropSettingDialog.AutoDropHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onStopClick(arg0);
        }
    }
    /**
     * Same shape; forwards clicks on mboundView3 to onHalfClick.
     */
    public static class SubmitClickListener implements View.OnClickListener{
        private AutoDropSettingDialog.AutoDropHandlers value;
        public SubmitClickListener setValue(AutoDropSettingDialog.AutoDropHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onHalfClick(arg0);
        }
    }
    /**
     * Same shape; forwards clicks on mboundView4 to onMaxClick.
     */
    public static class ButtonClickListener implements View.OnClickListener{
        private AutoDropSettingDialog.AutoDropHandlers value;
        public ButtonClickListener setValue(AutoDropSettingDialog.AutoDropHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onMaxClick(arg0);
        }
    }
    /**
     * Same shape; forwards clicks on mboundView1 to onCloseClick.
     */
    public static class LayoutClickListener implements View.OnClickListener{
        private AutoDropSettingDialog.AutoDropHandlers value;
        public LayoutClickListener setValue(AutoDropSettingDialog.AutoDropHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0);
        }
    }
    /**
     * Same shape; forwards clicks on mboundView6 to onCancelClick.
     */
    public static class StartClickListener implements View.OnClickListener{
        private AutoDropSettingDialog.AutoDropHandlers value;
        public StartClickListener setValue(AutoDropSettingDialog.AutoDropHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
