/*
 * Connects the magic-ball screen's eight clickable views to the methods of a ControlClickHandler
 * through data binding. The constructor maps the inflated layout into 32 view slots and hands them
 * to the superclass. It also creates eight OnClickListener objects, each built with this binding
 * as its ClickCallback and a source id from 1 to 8. A full rebind attaches those fixed listeners.
 * Clicks then reach _internalCallbackOnClick, which switches on the source id and calls the
 * matching method of whatever mClick holds at that moment, so setClick changes behaviour without
 * reattaching listeners.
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
 * Implements ClickCallback so the listeners created in the constructor can hand their clicks back
 * to this binding.
 */
public class ActivityMagicBallBindingImpl extends ActivityMagicBallBinding implements com.drabenix.wawaji.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 31 come from this id map, for views without binding expressions; slots 0 to 8 are
     * the root and the eight clickable views. For example, R.id.balance goes to slot 25, which the
     * constructor passes to the superclass as balanceText.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_layout, 9);
        sViewsWithIds.put(R.id.signal, 10);
        sViewsWithIds.put(R.id.delay, 11);
        sViewsWithIds.put(R.id.watcher_list, 12);
        sViewsWithIds.put(R.id.watcher_number, 13);
        sViewsWithIds.put(R.id.player_portrait, 14);
        sViewsWithIds.put(R.id.vip_mark, 15);
        sViewsWithIds.put(R.id.player_wait, 16);
        sViewsWithIds.put(R.id.notify_layout, 17);
        sViewsWithIds.put(R.id.notify, 18);
        sViewsWithIds.put(R.id.game_layout, 19);
        sViewsWithIds.put(R.id.layout, 20);
        sViewsWithIds.put(R.id.fragment_container, 21);
        sViewsWithIds.put(R.id.rate, 22);
        sViewsWithIds.put(R.id.price, 23);
        sViewsWithIds.put(R.id.center_layout, 24);
        sViewsWithIds.put(R.id.balance, 25);
        sViewsWithIds.put(R.id.countdown, 26);
        sViewsWithIds.put(R.id.maintance, 27);
        sViewsWithIds.put(R.id.content, 28);
        sViewsWithIds.put(R.id.dot1, 29);
        sViewsWithIds.put(R.id.dot2, 30);
        sViewsWithIds.put(R.id.dot3, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener is final and built once in the constructor; the number in its name is the
     * source id it carries.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMagicBallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 32-slot array: index 0 is the root, 1 to 8 are the clickable views,
        // and 9 to 31 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMagicBallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in its own parameter order, not slot order, so slot 1
        // becomes leftImage and slot 8 becomes leftLayout. A layout view of another type makes its
        // cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (com.drabenix.wawaji.widget.ScaleImageView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[7]
            , (com.drabenix.wawaji.widget.ScaleImageView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[4]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[5]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags that were used to find the clickable views and the root, so getTag
        // returns null for them afterwards.
        this.leftLayout.setTag(null);
        this.leftImage.setTag(null);
        this.strokeTextOne.setTag(null);
        this.rightImage.setTag(null);
        this.strokeTextTwo.setTag(null);
        // Slot 0 is the root RelativeLayout, kept so its tag can be cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.strokeTextThree.setTag(null);
        this.strokeTextFour.setTag(null);
        this.strokeTextFive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 8);
        // Each listener pairs this binding with a fixed source id, which is the only way
        // _internalCallbackOnClick tells the eight views apart.
        mCallback6 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.drabenix.wawaji.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so the first executeBindings attaches all eight listeners, even while no
        // handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces pending flags with 0x2; since executeBindings only does work for 0x2, a pending
        // 0x1 loses nothing.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll or setClick until executeBindings takes and clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Id 1 is the click variable. Other ids return false so the runtime knows this layout does not
     * declare them, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but listeners are left as they are because
     * executeBindings acts only on 0x2. The new handler takes effect on the next click, since
     * dispatch reads mClick at that moment. With null, later clicks do nothing.
     */
    @Override
    public void setClick(@Nullable com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, matching the 0 local fields passed to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setClick or invalidateAll that
        // arrives during binding sets fresh flags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners. They are the same final objects on every pass, so
        // a handler change (0x1) needs no work here.
        if ((dirtyFlags & 0x2L) != 0) {
            // Gives leftLayout id 8 (onTopUp), leftImage 1 (onBackClick), strokeTextOne 7
            // (onPlayClick), rightImage 3 (onFixClick), strokeTextTwo 6 (onGrabClick),
            // strokeTextThree 4 (onRuleClick), strokeTextFour 5 (onRefreshClick) and
            // strokeTextFive 2 (onSettleGame).
            this.leftLayout.setOnClickListener(mCallback8);
            this.leftImage.setOnClickListener(mCallback1);
            this.strokeTextOne.setOnClickListener(mCallback7);
            this.rightImage.setOnClickListener(mCallback3);
            this.strokeTextTwo.setOnClickListener(mCallback6);
            this.strokeTextThree.setOnClickListener(mCallback4);
            this.strokeTextFour.setOnClickListener(mCallback5);
            this.strokeTextFive.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;

        // Receives clicks from the eight listeners, keyed by source id. Each case reads mClick
        // once into a local, checks it for null and calls one handler method, so a click before
        // setClick or after setClick(null) is ignored. An id outside 1 to 8 matches no case and
        // does nothing.
        switch(sourceId) {
            case 8: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                // Because the field is read once into a local, a setClick(null) on another thread
                // between the check and the call cannot turn the call into a null dereference.
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onTopUp();
                }
                break;
            }
            case 6: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onGrabClick();
                }
                break;
            }
            case 4: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onRuleClick();
                }
                break;
            }
            case 2: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onSettleGame();
                }
                break;
            }
            case 7: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onPlayClick();
                }
                break;
            }
            case 5: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onRefreshClick();
                }
                break;
            }
            case 3: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onFixClick();
                }
                break;
            }
            // Id 1 comes from leftImage, the first slot after the root.
            case 1: {
                // click
                com.drabenix.wawaji.activities.MagicBallActivity.ControlClickHandler clickJavaLangObjectNull1 = mClick;
                // click != null
                clickJavaLangObjectNull = (clickJavaLangObjectNull1) != (null);
                if (clickJavaLangObjectNull) {



                    clickJavaLangObjectNull1.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L click changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
