/*
 * Declares the callbacks a paged list screen receives: replace or append items, toggle refresh,
 * hide loading and show an empty state.
 */
package com.drabenix.wawaji.mvp.view.base;

import com.drabenix.wawaji.mvp.base.BaseView;

import java.util.List;

public interface PagedListView<T> extends BaseView {
   void setData(List<T> data);

   void addData2(List<T> data);

   void setRefreshEnabled(boolean enabled);

   void hideLoading();

   void showEmpty();
}
