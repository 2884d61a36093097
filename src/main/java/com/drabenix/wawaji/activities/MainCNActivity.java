/*
 * Hosts the main tabbed screen: a ViewPager of home, charge, optional task and user fragments
 * driven by a custom bottom nav bar, plus background housekeeping. onViewReady builds the
 * fragments, picks which tabs exist from stored preference flags (setupTabs), then wires the pager
 * and nav bar, so the fragment fields must exist before setupTabs and setupTabs must run before
 * the adapter is made. Screen-record videos listed in the ObjectBox store are uploaded to Tencent
 * COS with temporary credentials, reported to the server, then deleted locally. onResume drives
 * young-mode time limits with a repeating ThreadPool task, and EventBus subscribers switch tabs,
 * show dialogs and toggle the task tab's red dot.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.user.home.UserFragment;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.entity.VideoFileEntity;
import com.drabenix.wawaji.fragments.FiveMinWarningDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.fragments.charge.ChargeFragment;
import com.drabenix.wawaji.fragments.maincn.EggFragment;
import com.drabenix.wawaji.fragments.maincn.HomeFragment;
import com.drabenix.wawaji.fragments.maincn.HomePagerAdapter;
import com.drabenix.wawaji.fragments.maincn.TaskFragment;
import com.drabenix.wawaji.mvp.view.dialog.GoWxShoppingDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.utils.CosClientHolder;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.WarningEvent;
import com.drabenix.wawaji.utils.ValueStub;
import com.drabenix.wawaji.utils.IdNamePair;
import com.drabenix.wawaji.utils.YoungModeLockEvent;
import com.drabenix.wawaji.utils.FileDownloadInfo;
import com.drabenix.wawaji.utils.RoomOccupiedEvent;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.CommonUtil;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.FileUtils;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.MutableFlag;
import com.drabenix.wawaji.utils.MainTabHolder;
import com.drabenix.wawaji.utils.EmptyBean;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.widget.CustomBottomNavView;
import com.drabenix.zww.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MainCNActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private HomeFragment homeFragment;
    private TaskFragment mineFragment;
    /**
     * Both onViewReady (pending video upload) and onResume (legacy log copy) only touch external
     * storage when every permission in this array is already granted.
     */
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE};
    private UserFragment gameFragment;
    private ChargeFragment chargeFragment;
    @BindView(R.id.vp_navi)
    ViewPager vpNavi;
    @BindView(R.id.bnv_custom)
    CustomBottomNavView bnvCustom;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tvAllFunc)
    TextView tvAllFunc;
    /**
     * The repeating young-mode clock check; onResume cancels any previous one before scheduling a
     * new one, so at most one is scheduled from this activity, and onDestroy cancels it.
     */
    private ThreadPool.SimpleTask<Object> youngModeTask;
    public HomePagerAdapter pagerAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainCNActivity.class));
    }

    /**
     * Copies the log file from the app's private files directory to the public Pictures directory,
     * only when the public copy is missing and the private one exists; an IOException is printed
     * and otherwise ignored.
     */
    private void copyLegacyLogFile() {
        String legacySdcardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.log.sys";
        File to = new File(legacySdcardPath);
        if (!to.exists()) {
            String legacyDirFix = getActivityContext().getFilesDir().getAbsolutePath();
            String legacyFilenameFix = "/.log.sys";
            String legacyFixedPath = legacyDirFix + legacyFilenameFix;
            File from = new File(legacyFixedPath);
            if (from.exists()) {
                try {
                    boolean createNewFile = to.createNewFile();
                    FileUtils.copyFile(from.getAbsolutePath(), to.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts at 0, and elapsedRealtime counts from boot, so in practice the first press always
     * falls in the "show toast" branch.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 5000 ms: a press at 10,000 ms shows the toast, a second at
        // 13,000 ms gives a gap of 3000 and exits; a second at 16,000 ms gives 6000, so it only
        // re-arms the timer and shows the toast again.
        if (SystemClock.elapsedRealtime() - lastBackPressTime > 5000) {
            lastBackPressTime = SystemClock.elapsedRealtime();
            ToastUtils.show(getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT);
        } else {
            lastBackPressTime = SystemClock.elapsedRealtime();
            super.onBackPressed();// 则调用基类的方法
        }
    }

    private final int taskTabIndex = MainTabHolder.TabType.TASK.index;

    /**
     * Fills fragmentList in the same order as the nav items left visible, since the pager index of
     * a fragment is its position in this list. Nav item 1 is hidden in both branches. The first
     * branch (KEY_IVV is 1, or a non-VIP user with a non-zero KEY_VERIFY) also hides the task tab
     * and yields three pages: home, charge, user. Otherwise four pages: home, charge, task, user.
     * The same condition gates video uploads in onViewReady and the red dot in taskPoint.
     */
    private void setupTabs() {
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1 || (UserUtils.getVip() <= 0 && SpUtils.getInstance().getInt("KEY_VERIFY", 0) != 0)) {
            bnvCustom.setItemVisible(taskTabIndex, false);
            fragmentList.add(homeFragment);
            bnvCustom.setItemVisible(1, false);
            fragmentList.add(chargeFragment);
            fragmentList.add(gameFragment);
        } else {
            //显示任务tab
            bnvCustom.setItemVisible(taskTabIndex, true);
            fragmentList.add(homeFragment);
            bnvCustom.setItemVisible(1, false);
            fragmentList.add(chargeFragment);
            fragmentList.add(mineFragment);
            fragmentList.add(gameFragment);
        }
    }

    /**
     * Uploads one recorded video: fetches temporary COS credentials from the server, uploads the
     * file, reports the resulting URL to the server, and on success removes the stored record and
     * the local file. Callers invoke doInBackground directly rather than execute, so the work
     * starts on the calling thread.
     */
    private class VideoUploadTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            FileDownloadInfo info = (FileDownloadInfo) params[0];
            // Returns without deleting anything unless the info's url field equals the current
            // user id; the same field is overwritten with the COS access URL after a successful
            // upload.
            if (!TextUtils.equals(info.getUrl(), UserUtils.getId())) {
                return null;
            }
            LogUtil.logDebugWithTag("MainCNActivity", "uploadTencent: ");
            // Size in whole kilobytes: a 150,000-byte file gives 146, below the 200 threshold, so
            // it is deleted with its record and never uploaded; 300,000 bytes gives 292 and is
            // uploaded.
            long size = info.getFile().length() / 1024;
            if (size >= 200) {
                // Any non-zero response code, transport error, COS failure or failed report
                // deletes the local file but leaves the database record; only a successful report
                // or an undersized file also removes the record.
                ApiClient2.uploadFileXml(UserUtils.getToken(), info.getFile().getName(), 1, new ResponseObserver<UploadFileXmlResp>() {
                    @Override
                    public void onNext(UploadFileXmlResp resp) {
                        if (resp.getCode() == 0) {
                            String tmpSecretId = resp.getResult().getCredentials().getTmpSecretId();//临时密钥id
                            String tmpSecretKey = resp.getResult().getCredentials().getTmpSecretKey();//临时密钥key
                            String sessionToken = resp.getResult().getCredentials().getSessionToken();//临时密钥token
                            Long expiredTime = resp.getResult().getExpiredTime();//临时密钥过期时间
                            Long startTime = resp.getResult().getStartTime();//临时密钥开始时间
                            // The holder must be initialised with the fresh temporary credentials
                            // before the TransferManager below is built on
                            // CosClientHolder.cosService.
                            CosClientHolder.init(MainCNActivity.this, resp.getResult().getRegion(), tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime);
                            TransferConfig transferConfig = new TransferConfig.Builder()
                                    .build();
                            // A new TransferManager is built per upload, on whatever COS service
                            // CosClientHolder holds right after init.
                            TransferManager transferManager = new TransferManager(CosClientHolder.cosService, transferConfig);
                            String bucket = resp.getResult().getBucketAndAppid();//存储桶
                            String cosPath = info.getFile().getName();//对象在存储桶中的位置标识符
                            String srcPath = info.getFile().getAbsolutePath();//本地文件的绝对路径
                            // A null uploadId starts a fresh upload instead of resuming a
                            // multipart one.
                            String uploadId = null;// 若存在初始化分片上传的 UploadId，则赋值对应的 UploadId 用于续传；否则，赋值 null
                            //上传文件
                            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
                            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                                @Override
                                public void onProgress(long complete, long target) {
                                }
                            });
                            cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                                @Override
                                public void onStateChanged(TransferState state) {
                                }
                            });
                            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    // The transfer manager's upload reports a
                                    // COSXMLUploadTaskResult, whose accessUrl is the object's URL
                                    // in the bucket.
                                    COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
                                            (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                    if (null != cosxmlResult) {
                                        String url = cosxmlResult.accessUrl;
                                        info.setUrl(url);
                                        // The report body nests a grab object (keys _id and
                                        // videourl, from the info's name and checksum fields)
                                        // inside an object with the user token, both built by
                                        // DataUtil.buildShuffledJson.
                                        JSONObject contentParam = DataUtil.buildShuffledJson(new String[]{"_id", "videourl"},
                                                new Object[]{info.getName(), info.getChecksum()});
                                        JSONObject putParam = DataUtil.buildShuffledJson(new String[]{"token", "grab"},
                                                new Object[]{UserUtils.getToken(), contentParam});
                                        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaTypes.JSON_TYPE,
                                                putParam.toString());
                                        ApiClient2.getService()
                                                .updateGrabVideo(body)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new ResponseObserver<UpdateGrabVideoResp>() {
                                                    @Override
                                                    public void onNext(UpdateGrabVideoResp resp) {
                                                        if (resp.isOk()) {
                                                            // Removes the ObjectBox entity whose id is
                                                            // info.getSize(); uploadPendingVideos passes the
                                                            // entity id in that constructor position.
                                                            videoFileBox.remove(info.getSize());
                                                            info.getFile().delete();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        info.getFile().delete();
                                                    }

                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        // Registered with the activity's disposable
                                                        // collection from BaseActivity, like the outer
                                                        // credential request's subscription.
                                                        addDisposable(d);
                                                    }
                                                });


                                    }
                                }

                                @Override
                                public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                                                   CosXmlServiceException serviceException) {
                                    info.getFile().delete();
                                }
                            });
                        } else {
                            info.getFile().delete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.logDebugWithTag("MainCNActivity", "onComplete: ");
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        info.getFile().delete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
            } else {
                info.getFile().delete();
                // Records for files under 200 KB are dropped with the file, so they are not
                // retried by uploadPendingVideos.
                videoFileBox.remove(info.getSize());
            }
            return null;
        }
    }

    /**
     * Read from the application singleton when the activity object is constructed, so the
     * application's boxes must be ready before this activity is created.
     */
    private io.objectbox.Box<VideoFileEntity> videoFileBox = WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox();
    /**
     * Filled only by setupTabs and handed to HomePagerAdapter; its order is the pager's page
     * order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Matches every file in the screen-record directory against every stored VideoFileEntity by
     * absolute path and uploads each match. Entities with no grab id are deleted instead. Entities
     * whose file is gone are never matched and stay in the box. All exceptions are caught and
     * logged.
     */
    private void uploadPendingVideos() {
        try {
            final String screenRecordDir = FileUtils.getScreenRecordDir();
            if (screenRecordDir != null) {
                List<VideoFileEntity> videoFileEntities = videoFileBox.query().build()
                        .find();
                File fileList = new File(screenRecordDir);
                // listFiles returns null when the directory does not exist or cannot be read; that
                // case clears every stored record, since none of their files can be reached.
                File[] files = fileList.listFiles();
                if (files != null) {
                    for (File file : files) {
                        for (int i = 0; i < videoFileEntities.size(); i++) {
                            VideoFileEntity entity = videoFileEntities.get(i);
                            if (entity.getGrabId() == null) {
                                videoFileBox.remove(entity);
                            } else if (file.getAbsolutePath().equals(entity.getVideoPath())) {
                                FileDownloadInfo info = new FileDownloadInfo(entity.getGrabId(), new
                                        File(entity.getVideoPath()),
                                        entity.getId(), entity.getUserId());
                                // Runs the upload on the current thread, one file after another
                                // inside the loops.
                                new VideoUploadTask().doInBackground(info);
                            }
                        }
                    }
                } else {
                    videoFileBox.removeAll();
                }
            }
        } catch (Exception e) {
            LogUtil.logDebugWithTag("MainCNActivity", "uploadVideo: " + e);
            e.printStackTrace();
        }
    }


    @Override
    protected void setImmersiveMode(boolean isVisible) {//透明状态栏
        // Applies nothing when the window loses focus; onWindowFocusChanged calls this again with
        // true when focus returns, restoring the flags the system may have cleared.
        if (isVisible) {
            // API 26+ gets dark status and navigation bar icons, API 23–25 dark status bar icons
            // only, older levels only the full-screen layout; the layout flag lets content draw
            // under the transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                            : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // White navigation bar on API 26+, paired with the light-navigation-bar flag above
                // so its icons stay visible.
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }


    @Override
    protected String getPageName() {
        return "MainCNActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_cn;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setImmersiveMode(true);
        // The login screen that opened this one does not finish itself: it closes here.
        Activity login = ActivityNavigator.findActivity(LoginActivity.class);
        if (login != null) {
            login.finish();
        }
        if (StatusBarUtils.hasNotch(this)) {
            StatusBarUtils.applyFix(this);
        }
        // Uploads pending videos under the same condition that shows the task tab in setupTabs
        // (KEY_IVV not 1, and either VIP or KEY_VERIFY still 0), and only with storage permission
        // already granted.
        if (SpUtils.getInstance().getInt("KEY_IVV") != 1) {
            if (UserUtils.getVip() > 0) {
                if (EasyPermissions.hasPermissions(getActivityContext(), storagePermissions)) {
                    uploadPendingVideos();
                }
            } else if (SpUtils.getInstance().getInt("KEY_VERIFY", 0) == 0) {
                if (EasyPermissions.hasPermissions(getActivityContext(), storagePermissions)) {
                    uploadPendingVideos();
                }
            }
        }
        // All fragments are created before setupTabs, which adds these fields to fragmentList;
        // null entries would reach the pager adapter otherwise.
        homeFragment = HomeFragment.newInstance("no param");
        EggFragment.newInstance();
        gameFragment = UserFragment.newInstance();
        mineFragment = TaskFragment.newInstance();
        chargeFragment = new ChargeFragment();
        // Saves the returned verify flag to KEY_VERIFY; setupTabs below reads whatever value is
        // stored at that moment.
        ApiClient2.fetchAppInfo("xiaomi", new ResponseObserver<AppInfoResp>() {
            @Override
            public void onNext(AppInfoResp resp) {
                if (resp.isOk()) {
                    int verify = resp.getVerify();
                    SpUtils.getInstance().putInt("KEY_VERIFY", verify);
                }
            }
        });
        // Five titles for five nav items; item 1 is always hidden by setupTabs, so visible nav
        // positions line up with pager pages.
        String[] titles = {"首页", "扭蛋", "充值", "任务", "我的"};
        bnvCustom.setAdapter(new CustomBottomNavView.NavAdapter(R.layout.item_bnv_unselect, R.layout.item_bnv_selected, titles) {
            @Override
            public void onItemClick(String data, int position) {
                vpNavi.setCurrentItem(position, true);
            }

            @Override
            public void onBindSelectedView(String data, View view) {
                ((TextView) view.findViewById(R.id.tv_bnv_item_selected)).setText(data);
            }

            @Override
            public void onBindNormalView(String data, View view) {
                ((TextView) view.findViewById(R.id.tv_bnv_item)).setText(data);
            }
        });

        // Must precede the adapter construction because the adapter is given fragmentList as
        // filled here.
        setupTabs();
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragmentList);
        vpNavi.addOnPageChangeListener(this);
        vpNavi.setAdapter(pagerAdapter);
        // A limit of 4 keeps every page (at most four exist) alive, so switching tabs never
        // recreates a fragment.
        vpNavi.setOffscreenPageLimit(4);

        vpNavi.setCurrentItem(0);
        // A second page listener, added after the activity itself; both receive every page change.
        vpNavi.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the nav bar highlight in step when the page changes by swiping rather than
                // by tapping the bar.
                bnvCustom.getAdapter().selectItem(position, false);
                if (position == 0) {
                    if (homeFragment != null) {
                        // In young mode the home page is not refreshed when selected.
                        if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                            return;
                        }
                        // skipRefresh suppresses counting exactly once: it is reset here and the
                        // next selection increments refreshCount again; onRefresh runs in both
                        // cases.
                        if (HomeFragment.skipRefresh) {
                            HomeFragment.skipRefresh = false;
                        } else {
                            HomeFragment.refreshCount++;
                        }
                        homeFragment.onRefresh();
                    }
                } else if (position == 1) {
                    if (chargeFragment != null) {
                        chargeFragment.selectTab(1);
                        chargeFragment.requestBanners();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public int getCurrentTabIndex() {
        return vpNavi.getCurrentItem();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLocked(RoomOccupiedEvent event) {
        ToastUtils.show("房间已进入霸机模式，你已退出该房间");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMostTimeDialog(ValueStub event) {
        event.getValue();
        // 此处总会抛出 NullPointerException
        throw null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The all-functions prompt shows only for a user not logged in through StartupHelper;
        // tapping it starts that flow.
        tvAllFunc.setVisibility(StartupHelper.isLoggedIn() ? View.GONE : View.VISIBLE);
        tvAllFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartupHelper.launch(getActivityContext());
            }
        });
        if (EasyPermissions.hasPermissions(getActivityContext(), storagePermissions)) {
            copyLegacyLogFile();
        }
        if (gameFragment != null) {
            gameFragment.refreshUserInfo();
        }
        // Young-mode handling: inside the 20:00–21:00 window a repeating check is scheduled;
        // outside it the lock dialog is shown at once.
        if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
            if (HomeFragment.isInTimeRange(20, 0, 21, 0)) {
                try {
                    // Cancelling the previous task first keeps repeated onResume calls from
                    // stacking several repeating checks.
                    if (youngModeTask != null) {
                        youngModeTask.cancel();
                        youngModeTask = null;
                    }
                    youngModeTask = new ThreadPool.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() {
                            Date now = new Date(System.currentTimeMillis());
                            String nowTime = new SimpleDateFormat("HH:mm").format(now);
                            // Matches on the minute string, and with the 10-second period the task
                            // runs about six times during 21:00, so the minute is not skipped;
                            // once it matches, the lock event is posted, the time-limit dialog is
                            // shown at most once per AppFlags flag, and the task cancels itself.
                            if ("21:00".equals(nowTime)) {
                                EventBus.getDefault().post(new YoungModeLockEvent());
                                if (!AppFlags.mostTimeShown) {
                                    MostTimeDialogFragment dialogFragment = (MostTimeDialogFragment)
                                            getSupportFragmentManager()
                                                    .findFragmentByTag("MostTimeDialogFragment");
                                    if (dialogFragment == null) {
                                        dialogFragment = MostTimeDialogFragment.newInstance(getPageName());
                                    }
                                    if (!dialogFragment.isAdded()) {
                                        dialogFragment.show(MainCNActivity.this
                                                .getSupportFragmentManager(), "MostTimeDialogFragment");
                                        AppFlags.mostTimeShown = true;
                                    }
                                }
                                if (youngModeTask != null) {
                                    youngModeTask.cancel();
                                    youngModeTask = null;
                                }
                            }
                            // During the last five minutes before 21:00, a room screen on top gets
                            // a WarningEvent to handle itself; otherwise the five-minute dialog is
                            // shown once, guarded by AppFlags.fiveMinWarningShown.
                            if (HomeFragment.isInTimeRange(20, 55, 21, 0)) {
                                if (CommonUtil.getTopActivityName(MainCNActivity.this)
                                        .contains("RoomActivity")) {
                                    EventBus.getDefault().post(new WarningEvent());
                                } else {
                                    if (!AppFlags.fiveMinWarningShown) {
                                        // This dialog is a platform android.app.DialogFragment, so
                                        // it goes through getFragmentManager, not the support
                                        // manager used for the time-limit dialog.
                                        DialogFragment fiveDialogFragment = (FiveMinWarningDialogFragment)
                                                getFragmentManager()
                                                        .findFragmentByTag("FiveMinWarningDialogFragment");
                                        if (fiveDialogFragment == null) {
                                            fiveDialogFragment = FiveMinWarningDialogFragment.newInstance();
                                        }
                                        if (!fiveDialogFragment.isAdded()) {
                                            fiveDialogFragment.show(MainCNActivity.this
                                                    .getFragmentManager(), "FiveMinWarningDialogFragment");
                                            AppFlags.fiveMinWarningShown = true;
                                        }
                                    }
                                }

                            }
                            return null;
                        }
                    };
                    // Runs immediately, then every 10,000 ms, until cancelled here, by itself at
                    // 21:00, or in onDestroy.
                    ThreadPool.schedule(youngModeTask, 0, 10000,
                            TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //不在这段时间
                if (WaApplication.isActivityRunning(this, MainCNActivity.class)) {
                    // Skips the lock dialog when the user is already on one of the young-mode
                    // password or settings screens; showAllowingStateLoss lets it be shown even
                    // after state has been saved.
                    if (!CommonUtil.getTopActivityName(this).contains("YoungModePasswordActivity")
                            && !CommonUtil.getTopActivityName(this).contains("YoungModeActivity")) {
                        YoungModeDialogLockFragment dialog = YoungModeDialogLockFragment.newInstance();
                        dialog.showAllowingStateLoss(getSupportFragmentManager(), "YoungModeDialogLockFragment");
                    }
                }
            }
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setImmersiveMode(hasFocus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(MainTabHolder tabHolder) {
        // Converts the requested tab to its pager position through the nav adapter, because the
        // pager holds only the visible tabs.
        runOnUiThread(() -> vpNavi.setCurrentItem(bnvCustom.getAdapter().toVisibleIndex(tabHolder.tab), true));
    }

    /**
     * Shows the lucky-table result dialog with the event pair's name and description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewRechargeSuccessEvent(IdNamePair pair) {
        LuckyTableResultDialogFragment dg = LuckyTableResultDialogFragment.newInstance(pair.getName(), pair.getDescription(), null);
        dg.show(getSupportFragmentManager(), "LuckyTableResultDialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGoWxShoppingDialog(EmptyBean bean) {
        showGoWxShoppingDialog();
    }

    void showGoWxShoppingDialog() {
        // Shown only while the home page is current and the user has a mobile number stored.
        if (vpNavi.getCurrentItem() == 0 && !TextUtils.isEmpty(UserUtils.getMobile())) {
            GoWxShoppingDialog.newInstance().show(getSupportFragmentManager(), "GoWxShoppingDialog");
        }
    }

    /**
     * Shows or hides the red dot on the task tab. The checks repeat setupTabs' condition, so the
     * dot is only touched when the task tab exists; a missing dot view returns quietly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskPoint(MutableFlag event) {
        runOnUiThread(() -> {
            String log = "taskPoint: event.isShown() -> " + event.isEnabled();
            if (SpUtils.getInstance().getInt("KEY_IVV") != 1) {
                if (UserUtils.getVip() > 0) {
                    View redPoint = bnvCustom.getAdapter().getItemView(taskTabIndex).findViewById(R.id.iv_red_point);
                    if (redPoint == null) return;
                    redPoint.setVisibility(event.isEnabled() ? View.VISIBLE : View.GONE);
                } else {
                    if (SpUtils.getInstance().getInt("KEY_VERIFY", 0) == 0) {
                        View redPoint = bnvCustom.getAdapter().getItemView(taskTabIndex).findViewById(R.id.iv_red_point);
                        if (redPoint == null) return;
                        redPoint.setVisibility(event.isEnabled() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating young-mode check, which refers to this activity and its fragment
        // manager, before the activity is torn down.
        if (youngModeTask != null) {
            youngModeTask.cancel();
            youngModeTask = null;
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordFinish(FileDownloadInfo info) {
        // Uploads each recording as soon as it finishes, on the main thread since this subscriber
        // runs in MAIN mode.
        new VideoUploadTask().doInBackground(info);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // Home is always page 0, so it is marked visible whenever the pager lands there.
            homeFragment.setUserVisibleHint(true);
        }

        // Selecting the charge page while logged out starts login with CLEAR_TASK and NEW_TASK,
        // which clears the current task, this activity included.
        if (position == 1 && !UserUtils.isLoggedIn()) {
            Intent intent = new Intent(getActivityContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
