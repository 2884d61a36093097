/*
 * Checks the server for a newer app version and decides whether to prompt. init registers
 * CustomUpdatePrompter with the xupdate library; checkUpdate posts the token and api_v to the
 * update endpoint and, in onNext, filters the reply through isUpdate against the hard-coded
 * current version "1.6.7", then isDownloadUrl, then, for non-forced automatic checks,
 * isOverCheckInterval. That last check reads the last-shown date in AppPrefs and stores today's
 * when it prompts.
 * isAuto only suppresses the "nothing to do" toasts; a network failure always shows one.
 */
package com.drabenix.wawaji.utils.upate;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.xuexiang.xupdate.easy.EasyUpdate;
import com.xuexiang.xupdate.easy.config.UpdateConfig;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class MyUpdateUtils {
   /**
    * Assigned once in the static initializer from the base URL at class-load time.
    */
   private static final String UPDATE_URL;
   private static final String KEY_AUTO_UPDATE_SHOW = "KEY_AUTO_UPDATE_SHOW";
   /**
    * Created lazily by getSdf under the class lock; it is reached only through that getter.
    */
   private static SimpleDateFormat sdf;
   public static final MyUpdateUtils INSTANCE;

   private MyUpdateUtils() {
   }

   public final String getUPDATE_URL() {
      return UPDATE_URL;
   }

   public static final void init(Application application) {
      UpdateConfig updateConfig = UpdateConfig.create();
      updateConfig.setIsDebug(false);
      // Built from the application context; checkUpdate builds its own prompter from the activity
      // context for the real prompt.
      updateConfig.setUpdatePrompter(new CustomUpdatePrompter(application));
      updateConfig.setIsAutoMode(false);
      updateConfig.setIsWifiOnly(false);
      EasyUpdate.init(application, updateConfig);
   }

   // 按 "." 分段逐段比较，version 比 other 新时返回 true
   final boolean isUpdate(String version, String other) {
      if ("".equals(version)) {
         return false;
      } else {
         // A limit of -1 keeps trailing empty parts, so "1.6." yields an empty part, and any empty
         // or non-numeric part makes parseInt throw NumberFormatException.
         List<String> versionParts = Arrays.asList(version.split("\\.", -1));
         List<String> otherParts = Arrays.asList(other.split("\\.", -1));
         int len;
         if (versionParts.size() > otherParts.size()) {
            len = versionParts.size();
         } else {
            len = otherParts.size();
         }

         // The loop runs to the longer list, padding the shorter with 0: "1.7" vs "1.6.7" gives
         // 1-1=0, then 7-6=1, so true; "1.6" vs "1.6.0" ends with 0-0=0 and returns false.
         for (int j = 0; j < len; ++j) {
            int diff;
            if (versionParts.size() == j) {
               diff = 0;
            } else {
               diff = Integer.parseInt(versionParts.get(j));
            }

            int otherValue;
            if (otherParts.size() == j) {
               otherValue = 0;
            } else {
               otherValue = Integer.parseInt(otherParts.get(j));
            }

            diff -= otherValue;
            if (diff > 0) {
               return true;
            }

            if (diff < 0) {
               return false;
            }
         }

         // Equal versions reach here and count as no update.
         return false;
      }
   }

   // 只接受以 .apk 结尾的 http/https 地址
   final boolean isDownloadUrl(String url) {
      if (TextUtils.isEmpty(url)) {
         return false;
      } else {
         Pattern pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+.apk$");
         if (url == null) {
            throw new NullPointerException();
         }
         return pattern.matcher(url).matches();
      }
   }

   // 首次使用时才创建
   public final SimpleDateFormat getSdf() {
      // Locking on the class ensures only one instance is ever created, even when callers race.
      synchronized (MyUpdateUtils.class) {
         if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
         }
         return sdf;
      }
   }

   public final void checkUpdate(final Context activityContext, final boolean isAuto) {
      // Keys and values pair by index: token from UserUtils and api_v = 2.
      String[] keys = new String[]{"token", "api_v"};
      Object[] values = new Object[]{UserUtils.getToken(), 2};
      RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
      UpdateService service = ApiClient.Companion.getClient().createService(UpdateService.class);
      service.versionUpdate(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<UpdateResp>() {
         @Override
         public void onError(Throwable e) {
            super.onError(e);
            // Shown for automatic checks too, unlike the "up to date" messages below.
            ToastUtils.show("更新检查失败");
         }

         @Override
         public void onNext(UpdateResp response) {
            // A status of 0 or less, a missing update object or a failed response all fall to the
            // "已是最新版本" branch.
            if (response.isOk() && response.getUpdate() != null && response.getUpdate().getStatus() > 0) {
               UpdateBean updateInfo = response.getUpdate();
               if (!MyUpdateUtils.INSTANCE.isUpdate(updateInfo.getNewVersion(), "1.6.7")) {
                  if (!isAuto) {
                     ToastUtils.show("当前已是最新版本！");
                  }

               } else if (!MyUpdateUtils.INSTANCE.isDownloadUrl(updateInfo.getDownloadUrl())) {
                  if (!isAuto) {
                     ToastUtils.show("检查版本更新失败");
                  }

               } else {
                  // 非强制的自动检查只在超过提示间隔后才弹出
                  if (updateInfo.getForce() != 0 || !isAuto || MyUpdateUtils.INSTANCE.isOverCheckInterval(updateInfo.getInterval())) {
                     // Because of short-circuiting, isOverCheckInterval (and its write of today's
                     // date) runs only when force is 0 and isAuto is true. Only a status of
                     // exactly 1 sets hasUpdate, and title and content are joined with "&&" to
                     // match the prompter's split.
                     UpdateEntity updateEntity = (new UpdateEntity()).setHasUpdate(updateInfo.getStatus() == 1).setIsIgnorable(false).setForce(updateInfo.getForce() == 1).setVersionName(updateInfo.getNewVersion()).setUpdateContent(updateInfo.getTitle() + "&&" + updateInfo.getContent()).setDownloadUrl(updateInfo.getDownloadUrl());
                     com.xuexiang.xupdate.UpdateManager.Builder builder = com.xuexiang.xupdate.XUpdate.newBuild(activityContext);
                     // A fresh prompter on the activity context lets the dialog attach to that
                     // activity.
                     builder.updatePrompter(new CustomUpdatePrompter(activityContext));
                     builder.build().update(updateEntity);
                  }
               }
            } else if (!isAuto) {
               ToastUtils.showWithDuration("已是最新版本", 0);
            }

         }
      });
   }

   // 记录本次提示日期，并判断距上次提示是否已超过 interval 天
   final boolean isOverCheckInterval(int interval) {
      try {
         // No stored date means a first check, which always prompts.
         String lastShowDateStr = AppPrefs.INSTANCE.getStore().getString(KEY_AUTO_UPDATE_SHOW, null);
         Calendar now = Calendar.getInstance(Locale.CHINA);
         String currDateStr = this.getSdf().format(new Date());
         // Today is stored only when the result is true, so a call that returns false keeps the
         // earlier date.
         if (lastShowDateStr != null) {
            Calendar nextShow = Calendar.getInstance(Locale.CHINA);
            // The stored text has no time, so it parses to midnight; with interval 2 and a date
            // stored three days ago, now is past midnight plus 2 days, so the result is true;
            // interval 0 is always true.
            Date lastShowDate = this.getSdf().parse(lastShowDateStr);
            if (lastShowDate == null) {
               throw new NullPointerException();
            }

            nextShow.setTime(lastShowDate);
            nextShow.add(Calendar.DAY_OF_MONTH, interval);
            boolean over = now.compareTo(nextShow) >= 0;
            if (over) {
               AppPrefs.INSTANCE.getStore().putString(KEY_AUTO_UPDATE_SHOW, currDateStr);
            }
            return over;
         } else {
            AppPrefs.INSTANCE.getStore().putString(KEY_AUTO_UPDATE_SHOW, currDateStr);
            return true;
         }
      } catch (ParseException e) {
         // A malformed stored date escapes as the original ParseException without being declared.
         throw sneakyThrow(e);
      }
   }

   // 不声明受检异常地抛出
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the checked exception is thrown as-is; the RuntimeException
      // return type lets callers write "throw".
      throw (T) thrown;
   }

   static {
      INSTANCE = new MyUpdateUtils();
      UPDATE_URL = ApiClient.Companion.getBaseUrl() + "api/v2/version/update";
   }
}
