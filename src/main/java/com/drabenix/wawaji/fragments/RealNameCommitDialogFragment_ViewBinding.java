/*
 * Looks up the name field, the ID field and the confirm text in the real-name dialog's layout and
 * assigns them to the fragment's fields. unbind clears the three fields and detaches the binding
 * from the fragment, and a second call throws IllegalStateException. No listeners are attached, so
 * there is nothing else to undo.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class RealNameCommitDialogFragment_ViewBinding implements Unbinder {
  private RealNameCommitDialogFragment target;

  public RealNameCommitDialogFragment_ViewBinding(RealNameCommitDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNameCommitDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCardNum = null;
    target.confirm = null;
  }
}
