/*
 * A user profile page that shows the avatar, VIP level, nickname and ID, and gem, point and coin
 * balances above a set of entry rows. Most rows check the login state, then either open a screen
 * or web page or start the login flow. initView wires the listeners, sets the initialized flag and
 * asks UserPresenter to check login and unread state. refreshUserInfo only repaints once that flag
 * is set, and it ends by calling refreshEntryViews, which rebuilds two listeners and decides
 * whether the two gated rows are shown. onResume, setUserVisibleHint and onActivityResult
 * re-trigger the unread badge fetch or the presenter check.
 */
package com.drabenix.wawaji.user.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenix.wawaji.activities.AddressManagerActivity;
import com.drabenix.wawaji.activities.ChangeInfoActivity;
import com.drabenix.wawaji.activities.GameRecordActivity;
import com.drabenix.wawaji.activities.GamerSuggestActivity;
import com.drabenix.wawaji.activities.MyCoinsActivity;
import com.drabenix.wawaji.activities.MyTicketActivity;
import com.drabenix.wawaji.activities.SettingsActivity;
import com.drabenix.wawaji.activities.SynthetizeChoiceActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.activities.WelfareCodeActivity;
import com.drabenix.wawaji.activities.YoungModeActivity;
import com.drabenix.wawaji.databinding.FragmentUserNewBinding;
import com.drabenix.wawaji.mvp.base.BaseMvpPageFragment;
import com.drabenix.wawaji.mvp.presenter.UserPresenter;
import com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.MessageCountResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.EmptyBean;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.MainTabHolder;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

public final class UserFragment extends BaseMvpPageFragment<UserPresenter, FragmentUserNewBinding> implements UserView {
   /**
    * Shared factory holder; newInstance forwards to it, so every caller gets a new fragment with
    * no arguments.
    */
   public static final UserFragment.Companion companion = new UserFragment.Companion();
   /**
    * Set to true at the start of initView and never reset here. refreshUserInfo and
    * setUserVisibleHint check it so that they do nothing before the binding's views have been
    * wired.
    */
   private boolean initialized;
   /**
    * Cleared in onDestroyView through _$_clearFindViewByIdCache; the null check there means
    * nothing happens while the map is unset.
    */
   private HashMap _$_findViewCache;

   public static final UserFragment newInstance() {
      return companion.create();
   }

   /**
    * Called at the end of initView and on every successful refreshUserInfo, so the exchange and
    * user-center listeners are replaced each time. The URL therefore picks up the current token
    * and id. Row visibility follows the same KEY_IVV, VIP and KEY_VERIFY rule as initView, with
    * one difference: a VIP user only gets layoutMyJp shown, and layoutTrophy keeps whatever
    * visibility it already had.
    */
   private final void refreshEntryViews() {
      // Built once per call and captured by the user-center listener. Its shape is the user-center
      // base URL, then "?token=<token>&appid=<app_id>&appversion=...&channel=<vendor>&uid=<id>";
      // the click handler appends "&tag=2".
      final String entryUrl = ApiClient.urlConfig.getUserCenterUrl() + "?token=" + UserUtils.getToken() + "&appid=" + this.getResources().getString(R.string.app_id) + "&appversion=1.6.7&channel=" + AppPrefs.getVendor() + "&uid=" + UserUtils.getId();
      ((FragmentUserNewBinding)this.getBinding()).layoutExchange.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // A logged-in user with a non-empty mobile number posts an EmptyBean on the EventBus
            // and returns. A null or empty number falls through to the phone-linking dialog. A
            // logged-out user is sent to the login flow.
            if (StartupHelper.isLoggedIn()) {
               if (UserUtils.getMobile() != null) {
                  CharSequence mobile = UserUtils.getMobile();
                  if (mobile.length() != 0) {
                     EventBus.getDefault().post(new EmptyBean());
                     return;
                  }
               }

               // Shown in the child fragment manager under the tag "LinkPhoneDialog", so it stays
               // tied to this fragment's lifecycle.
               LinkPhoneDialog dialog = LinkPhoneDialog.newInstance("请先绑定手机号，方便兑换奖品时与您联系");
               dialog.show(UserFragment.this.getChildFragmentManager(), "LinkPhoneDialog");
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutUserCenter.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               // The web page opens for VIP users, or for non-VIP users while KEY_VERIFY is 0. A
               // logged-in non-VIP user with any other KEY_VERIFY value gets no response to the
               // click.
               if (UserUtils.getVip() > 0) {
                  WebViewActivity.start(UserFragment.this.getContext(), "", entryUrl + "&tag=2", 999);
               } else if (SpUtils.getInstance().getInt("KEY_VERIFY", 0) == 0) {
                  WebViewActivity.start(UserFragment.this.getContext(), "", entryUrl + "&tag=2", 999);
               }
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      LinearLayout layout;
      // When KEY_IVV is 1, both rows are hidden. Otherwise VIP > 0 shows layoutMyJp, and
      // KEY_VERIFY == 0 shows both rows. For example, KEY_IVV 0, VIP 0 and KEY_VERIFY 1 reaches
      // the bottom and hides both; the values 0 and 8 are View.VISIBLE and View.GONE.
      if (SpUtils.getInstance().getInt("KEY_IVV") != 1) {
         if (UserUtils.getVip() > 0) {
            layout = ((FragmentUserNewBinding)this.getBinding()).layoutMyJp;
            layout.setVisibility(0);
            return;
         }

         if (SpUtils.getInstance().getInt("KEY_VERIFY", 0) == 0) {
            ((FragmentUserNewBinding)this.getBinding()).layoutMyJp.setVisibility(0);
            LinearLayout trophyLayout = ((FragmentUserNewBinding)this.getBinding()).layoutTrophy;
            trophyLayout.setVisibility(0);
            return;
         }
      }

      layout = ((FragmentUserNewBinding)this.getBinding()).layoutMyJp;
      layout.setVisibility(8);
      layout = ((FragmentUserNewBinding)this.getBinding()).layoutTrophy;
      layout.setVisibility(8);
   }

   @Override
   public void onPageLoaded() {
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void refreshUserInfo() {
      if (this.getActivity() != null) {
         Activity activity = this.requireActivity();
         // Skips the whole repaint when the host activity is gone or destroyed, the binding is
         // null, or initView has not yet run. A call that comes in too early is dropped rather
         // than queued.
         if (!activity.isDestroyed() && this.getBinding() != null && this.initialized) {
            // Logged-out users always get the bundled default avatar instead of whatever portrait
            // URL UserUtils still holds. The VIP frame and the 57 image size are applied in both
            // cases.
            if (StartupHelper.isLoggedIn()) {
               ((FragmentUserNewBinding)this.getBinding()).avatarFrame.setPortraitUrl(UserUtils.getPortrait());
            } else {
               ((FragmentUserNewBinding)this.getBinding()).avatarFrame.setPortraitResId(R.drawable.red_packet_default_avatar);
            }

            ((FragmentUserNewBinding)this.getBinding()).avatarFrame.setVip(UserUtils.getVip());
            ((FragmentUserNewBinding)this.getBinding()).avatarFrame.setImgSize(57);
            String vipTypeText;
            TextView textView;
            // A VIP level above 0 hides the upsell tip, shows the level block with the numeric
            // level (VIP 3 displays "3") and uses the "view my benefits" label. Level 0 or below
            // shows the tip, hides the level block and uses the "become noble" label. The same
            // tvVipType view is reused for both texts.
            if (UserUtils.getVip() > 0) {
               TextView vipTipView = ((FragmentUserNewBinding)this.getBinding()).tvVipTip;
               vipTipView.setVisibility(8);
               LinearLayout vipLevelLayout = ((FragmentUserNewBinding)this.getBinding()).llVipLevel;
               vipLevelLayout.setVisibility(0);
               TextView vipLevelView = ((FragmentUserNewBinding)this.getBinding()).tvVipLevel;
               vipLevelView.setText((CharSequence)String.valueOf(UserUtils.getVip()));
               textView = ((FragmentUserNewBinding)this.getBinding()).tvVipType;
               vipTypeText = "查看我的权益";
            } else {
               TextView vipTipView = ((FragmentUserNewBinding)this.getBinding()).tvVipTip;
               vipTipView.setVisibility(0);
               LinearLayout vipLevelLayout = ((FragmentUserNewBinding)this.getBinding()).llVipLevel;
               vipLevelLayout.setVisibility(8);
               textView = ((FragmentUserNewBinding)this.getBinding()).tvVipType;
               vipTypeText = "成为贵族";
            }

            textView.setText((CharSequence)vipTypeText);
            // When logged in, the nickname is shown and the ID line reads "ID:" plus getUid, for
            // example uid 1024 gives "ID:1024". The entry URL uses getId instead. When logged out,
            // the name slot shows the login/register prompt and the ID line is removed.
            if (StartupHelper.isLoggedIn()) {
               textView = ((FragmentUserNewBinding)this.getBinding()).tvUsername;
               textView.setText((CharSequence)UserUtils.getNickname());
               textView = ((FragmentUserNewBinding)this.getBinding()).tvUserId;
               textView.setVisibility(0);
               textView = ((FragmentUserNewBinding)this.getBinding()).tvUserId;
               textView.setText((CharSequence)("ID:" + UserUtils.getUid()));
            } else {
               textView = ((FragmentUserNewBinding)this.getBinding()).tvUsername;
               textView.setText((CharSequence)"登录/注册");
               textView = ((FragmentUserNewBinding)this.getBinding()).tvUserId;
               textView.setVisibility(8);
            }

            // The balances are written whether or not the user is logged in. Points and coins are
            // shown as plain integers via String.valueOf; gems use the preformatted text from
            // UserUtils.
            textView = ((FragmentUserNewBinding)this.getBinding()).tvRestGems;
            textView.setText((CharSequence)UserUtils.getGemsfText());
            textView = ((FragmentUserNewBinding)this.getBinding()).tvRestPoints;
            textView.setText((CharSequence)String.valueOf(UserUtils.getPoints()));
            textView = ((FragmentUserNewBinding)this.getBinding()).tvRestCoins;
            textView.setText((CharSequence)String.valueOf(UserUtils.getCoins()));
            // The real-name badge is only updated while logged in. An idCard value of 1 shows it
            // and any other value hides it; when logged out, the badge keeps its previous
            // visibility.
            if (StartupHelper.isLoggedIn()) {
               if (UserUtils.getIdCard() == 1) {
                  ImageView realNameTag = ((FragmentUserNewBinding)this.getBinding()).ivRealNameTag;
                  realNameTag.setVisibility(0);
               } else {
                  ImageView realNameTag = ((FragmentUserNewBinding)this.getBinding()).ivRealNameTag;
                  realNameTag.setVisibility(8);
               }
            }

            // Runs last so that the entry rows and their URL reflect the user data that has just
            // been painted.
            this.refreshEntryViews();
         }
      }

   }

   @Override
   protected UserPresenter createPresenter() {
      return new UserPresenter(this);
   }

   /**
    * Requests the unread-message count and uses the view bound as divider as the unread badge. It
    * is visible when hasUnread() is true and removed otherwise; a response that is not ok leaves
    * the badge unchanged.
    */
   public final void fetchUnreadMessages() {
      ApiClient2.fetchMessageCount(new ResponseObserver<MessageCountResp>() {
         @Override
         public void onNext(MessageCountResp response) {
            super.onNext(response);
            if (response.isOk()) {
               View unreadView = ((FragmentUserNewBinding)UserFragment.this.getBinding()).divider;
               unreadView.setVisibility(response.getMessages().hasUnread() ? 0 : 8);
            }

         }

         @Override
         public void onError(Throwable e) {
            e.printStackTrace();
         }

         @Override
         public void onSubscribe(Disposable d) {
            // The subscription is handed to the base class's composite disposable, so it can be
            // disposed together with the fragment's other requests.
            UserFragment.this.addToCompositeDisposable(d);
         }
      });
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_user_new;
   }

   @Override
   protected void initView() {
      ((FragmentUserNewBinding)this.getBinding()).frameLayout.setPadding(0, this.getStatusBarHeight(), 0, 0);
      // Set before the presenter call, so if checkLoginAndUnread calls back into refreshUserInfo
      // during that call, the guard there already passes.
      this.initialized = true;
      ((UserPresenter)this.getPresenter()).checkLoginAndUnread();
      ((FragmentUserNewBinding)this.getBinding()).layoutYoungMode.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         // Nearly every row below follows this pattern: when logged in, open the target; otherwise
         // StartupHelper.launch starts the login flow. The settings row is the only one that opens
         // without the check.
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               YoungModeActivity.start(UserFragment.this.getContext());
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      LogUtil.logDebug("SPUtils.getInstance().getInt(Constants.KEY_IVV) -> " + SpUtils.getInstance().getInt("KEY_IVV"));
      // Parsed as KEY_IVV == 1 || (VIP <= 0 && KEY_VERIFY != 0). For example, KEY_IVV 0 and VIP 2
      // shows both rows, while KEY_IVV 0, VIP 0 and KEY_VERIFY 1 hides both. refreshEntryViews at
      // the end of this method applies its own version of the rule again.
      if (SpUtils.getInstance().getInt("KEY_IVV") == 1 || UserUtils.getVip() <= 0 && SpUtils.getInstance().getInt("KEY_VERIFY", 0) != 0) {
         LinearLayout layout = ((FragmentUserNewBinding)this.getBinding()).layoutTrophy;
         layout.setVisibility(8);
         layout = ((FragmentUserNewBinding)this.getBinding()).layoutMyJp;
         layout.setVisibility(8);
      } else {
         LinearLayout layout = ((FragmentUserNewBinding)this.getBinding()).layoutTrophy;
         layout.setVisibility(0);
         layout = ((FragmentUserNewBinding)this.getBinding()).layoutMyJp;
         layout.setVisibility(0);
      }

      ((FragmentUserNewBinding)this.getBinding()).layoutTrophy.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               // Each web entry passes a page title, a URL built from the configured base URL and
               // its own integer as the last argument to WebViewActivity.start.
               WebViewActivity.start(UserFragment.this.getContext(), "战利品", ApiClient.urlConfig.getBaseUrl() + "inappweb/task_web_new/?system=android#/collect", 8);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutHelp.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               // The help page URL comes from the preset configuration held by AppPrefs rather
               // than from the base URL.
               WebViewActivity.start(UserFragment.this.getContext(), "联系客服及常用帮助", AppPrefs.getPreset().getFaqurl(), 88);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      String entryUrl = ApiClient.urlConfig.getUserCenterUrl() + "?token=" + UserUtils.getToken() + "&appid=" + this.getResources().getString(R.string.app_id) + "&appversion=1.6.7&channel=" + AppPrefs.getVendor() + "&uid=" + UserUtils.getId();
      ((FragmentUserNewBinding)this.getBinding()).avatarFrame.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               // Started from the fragment with request code 1, so the result comes back to this
               // fragment's onActivityResult. The avatar and the username both open this screen.
               ChangeInfoActivity.start(UserFragment.this, 1);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).tvUsername.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               ChangeInfoActivity.start(UserFragment.this, 1);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutMyJp.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               WebViewActivity.start(UserFragment.this.getContext(), "我的转转乐", ApiClient.urlConfig.getBaseUrl() + "inappweb/webjp/?system=android", 14);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).tvVipType.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               WebViewActivity.start(UserFragment.this.getContext(), "贵族权益", ApiClient.urlConfig.getBaseUrl() + "inappweb/webvip/?system=android", 13);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutSynthetize.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               SynthetizeChoiceActivity.launch(UserFragment.this.getContext());
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutPrize.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               PrizeActivity.Starter starter = PrizeActivity.STARTER;
               Context context = UserFragment.this.getContext();
               starter.start(context);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutMessage.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               MsgCenterActivity.Companion starter = MsgCenterActivity.Companion;
               Context context = UserFragment.this.getContext();
               starter.start(context);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutCoins.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               // Stores the current day as a yyyy-MM-dd string, formatted with the China locale,
               // through setExpireShownToday before the coins screen opens.
               String day = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date());
               AppPrefs.setExpireShownToday(day);
               MyCoinsActivity.start(UserFragment.this.getContext());
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutCharge.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               // Posts a MainTabHolder event for the CHARGE tab on the EventBus instead of
               // starting an activity here.
               EventBus.getDefault().post(new MainTabHolder(MainTabHolder.TabType.CHARGE));
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutGameRecord.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               GameRecordActivity.start(UserFragment.this.getContext());
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutSuggest.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               GamerSuggestActivity.Companion starter = GamerSuggestActivity.companion;
               Context context = UserFragment.this.getContext();
               starter.start(context);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutAddress.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               AddressManagerActivity.start(UserFragment.this.getContext());
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutSettings.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SettingsActivity.start(UserFragment.this.getContext());
         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutWelfareCode.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               // The welfare-code row passes type 2; the plain welfare row below uses the start
               // overload without a type.
               WelfareCodeActivity.startWithType(UserFragment.this.getContext(), 2);
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutWelfare.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               WelfareCodeActivity.start(UserFragment.this.getContext());
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      ((FragmentUserNewBinding)this.getBinding()).layoutTicket.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (StartupHelper.isLoggedIn()) {
               MyTicketActivity.start(UserFragment.this.getContext());
            } else {
               StartupHelper.launch(UserFragment.this.getContext());
            }

         }
      }));
      // Applies the VIP and verify-dependent row visibility and sets the exchange and user-center
      // listeners, which initView does not set itself.
      this.refreshEntryViews();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Re-runs the presenter's login and unread check after any returning activity, whatever the
      // request and result codes are.
      super.onActivityResult(requestCode, resultCode, data);
      ((UserPresenter)this.getPresenter()).checkLoginAndUnread();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties the view cache when the view is torn down, so no stale view references survive
      // into the next onCreateView.
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Resets the avatar to the default picture whenever the page resumes while logged out. The
      // unread badge is then fetched again on every resume, whether logged in or not.
      if (!StartupHelper.isLoggedIn()) {
         ((FragmentUserNewBinding)this.getBinding()).avatarFrame.setPortraitResId(R.drawable.red_packet_default_avatar);
      }

      this.fetchUnreadMessages();
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Only acts when the page becomes visible after initView has run; visibility hints that
      // arrive before the view exists are ignored.
      if (isVisibleToUser && this.initialized) {
         ((UserPresenter)this.getPresenter()).checkLoginAndUnread();
      }

   }

   /**
    * The private constructor keeps creation to the static companion instance; create adds no
    * arguments or state to the fragment.
    */
   public static final class Companion {
      private Companion() {
      }

      public final UserFragment create() {
         return new UserFragment();
      }
   }
}
