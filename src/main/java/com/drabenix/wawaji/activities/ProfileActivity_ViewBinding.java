/*
 * Wires ProfileActivity's layout into the activity and reverses that wiring later. The constructor
 * looks up each required view under source, stores it in the activity's fields, and attaches
 * debounced click listeners that call the matching activity methods. unbind nulls those fields and
 * removes the listeners. The four clickable views are kept in this object's own fields because
 * unbind needs each one to clear its listener, and the activity has no field for back.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already released.
   */
  private ProfileActivity target;

  private View nicknameView;

  private View portraitView;

  private View historyView;

  private View backView;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without this view
    // fails here at bind time rather than leaving a null field; the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'nickname'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", TextView.class);
    nicknameView = view;
    // The listener captures the constructor's final target parameter, not this field, so it keeps
    // calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.portrait_circle_image, "field 'portrait' and method 'portrait'");
    target.portrait = Utils.castView(view, R.id.portrait_circle_image, "field 'portrait'", CircleImageView.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.portrait();
      }
    });
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
    target.catchNum = Utils.findRequiredViewAsType(source, R.id.wawa_catch_num, "field 'catchNum'", TextView.class);
    target.catchRecycler = Utils.findRequiredViewAsType(source, R.id.catch_recycler, "field 'catchRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'history'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", ImageView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.history();
      }
    });
    // back is bound only for its click, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.portrait = null;
    target.vipMark = null;
    target.catchNum = null;
    target.catchRecycler = null;
    target.history = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
