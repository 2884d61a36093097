/*
 * Concrete binding for activity_simple_tab. The public constructor maps the view tree into a
 * 10-slot array, with the root in slot 0 and the nine views with ids in slots 1 to 9, and the
 * private constructor casts the slots into the base fields. No variables or observed fields exist,
 * so the remaining methods only set, report and clear a pending-rebind flag.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivitySimpleTabBindingImpl extends ActivitySimpleTabBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;

/**
 * The slots run from 1 to 9 and slot 0 is the root, so the array size passed to mapBindings is 10.
 */
private static final SparseIntArray viewsWithIds;
// Maps each view id to its index in the bindings array
static {
  viewsWithIds = new SparseIntArray();
  viewsWithIds.put(R.id.top_layout, 1);
  viewsWithIds.put(R.id.back, 2);
  viewsWithIds.put(R.id.tv_title, 3);
  viewsWithIds.put(R.id.sub_title, 4);
  viewsWithIds.put(R.id.layout_page_head, 5);
  viewsWithIds.put(R.id.layout_page, 6);
  viewsWithIds.put(R.id.tabs, 7);
  viewsWithIds.put(R.id.view_pager, 8);
  viewsWithIds.put(R.id.layout_page_foot, 9);
}
/**
 * -1 until invalidateAll sets it to 0x1; any nonzero value means a bind is pending.
 */
private long dirtyFlags = -1L;
// views
@NonNull
private final ConstraintLayout rootLayout;

public ActivitySimpleTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
  this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
}
private ActivitySimpleTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
  // bindings[7] holds R.id.tabs and bindings[8] holds R.id.view_pager. These casts throw at
  // runtime if the layout puts other view types under those ids.
  super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.FrameLayout) bindings[9]
      , (android.widget.FrameLayout) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (com.google.android.material.tabs.TabLayout) bindings[7]
      , (android.widget.FrameLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (androidx.viewpager.widget.ViewPager) bindings[8]
      );
  this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
  this.rootLayout.setTag(null);
  // Stores this binding on the root view, so it can be looked up again from that view.
  setRootTag(root);
  // Sets the flag and schedules the first bind, which has nothing to set.
  invalidateAll();
}

@Override
public void invalidateAll() {
  synchronized(this) {
    dirtyFlags = 0x1L;
  }
  requestRebind();
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
    if (dirtyFlags != 0) {
      return true;
    }
  }
  return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
  // No variables are declared: any id is accepted and ignored.
  boolean variableSet = true;
  return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  return false;
}

@Override
protected void executeBindings() {
  // Nothing to bind; only clear the pending state
  synchronized(this) {
    // From here, hasPendingBindings returns false until invalidateAll runs again.
    this.dirtyFlags = 0;
  }
}
}
