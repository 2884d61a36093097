/*
 * Connects EditAddressActivity to its layout. Each annotated field gets its view, looked up by id
 * and type-checked. Five views get click listeners that call clear, location, back, town and save.
 * The constructor runs against the inflated layout, and unbind may run only once, undoing both
 * parts.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Views that got listeners are kept so unbind can detach them.
   */
  private View viewClear;

  private View viewLocation;

  private View viewBack;

  private View viewStreet;

  private View viewSave;

  /**
   * A required lookup fails when the view is missing or has the wrong type. clear and location
   * serve as both fields and click targets, so each is found once, cast and given a listener.
   * back, street and save are only click targets.
   */
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.street_layout, "field 'streetLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", ImageView.class);
    target.pcaText = Utils.findRequiredViewAsType(source, R.id.pca_text, "field 'pcaText'", TextView.class);
    target.streetText = Utils.findRequiredViewAsType(source, R.id.street_text, "field 'streetText'", TextView.class);
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_switch, "field 'defaultSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'location'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", RelativeLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // R.id.street opens the street picker through town. It is a different view from street_layout,
    // which is bound only as a field.
    view = Utils.findRequiredView(source, R.id.street, "method 'town'");
    viewStreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.town();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of running again.
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so they no longer reference views of the released layout.
    target.streetLayout = null;
    target.name = null;
    target.phoneNum = null;
    target.addressDetail = null;
    target.clear = null;
    target.right2 = null;
    target.pcaText = null;
    target.streetText = null;
    target.defaultSwitch = null;
    target.location = null;
    target.switchLayout = null;

    // Each listener is an anonymous class that holds the activity through the captured target.
    // Detaching it stops the views from keeping the activity reachable.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStreet.setOnClickListener(null);
    viewStreet = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
