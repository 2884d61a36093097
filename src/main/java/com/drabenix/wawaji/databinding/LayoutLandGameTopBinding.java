/*
 * Abstract binding for the layout_land_game_top layout, the top bar of the landscape game screen.
 * It holds final references to the bar's views, which the subclass casts from its mapped array and
 * passes to the constructor. It also declares one variable, handlers, of type
 * GemBoomActivity.ActionHandlers. The subclass writes that variable through setHandlers, and
 * getHandlers reads the protected field directly. The static inflate and bind overloads resolve to
 * inflateInternal or bind with the layout id, filling in DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public abstract class LayoutLandGameTopBinding extends ViewDataBinding {
  /**
   * Null until setHandlers is called, and getHandlers returns whatever was last stored.
   */
  protected GemBoomActivity.ActionHandlers handlers;

  public final ImageView closeButton;

  public final TextView delayText;

  public final ImageWithFrameView playerPortrait;

  public final FrameLayout playerWait;

  public final ImageView signalIcon;

  public final ImageView vipMark;

  public final RecyclerView watcherList;

  public final TextView watcherNumber;

  /** The free-seat hint, hidden once a player sits down. */
  public final View seatHint;

  /**
   * The subclass supplies these nine views in exactly this order, each cast from a fixed index of
   * its bindings array. Reordering the parameters without changing those casts would produce
   * ClassCastExceptions or wrong fields.
   */
  protected LayoutLandGameTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView delayText, ImageWithFrameView playerPortrait,
      FrameLayout playerWait, ImageView signalIcon, ImageView vipMark, RecyclerView watcherList,
      TextView watcherNumber, View seatHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.delayText = delayText;
    this.playerPortrait = playerPortrait;
    this.playerWait = playerWait;
    this.signalIcon = signalIcon;
    this.vipMark = vipMark;
    this.watcherList = watcherList;
    this.watcherNumber = watcherNumber;
    this.seatHint = seatHint;
  }

  /**
   * Implemented by the subclass; it is also reached through setVariable with the matching variable
   * id.
   */
  public abstract void setHandlers(GemBoomActivity.ActionHandlers handlers);

  public GemBoomActivity.ActionHandlers getHandlers() {
    return handlers;
  }

  /**
   * Supplies the default binding component to the four-argument overload.
   */
  public static LayoutLandGameTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLandGameTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLandGameTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates layout_land_game_top under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LayoutLandGameTopBinding>inflateInternal(inflater, R.layout.layout_land_game_top, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutLandGameTopBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the caller must attach the resulting root view itself.
    return ViewDataBinding.<LayoutLandGameTopBinding>inflateInternal(inflater, R.layout.layout_land_game_top, null, false, component);
  }

  public static LayoutLandGameTopBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLandGameTopBinding bind(View view, Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (LayoutLandGameTopBinding)bind(component, view, R.layout.layout_land_game_top);
  }
}
