/*
 * Binds the activity_gold_coin_legend layout: it resolves the views into a 62-slot array, hands
 * them to the base class and routes five click actions to methods of
 * GoldCoinLegendActivity.ClickHandlers. Views in slots 8 to 61 are found by id through
 * sViewsWithIds, slots 0 to 7 by binding tag; the constructor then clears those tags, tags the
 * root with this binding and marks everything dirty. setHandlers stores the handlers, sets a dirty
 * bit and schedules a rebind. executeBindings later takes and clears the flags under the object's
 * lock, points one cached listener per action at the current handlers and sets them on seven
 * views. The dirty flags and mHandlers are the state shared between these calls.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivityGoldCoinLegendBindingImpl extends ActivityGoldCoinLegendBinding {

  /**
   * Null, so mapBindings creates no bindings for included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 7 are absent because those views are
   * found by binding tag, not by id. They are the root, the drawer's top-up, rule and VIP entries,
   * its toggle and the three drop images, matching the setTag(null) calls below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The layout's root from slot 0; the cast in the constructor requires the root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * One cached listener per click action, created on the first pass that has non-null handlers and
   * reused afterwards. A forwards to onDropClick, B to onTopUpClick, C to onDrawerToggle, D to
   * onRuleClick and E to onNetworkFailClick.
   */
  @Nullable
  private ActionClickListenerA mListenerA;

  @Nullable
  private ActionClickListenerB mListenerB;

  @Nullable
  private ActionClickListenerC mListenerC;

  @Nullable
  private ActionClickListenerD mListenerD;

  @Nullable
  private ActionClickListenerE mListenerE;

  /**
   * Bit 0x1 means the handlers changed and 0x2 means rebind everything; executeBindings acts when
   * either is set. It starts at -1 with all bits set, and the constructor's invalidateAll then
   * replaces that with 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Every id listed gets a fixed slot, and the constructor reads views back by these numbers, so
    // changing a slot here means changing every bindings[n] that uses it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutVideo, 8);
    sViewsWithIds.put(R.id.node_player_view, 9);
    sViewsWithIds.put(R.id.upperBg, 10);
    sViewsWithIds.put(R.id.underBg, 11);
    sViewsWithIds.put(R.id.top_layout, 12);
    sViewsWithIds.put(R.id.close, 13);
    sViewsWithIds.put(R.id.signal, 14);
    sViewsWithIds.put(R.id.delay, 15);
    sViewsWithIds.put(R.id.watcher_list, 16);
    sViewsWithIds.put(R.id.watcher_number, 17);
    sViewsWithIds.put(R.id.player_portrait, 18);
    sViewsWithIds.put(R.id.vip_mark, 19);
    sViewsWithIds.put(R.id.player_wait, 20);
    sViewsWithIds.put(R.id.layoutCountDown, 21);
    sViewsWithIds.put(R.id.tvCountDown, 22);
    sViewsWithIds.put(R.id.ivSettle, 23);
    sViewsWithIds.put(R.id.tvCoinsCount, 24);
    sViewsWithIds.put(R.id.layoutOpt, 25);
    sViewsWithIds.put(R.id.layoutGameSound, 26);
    sViewsWithIds.put(R.id.cbGameSound, 27);
    sViewsWithIds.put(R.id.ivStartGame, 28);
    sViewsWithIds.put(R.id.layoutGaming, 29);
    sViewsWithIds.put(R.id.layoutDoubleScore, 30);
    sViewsWithIds.put(R.id.ivDoubleScore, 31);
    sViewsWithIds.put(R.id.layoutDropCoin, 32);
    sViewsWithIds.put(R.id.ivDropCoin, 33);
    sViewsWithIds.put(R.id.drop_left_count, 34);
    sViewsWithIds.put(R.id.layout_drop_count, 35);
    sViewsWithIds.put(R.id.layoutLocking, 36);
    sViewsWithIds.put(R.id.tvLockStatus, 37);
    sViewsWithIds.put(R.id.layoutAutoFire, 38);
    sViewsWithIds.put(R.id.cbAutoFire, 39);
    sViewsWithIds.put(R.id.tvAutoFirCountDown, 40);
    sViewsWithIds.put(R.id.tvAutoFireStatus, 41);
    sViewsWithIds.put(R.id.ivLeft, 42);
    sViewsWithIds.put(R.id.deliverLine, 43);
    sViewsWithIds.put(R.id.ivRight, 44);
    sViewsWithIds.put(R.id.layoutLastFiveMin, 45);
    sViewsWithIds.put(R.id.lottie_countdown, 46);
    sViewsWithIds.put(R.id.tvCountDownDesc, 47);
    sViewsWithIds.put(R.id.tvRule, 48);
    sViewsWithIds.put(R.id.tvTouchToShoot, 49);
    sViewsWithIds.put(R.id.notify_layout, 50);
    sViewsWithIds.put(R.id.notify, 51);
    sViewsWithIds.put(R.id.maintance, 52);
    sViewsWithIds.put(R.id.content, 53);
    sViewsWithIds.put(R.id.dot1, 54);
    sViewsWithIds.put(R.id.dot2, 55);
    sViewsWithIds.put(R.id.dot3, 56);
    sViewsWithIds.put(R.id.fire, 57);
    sViewsWithIds.put(R.id.fire2, 58);
    sViewsWithIds.put(R.id.drawer_top_up_entry, 59);
    sViewsWithIds.put(R.id.iv_drawer_toggle, 60);
    sViewsWithIds.put(R.id.watcher_layout, 61);
  }

  public ActivityGoldCoinLegendBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 62 slots hold indices 0 to 61, the highest index mapped. A new id above 61 needs this count
    // raised, or the array overflows.
    this(component, root, mapBindings(component, root, 62, sIncludes, sViewsWithIds));
  }

  /**
   * Receives the array that mapBindings filled, indexed by the slots of sViewsWithIds and the tag
   * slots 0 to 7.
   */
  private ActivityGoldCoinLegendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Each cast and slot must line up with the base constructor's parameter at that position; for
    // example cbAutoFire is slot 39 and cbGameSound slot 27, as in sViewsWithIds. The 0 is the
    // count of observed local fields, which is why onFieldChange never has anything to handle.
    super(component, root, 0
        , (android.widget.CheckBox) bindings[39]
        , (android.widget.CheckBox) bindings[27]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[43]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[56]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[34]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.RelativeLayout) bindings[38]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[57]
        , (android.widget.LinearLayout) bindings[58]
        , (android.widget.LinearLayout) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[45]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[8]
        , (com.drabenix.wawaji.widget.StrokeTextView) bindings[46]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
        , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[9]
        , (android.widget.TextView) bindings[51]
        , (android.widget.LinearLayout) bindings[50]
        , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[18]
        , (android.widget.FrameLayout) bindings[20]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (com.drabenix.wawaji.widget.StrokeTextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (com.robinhood.ticker.TickerView) bindings[24]
        , (com.drabenix.wawaji.widget.StrokeTextView) bindings[22]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[37]
        , (com.drabenix.wawaji.widget.StrokeTextView) bindings[48]
        , (com.drabenix.wawaji.widget.StrokeTextView) bindings[49]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.TextView) bindings[17]
        );
    // These views, like the root and the rule and VIP entries below, were found through binding
    // tags in slots 0 to 7. After this their getTag() returns null.
    this.ivFireA.setTag(null);
    this.ivFireB.setTag(null);
    this.ivFireC.setTag(null);
    this.ivFireD.setTag(null);
    this.layoutButtonA.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // These fields alias views already resolved: topLayout is slot 12, which was also passed to
    // the base constructor, and drop5, drop10 and drop20 are the same objects as ivFireC, ivFireA
    // and ivFireB.
    this.topLayout = (android.view.View) bindings[12];
    this.drop5 = (android.view.View) bindings[5];
    this.drop10 = (android.view.View) bindings[6];
    this.drop20 = (android.view.View) bindings[7];
    // Slots 2 and 3 have no base-class field, so the rule and VIP entries are reachable only
    // through these two fields.
    this.drawerRuleEntry = (android.view.View) bindings[2];
    this.drawerRuleEntry.setTag(null);
    // Unlike the tagged entries, slots 59 to 61 come from ids, so there are no tags to clear.
    this.drawerTopUpEntry = (android.view.View) bindings[59];
    this.drawerVipEntry = (android.view.View) bindings[3];
    this.drawerVipEntry.setTag(null);
    this.ivDrawerToggle = (android.widget.ImageView) bindings[60];
    this.watcherLayout = (android.view.View) bindings[61];
    // Tags the root with this binding, so that a later bind or getBinding on the root view returns
    // this instance instead of building another.
    setRootTag(root);
    // The first pass runs with mHandlers still null, so it sets null click listeners on the seven
    // views until setHandlers is called.
    invalidateAll();
  }

  /**
   * Overwrites the flags instead of adding a bit. A pending 0x1 is dropped, but 0x2 alone passes
   * the same 0x3 test in executeBindings, so the pass does the same work.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Schedules the pass rather than running it; the views change only when executeBindings runs.
    requestRebind();
  }

  /**
   * True from any setHandlers or invalidateAll until the next executeBindings has cleared the
   * flags.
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
   * The generic entry for setting a variable by id. Only id 3, the same id that setHandlers passes
   * to notifyPropertyChanged, is accepted, and the object must then be a ClickHandlers or the cast
   * throws. Any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setHandlers((com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Trace: with flags at 0, this sets them to 0x1, notifies observers of property 3 and schedules
   * a rebind. The next pass then creates or re-points the five listeners and sets them on the
   * views.
   */
  @Override
  public void setHandlers(@Nullable com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, since the local field count is 0, so no change is ever
   * reported.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Run by the binding library once a scheduled rebind is due.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step. A setHandlers that runs during this pass sets
    // a fresh bit and schedules another pass, so its change is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Reads mHandlers once, so every listener in this pass points at the same handlers object.
    com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers HandlersHandlers = mHandlers;
    com.drabenix.wawaji.databinding.ActivityGoldCoinLegendBindingImpl.ActionClickListenerD HandlersOnRuleClickAndroidViewViewOnClickListener = null;
    ActionClickListenerE HandlersOnNetworkFailClickAndroidViewViewOnClickListener = null;
    ActionClickListenerC HandlersOnDrawerToggleAndroidViewViewOnClickListener = null;
    com.drabenix.wawaji.databinding.ActivityGoldCoinLegendBindingImpl.ActionClickListenerB HandlersOnTopUpClickAndroidViewViewOnClickListener = null;
    com.drabenix.wawaji.databinding.ActivityGoldCoinLegendBindingImpl.ActionClickListenerA HandlersOnDropClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With null handlers the block is skipped and every local stays null, so the calls
            // below clear the click listeners. The cached listeners keep their last handlers but
            // are no longer attached to any view.
            if (HandlersHandlers != null) {
                // read HandlersOnTopUpClick(…) 

        HandlersOnTopUpClickAndroidViewViewOnClickListener = mListenerB;
        // Each listener is created once and reused; setHandler re-points the cached instance, so
        // later passes allocate nothing.
        if (mListenerB == null) {
            HandlersOnTopUpClickAndroidViewViewOnClickListener = new ActionClickListenerB();
            mListenerB = HandlersOnTopUpClickAndroidViewViewOnClickListener;
        }
        // setHandler returns the listener itself here, because the handlers are known to be
        // non-null inside this block.
        HandlersOnTopUpClickAndroidViewViewOnClickListener = HandlersOnTopUpClickAndroidViewViewOnClickListener.setHandler(HandlersHandlers);
        // read HandlersOnDrawerToggle(…) 

        HandlersOnDrawerToggleAndroidViewViewOnClickListener = mListenerC;
        if (mListenerC == null) {
            HandlersOnDrawerToggleAndroidViewViewOnClickListener = new ActionClickListenerC();
            mListenerC = HandlersOnDrawerToggleAndroidViewViewOnClickListener;
        }
        HandlersOnDrawerToggleAndroidViewViewOnClickListener = HandlersOnDrawerToggleAndroidViewViewOnClickListener.setHandler(HandlersHandlers);
        // read HandlersOnRuleClick(…) 

        HandlersOnRuleClickAndroidViewViewOnClickListener = mListenerD;
        if (mListenerD == null) {
            HandlersOnRuleClickAndroidViewViewOnClickListener = new ActionClickListenerD();
            mListenerD = HandlersOnRuleClickAndroidViewViewOnClickListener;
        }
        HandlersOnRuleClickAndroidViewViewOnClickListener = HandlersOnRuleClickAndroidViewViewOnClickListener.setHandler(HandlersHandlers);
        // read HandlersOnDropClick(…) 

        HandlersOnDropClickAndroidViewViewOnClickListener = mListenerA;
        if (mListenerA == null) {
            HandlersOnDropClickAndroidViewViewOnClickListener = new ActionClickListenerA();
            mListenerA = HandlersOnDropClickAndroidViewViewOnClickListener;
        }
        HandlersOnDropClickAndroidViewViewOnClickListener = HandlersOnDropClickAndroidViewViewOnClickListener.setHandler(HandlersHandlers);
        // read HandlersOnNetworkFailClick(…) 

        HandlersOnNetworkFailClickAndroidViewViewOnClickListener = mListenerE;
        if (mListenerE == null) {
            HandlersOnNetworkFailClickAndroidViewViewOnClickListener = new ActionClickListenerE();
            mListenerE = HandlersOnNetworkFailClickAndroidViewViewOnClickListener;
        }
        HandlersOnNetworkFailClickAndroidViewViewOnClickListener = HandlersOnNetworkFailClickAndroidViewViewOnClickListener.setHandler(HandlersHandlers);
            }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

            // The three drop images (ivFireA, ivFireB, ivFireC: drop10, drop20, drop5) share the
            // drop listener, which tells them apart by id.
            this.ivFireA.setOnClickListener(HandlersOnDropClickAndroidViewViewOnClickListener);
            // All listeners are ready before any view is touched, so each view ends the pass with
            // a listener for the same handlers.
            this.ivFireB.setOnClickListener(HandlersOnDropClickAndroidViewViewOnClickListener);
            this.ivFireC.setOnClickListener(HandlersOnDropClickAndroidViewViewOnClickListener);
            // ivFireD is the drawer's toggle.
            this.ivFireD.setOnClickListener(HandlersOnDrawerToggleAndroidViewViewOnClickListener);
            // The drawer's entries: layoutButtonA (slot 1) goes to onTopUpClick, the rule entry
            // (slot 2) to onRuleClick and the VIP entry (slot 3) to onNetworkFailClick.
            this.layoutButtonA.setOnClickListener(HandlersOnTopUpClickAndroidViewViewOnClickListener);
            this.drawerRuleEntry.setOnClickListener(HandlersOnRuleClickAndroidViewViewOnClickListener);
            this.drawerVipEntry.setOnClickListener(HandlersOnNetworkFailClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class ActionClickListenerB implements android.view.View.OnClickListener{
      /**
       * The handlers that onClick forwards to, replaced on every pass that has non-null handlers.
       */
      private com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value;
      /**
       * Returns null for null handlers, so a view would then get no listener.
       */
      public ActionClickListenerB setHandler(com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value) {
          this.value = value;
          return value == null ? null : this;
      }

      /**
       * No null check: the binding sets this listener on a view only after setHandler has returned
       * it, which happens only for non-null handlers.
       */
      @Override
      public void onClick(android.view.View arg0) {
          this.value.onTopUpClick(arg0);
      }
  }
  /**
   * Same pattern as the listener above, forwarding the clicked view to onNetworkFailClick; the VIP
   * entry uses it.
   */
  public static class ActionClickListenerE implements android.view.View.OnClickListener{
      private com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value;
      public ActionClickListenerE setHandler(com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onNetworkFailClick(arg0);
      }
  }
  /**
   * Same pattern, forwarding to onRuleClick; the drawer's rule entry uses it.
   */
  public static class ActionClickListenerD implements android.view.View.OnClickListener{
      private com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value;
      public ActionClickListenerD setHandler(com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onRuleClick(arg0);
      }
  }
  /**
   * Same pattern, forwarding to onDrawerToggle; ivFireD uses it.
   */
  public static class ActionClickListenerC implements android.view.View.OnClickListener{
      private com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value;
      public ActionClickListenerC setHandler(com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onDrawerToggle(arg0);
      }
  }
  /**
   * Same pattern, forwarding to onDropClick. The three drop images share this one instance, so the
   * method receives the clicked view as its only way to tell them apart.
   */
  public static class ActionClickListenerA implements android.view.View.OnClickListener{
      private com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value;
      public ActionClickListenerA setHandler(com.drabenix.wawaji.activities.GoldCoinLegendActivity.ClickHandlers value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onDropClick(arg0);
      }
  }
}
