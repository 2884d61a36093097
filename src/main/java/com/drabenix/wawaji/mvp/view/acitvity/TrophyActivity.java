/*
 * Shows the user's monsters and weapons in two three-column grids, plus a count and an icon taken
 * from the first award entry. onViewReady wires the back button, styles the description text,
 * attaches the lazily built adapters and asks the presenter for data. The presenter answers
 * through showMonsters, showWeapons and showAwards. A refresh flag replaces adapter data;
 * otherwise a non-null list is appended.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivityTrophyBinding;
import com.drabenix.wawaji.mvp.adapter.MonsterAdapter;
import com.drabenix.wawaji.mvp.adapter.WeaponsAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.TrophyPresenter;
import com.drabenix.wawaji.network.data.UserAwardsBean;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.drabenix.wawaji.network.data.UserWeaponsBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;
import java.util.List;

public final class TrophyActivity extends BaseMvpActivity<TrophyPresenter, ActivityTrophyBinding> implements MonsterWeaponAwardView {
   /**
    * Each adapter is built on its first getValue, so the grid and the show callbacks share one
    * instance.
    */
   private final Lazy<MonsterAdapter> monsterAdapter$delegate = LazyKt.lazy(MonsterAdapterProvider.INSTANCE);
   private final Lazy<WeaponsAdapter> weaponsAdapter$delegate = LazyKt.lazy(WeaponsAdapterProvider.INSTANCE);
   /**
    * Created on first use by findCachedView and maps view ids to views already looked up.
    */
   private HashMap<Integer, View> viewCache;

   static {
      new TrophyActivity.TrophyActivityCompanion();
   }

   private final MonsterAdapter getMonsterAdapter() {
      return this.monsterAdapter$delegate.getValue();
   }

   private final WeaponsAdapter getWeaponsAdapter() {
      return this.weaponsAdapter$delegate.getValue();
   }

   @Override
   public void showMonsters(List<UserMonsterBean> monsters, boolean refresh) {
      // On refresh the list replaces the current data even when it is null; otherwise a null page
      // is ignored and a non-null one is appended after existing items.
      if (refresh) {
         this.getMonsterAdapter().setNewData(monsters);
      } else if (monsters != null) {
         this.getMonsterAdapter().addData(monsters);
      }
   }

   @Override
   public void showWeapons(List<UserWeaponsBean> weapons, boolean refresh) {
      // Same rule as for monsters: refresh replaces, and only a non-null list is appended.
      if (refresh) {
         this.getWeaponsAdapter().setNewData(weapons);
      } else if (weapons != null) {
         this.getWeaponsAdapter().addData(weapons);
      }
   }

   @Override
   public void setRefreshing(boolean refresh) {
   }

   // Looks up a view by id once and keeps it for later calls.
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      // A lookup that found nothing stores null, so that id is searched again on every later call.
      View view = this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public void showAwards(List<UserAwardsBean> awardBean) {
      // Only the first award entry is read; a null or empty list, or a null first entry, leaves
      // the count text unchanged.
      if (awardBean != null && !awardBean.isEmpty()) {
         UserAwardsBean bean = awardBean.get(0);
         if (bean != null) {
            int curCount = bean.getCur_count();
            TextView countText = this.getBinding().tvExplosionCount;
            countText.setText(String.valueOf(curCount));
         }
      }

      if (awardBean != null && !awardBean.isEmpty()) {
         UserAwardsBean bean = awardBean.get(0);
         if (bean != null) {
            String icon = bean.getIcon();
            // The image is only loaded when the first entry has an icon; otherwise the image view
            // keeps whatever it showed before.
            if (icon != null) {
               Glide.with(this.getBinding().ivExplosion).load(icon).into(this.getBinding().ivExplosion);
            }
         }
      }

   }

   @Override
   protected int getLayoutId() {
      return com.drabenix.zww.R.layout.activity_trophy;
   }

   @Override
   protected void onViewReady() {
      this.setLightStatusBar();
      ((ImageView) this.findCachedView(com.drabenix.zww.R.id.back)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TrophyActivity.this.onBackPressed();
         }
      });
      this.getBinding().tvExplosionDesc.setInnerColor(Color.parseColor("#F4D8F5"));
      this.getBinding().tvExplosionDesc.setStrokeColor(Color.parseColor("#9C63BB"));
      RecyclerView monsterRecycler = this.getBinding().rvMonster;
      // Both grids use three columns and are built with the application context.
      monsterRecycler.setLayoutManager(new GridLayoutManager(WaApplication.getInstance(), 3));
      monsterRecycler.setAdapter(this.getMonsterAdapter());
      RecyclerView weaponsRecycler = this.getBinding().rvWeaponsTop;
      weaponsRecycler.setLayoutManager(new GridLayoutManager(WaApplication.getInstance(), 3));
      weaponsRecycler.setAdapter(this.getWeaponsAdapter());
      // Runs after both adapters are attached, with refresh set, so the first results replace any
      // existing adapter data.
      this.getPresenter().reqMonsterAndWeaponsList(true);
      this.getBinding().rvMonster.setHasFixedSize(true);
      // The local variable is reused so nested scrolling is turned off on each grid in turn.
      monsterRecycler = this.getBinding().rvMonster;
      monsterRecycler.setNestedScrollingEnabled(false);
      this.getBinding().rvWeaponsTop.setHasFixedSize(true);
      monsterRecycler = this.getBinding().rvWeaponsTop;
      monsterRecycler.setNestedScrollingEnabled(false);
   }

   @Override
   protected TrophyPresenter createPresenter() {
      // The presenter receives this activity as the view it calls back with monsters, weapons and
      // awards.
      return new TrophyPresenter(this);
   }

   public static final class TrophyActivityCompanion {
      private TrophyActivityCompanion() {
      }
   }
}
