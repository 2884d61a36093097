/*
 * Wires the game-room activity layout to a GameRoomActivity.ViewEventHandler through click
 * listeners. The constructor finds all 82 views in one mapBindings pass, hands them to the
 * superclass and schedules a first binding. setHandlers (or setVariable with id 3) stores the
 * handler, sets a dirty bit and requests a rebind. executeBindings then takes and clears the dirty
 * bits under the lock. When either bit is set, it points ten cached listener objects at the
 * current handler and attaches them to twelve views. Each nested listener holds only the handler
 * and forwards a tap to one handler method; with a null handler every listener stays null, so the
 * views lose their click listeners.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

public class ActivityGameRoomNewBindingImpl extends ActivityGameRoomNewBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to bind separately.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the mapBindings array. These are views found by ID alone
     * and take slots 13 to 81, while slots 0 to 12 are the tagged views. The highest slot, 81, is
     * why 82 is passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener object is created the first time a handler is bound and then kept, so a later
     * rebind only swaps the handler inside it instead of allocating a new one.
     */
    private BackClickListener backClickListener;
    private TopupClickListener topupClickListener;
    private DropClickListener dropClickListener;
    private ControlButtonClickListener controlButtonClickListener;
    private RuleClickListener ruleClickListener;
    private NextRoomClickListener nextRoomClickListener;
    private RecordClickListener recordClickListener;
    private CatchGhostClickListener catchGhostClickListener;
    private AdviseClickListener adviseClickListener;
    private ControlToggleClickListener controlToggleClickListener;
    /**
     * Dirty bits, read and written under the lock on this. 0x1 means the handler changed and 0x2
     * means a full rebind was requested; executeBindings acts when either is set and then resets
     * the field to 0.
     */
    private long mDirtyFlags;
    /**
     * Root view from slot 0; it only has its binding tag cleared and gets no listener.
     */
    private final FrameLayout mboundView0;
    /**
     * Slots 1, 4, 5 and 6 are tagged views with no public field in the superclass, so they are
     * kept here for executeBindings to attach the control-toggle, rule, advise and top-up
     * listeners.
     */
    private final ImageView mboundView1;
    private final ImageView mboundView4;
    private final ImageView mboundView5;
    private final ImageView mboundView6;

    static {
        ViewDataBinding.IncludedLayouts object = null;
        sIncludes = object;
        SparseIntArray object2 = new SparseIntArray();
        sViewsWithIds = object2;
        // Every slot index here must be unique and below 82, and it must equal the array index the
        // private constructor casts to the matching view type, or the wrong view or a
        // ClassCastException results.
        object2.put(R.id.bg_img, 13);
        object2.put(R.id.bg_left, 14);
        object2.put(R.id.bg_right, 15);
        object2.put(R.id.ijk_layout, 16);
        object2.put(R.id.root_layout, 17);
        object2.put(R.id.tv_maintance, 18);
        object2.put(R.id.holder916, 19);
        object2.put(R.id.dynamic_start_layout, 20);
        object2.put(R.id.point_continue, 21);
        object2.put(R.id.layout_continue, 22);
        object2.put(R.id.shadow, 23);
        object2.put(R.id.top_layout, 24);
        object2.put(R.id.signal, 25);
        object2.put(R.id.network_desc, 26);
        object2.put(R.id.layoutCoins, 27);
        object2.put(R.id.tv_current_coins, 28);
        object2.put(R.id.tv_current_weapons, 29);
        object2.put(R.id.tv_count_down, 30);
        object2.put(R.id.layout_me, 31);
        object2.put(R.id.my_avatar, 32);
        object2.put(R.id.game_pos, 33);
        object2.put(R.id.viewer_num, 34);
        object2.put(R.id.recycler_view, 35);
        object2.put(R.id.layout_notice, 36);
        object2.put(R.id.tv_notice, 37);
        object2.put(R.id.control_layout, 38);
        object2.put(R.id.baseline, 39);
        object2.put(R.id.joystick, 40);
        object2.put(R.id.joy_center0, 41);
        object2.put(R.id.joy_center, 42);
        object2.put(R.id.layout_orient, 43);
        object2.put(R.id.btn_up, 44);
        object2.put(R.id.btn_down, 45);
        object2.put(R.id.btn_left, 46);
        object2.put(R.id.btn_right, 47);
        object2.put(R.id.b, 48);
        object2.put(R.id.tv_tip2, 49);
        object2.put(R.id.upscore_tip1, 50);
        object2.put(R.id.upscore_tip2, 51);
        object2.put(R.id.layout_drop_count, 52);
        object2.put(R.id.btn_catch_ghost_anim, 53);
        object2.put(R.id.layout_catched_monster, 54);
        object2.put(R.id.layout_monster_drawer, 55);
        object2.put(R.id.tv_catched_monster_name, 56);
        object2.put(R.id.tv_catched_monster_count, 57);
        object2.put(R.id.tv_monster_progress, 58);
        object2.put(R.id.layout_progress, 59);
        object2.put(R.id.soul_progress, 60);
        object2.put(R.id.iv_monster_avatar, 61);
        object2.put(R.id.drop, 62);
        object2.put(R.id.drop_left_count, 63);
        object2.put(R.id.tv_tip1, 64);
        object2.put(R.id.drop_tip1, 65);
        object2.put(R.id.drop_tip2, 66);
        object2.put(R.id.a, 67);
        object2.put(R.id.tv_tip0, 68);
        object2.put(R.id.fireauto_tip1, 69);
        object2.put(R.id.fireauto_tip2, 70);
        object2.put(R.id.layout_fire_auto, 71);
        object2.put(R.id.iv_fire_auto, 72);
        object2.put(R.id.tip_group, 73);
        object2.put(R.id.ratio_holder, 74);
        object2.put(R.id.tv_delay, 75);
        object2.put(R.id.lottie_countdown, 76);
        object2.put(R.id.iv_enter_game_tip, 77);
        object2.put(R.id.layoutCatchGhostContainer, 78);
        object2.put(R.id.layoutWeaponsCard, 79);
        object2.put(R.id.ivShineBg, 80);
        object2.put(R.id.ivWeapons, 81);
    }

    public ActivityGameRoomNewBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree once and fills an 82-element array from binding tags and
        // from the ID table; the private constructor then hands that array out.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 82, ActivityGameRoomNewBindingImpl.sIncludes, ActivityGameRoomNewBindingImpl.sViewsWithIds));
    }

    /**
     * Each cast must fit the real class of the view in that slot, and the argument order must
     * follow the superclass constructor exactly, since a swap that still passes the casts would
     * give a field the wrong view.
     */
    private ActivityGameRoomNewBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (ImageView) array[67], (ImageView) array[48], (View)array[39], (ImageView) array[13], (ImageView) array[14], (ImageView) array[15], (TextView) array[10], (ImageView) array[53], (ImageView) array[12], (ImageView) array[11], (ImageView) array[45], (ImageView) array[46], (ImageView) array[47], (ImageView) array[44], (ImageView) array[2], (ConstraintLayout) array[38], (ImageView) array[3], (ImageView) array[62], (ImageView) array[8], (ImageView) array[9], (ImageView) array[7], (TextView) array[63], (ImageView) array[65], (ImageView) array[66], (ConstraintLayout) array[20], (ImageView) array[69], (ImageView) array[70], (ImageView) array[33], (View) array[19], (FragmentContainerView) array[16], (ImageView) array[77], (ImageView) array[72], (ImageView) array[61], (ImageView) array[80], (ImageView) array[81], (ImageView) array[42], (ImageView) array[41], (Joystick) array[40], (LinearLayout) array[78], (FrameLayout) array[54], (ConstraintLayout) array[27], (LinearLayout) array[22], (LinearLayout) array[52], (LinearLayout) array[71], (RelativeLayout) array[31], (ConstraintLayout) array[55], (LinearLayout) array[36], (RelativeLayout) array[43], (FrameLayout) array[59], (FrameLayout) array[79], (LottieAnimationView) array[76], (CircleImageView) array[32], (TextView) array[26], (View) array[21], (View) array[74], (RecyclerView) array[35], (ConstraintLayout) array[17], (View) array[23], (ImageView) array[25], (ImageView) array[60], (Group) array[73], (LinearLayout) array[24], (TextView) array[57], (TextView) array[56], (StrokeGradientTextView) array[30], (TickerView) array[28], (TickerView) array[29], (TextView) array[75], (TextView) array[18], (TextView) array[58], (MarqueeTextView) array[37], (TextView) array[68], (TextView) array[64], (TextView) array[49], (ImageView) array[50], (ImageView) array[51], (StrokeTextView) array[34]);
        // Sets every bit so the binding counts as pending at once. invalidateAll below then
        // replaces the value with 2, and either way the first executeBindings takes the listener
        // branch.
        this.mDirtyFlags = -1L;
        // The binding tags were only needed to locate these views during mapBindings. Clearing
        // them leaves the view tags free for other use.
        // Slots 2, 3 and 7 to 12: back, d, drop5, drop10, drop20, btn_catch_ghost, btn_change_rooms'
        // and btn_catch_record's buttons.
        super.leftArrowImage.setTag(null);
        super.sideArrowImage.setTag(null);
        super.refreshImage.setTag(null);
        super.rightImage.setTag(null);
        super.downArrowImage.setTag(null);
        super.balanceText.setTag(null);
        super.closeImage.setTag(null);
        super.coinImage.setTag(null);
        mboundView0 = (FrameLayout) array[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) array[1];
        mboundView1.setTag(null);
        mboundView4 = (ImageView) array[4];
        mboundView4.setTag(null);
        mboundView5 = (ImageView) array[5];
        mboundView5.setTag(null);
        mboundView6 = (ImageView) array[6];
        mboundView6.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(view);
        // Schedules the first executeBindings; with no handler set yet, that pass installs null
        // listeners on all twelve views.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setHandlers call that arrives
        // during this pass sets its bit again and triggers another pass instead of being lost.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so all ten listeners in this pass point at the same handler even if
        // setHandlers runs meanwhile.
        final GameRoomActivity.ViewEventHandler handlers = this.handlers;
        // Only bits 0x1 and 0x2 are ever set. After invalidateAll the flags are 2, so n is 2;
        // after only setHandlers they are 1, so n is 1; once a pass has cleared them, n is 0 and
        // no view is touched.
        final long n = mDirtyFlags & 0x3L;
        View.OnClickListener backClick = null;
        View.OnClickListener controlButtonClick = null;
        View.OnClickListener adviseClick = null;
        View.OnClickListener catchGhostClick = null;
        View.OnClickListener dropClick = null;
        View.OnClickListener ruleClick = null;
        View.OnClickListener controlToggleClick = null;
        View.OnClickListener topupClick = null;
        View.OnClickListener recordClick = null;
        View.OnClickListener nextRoomClick = null;
        // Listeners are only created while a handler is bound; otherwise all stay null
        if (n != 0L && handlers != null) {
            // Each block below follows one pattern: reuse the cached listener or create and cache
            // it, then point it at the current handler. setValue returns the listener itself here
            // because handlers is known to be non-null.
            BackClickListener backListener = this.backClickListener;
            if (backListener == null) {
                backListener = new BackClickListener();
                this.backClickListener = backListener;
            }
            backClick = backListener.setValue(handlers);
            ControlButtonClickListener controlButtonListener = this.controlButtonClickListener;
            if (controlButtonListener == null) {
                controlButtonListener = new ControlButtonClickListener();
                this.controlButtonClickListener = controlButtonListener;
            }
            controlButtonClick = controlButtonListener.setValue(handlers);
            AdviseClickListener adviseListener = this.adviseClickListener;
            if (adviseListener == null) {
                adviseListener = new AdviseClickListener();
                this.adviseClickListener = adviseListener;
            }
            adviseClick = adviseListener.setValue(handlers);
            CatchGhostClickListener catchGhostListener = this.catchGhostClickListener;
            if (catchGhostListener == null) {
                catchGhostListener = new CatchGhostClickListener();
                this.catchGhostClickListener = catchGhostListener;
            }
            catchGhostClick = catchGhostListener.setValue(handlers);
            DropClickListener dropListener = this.dropClickListener;
            if (dropListener == null) {
                dropListener = new DropClickListener();
                this.dropClickListener = dropListener;
            }
            dropClick = dropListener.setValue(handlers);
            RuleClickListener ruleListener = this.ruleClickListener;
            if (ruleListener == null) {
                ruleListener = new RuleClickListener();
                this.ruleClickListener = ruleListener;
            }
            ruleClick = ruleListener.setValue(handlers);
            ControlToggleClickListener controlToggleListener = this.controlToggleClickListener;
            if (controlToggleListener == null) {
                controlToggleListener = new ControlToggleClickListener();
                this.controlToggleClickListener = controlToggleListener;
            }
            controlToggleClick = controlToggleListener.setValue(handlers);
            TopupClickListener topupListener = this.topupClickListener;
            if (topupListener == null) {
                topupListener = new TopupClickListener();
                this.topupClickListener = topupListener;
            }
            topupClick = topupListener.setValue(handlers);
            RecordClickListener recordListener = this.recordClickListener;
            if (recordListener == null) {
                recordListener = new RecordClickListener();
                this.recordClickListener = recordListener;
            }
            recordClick = recordListener.setValue(handlers);
            NextRoomClickListener nextRoomListener = this.nextRoomClickListener;
            if (nextRoomListener == null) {
                nextRoomListener = new NextRoomClickListener();
                this.nextRoomClickListener = nextRoomListener;
            }
            nextRoomClick = nextRoomListener.setValue(handlers);
        }
        // Runs whether or not a handler is bound. With handlers null every variable above is still
        // null, so each view's previous listener is replaced by null.
        if (n != 0L) {
            // Which handler method a view reaches is set only by this mapping: balanceText goes to
            // onCatchGhostClick, coinImage to onRecordClick and closeImage to onNextRoomClick.
            this.balanceText.setOnClickListener(catchGhostClick);
            this.coinImage.setOnClickListener(recordClick);
            this.closeImage.setOnClickListener(nextRoomClick);
            this.leftArrowImage.setOnClickListener(backClick);
            this.sideArrowImage.setOnClickListener(controlButtonClick);
            // These three views (drop5, drop10, drop20) share one drop listener instance, so all
            // of them call the same handler method.
            this.refreshImage.setOnClickListener(dropClick);
            this.rightImage.setOnClickListener(dropClick);
            this.downArrowImage.setOnClickListener(dropClick);
            // mboundView1 reaches onControlToggleClick, mboundView4 onRuleClick, mboundView5
            // onAdviseClick and mboundView6 onTopupClick.
            this.mboundView1.setOnClickListener(controlToggleClick);
            this.mboundView4.setOnClickListener(ruleClick);
            this.mboundView5.setOnClickListener(adviseClick);
            this.mboundView6.setOnClickListener(topupClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setHandlers(final GameRoomActivity.ViewEventHandler mHandlers) {
        this.handlers = mHandlers;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (3 == n) {
            this.setHandlers((GameRoomActivity.ViewEventHandler)o);
            return true;
        }
        return false;
    }

    /**
     * Forwards taps on closeImage to onNextRoomClick. As a static nested class it holds only the
     * handler, not the binding.
     */
    public static class NextRoomClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            // handler is not checked because this listener is only attached after setValue
            // received a non-null handler.
            this.handler.onNextRoomClick(view);
        }

        /**
         * Returns null for a null handler so the caller installs no listener; otherwise returns
         * this for direct use as the view's listener.
         */
        public ActivityGameRoomNewBindingImpl.NextRoomClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on coinImage to onRecordClick.
     */
    public static class RecordClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onRecordClick(view);
        }

        public RecordClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on the slot-6 view to onTopupClick.
     */
    public static class TopupClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onTopupClick(view);
        }

        public TopupClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on the slot-1 view to onControlToggleClick.
     */
    public static class ControlToggleClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onControlToggleClick(view);
        }

        public ControlToggleClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on the slot-4 view to onRuleClick.
     */
    public static class RuleClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onRuleClick(view);
        }

        public RuleClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on refreshImage, rightImage and downArrowImage to onDropClick.
     */
    public static class DropClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            // The tapped view is passed on unchanged, which is the only way the handler can tell
            // the three drop views apart.
            this.handler.onDropClick(view);
        }

        public DropClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on balanceText to onCatchGhostClick.
     */
    public static  class CatchGhostClickListener implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onCatchGhostClick(view);
        }

        public CatchGhostClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on the slot-5 view to onAdviseClick.
     */
    public static class AdviseClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onAdviseClick(view);
        }

        public ActivityGameRoomNewBindingImpl.AdviseClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on sideArrowImage to onControlButtonClick.
     */
    public static class ControlButtonClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onControlButtonClick(view);
        }

        public ActivityGameRoomNewBindingImpl.ControlButtonClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on leftArrowImage to onBackClick.
     */
    public static class BackClickListener  implements View.OnClickListener
    {
        private GameRoomActivity.ViewEventHandler handler;

        @Override
        public void onClick(final View view) {
            this.handler.onBackClick(view);
        }

        public ActivityGameRoomNewBindingImpl.BackClickListener setValue(final GameRoomActivity.ViewEventHandler handler) {
            this.handler = handler;
            if (handler == null) {
                return null;
            }
            return this;
        }
    }
}
