/*
 * Lists the user's monsters in a paged list driven by the shared simple-list base, under a fixed
 * page title. The base calls onRefresh and onLoadMore, which pass false and true to the
 * presenter's reqMonsterList. When the adapter has no items it shows a no-monster view. Other
 * screens open it through companion.start.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.mvp.adapter.UserMonsterListAdapter;
import com.drabenix.wawaji.mvp.base.AbsSimpleListActivity;
import com.drabenix.wawaji.mvp.presenter.UserMonsterListPresenter;
import com.drabenix.wawaji.network.data.UserMonsterBean;

public final class UserMonsterListActivity extends AbsSimpleListActivity<UserMonsterListPresenter, UserMonsterBean> {
   public static final UserMonsterListActivity.UserMonsterListCompanion companion = new UserMonsterListActivity.UserMonsterListCompanion();

   @Override
   public BaseQuickAdapter<UserMonsterBean, BaseViewHolder> createAdapter() {
      BaseQuickAdapter<UserMonsterBean, BaseViewHolder> adapter = new UserMonsterListAdapter(com.drabenix.zww.R.layout.item_user_monster, null);
      // Inflated without a parent, so layout parameters on the empty view's root are not applied
      // from a container.
      adapter.setEmptyView(this.getLayoutInflater().inflate(com.drabenix.zww.R.layout.view_no_monster, null));
      return adapter;
   }

   @Override
   protected UserMonsterListPresenter createPresenter() {
      return new UserMonsterListPresenter(this);
   }

   @Override
   protected void onViewReady() {
      super.onViewReady();
      this.setTitleBarBackground(com.drabenix.zww.R.drawable.soulpower_bg);
      this.setListBackground(0);
   }

   @Override
   public String getPageTitle() {
      return "战利品";
   }

   @Override
   public void onRefresh() {
      // Refresh passes false and load-more passes true to the same request.
      this.getPresenter().reqMonsterList(false);
   }

   @Override
   public void onLoadMore() {
      this.getPresenter().reqMonsterList(true);
   }

   public static final class UserMonsterListCompanion {
      public final void start(Context ctx) {
         ctx.startActivity(new Intent(ctx, UserMonsterListActivity.class));
      }

      private UserMonsterListCompanion() {
      }
   }
}
