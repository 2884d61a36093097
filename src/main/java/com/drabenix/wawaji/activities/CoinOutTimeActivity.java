/*
 * Shows a mostly static content screen from a data-binding layout. Its back view finishes the
 * activity, and when the view is ready the tvContent text gets the app name, wrapped in square
 * brackets, put in front of it. Callers open the screen through the static start(context), which
 * passes to Companion.start, and that launches the activity with an explicit Intent.
 */
package com.drabenix.wawaji.activities;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.databinding.ActivityCoinOutTimeBinding;
import com.drabenix.zww.R;

@Metadata
public final class CoinOutTimeActivity extends BaseActivity<ActivityCoinOutTimeBinding> {
   public static final CoinOutTimeActivity.Companion Companion = new CoinOutTimeActivity.Companion(null);

   public static final void start(Context context) {
      Companion.start(context);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_coin_out_time;
   }

   @Override
   protected boolean isDataBindingEnabled() {
      return true;
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   protected void onViewReady() {
      super.onViewReady();
      this.setLightStatusBar();
      ((ActivityCoinOutTimeBinding)this.getBinding()).back.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CoinOutTimeActivity.this.finish();
         }
      });
      // Reads the layout's text and adds a prefix; for example, an app name "X" and text "Y" give
      // "[X]Y", and a second run of onViewReady would add the prefix again.
      TextView textView = ((ActivityCoinOutTimeBinding)this.getBinding()).tvContent;
      String text = textView.getText().toString();
      textView.setText("[" + this.getString(R.string.app_name) + "]" + text);
   }

   public static final class Companion {
      private Companion() {
      }

      public final void start(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         // An explicit Intent naming CoinOutTimeActivity.class, so the activity is launched with
         // no extras.
         context.startActivity(new Intent(context, CoinOutTimeActivity.class));
      }

      /**
       * The parameter is never read; this constructor only forwards to the private one, so the
       * static Companion field can be built by passing null.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
