/*
 * Looks up the progress bar and the message text view in the dialog layout and assigns them to the
 * fragment. unbind clears both fields, and calling it a second time throws IllegalStateException.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class ProgressDialogFragment_ViewBinding implements Unbinder {
  private ProgressDialogFragment target;

  public ProgressDialogFragment_ViewBinding(ProgressDialogFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has the wrong type.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.tv = null;
  }
}
