/*
 * Binds a ChangeInfoActivity to its inflated layout. The constructor looks up each required view
 * under source and stores typed references in the activity's fields. It also attaches debounced
 * click listeners that forward to the activity's setPortraitLayout, linkPhone, back and save
 * methods. Every view given a listener is also kept in a field of this object, so that unbind can
 * later detach it. unbind may run only once: it nulls the activity's fields and removes every
 * listener.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ChangeInfoActivity target;

  /**
   * Views that received click listeners are kept here so unbind can remove their listeners,
   * including back and save, which have no field on the activity.
   */
  private View viewBtnLinkPhone;

  private View viewBack;

  private View viewSave;

  private View viewPortraitLayout;

  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // The view is looked up once as a plain View and then cast, so the same view serves both the
    // field and the click handler; the description names both uses for the error raised if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.portrait_layout, "field 'portraitLayout' and method 'setPortraitLayout'");
    target.portraitLayout = Utils.castView(view, R.id.portrait_layout, "field 'portraitLayout'", LinearLayout.class);
    viewPortraitLayout = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, so rapid
    // taps reach setPortraitLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPortraitLayout();
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", CircleImageView.class);
    target.tvCountDesc = Utils.findRequiredViewAsType(source, R.id.tv_count_desc, "field 'tvCountDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_link_phone, "field 'btnLinkPhone' and method 'linkPhone'");
    target.btnLinkPhone = Utils.castView(view, R.id.btn_link_phone, "field 'btnLinkPhone'", TextView.class);
    viewBtnLinkPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkPhone();
      }
    });
    target.tvLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_link_phone, "field 'tvLinkPhone'", TextView.class);
    // back has only a method binding, so the view is neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeInfoActivity target = this.target;
    // A second call fails here instead of reaching the listener fields, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.portraitLayout = null;
    target.nickname = null;
    target.portrait = null;
    target.tvCountDesc = null;
    target.btnLinkPhone = null;
    target.tvLinkPhone = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    viewPortraitLayout.setOnClickListener(null);
    viewPortraitLayout = null;
    viewBtnLinkPhone.setOnClickListener(null);
    viewBtnLinkPhone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
