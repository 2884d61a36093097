/*
 * Hosts one game room and records the screen for each grab. onCreate reads the room from the
 * intent, then loadRoomInfo fetches either that room's info or the doll's room list and adds a
 * two-claw or full-screen live fragment chosen by subtype. Recording runs in a fixed order:
 * startRecording stores the grab id and opens the capture prompt, onActivityResult builds a
 * ScreenRecorder from the bound MediaRecordService's projection and queues a DownloadTask segment,
 * and startRecorder starts it after 900 ms under a 45-second timer. Each outcome code goes through
 * handleRecordStatus, which sends at most one server update per startRecording call.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.entity.VideoFileEntity;
import com.drabenix.wawaji.fragments.BaseFragment;
import com.drabenix.wawaji.fragments.FiveMinWarningDialogFragment;
import com.drabenix.wawaji.fragments.NotificationDialogFragment;
import com.drabenix.wawaji.fragments.RoomLiveFullScreenFragment;
import com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.recorder.AudioConfig;
import com.drabenix.wawaji.recorder.RecordConfig;
import com.drabenix.wawaji.recorder.ScreenRecorder;
import com.drabenix.wawaji.recorder.VideoCodecUtil;
import com.drabenix.wawaji.services.MediaRecordService;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.FileUtils;
import com.drabenix.wawaji.utils.FlyAnimHelper;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WarningEvent;
import com.drabenix.wawaji.utils.download.DownloadTask;
import com.drabenix.zww.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @FileDescription 房间房间的了容器
 */
public class RoomActivity extends BaseActivity {

    /**
     * The live fragment added by loadRoomInfo; finish and onDestroy release it by checking its
     * concrete type.
     */
    public BaseFragment currentFragment;
    public com.drabenix.wawaji.network.data.RoomBean roomBean;
    /**
     * Set only on API 21 and above by initMediaProjection; startRecording uses it to build the
     * capture prompt, and a null value makes onActivityResult report -1.
     */
    private MediaProjectionManager projectionManager; //用于用户授权录制屏幕
    /**
     * While true, a room response arriving in loadRoomInfo finishes the activity instead of adding
     * a fragment; onPause sets it and onResume clears it.
     */
    private boolean isPaused = false; //activity 不在前台 标志位
    /**
     * Set by startRecording and cleared in onActivityResult right after the success report, so any
     * later handleRecordStatus call returns before contacting the server.
     */
    public String grabId; //每次抓娃娃 都缓存下来
    private ScreenRecorder recorder; //当前录屏对象
    private MediaRecordService recordService;
    private CountDownTimer timer;
    /**
     * Index into videoSegments of the segment being recorded; stopRecorder hands that segment to
     * the recorder's stop call.
     */
    int recordIndex;
    /**
     * Lets finish and onDestroy share one release of the fragment: whichever runs first and
     * succeeds sets it, and onDestroy skips its own release when it is set.
     */
    private boolean isFragmentReleased = false;
    /**
     * Intent extra "from", defaulting to 0; the value 1 selects the room-info request in
     * loadRoomInfo, any other value the room-list request.
     */
    int from;

    /**
     * Reset to 0 by startRecording; only the first nonzero outcome after that reset is sent to the
     * server.
     */
    public int status = 0; //当前录屏 结果，0>未处理，1>成功，-1>权限不足，-2>未知错误，-3>不支持的设备，-4>未开启录屏

    @Override
    protected String getPageName() {
        return "GameRoom";
    }

    /**
     * Static, so it is shared by every RoomActivity instance; it guards only the scheduling of a
     * stop task, not the stop itself.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * Receives one DownloadTask per recorder set up in onActivityResult; this class only appends
     * to it.
     */
    ArrayList<DownloadTask> videoSegments = new ArrayList<>();

    /**
     * recordService stays null until onServiceConnected runs, and onActivityResult depends on it
     * having run.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            MediaRecordService.RecordBinder recordBinder = (MediaRecordService.RecordBinder) service;
            recordService = recordBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Cleared by startRecorder and set by the scheduled stop task, so a postStopRecorder call made
     * after that task has run returns without scheduling another stop.
     */
    private boolean isRecordCancelled = false;

    /**
     * Runs screenRecorder.stop(segment) on ThreadPool after delayMillis, keeping the stop off the
     * calling thread; a null recorder makes the task do nothing.
     */
    private void postStopRecorder(final ScreenRecorder screenRecorder, final DownloadTask segment, int delayMillis) {
        if (isRecordCancelled) {
            return;
        }
        lock.lock();
        try {
            ThreadPool.schedule(10, new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    if (screenRecorder != null) {
                        isRecordCancelled = true;
                        screenRecorder.stop(segment);
                    }
                    return null;
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Records the outcome through handleRecordStatus, then stops any existing recorder immediately
     * unless the code is 1; onActivityResult also uses it with 1 to report success.
     */
    private void cancelRecorder(int status) {
        LogUtil.logDebugWithTag("RoomActivity", "cancelRecorder: " + status);
        handleRecordStatus(status);
        if (recorder == null) return;
        if (status != 1) stopRecorder(0, false);
    }

    /**
     * Sends every code other than 1 to BuglyHelper, then goes on only while status is still 0 and
     * a grab id is set. Example: startRecording resets status to 0, onActivityResult calls this
     * with 1, the update is posted and status becomes 1; a later call with -2 is still sent to
     * BuglyHelper but stops at the status check.
     */
    private void handleRecordStatus(int newStatus) {
        if (newStatus != 1) {
            BuglyHelper.getInstance(WaApplication.getInstance()).reportException(new Exception(WaApplication.getInstance().getString(R.string.record_failed) + newStatus));
        }

        LogUtil.logDebugWithTag("RoomActivity", "oldStatus: " + status);

        if (status != 0) {
            return;
        }

        // Without a grab there is nothing to attach the result to, and status stays 0 here.
        if (grabId == null) {
            return;
        }

        // The request body holds the user token and a nested grab object carrying the grab id and
        // the outcome code as "permission".
        JSONObject grab = DataUtil.buildShuffledJson(new String[]{"_id", "permission"}, new Object[]{grabId, newStatus});
        JSONObject body = DataUtil.buildShuffledJson(new String[]{"token", "grab"}, new Object[]{UserUtils.getToken(), grab});

        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, body.toString());
        ApiClient2.getService().updateGrabVideo(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UpdateGrabVideoResp>() {
                    @Override
                    public void onNext(UpdateGrabVideoResp updateGrabVideoResp) {
                        if (!updateGrabVideoResp.isOk()) {
                            ToastUtils.show(updateGrabVideoResp.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

        // Codes 1 and -4 match no case and show no toast.
        switch (newStatus) {
            case -3:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.device_not_supported), Toast.LENGTH_LONG);
                break;
            case -2:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.record_unknown_error), Toast.LENGTH_LONG);
                break;
            case -1:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.record_perms_not_granted_cannot_appeal), Toast.LENGTH_LONG);
                break;
        }
        // Stored only after the request is sent, which blocks further updates until startRecording
        // resets it to 0.
        status = newStatus;
    }

    /**
     * Uses half the screen size, but caps the width at 540 and scales the height by the same ratio
     * as the full width. Example: 1440x3120 gives 720 wide, over the cap, so the width becomes
     * 540, the factor 1440/540 is about 2.667 and the height 3120/2.667 = 1170; bitrate is
     * 2*540*1170 = 1,263,600.
     */
    private RecordConfig createVideoConfig() {
        int width = WaApplication.getInstance().getDisplayMetrics().widthPixels / 2;
        int height = WaApplication.getInstance().getDisplayMetrics().heightPixels / 2;

        if (width > 540) {
            width = 540;
            float factor = WaApplication.getInstance().getDisplayMetrics().widthPixels / 540f;
            height = (int) (WaApplication.getInstance().getDisplayMetrics().heightPixels / factor);
        }
        int bitrate = 2 * width * height;

        return new RecordConfig(width, height, bitrate, 30, 1, WaApplication.getInstance().appChannel, "video/avc", null);
    }

    private AudioConfig createAudioConfig() {
        return null;
    }

    /**
     * Compares today's yyyy-MM-dd string with the stored one, so the notice dialog appears at most
     * once per calendar day and the new date is saved before it is shown.
     */
    private void showNotificationIfNewDay() {
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

        if (!todayDate.equals(AppPrefs.getShowSoundDay())) {
            AppPrefs.setShowSoundDay(todayDate);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            NotificationDialogFragment fragment = new NotificationDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "NotificationDialogFragment");
        }
    }

    /**
     * The name joins the screen-record directory, the user id, the current formatted time and the
     * suffix "_android.mp4".
     */
    private File createVideoFile() {
        return new File(FileUtils.getScreenRecordDir() + UserUtils.getId() + "_" + DateTimeUtil.formatNow() + "_android.mp4");
    }

    /**
     * Also stores the name of the first AVC encoder found in appChannel, only when none is set
     * yet; createVideoConfig passes that value into RecordConfig.
     */
    @TargetApi(21)
    private void initMediaProjection() {
        projectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);


        if (WaApplication.getInstance().appChannel == null) {
            WaApplication.getInstance().appChannel = VideoCodecUtil.findEncoders(MediaFormat.MIMETYPE_VIDEO_AVC)[0].getName();
        }
    }

    /**
     * Set only on a successful room-list response and passed to RoomDescActivity by openRoomDesc,
     * so it stays null on the room-info path.
     */
    RoomListResp roomListResp;

    /**
     * Both branches add the live fragment on the main thread and add their Disposable to the
     * activity's disposables.
     */
    private void loadRoomInfo() {
        if (from == 1) {
            String room_id = roomBean.get_id();
            ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), room_id, 1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<RoomInfoResp>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On this path a network error closes the room, unlike the room-list
                            // path below.
                            finish();
                        }

                        @Override
                        public void onNext(RoomInfoResp roomInfoResp) {
                            if (roomInfoResp.isOk()) {
                                if (isDestroyed()) return;
                                if (isPaused) {
                                    finish();
                                    return;
                                }
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                if (roomBean.getSubtype() == 1) {  //二爪场景
                                    currentFragment = new RoomLiveTwoClawFragment();
                                } else
                                    currentFragment = new RoomLiveFullScreenFragment();

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", roomBean);
                                currentFragment.setArguments(bundle);
                                fragmentTransaction.add(R.id.frame, currentFragment);
                                // commitAllowingStateLoss lets the transaction go through even if
                                // the response arrives after the activity's state was saved, where
                                // commit would throw.
                                fragmentTransaction.commitAllowingStateLoss();

                            } else {
                                // Code 8108 clears the stored user and opens the login screen
                                // without finishing this activity; any other failure shows a toast
                                // and finishes it.
                                if (roomInfoResp.getCode() == 8108) {
                                    UserUtils.clear();
                                    ActivityNavigator.launch(LoginActivity.class);
                                } else {
                                    ToastUtils.show(WaApplication.getInstance().getString(R.string.room_not_existed));
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            getDisposables().add(disposable);
                        }
                    });
        } else {
            // 拉取指定房间接口 来进入房间
            ApiClient2.getService().fetchRoomList(UserUtils.getToken(), roomBean.getDoll().get_id(), null, 1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .retryWhen(new RetryWithDelay(RoomActivity.this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<RoomListResp>() {
                        @Override
                        public void onNext(RoomListResp roomListResp) {
                            if (roomListResp.isOk()) {
                                if (isDestroyed()) return;
                                if (isPaused) {
                                    finish();
                                    return;
                                }
                                // Picks the entry whose id equals the returned room_id; when none
                                // matches, the room is treated as missing and the activity
                                // finishes.
                                RoomBean br = null;
                                for (int i = 0; i < roomListResp.getRooms().size(); i++) {
                                    if (roomListResp.getRooms().get(i).get_id().equals(roomListResp.getRoom_id())) {
                                        br = roomListResp.getRooms().get(i);
                                        break;
                                    }
                                }

                                if (br == null) {
                                    ToastUtils.show(WaApplication.getInstance().getString(R.string.room_not_existed));
                                    finish();
                                    return;
                                }
                                // The matching list entry replaces the intent's bean, so
                                // group_total is copied over from the intent's bean first.
                                br.setGroup_total(roomBean.getGroup_total());
                                RoomActivity.this.roomBean = br;
                                RoomActivity.this.roomListResp = roomListResp;
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                if (roomBean.getSubtype() == 1) {  //二爪场景
                                    currentFragment = new RoomLiveTwoClawFragment();
                                } else
                                    currentFragment = new RoomLiveFullScreenFragment();

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", roomBean);
                                bundle.putSerializable("list", roomListResp);
                                currentFragment.setArguments(bundle);
                                fragmentTransaction.add(R.id.frame, currentFragment);
                                fragmentTransaction.commitAllowingStateLoss();
                            } else {
                                if (roomListResp.getCode() == 8108) {
                                    UserUtils.clear();
                                    ActivityNavigator.launch(LoginActivity.class);
                                } else {
                                    ToastUtils.show(WaApplication.getInstance().getString(R.string.room_not_existed));
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the default handling runs, and the activity stays open without
                            // a fragment; retries have already been handled upstream by
                            // RetryWithDelay.
                            super.onError(e);
                        }


                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }
                    });

            // Room entry is reported only on this branch, immediately after the request is
            // subscribed and before any response.
            EventTracker.reportRoomIn(null);
        }

    }

    /**
     * Cancels the auto-stop timer so it cannot fire again, then schedules the stop of the current
     * segment after delay milliseconds; with no recorder it does nothing.
     */
    public void stopRecorder(int delay, boolean isManual) {
        LogUtil.logDebug("stopRecorder");
        if (recorder != null) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            postStopRecorder(recorder, videoSegments.get(recordIndex), delay);
        }
    }

    /**
     * On API below 21 it returns without reporting anything. Otherwise, with recording disabled in
     * preferences it reports -4; else it opens the system capture prompt with request code 1,
     * answered in onActivityResult, and reports -3 if the prompt cannot be started.
     */
    @TargetApi(21)
    public void startRecording(String grabId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        this.grabId = grabId;

        status = 0;

        if (!AppPrefs.isRecordEnable()) {
            cancelRecorder(-4);
            return;
        }

        try {
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
        } catch (Exception e) { //不支持的设备
            BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
            e.printStackTrace();
            cancelRecorder(-3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void applyNavBarColor() {
        //no-op
    }

    @Override
    public void finish() {
        LogUtil.logDebugWithTag("RoomActivity", "finish: ");
        try {
            // Each fragment type's retry or reconnect counter is set to 62 before it leaves the
            // room or closes its socket.
            if (currentFragment instanceof RoomLiveTwoClawFragment) {
                ((RoomLiveTwoClawFragment) currentFragment).retryCount = 62;
                ((RoomLiveTwoClawFragment) currentFragment).leaveRoom();
            } else if (currentFragment instanceof RoomLiveFullScreenFragment) {
                ((RoomLiveFullScreenFragment) currentFragment).reconnectCount = 62;
                ((RoomLiveFullScreenFragment) currentFragment).closeWebSocket();
            }
            isFragmentReleased = true;
        } catch (Exception e) {
            BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
            LogUtil.logErrorWithLabel("RoomActivity", e.toString());
            e.printStackTrace();
        }
        // Reached even when the release above threw, so the activity always finishes.
        super.finish();
    }

    /**
     * Binding only when recording is enabled mirrors the same check in unbindRecordService.
     */
    public void bindRecordService() {
        if (AppPrefs.isRecordEnable()) {
            Intent intent1 = new Intent(this, MediaRecordService.class);
            bindService(intent1, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Replaces any previous timer and clears the cancel flag before starting. Example: recording
     * starts 900 ms after the capture grant and the timer stops it 45 seconds later unless
     * stopRecorder runs first.
     */
    public void startRecorder() {
        if (recorder == null) return;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        isRecordCancelled = false;

        timer = new CountDownTimer(45000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (recorder != null) {
                    stopRecorder(0, false);
                }
            }
        };
        LogUtil.logDebug("startRecorder");
        timer.start();
        recorder.start();
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    protected int getNoticeType() {
        return 0;
    }

    /**
     * roomListResp is null when the room was loaded through the room-info path.
     */
    public void openRoomDesc() {
        RoomDescActivity.start(this, roomBean, roomListResp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A declined prompt returns here without calling cancelRecorder, so status stays 0 and
        // nothing is sent to the server.
        if (resultCode != RESULT_OK || requestCode != 1) return;

        if (projectionManager == null) {
            cancelRecorder(-1);
            return;
        }

        // Any exception in this block is printed and reported as -2, including one raised while
        // the service is not yet connected. No recorder is created then.
        try {
            recordService.initProjection(projectionManager, resultCode, data);
            MediaProjection mediaProjection = recordService.mediaProjection;
            // A missing projection counts as a refusal: the stored refuse count rises by one and
            // -1 is reported.
            if (mediaProjection == null) {
                AppPrefs.setRecordRefuseCount(AppPrefs.getRecordRefuseCount() + 1);
                cancelRecorder(-1);
            } else {
                RecordConfig video = createVideoConfig();
                AudioConfig audio = createAudioConfig();
                File file = createVideoFile();

                LogUtil.logDebugWithTag("@@", "Create recorder with :" + video + " \n " + audio + "\n " + file);

                // When the application's ready flag is set, no recorder is made, yet the entity
                // and segment are still created and startRecorder later returns at once.
                if (WaApplication.getInstance().ready) {
                    recorder = null;
                } else {
                    recorder = new ScreenRecorder(video, audio, 1, mediaProjection, file.getAbsolutePath());
                }

                // The stored entity's getId is read below when building the segment, so the
                // segment carries the id assigned by the put.
                VideoFileEntity videoFileEntity = new VideoFileEntity();
                videoFileEntity.setUserId(UserUtils.getId());
                videoFileEntity.setGrabId(grabId);
                videoFileEntity.setVideoPath(file.getAbsolutePath());
                try {
                    WaApplication.getInstance().getObjectBoxes().getVideoFileEntityBox().put(videoFileEntity);
                } catch (Exception e) {
                    BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                }

                // Success is reported before recording starts, while grabId is still set.
                cancelRecorder(1);

                grabId = null;

                // Taken before the add, so it equals the new segment's index.
                recordIndex = videoSegments.size();
                DownloadTask segment = new DownloadTask(videoFileEntity.getGrabId(), file, videoFileEntity.getId(), videoFileEntity.getUserId());
                videoSegments.add(segment);

                //延迟900ms再开始录屏
                findViewById(R.id.root).postDelayed(() -> {
                    // Skips starting if the activity was destroyed during the 900 ms delay.
                    if (isDestroyed()) return;
                    startRecorder();
                }, 300 * 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancelRecorder(-2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTransparent(this);
        // Stored first because createVideoConfig reads these display metrics when the recorder is
        // built.
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());

        // grabId is still null here, so handleRecordStatus only reports -3 to BuglyHelper and
        // sends no server update.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            cancelRecorder(-3);
        else
            initMediaProjection();

        roomBean = (com.drabenix.wawaji.network.data.RoomBean) getIntent().getSerializableExtra("roomBean");
        from = getIntent().getIntExtra("from", 0);
        if (AppPrefs.isMute()) showNotificationIfNewDay();

        // A missing room finishes the activity, but system UI hiding and service binding below
        // still run.
        if (roomBean == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            loadRoomInfo();
        }

        hideSystemUi();

        bindRecordService();
    }

    @Override
    protected void onDestroy() {

        // The timer is cancelled first so its onFinish cannot call stopRecorder during teardown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The stop goes through postStopRecorder, so it is scheduled on ThreadPool rather than run
        // before super.onDestroy.
        if (recorder != null) {
            stopRecorder(0, false);
        }

        // Skipped when finish already released the fragment.
        if (!isFragmentReleased) {
            try {
                if (currentFragment instanceof RoomLiveTwoClawFragment) {
                    ((RoomLiveTwoClawFragment) currentFragment).retryCount = 62;
                    ((RoomLiveTwoClawFragment) currentFragment).leaveRoom();
                } else if (currentFragment instanceof RoomLiveFullScreenFragment) {
                    ((RoomLiveFullScreenFragment) currentFragment).reconnectCount = 62;
                    ((RoomLiveFullScreenFragment) currentFragment).closeWebSocket();
                }
                isFragmentReleased = true;
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                LogUtil.logErrorWithLabel("RoomActivity", e.toString());
                e.printStackTrace();
            }
        }

        if (roomBean != null)
            EventTracker.reportRoomOut(roomBean.get_id());

        // Clears a value held by the shared FlyAnimHelper instance so it is not carried into a
        // later screen.
        FlyAnimHelper.getInstance().cachedLocation = null;

        unbindRecordService();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause, and read by loadRoomInfo's responses.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation follows the subtype: 1, the two-claw fragment, gets landscape and every
        // other value portrait.
        if (roomBean == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else if (roomBean.getSubtype() == 1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isPaused = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change; the keep-screen-on flag is added only when focus is
        // gained.
        hideSystemUi();
        if (hasFocus)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Unbinds only when recording is enabled, the same condition bindRecordService uses.
     */
    public void unbindRecordService() {
        if (AppPrefs.isRecordEnable()) {
            if (serviceConnection != null) unbindService(serviceConnection);
        }
    }

    /**
     * Shown at most once while AppFlags.fiveMinWarningShown stays false; an existing dialog found
     * by tag is reused instead of creating a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFiveMinWarnDialog(WarningEvent event) {
        if (!AppFlags.fiveMinWarningShown) {
            DialogFragment fragment = (FiveMinWarningDialogFragment) getFragmentManager()
                    .findFragmentByTag("FiveMinWarningDialogFragment");
            if (fragment == null) fragment = FiveMinWarningDialogFragment.newInstance();

            // The isAdded check keeps a dialog that is already showing from being shown a second
            // time.
            if (!fragment.isAdded()) {
                fragment.show(getFragmentManager(), "FiveMinWarningDialogFragment");
            }
            AppFlags.fiveMinWarningShown = true;
        }
    }
}
