/*
 * Binds a row of the home screen's award list (item_home_award): the winner's portrait, the row
 * layout and its text; a tap on the row calls goRoom().
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class HomeFragment$AwardViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.AwardViewHolder target;

  /**
   * Keeps the root view that got the click listener, so unbind() can remove it.
   */
  private View viewRootLayout;

  public HomeFragment$AwardViewHolder_ViewBinding(final HomeFragment.AwardViewHolder target, View source) {
    this.target = target;

    View view;
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageWithFrameView.class);
    // root_layout is found once as a plain View and used both for the rootLayout field and for the
    // click handler; castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'goRoom'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRoom();
      }
    });
    // The text view is taken from id desc2 and stored as content.
    target.content = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared before the holder's fields; once it is null, a
    // second call throws.
    HomeFragment.AwardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.rootLayout = null;
    target.content = null;

    // Removing the listener drops the link from the row's view to the holder through the handler.
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
  }
}
