/*
 * Wires the btn_know and ll_goto_young views of a YoungModeDialogFragment to onKnow and
 * onGotoYoung through debounced click listeners. unbind detaches both listeners and throws if the
 * bindings were already cleared.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class YoungModeDialogFragment_ViewBinding implements Unbinder {
  private YoungModeDialogFragment target;

  /**
   * Held only so that unbind can clear its listener.
   */
  private View knowView;

  private View gotoYoungView;

  public YoungModeDialogFragment_ViewBinding(final YoungModeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_know, "method 'onKnow'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goto_young, "method 'onGotoYoung'");
    gotoYoungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoYoung();
      }
    });
  }

  @Override
  public void unbind() {
    YoungModeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail fast.
    this.target = null;

    knowView.setOnClickListener(null);
    knowView = null;
    gotoYoungView.setOnClickListener(null);
    gotoYoungView = null;
  }
}
