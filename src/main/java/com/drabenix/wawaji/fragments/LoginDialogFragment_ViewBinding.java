/*
 * Binds LoginDialogFragment's two input fields and its get-code button by id and type. Taps on the
 * get-code, close and login views go to the fragment's getCode, close and login methods through
 * debouncing listeners. The three clicked views are kept so unbind can remove their listeners
 * after clearing the target's fields. A second unbind throws because the target is already null.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LoginDialogFragment_ViewBinding implements Unbinder {
  private LoginDialogFragment target;

  private View getCodeView;

  private View closeView;

  private View loginView;

  public LoginDialogFragment_ViewBinding(final LoginDialogFragment target, View source) {
    this.target = target;

    View view;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // findRequiredView followed by castView lets the same view serve as the getCode field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores taps that come before an earlier tap has finished being
    // handled, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.code = null;
    target.getCode = null;

    // Listeners are removed so the views no longer hold references to this binding or the
    // fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
