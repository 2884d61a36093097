/*
 * Binds ChangeNameActivity to its layout. It stores the nickname AppCompatEditText on the activity
 * and gives the clear and back views debounced listeners that call clear() and back(). Those two
 * views are kept here only so that unbind can detach their listeners. unbind may run once; a
 * second call throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  /**
   * Neither clear nor back has a field on the activity, so these references exist only for unbind.
   */
  private View viewClear;

  private View viewBack;

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    // target turns null after the first unbind, so a repeat call throws here before touching
    // fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's nickname is null, so activity code that touches it after unbinding
    // will throw.
    target.nickname = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
