/*
 * Binds AppealActivity's view fields to views in the given source by resource id. A required view
 * that is missing or of the wrong type causes an error at bind time. It also routes clicks on the
 * commit and back views through debouncing listeners to the activity's commit() and back().
 * unbind() undoes all of this and may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  /**
   * These keep the clicked views so unbind can detach their listeners later.
   */
  private View view7f090163;

  private View view7f0900bb;

  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    target.reasonOne = Utils.findRequiredViewAsType(source, R.id.layout_reason_one, "field 'reasonOne'", RelativeLayout.class);
    target.selectOne = Utils.findRequiredViewAsType(source, R.id.select_one, "field 'selectOne'", ImageView.class);
    target.reasonTwo = Utils.findRequiredViewAsType(source, R.id.layout_reason_two, "field 'reasonTwo'", RelativeLayout.class);
    target.selectTwo = Utils.findRequiredViewAsType(source, R.id.select_two, "field 'selectTwo'", ImageView.class);
    target.reasonThree = Utils.findRequiredViewAsType(source, R.id.layout_reason_three, "field 'reasonThree'", RelativeLayout.class);
    target.selectThree = Utils.findRequiredViewAsType(source, R.id.select_three, "field 'selectThree'", ImageView.class);
    target.reasonFour = Utils.findRequiredViewAsType(source, R.id.layout_reason_four, "field 'reasonFour'", RelativeLayout.class);
    target.selectFour = Utils.findRequiredViewAsType(source, R.id.select_four, "field 'selectFour'", ImageView.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", RelativeLayout.class);
    target.reasonDetail = Utils.findRequiredViewAsType(source, R.id.reason_detail, "field 'reasonDetail'", AppCompatEditText.class);
    // One lookup serves as both the commit field and the click target, so the same view gets the
    // field value and the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AppealActivity target = this.target;
    // target is set to null right after this check, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.reasonOne = null;
    target.selectOne = null;
    target.reasonTwo = null;
    target.selectTwo = null;
    target.reasonThree = null;
    target.selectThree = null;
    target.reasonFour = null;
    target.selectFour = null;
    target.reasonLayout = null;
    target.reasonDetail = null;
    target.commit = null;

    // Clearing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
