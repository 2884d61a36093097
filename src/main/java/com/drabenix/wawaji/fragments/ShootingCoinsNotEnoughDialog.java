/*
 * Shows a full-screen, non-cancelable notice in one of two variants, chosen by the arguments the
 * Factory writes. createWithPrice stores "price", and initView then shows a balance message filled
 * with that price plus cancel and recharge buttons, where recharge opens TopUpActivity.
 * createWithMessage stores a title and content, which are shown with a single confirm button. Each
 * button shown dismisses the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenix.wawaji.databinding.DialogShootingCoinsNotEnoughBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class ShootingCoinsNotEnoughDialog extends BaseDialogFragment<DialogShootingCoinsNotEnoughBinding> {
   /**
    * The Factory constructor is private, so this shared instance is the way to reach
    * createWithPrice and createWithMessage.
    */
   public static final ShootingCoinsNotEnoughDialog.Factory FACTORY = new ShootingCoinsNotEnoughDialog.Factory();
   private HashMap viewCache;

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.dialog_shooting_coins_not_enough;
   }

   @Override
   protected void initView() {
      super.initView();
      this.hideSystemUi();
      this.applyFullScreenWindow();
      this.setCancelable(false);
      Bundle arguments = this.getArguments();
      // Boxed so that null can mean "no price key", which is different from a price of 0.
      Integer price;
      // only the price variant carries "price"; the title/content variant falls through to the else branch
      if (arguments != null && arguments.containsKey("price")) {
         price = arguments.getInt("price");
      } else {
         price = null;
      }

      ImageView imageView;
      View.OnClickListener listener;
      if (price != null) {
         TextView textView = this.getBinding().tvTitle;
         textView.setText("余额不足");
         textView = this.getBinding().tvContent;
         // Every '*' in the string resource is replaced with the price; for example, price 30
         // turns each '*' into "30". requireArguments cannot fail here because the key was just
         // found.
         String template = this.getString(R.string.text_shooting_coins_not_enough);
         textView.setText(template.replace("*", String.valueOf(this.requireArguments().getInt("price"))));
         imageView = this.getBinding().ivCancel;
         imageView.setVisibility(0);
         imageView = this.getBinding().ivRecharge;
         imageView.setVisibility(0);
         imageView = this.getBinding().ivConfirm;
         // INVISIBLE (4) keeps confirm's space in the layout. The message variant instead uses
         // GONE (8) for the buttons it hides.
         imageView.setVisibility(4);
         this.getBinding().ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               ShootingCoinsNotEnoughDialog.this.dismiss();
            }
         });
         imageView = this.getBinding().ivRecharge;
         listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Dismisses first, then starts TopUpActivity from the host activity.
               // requireActivity throws if the fragment is no longer attached.
               ShootingCoinsNotEnoughDialog.this.dismiss();
               Intent intent = new Intent();
               intent.setClass(ShootingCoinsNotEnoughDialog.this.requireActivity(), TopUpActivity.class);
               ShootingCoinsNotEnoughDialog.this.startActivity(intent);
            }
         };
      } else {
         TextView textView = this.getBinding().tvTitle;
         // If there are no arguments, both texts are set to null, which shows empty TextViews.
         arguments = this.getArguments();
         String text;
         if (arguments != null) {
            text = arguments.getString("title");
         } else {
            text = null;
         }

         textView.setText(text);
         textView = this.getBinding().tvContent;
         arguments = this.getArguments();
         if (arguments != null) {
            text = arguments.getString("content");
         } else {
            text = null;
         }

         textView.setText(text);
         imageView = this.getBinding().ivCancel;
         imageView.setVisibility(8);
         imageView = this.getBinding().ivRecharge;
         imageView.setVisibility(8);
         imageView = this.getBinding().ivConfirm;
         imageView.setVisibility(0);
         imageView = this.getBinding().ivConfirm;
         listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               ShootingCoinsNotEnoughDialog.this.dismiss();
            }
         };
      }

      // Attaches the listener chosen above: the recharge handler in the price variant, the confirm
      // handler otherwise. ivCancel already got its own listener inside the price branch.
      imageView.setOnClickListener(listener);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after the superclass teardown and empties viewCache if one was created.
      this._$_clearFindViewByIdCache();
   }

   @Override
   protected boolean useDataBinding() {
      return true;
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Only this method sets "price", and that key is what selects the price variant in initView.
       */
      public final ShootingCoinsNotEnoughDialog createWithPrice(int price) {
         Bundle bundle = new Bundle();
         bundle.putInt("price", price);
         ShootingCoinsNotEnoughDialog dialog = new ShootingCoinsNotEnoughDialog();
         dialog.setArguments(bundle);
         return dialog;
      }

      /**
       * Stores no "price" key, so initView shows the title and content. Null values display as
       * empty text.
       */
      public final ShootingCoinsNotEnoughDialog createWithMessage(String title, String content) {
         Bundle bundle = new Bundle();
         bundle.putString("title", title);
         bundle.putString("content", content);
         ShootingCoinsNotEnoughDialog dialog = new ShootingCoinsNotEnoughDialog();
         dialog.setArguments(bundle);
         return dialog;
      }
   }
}
