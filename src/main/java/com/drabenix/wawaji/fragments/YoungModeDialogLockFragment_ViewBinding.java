/*
 * Wires the btn_close view of a YoungModeDialogLockFragment to onClose with a debounced click
 * listener. unbind removes that listener and throws on a second call.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class YoungModeDialogLockFragment_ViewBinding implements Unbinder {
  private YoungModeDialogLockFragment target;

  /**
   * Stored so that unbind can detach its listener.
   */
  private View closeView;

  public YoungModeDialogLockFragment_ViewBinding(final YoungModeDialogLockFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    YoungModeDialogLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
