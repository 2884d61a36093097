/*
 * Wires SettingsActivity to its layout. The constructor looks up each required view by id, casts
 * it into the matching field, and gives each clickable view a debouncing listener that calls the
 * activity's handler. The clicked views are kept here so that unbind can later detach the
 * listeners and null the activity's fields, and unbind works only once. The recording and push
 * switches are not handled here; SettingsActivity finds them itself with findViewById.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private SettingsActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener even after the activity's field
   * has been nulled.
   */
  private View logoutView;

  private View unregisterAccountView;

  private View backView;

  private View privacyPolicyView;

  private View collectionListView;

  private View shareListView;

  private View aboutUsView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switchMusic, "field 'switchMusic'", SwitchCompat.class);
    target.switchVibrate = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'switchVibrate'", SwitchCompat.class);
    // One lookup serves both the logout field and its click handler; castView fails if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a reset posted to
    // the main thread runs, so a quick double tap calls logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.unregisterAccount, "field 'unregisterLayout' and method 'unregisterAccount'");
    target.unregisterLayout = Utils.castView(view, R.id.unregisterAccount, "field 'unregisterLayout'", LinearLayout.class);
    unregisterAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unregisterAccount();
      }
    });
    // Back, the document pages and about us are click targets only and have no matching field.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'privacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.collectionList, "method 'collectionList'");
    collectionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionList();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareList, "method 'shareList'");
    shareListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareList();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'aboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no views after unbinding.
    target.switchMusic = null;
    target.switchVibrate = null;
    target.logout = null;
    target.unregisterLayout = null;

    // Removing the listeners drops the views' references to the activity.
    logoutView.setOnClickListener(null);
    logoutView = null;
    unregisterAccountView.setOnClickListener(null);
    unregisterAccountView = null;
    backView.setOnClickListener(null);
    backView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    collectionListView.setOnClickListener(null);
    collectionListView = null;
    shareListView.setOnClickListener(null);
    shareListView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
