/*
 * Hosts one fragment chosen from the launching intent's FRAGMENT extra. Type 2 shows a picture
 * detail fragment built from the DETAIL_URLS array, and any other type shows a lipstick fragment.
 * The companion's start, also reachable through the static start, always launches type 2 with the
 * given URLs. onViewReady adds the chosen fragment to the frame container and wires the back
 * button.
 */
package com.drabenix.wawaji.mvp.view.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drabenix.wawaji.databinding.ActivityFragmentContainerBinding;
import com.drabenix.wawaji.fragments.BaseFragment;
import com.drabenix.wawaji.fragments.LipStickFragment;
import com.drabenix.wawaji.fragments.WaDetailWithPicFragment;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;

import kotlin.collections.ArraysKt;

public final class FragmentContainerActivity extends BaseMvpActivity<BasePresenter<BaseView>, ActivityFragmentContainerBinding> {
   public static final FragmentContainerActivity.FragmentContainerCompanion companion = new FragmentContainerActivity.FragmentContainerCompanion();

   public static final void start(Context context, String[] urls) {
      companion.start(context, urls);
   }

   @Override
   protected BasePresenter<BaseView> createPresenter() {
      // An anonymous presenter that adds no behaviour of its own.
      return new BasePresenter<BaseView>(this) {
      };
   }

   @Override
   protected int getLayoutId() {
      return com.drabenix.zww.R.layout.activity_fragment_container;
   }

   @Override
   protected void onViewReady() {
      super.onViewReady();
      this.setLightStatusBar();
      // Defaults to 1, so an intent without this extra shows the lipstick fragment.
      int fragmentType = this.getIntent().getIntExtra("FRAGMENT", 1);
      this.getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            FragmentContainerActivity.this.onBackPressed();
         }
      });
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      BaseFragment fragment;
      // Only the value 2 reaches the detail branch; 1, 3 or any other value falls through to the
      // lipstick fragment.
      if (fragmentType != 1 && fragmentType == 2) {
         String[] urls = this.getIntent().getStringArrayExtra("DETAIL_URLS");
         // A type-2 intent without the URL array fails here with a NullPointerException before any
         // fragment is added.
         if (urls == null) {
            throw new NullPointerException();
         }

         fragment = WaDetailWithPicFragment.newInstance(ArraysKt.asList(urls));
      } else {
         fragment = LipStickFragment.newInstance();
      }

      transaction.add(com.drabenix.zww.R.id.frame, fragment);
      // commitAllowingStateLoss lets the commit go through even after state has been saved, so the
      // add may be lost if the activity is later restored.
      transaction.commitAllowingStateLoss();
   }

   public static final class FragmentContainerCompanion {
      public final void start(Context context, String[] urls) {
         Intent intent = new Intent(context, FragmentContainerActivity.class);
         // Written as the int 2 and read back with getIntExtra, so the extra types match.
         intent.putExtra("FRAGMENT", 2);
         intent.putExtra("DETAIL_URLS", urls);
         context.startActivity(intent);
      }

      private FragmentContainerCompanion() {
      }
   }
}
