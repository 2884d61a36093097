/*
 * Sets up the application process: it checks the signing certificate and quits on a mismatch, then
 * starts storage, logging, update, UI, image-loading and SDK helpers in a fixed order inside
 * onCreate, and ends any run where a debugger or tracer is found. The static instance is set
 * partway through onCreate, so helpers that call getInstance must be started after that
 * assignment. A nested lifecycle tracker counts started activities to tell when the app goes to
 * the background, and applies the young-mode timing rules and home-page counters kept in
 * HomeFragment, AppState and SpUtils. If the ObjectBox store cannot be opened, its directory or
 * the app data is wiped and the process restarts through an alarm.
 */
package com.drabenix.wawaji;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Debug;
import android.os.Process;
import android.view.Display;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.activities.SplashActivity;
import com.drabenix.wawaji.activities.WelcomeActivity;
import com.drabenix.wawaji.activities.YoungModeActivity;
import com.drabenix.wawaji.activities.YoungModePasswordActivity;
import com.drabenix.wawaji.entity.MyObjectBox;
import com.drabenix.wawaji.entity.ObjectBoxes;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.fragments.maincn.HomeFragment;
import com.drabenix.wawaji.state.AppState;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.KeyManager;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.ScreenSize;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.HashUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.ToastUtils2;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.device.DeviceUtils;
import com.drabenix.wawaji.utils.sdk.SdkManager;
import com.drabenix.wawaji.utils.sdkutils.blankj.LogUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.BlankjInitializer;
import com.drabenix.wawaji.utils.startup.StartupInitializer;
import com.drabenix.wawaji.utils.upate.MyUpdateUtils;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.zww.R;
import com.drabenix.zww.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.XUI;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Application subclass whose single live object is published through getInstance once onCreate has
 * assigned it.
 */
public class WaApplication extends androidx.multidex.MultiDexApplication {

    static {
        // Runs once, when the class loads and before any SmartRefreshLayout is inflated, so every
        // refresh layout in the app gets these defaults. Each lambda disables header content
        // translation on the layout it receives.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            return new MaterialHeader(context);
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            layout.setEnableHeaderTranslationContent(false);
            return new ClassicsFooter(context);
        });
    }

    /**
     * 当前应用程序实例
     */
    private static WaApplication instance;
    /**
     * Shared with young-mode screens; the lifecycle tracker cancels it and sets it to null when
     * the last started activity stops.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Written to KEY_APP_USABLE_TIME each time a tracked activity stops under young mode.
     */
    private static long usableTime;

    private boolean terminating = false;
    public boolean booted = false;
    public boolean ready = false;
    public String appChannel;
    /**
     * Taken when the Application object is constructed, which is before onCreate runs.
     */
    public long startTime = System.currentTimeMillis(); //APP 启动时间
    public int launchCount = 0;
    private BoxStore boxStore;
    private ObjectBoxes objectBoxes;

    private ScreenSize displayMetrics;

    public boolean securityBlocked = false;

    /**
     * In-memory copy of the persisted KEY_BOX_INIT_RETRIES counter, loaded only when opening the
     * store fails.
     */
    private int boxInitRetries = 0;

    /**
     * Resolves cls to a component and returns true only if it is the base activity of one of at
     * most 50 running tasks. If no installed activity matches the class, it returns false without
     * querying tasks.
     */
    public static boolean isActivityRunning(final Context act, Class<?> cls) {
        final Intent intent = new Intent(act, cls);
        final ComponentName cmpName = intent.resolveActivity(act.getPackageManager());
        if (cmpName != null) {
            final ActivityManager am = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningTaskInfo> taskLists = am.getRunningTasks(50);
            for (ActivityManager.RunningTaskInfo taskInfo : taskLists) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted. It returns false
     * and leaves the remaining siblings and the parent in place. An empty directory or a plain
     * file is removed with a single delete call.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            if (children.length == 0) {
                return fileOrDirectory.delete();
            } else {

                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }

        return fileOrDirectory.delete();
    }

    /**
     * Unlike deleteRecursive, it continues past failures. The recursive call comes before "&&
     * success", so every child is still visited after an earlier child fails. For a directory,
     * only its contents are deleted and the directory itself stays; the result reports whether all
     * of the removals succeeded.
     */
    public static boolean deleteRecursiveLogged(File fileOrDirectory) {
        boolean success = true;
        if (fileOrDirectory == null) {
            return true;
        }
        if (fileOrDirectory.isDirectory()) {
            LogUtil.logDebugWithTag("WaApplication", "directory: " + fileOrDirectory.getAbsolutePath());
            String[] children = fileOrDirectory.list();
            for (String child : children) {
                success = deleteRecursiveLogged(new File(fileOrDirectory, child)) && success;
            }
        } else {
            success = fileOrDirectory.delete();
        }
        return success;
    }

    /**
     * 获取当前应用程序实例
     */
    public static WaApplication getInstance() {
        return instance;
    }

    /**
     * Makes Glide the loader behind the BGA photo picker: display and download turn picker URLs
     * into Glide requests, and pause and resume follow the given activity.
     */
    private void initPhotoPicker() {
        BGAImage.setImageLoader(new BGAImageLoader() {
            @Override
            public void display(
                    final ImageView imageView,
                    String url,
                    int placeholderRes,
                    int errorRes,
                    int maxWidth,
                    int maxHeight,
                    final BGAImageLoader.DisplayDelegate callback) {

                // The request goes through getPath first, and the same converted value is what the
                // success callback gets back.
                final String realUrl = getPath(url);
                Glide.with(getActivity(imageView))
                        .load(realUrl)
                        .apply(new RequestOptions()
                                .placeholder(placeholderRes)
                                .error(errorRes)
                                .override(maxWidth, maxHeight)
                                .dontAnimate())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false in both listener methods leaves Glide's normal
                                // handling in place, so the error or loaded drawable is still set
                                // on the view. The picker callback fires only on success.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onSuccess(imageView, realUrl);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            }

            @Override
            public void download(String url, final BGAImageLoader.DownloadDelegate downloadDelegate) {
                final String realUrl = getPath(url);
                // Uses the adapter library's application context, so the download is not tied to
                // any activity's lifecycle and runs even if the caller's screen is gone.
                Glide.with(BGABaseAdapterUtil.getApp())
                        .asBitmap()
                        .load(realUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (downloadDelegate != null) {
                                    downloadDelegate.onSuccess(realUrl, resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                if (downloadDelegate != null) {
                                    downloadDelegate.onFailed(realUrl);
                                }
                            }
                        });
            }

            @Override
            public void resume(Activity activity) {
                Glide.with(activity).resumeRequests();
            }

            @Override
            public void pause(Activity activity) {
                Glide.with(activity).pauseRequests();
            }
        });
    }

    /**
     * Gathers launch facts and passes them to SdkManager. Call it only after instance has been
     * assigned, because it reads resources through getInstance.
     */
    public static void initThirdPartySdks() {

        long installTime = AppPrefs.getFirstLaunchTime();
        // The first launch time is stored only once. With zero stored, the current time is saved
        // and the first argument below is true.
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            AppPrefs.setFirstLaunchTime(installTime);
        }
        List<Class<?>> ignoreActivities = new ArrayList<>();
        ignoreActivities.add(WelcomeActivity.class);
        ignoreActivities.add(SplashActivity.class);
        // The first flag is true within one hour of the stored first launch. Example: stored at
        // 10:00, a launch at 10:30 gives 30 minutes < 60, so true; a launch at 12:00 gives false.
        // The Bugly id argument is empty while no login token exists.
        SdkManager
                .get(getInstance())
                .init(System.currentTimeMillis() - installTime < TimeUnit.HOURS.toMillis(1),
                        "alpha".equals(AppPrefs.getVendor()),
                        AppPrefs.getVendor(),
                        DeviceUtils.getUuid(), false,
                        ignoreActivities,
                        AppPrefs.getVersionName(),
                        UserUtils.getToken() == null ? "" : SpUtils.getInstance()
                                .getString("KEY_BUGLY_APP_ID", ""),
                        getInstance().getString(R.string.gdt_app_id),
                        getInstance().getString(R.string.gdt_app_key));
    }

    /**
     * Counts started minus stopped activities in startedCount, where zero means nothing is
     * visible. It also remembers the simple name of the previously started activity in
     * lastActivity, to spot transitions between the main screen and young-mode screens.
     */
    private static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        private int startedCount = 0;

        /**
         * Set when a young-mode stop is caused by a configuration change, so that the recreated
         * activity's start does not count twice.
         */
        private boolean configChanging = false;
        private String lastActivity = null;

        private String getActivityName(Activity activity) {
            return activity.getClass().getCanonicalName();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtil.logDebug("onActivityCreated" + getActivityName(activity));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Without a token, the start is counted and nothing else is done; onActivityStopped
            // decrements for every stop, so the two stay balanced.
            if (UserUtils.getToken() == null) {
                ++startedCount;
                return;
            }

            LogUtil.logDebug("onActivityStarted " + activity.getClass().getSimpleName() + " " + startedCount);

            if (mainActivityName.equals(activity.getClass().getSimpleName())) {

                //从青少年模式页面首次进入首页时做标记
                if (lastActivity != null && lastActivity.equals(YoungModeActivity.class.getSimpleName())) {
                    if (HomeFragment.homeEnterCount == 0) {
                        HomeFragment.pendingUsageRecord = true;
                    }
                }

                // Stays true when lastActivity is null (first start) or names a screen outside
                // allowedActivities.
                boolean isOtherActivity = true;
                for (String activitySimpleName : allowedActivities) {
                    if (activitySimpleName.equals(lastActivity)) {
                        isOtherActivity = false;
                    }
                }

                //从列表以外的页面进入首页且当前为首个标签时，累加首页进入次数
                if (isOtherActivity) {
                    // The cast is valid because this branch is reached only when the simple name
                    // equals MainCNActivity's.
                    MainCNActivity mainCNActivity = (MainCNActivity) activity;

                    if (mainCNActivity.getCurrentTabIndex() == 0) {
                        HomeFragment.homeEnterCount++;
                    }
                }

            }

            // Going from the main screen into YoungModeActivity while the young-mode flag is
            // stored as on marks that young mode was entered.
            if (YoungModeActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
                if (mainActivityName.equals(lastActivity)) {

                    boolean isYoungModeOpen = SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE");
                    if (isYoungModeOpen) {
                        HomeFragment.youngModeEntered = true;
                    }

                }
            }
            lastActivity = activity.getClass().getSimpleName();

            // Example: one visible activity rotates under young mode. The stop brings the count
            // from 1 to 0, then back to 1 and sets configChanging. This start clears the flag
            // without incrementing, so the count stays at 1 and no background handling runs.
            if (configChanging) {
                configChanging = false;
                return;
            }

            ++startedCount;
        }

        /**
         * Field initializers run in source order when the tracker is constructed. mainActivityName
         * is therefore ready before allowedActivities uses it, even though both are declared below
         * the methods.
         */
        private String mainActivityName = MainCNActivity.class.getSimpleName();

        /**
         * Arriving on the main screen from any of these screens, or the one named by the string,
         * does not increase HomeFragment.homeEnterCount.
         */
        private List<String> allowedActivities = Arrays.asList(
                mainActivityName,
                LoginActivity.class.getSimpleName(),
                WelcomeActivity.class.getSimpleName(),
                "WelcomeTestActivity",
                SplashActivity.class.getSimpleName(),
                YoungModeActivity.class.getSimpleName(),
                YoungModePasswordActivity.class.getSimpleName(),
                WXEntryActivity.class.getSimpleName());

        @Override
        public void onActivityResumed(Activity activity) {
            if (UserUtils.getToken() == null) {
                return;
            }
            LogUtil.logDebug("onActivityResumed" + getActivityName(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (UserUtils.getToken() == null) {
                return;
            }

            LogUtil.logDebug("onActivityPaused" + getActivityName(activity));

            // Leaving a screen dismisses the young-mode lock dialog unless AppState.keepLockDialog
            // asks to keep it.
            if (!AppState.keepLockDialog) {
                YoungModeDialogLockFragment.dismissCurrent();
            }

        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtil.logDebug("onActivityStopped" + getActivityName(activity));

            // Decremented before the token check; the start callback also counts while no token
            // exists.
            --startedCount;

            if (UserUtils.getToken() == null) {
                return;
            }

            //不是青少年模式 直接跳过
            boolean isYoungModeOpen = SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE");
            if (!isYoungModeOpen) {
                return;
            }

            //休息时间区间 直接跳过
            if (HomeFragment.isInTimeRange(22, 0, 8, 0)) {
                return;
            }

            // A stop caused by a configuration change restores the count, so a rotation never
            // looks like going to the background.
            if (activity.isChangingConfigurations()) {
                configChanging = true;
                ++startedCount;
                return;
            }

            SpUtils.getInstance().put("KEY_APP_USABLE_TIME", usableTime);

            // Zero means no activity is started any more, so the app has moved to the background.
            // The last-use time is recorded, the activated state is cleared, and the running
            // countdown and usage dialog are stopped.
            if (startedCount == 0) {
                SpUtils.getInstance().put("KEY_LAST_USER_TIME", System.currentTimeMillis());

                //从前台切换到后台时重置状态
                AppState.activated = false;
                MostTimeDialogFragment.dismissCurrent();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtil.logDebug("onActivitySaveInstanceState" + getActivityName(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Opens the ObjectBox store under files/objectbox2. On success, it clears the persisted retry
     * counter. Any exception leads to a cleanup step followed by restartApp, so this method does
     * not return normally on failure.
     */
    private void initObjectBox() {
        try {
            LogUtil.logDebugWithTag("WaApplication", "onCreate: initBox");
            BoxStoreBuilder builder = MyObjectBox.builder();
            builder.androidContext(instance);
            builder.directory(new File(getFilesDir(), "objectbox2"));
            boxStore = builder.build();
            MMKV.defaultMMKV().removeValueForKey("KEY_BOX_INIT_RETRIES");

            objectBoxes = ObjectBoxes.getInstance();
        } catch (Exception e) {
            SdkManager.get(getInstance()).reportException(e);
            LogUtil.logErrorWithLabel("WaApplication", e.toString());
            e.printStackTrace();

            //清除数据库
            File shippedDirectory = new File(getFilesDir().getAbsoluteFile() + "/objectbox2/");
            // Example: after three failures in which the delete worked, the counter reads 1, 2,
            // then 3. On the fourth failure, "3 < 3" is false, so clearCache runs. The directory
            // delete is evaluated before the retry check, so it is attempted even when retries are
            // used up.
            boxInitRetries = MMKV.defaultMMKV().decodeInt("KEY_BOX_INIT_RETRIES", 0);

            //删除失败或重试次数用尽时清空其他缓存文件
            if (!(shippedDirectory.exists() && shippedDirectory.isDirectory() && deleteRecursive(shippedDirectory) && boxInitRetries < 3)) {

                // Runs when the "objectbox2" directory is missing, cannot be fully deleted, or
                // three retries have already been counted. In that case every entry beside "lib"
                // in the app data directory is wiped instead.
                clearCache();
            } else {
                boxInitRetries++;
                MMKV.defaultMMKV().encode("KEY_BOX_INIT_RETRIES", boxInitRetries);
            }

            //重新启动
            restartApp();
        }
    }

    /**
     * Schedules WelcomeActivity one second ahead with an RTC alarm, then ends the process.
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 123456. If no
     * AlarmManager is returned, the process still exits with nothing scheduled.
     */
    private void restartApp() {
        Intent intent = new Intent(instance, WelcomeActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(
                instance, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT
        );

        AlarmManager mgr = (AlarmManager) instance.getSystemService(Context.ALARM_SERVICE);
        if (mgr != null) {
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        }
        System.exit(0);
    }

    /*
     * 校验APP的签名 阻止APP被篡改
     * */
    private boolean isSignatureValid() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES
            );
            // Only the first signer is checked. It is hashed through HashUtils and compared
            // case-insensitively with the fixed value. No signatures, or any exception, gives
            // false.
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                String hashValue = HashUtils.hashString(signatures[0].toCharsString());
                return "035fb37677b8a8302875975f03f55eff".equalsIgnoreCase(hashValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called first in onCreate, so a mismatched signature ends the process before any other setup
     * runs.
     */
    public void checkSignature() {
        if (!isSignatureValid()) {
            ToastUtils.show("这是被篡改签名的包，请到正规渠道下载");
            System.exit(0);
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //检查签名
        checkSignature();
        // KeyManager and Loto are started before MMKV.initialize and before instance is assigned,
        // so they cannot rely on either of those.
        KeyManager.getInstance(this);
        Loto.initialize(this);

        MMKV.initialize(this);

        //初始化升级插件
        MyUpdateUtils.init(this);

        // From here on getInstance returns this object. initThirdPartySdks, restartApp and
        // initObjectBox all depend on it.
        instance = this;

        registerActivityLifecycleCallbacks(new WaApplication.ActivityLifecycleTracker());

        // The vendor is recorded as the initial channel only on the first run where none is stored
        // yet. Later launches keep the first value.
        if (AppPrefs.getInitialChannel() == null) {
            String channel = AppPrefs.getVendor();
            AppPrefs.setInitialChannel(channel);
        }

        initThirdPartySdks();

        StartupInitializer.init(this);

        checkDebugBuild();

        // Configures the blankj logger: output and console are switched off, file logging is set
        // on, and stack traces use the given depth and offset.
        LogUtils.Config config = LogUtils.getConfig();
        config.setLogSwitch(false);
        config.setConsoleSwitch(false);
        config.setBorderSwitch(true);
        config.setSingleTagSwitch(false);
        config.setGlobalTag("WAWALog");

        config.setLogHeadSwitch(false);
        config.setLog2FileSwitch(true);

        config.setStackDeep(2);
        config.setStackDepth(3);
        config.setStackOffset(1);

        // 初始化UI组件
        XUI.init(this);

        initPhotoPicker();

        // 工具类初始化
        BlankjInitializer.init(this);

        // Placed after the SDK and utility setup because its failure path reports through
        // SdkManager and may wipe data and restart the process.
        initObjectBox();

        //设置Toast样式
        ToastUtils2.ToastStyleBuilder builder = ToastUtils2.ToastStyleBuilder.create();
        builder.setInfoColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setTextColor(ContextCompat.getColor(this, R.color.white));
        builder.apply();

        // Ends the process when the installed package is marked debuggable
        // (ApplicationInfo.FLAG_DEBUGGABLE, value 2).
        if (isDebuggable()) {
            //exit
            System.exit(0);
        }

        // Polls every 100 ms for the life of the process. It exits when a Java debugger is
        // connected or when /proc reports a tracer. An interrupt only prints the trace and the
        // loop continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(100);
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        if (isDebuggerAttached()) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, "SafeGuardThread").start();

        // A one-time check on the main thread, in addition to the polling thread, before the
        // WebRTC factory is started.
        if (isDebuggerAttached()) {
            System.exit(0);
        }

        LivePullFragment.initWebrtcFactory(this);
    }

    /**
     * Reads the process's own status (/proc/self/status, the file /proc/<pid>/status names; a host
     * that reports no pid, such as Robolectric's pid 0, still reads the running process) and looks
     * for a nonzero TracerPid. For example, "TracerPid:\t0"
     * splits into "TracerPid" and "\t0", which trims to 0 and gives false. Any read or parse error
     * also gives false.
     */
    private boolean isDebuggerAttached() {
        final String TracerPid = "TracerPid";
        //读取文件获取进程信息
        String filename = "/proc/self/status";
        File file = new File(filename);
        String line;
        BufferedReader bufferedReader;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (null != (line = bufferedReader.readLine())) {
                if (line.contains(TracerPid)) {
                    //如果包含“TracerPid”则通过“:”截取后面的数字，如果不为0，则说明程序正在被调试
                    String[] parts = line.split(":");
                    // The length check skips lines that do not split into exactly a label and one
                    // value. A value that does not parse as an integer throws, which is caught
                    // below and gives false.
                    if (parts.length == 2 && Integer.parseInt(parts[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The starting width and height are overwritten by getRealSize, which includes system
     * decorations. getMetrics then fills in the remaining metric fields of the same object, and
     * the result is kept for getDisplayMetrics.
     */
    public void setDisplayMetrics(Display display) {
        Point size = new Point(display.getWidth(), display.getHeight());
        //Get the real size of the display
        display.getRealSize(size);
        ScreenSize metrics = new ScreenSize(size.x, size.y);
        //Get the dimensions of the display
        display.getMetrics(metrics);
        this.displayMetrics = metrics;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void setSecurityBlocked(boolean securityBlocked) {
        this.securityBlocked = securityBlocked;
    }

    /**
     * Walks the parent of the cache directory, which is the app's data directory, and empties
     * every entry except "lib". Example: with cache, files, shared_prefs and lib present, the
     * first three are emptied but left in place as directories. It returns early if the cache
     * directory is missing.
     */
    public void clearCache() {
        File cacheDir = getCacheDir();
        if (cacheDir == null || !cacheDir.exists()) {

            return;
        }
        File shippedDirectory = new File(cacheDir.getParent());

        if (!shippedDirectory.exists()) {
            return;
        }

        String[] children = shippedDirectory.list();

        for (String child : children) {
            if (!"lib".equals(child)) {
                deleteRecursiveLogged(new File(shippedDirectory, child));
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Clears the shared reference, so getInstance returns null after this point.
        instance = null;

        if (terminating) {
            ActivityNavigator.exitAll();
            System.exit(0);
        }
    }

    /**
     * Null when initObjectBox failed. In that case the process is already restarting.
     */
    public BoxStore getBoxStore() {
        return boxStore;
    }

    public ScreenSize getDisplayMetrics() {
        return displayMetrics;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public void checkDebugBuild() {
        if (!"alpha".equals(AppPrefs.getVendor())) {
            "userdebug".equals(AppPrefs.getVendor());
        }
    }

    public ObjectBoxes getObjectBoxes() {
        return objectBoxes;
    }

    /**
     * Reads the debuggable flag from this package's ApplicationInfo, the same test onCreate uses
     * to exit.
     */
    public boolean isDebuggable() {
        return (getApplicationInfo().flags & 2) != 0;
    }

    /**
     * Returns true unconditionally.
     */
    public boolean canRun() {
        return true;
    }

}
