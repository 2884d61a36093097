/*
 * Connects the activity's annotated fields and click handlers to views in the inflated layout, and
 * later undoes that connection. The constructor looks up each required view by id, stores it into
 * the target's fields, and attaches debouncing click listeners that call the matching activity
 * method. unbind clears those fields and listeners and marks the binding used.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.zww.R;

public class InviteRedPackActivity_ViewBinding implements Unbinder {
  private InviteRedPackActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them after the target's
   * own fields are cleared.
   */
  private View inviteView;

  private View pocketView;

  private View inviteListView;

  private View backView;

  private View ruleView;

  public InviteRedPackActivity_ViewBinding(final InviteRedPackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.tvInviteAward = Utils.findRequiredViewAsType(source, R.id.invite_award, "field 'tvInviteAward'", TextView.class);
    target.inviteNumber = Utils.findRequiredViewAsType(source, R.id.invite_number, "field 'inviteNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'showInviteDialog'");
    target.tvInvite = view;
    inviteView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so quick double taps call each handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInviteDialog();
      }
    });
    target.awardDesc = Utils.findRequiredViewAsType(source, R.id.award_desc, "field 'awardDesc'", MarqueeTextView.class);
    target.awardDesc2 = Utils.findRequiredViewAsType(source, R.id.award_desc2, "field 'awardDesc2'", MarqueeTextView.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'avatar1'", ImageView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'avatar2'", ImageView.class);
    target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
    view = Utils.findRequiredView(source, R.id.btn_mypocket, "method 'toMyPocket'");
    pocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyPocket();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_list, "method 'showRedpacketRecord'");
    inviteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRedpacketRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "method 'rule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
  }

  @Override
  public void unbind() {
    InviteRedPackActivity target = this.target;
    // A second unbind throws instead of silently clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteAward = null;
    target.inviteNumber = null;
    target.tvInvite = null;
    target.awardDesc = null;
    target.awardDesc2 = null;
    target.avatar1 = null;
    target.avatar2 = null;
    target.layout1 = null;
    target.layout2 = null;

    // Detaching listeners drops their captured reference to the activity, so the views no longer
    // keep it reachable.
    inviteView.setOnClickListener(null);
    inviteView = null;
    pocketView.setOnClickListener(null);
    pocketView = null;
    inviteListView.setOnClickListener(null);
    inviteListView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
