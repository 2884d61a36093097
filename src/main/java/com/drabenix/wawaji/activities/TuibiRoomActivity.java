/*
 * Runs a coin-pusher room screen: the intent supplies a RoomBean, the room info is fetched on an
 * IO thread with retries, and the response picks which of two fragments fills R.id.frame. The
 * subtype decides the fragment: 3 selects SccRoomLiveTuibiFragment and every other value selects
 * RoomLiveTuibiFragment. The room and fragment fields are shared by back handling, finish and
 * onDestroy, which send the user out of or leave whichever fragment was created. The paused flag,
 * kept by onPause and onResume, lets a late response close the screen instead of building it. A
 * permission result with request code 123 also leads to a MANAGE_EXTERNAL_STORAGE request whose
 * outcome is stored in AppFlags.
 */
package com.drabenix.wawaji.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.XXPermissions;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.fragments.BaseFragment;
import com.drabenix.wawaji.fragments.NotificationDialogFragment;
import com.drabenix.wawaji.fragments.RoomLiveTuibiFragment;
import com.drabenix.wawaji.fragments.SccRoomLiveTuibiFragment;
import com.drabenix.wawaji.fragments.TuibiAwardDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.FlyAnimHelper;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.StringHolder;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 推币机游戏房间通用 activity
 */
public class TuibiRoomActivity extends BaseActivity {

    /**
     * Set to true only after the onDestroy cleanup block finishes without throwing, so it stays
     * false if leaveRoom fails.
     */
    private boolean cleanedUp;

    /**
     * Filled from the intent by loadRoom and null when the extra is missing; onDestroy reports
     * leaving the room only when it is set.
     */
    public RoomBean room;
    /**
     * At most one of these two fields is assigned per successful room response, chosen by subtype;
     * finish, onBackPressed and onDestroy null-check each before using it.
     */
    private RoomLiveTuibiFragment roomFragment;//房间fragment
    private SccRoomLiveTuibiFragment sccRoomFragment;

    /**
     * Read by the room response handler so that a response arriving while the activity is in the
     * background finishes the activity rather than committing a fragment.
     */
    private boolean paused = false;

    /**
     * With no "roomBean" extra it toasts and finishes; otherwise it reports entry and requests
     * room info by id. showDailyNotificationIfNewDay runs on both branches, even right after
     * finish has been called.
     */
    private void loadRoom(Intent intent) {
        room = (RoomBean) intent.getSerializableExtra("roomBean");
        getIntent().getIntExtra("from", 0);

        if (room == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            String roomId = room.get_id();
            //上报进入了房间
            EventTracker.reportRoomIn(roomId);

            // The request runs on the IO scheduler, retries are driven by RetryWhenHandler, and
            // results come back on the main thread, so onError only fires when the retry stream
            // itself ends in an error.
            ApiClient2.getService().getRoomInfo(UserUtils.getToken(), roomId, 1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .retryWhen(new RetryWhenHandler(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<RoomInfoResp>() {

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            TuibiRoomActivity.this.addDisposable(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Once the retries give up, the screen cannot be built, so the user
                            // gets the same toast as for a missing room and the activity closes.
                            super.onError(e);
                            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
                            finish();
                        }

                        @Override
                        public void onNext(RoomInfoResp resp) {
                            if (resp.isOk()) {
                                // The response may land after the activity is destroyed, and then
                                // its fragment manager can no longer host a fragment, so the
                                // transaction is skipped.
                                if (isDestroyed()) return;
                                if (paused) {
                                    finish();
                                    return;
                                }

                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                BaseFragment fragment;
                                // Both branches pass the room from the response, not the one from
                                // the intent, under the "bean" key; any subtype other than 3 takes
                                // the else branch.
                                if (resp.getRoom().getSubtype() == 3) {
                                    sccRoomFragment = new SccRoomLiveTuibiFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", resp.getRoom());
                                    sccRoomFragment.setArguments(bundle);
                                    fragment = sccRoomFragment;
                                } else {
                                    roomFragment = new RoomLiveTuibiFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", resp.getRoom());
                                    roomFragment.setArguments(bundle);
                                    fragment = roomFragment;
                                }

                                transaction.replace(R.id.frame, fragment);
                                // The response can arrive after the activity state has been saved,
                                // where commit would throw an IllegalStateException, so the
                                // state-loss variant is used.
                                transaction.commitAllowingStateLoss();
                            } else {
                                // For code 8108 the stored user data is cleared and the login
                                // screen is opened, and this activity is not finished; any other
                                // failure code shows the server message and closes the room.
                                if (resp.getCode() == 8108) {
                                    UserUtils.clear();
                                    ActivityNavigator.startActivity(LoginActivity.class);
                                } else {
                                    ToastUtils.show(resp.getMessage());
                                    finish();
                                }
                            }
                        }
                    });
        }

        showDailyNotificationIfNewDay();
    }

    /**
     * On confirm, when the fragment has no pending coins (zero or below) and an empty
     * awardEntities, it sends the user out and finishes. Otherwise it shows the award dialog,
     * stops the award timer and clears isPlay, leaving the activity open.
     */
    private void showExitDialog() {

        DialogHelper.buildConfirmDialog(this, "提示", "正在上机中，是否确认退出？\n(如果正在出奖，请在出奖结束后退出，否则将无法获得剩余奖励)",
                (dialog1, which) -> {
                    if (roomFragment != null) {
                        if (roomFragment.awardCoins <= 0 && roomFragment.awardEntities.size() <= 0) {
                            roomFragment.sendUserOut(new StringHolder());
                            TuibiRoomActivity.this.finish();
                        } else {
                            TuibiAwardDialogFragment awardDialog = (TuibiAwardDialogFragment) getSupportFragmentManager()
                                    .findFragmentByTag("TuibiAwardDialogFragment");
                            // Reuses a dialog already registered under the tag, and the isAdded
                            // check keeps a second tap from showing it twice.
                            if (awardDialog == null)
                                awardDialog = TuibiAwardDialogFragment.newInstance("close",
                                        roomFragment.awardEntities, roomFragment.awardCoins, roomFragment.autoDropMode);
                            if (!awardDialog.isAdded())
                                awardDialog.show(getSupportFragmentManager(), "TuibiAwardDialogFragment");

                            if (roomFragment.awardTimer != null) {
                                roomFragment.awardTimer.cancel();
                                roomFragment.awardTimer = null;
                            }
                            roomFragment.isPlay = false;
                        }
                    }

                }).create().show();
    }


    /**
     * 如果是新的一天，会弹出通告
     */
    private void showDailyNotificationIfNewDay() {
        // Shows the notice only when AppPrefs.isMute() is true; the once-per-day check itself
        // lives in showDailyNotification.
        if (AppPrefs.isMute()) {
            showDailyNotification();
        }
    }

    /**
     * Mirrors showExitDialog for the Scc fragment. Pending awards are read from awardMap instead
     * of awardEntities, hasAward is passed where the other passes autoDropMode, and isPlayer is
     * cleared.
     */
    private void showSccExitDialog() {
        DialogHelper.buildConfirmDialog(this, "提示", "正在上机中，是否确认退出？\n(如果正在出奖，请在出奖结束后退出，否则将无法获得剩余奖励)",
                (dialog1, which) -> {
                    if (sccRoomFragment != null) {
                        if (sccRoomFragment.awardCoins <= 0 && sccRoomFragment.awardMap.size() <= 0) {
                            sccRoomFragment.sendUserOut(new StringHolder());
                            TuibiRoomActivity.this.finish();
                        } else {
                            TuibiAwardDialogFragment awardDialog = (TuibiAwardDialogFragment) getSupportFragmentManager()
                                    .findFragmentByTag("TuibiAwardDialogFragment");
                            if (awardDialog == null)
                                awardDialog = TuibiAwardDialogFragment.newInstance("close",
                                        sccRoomFragment.awardMap, sccRoomFragment.awardCoins, sccRoomFragment.hasAward);
                            if (!awardDialog.isAdded())
                                awardDialog.show(getSupportFragmentManager(), "TuibiAwardDialogFragment");

                            if (sccRoomFragment.awardTimer != null) {
                                sccRoomFragment.awardTimer.cancel();
                                sccRoomFragment.awardTimer = null;
                            }
                            sccRoomFragment.isPlayer = false;
                        }
                    }
                }).create().show();
    }

    /**
     * 弹出每天只显示一次的通告
     */
    private void showDailyNotification() {
        // The day key uses the device time zone and is compared as a plain string, so the notice
        // appears on the first call in each calendar day; the pref is written before showing, so a
        // later call that day shows nothing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = formatter.format(new Date());
        String last = AppPrefs.getShowSoundDay();
        if (!today.equals(last)) {
            AppPrefs.setShowSoundDay(today);

            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            NotificationDialogFragment fragment = new NotificationDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "NotificationDialogFragment");
        }
    }

    @Override
    protected String getPageName() {
        return "TuiBiRoom";
    }

    @Override
    protected void applyNavBarColor() {

    }


    @Override
    public void finish() {
        LogUtil.logDebugWithTag("TuibiRoomActivity", "finish: ");

        if (roomFragment != null) {
            roomFragment.sendUserOut(new StringHolder());
        }
        if (sccRoomFragment != null) {
            sccRoomFragment.sendUserOut(new StringHolder());
        }

        super.finish();
    }

    @Override
    protected int getNoticeType() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuibi_room;
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (roomFragment != null && roomFragment.isOnMachine) {
            showExitDialog();
        } else if (sccRoomFragment != null && sccRoomFragment.bajiActive) {
            showSccExitDialog();
        } else {
            if (ActivityNavigator.findActivity(MainCNActivity.class) == null) {
                beforeStartActivity();
                startActivity(new Intent(this, MainCNActivity.class));
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTransparent(this);

        // Display metrics are stored and the system UI hidden before loadRoom, so both are in
        // place before any fragment is created.
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        hideSystemUi();
        loadRoom(getIntent());//加载房间
    }

    @Override
    protected void onDestroy() {

        if (room != null) {
            EventTracker.reportRoomOut(room.get_id());
        }

        // Only the standard room fragment gets an exit code and leaveRoom here; a failure is
        // reported to Bugly and logged, and super.onDestroy still runs.
        if (!cleanedUp) {
            try {
                if (roomFragment != null) {
                    roomFragment.exitCode = 62;//离开房间
                    roomFragment.leaveRoom();
                }
                cleanedUp = true;
            } catch (Exception e) {
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                LogUtil.logErrorWithLabel("TuibiRoomActivity", e.toString());
                e.printStackTrace();
            }
        }

        // FlyAnimHelper is a singleton whose cachedLocation outlives this activity, so it is
        // cleared here.
        FlyAnimHelper.getInstance().cachedLocation = null;

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the room with its RoomBean, which sends a fresh room-info request
        // and replaces the fragment in R.id.frame.
        loadRoom(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 123) {
            // A result of 0 is PERMISSION_GRANTED; the follow-up request is made only when the
            // first permission was granted and the device runs Android 11 (R) or newer.
            if (grantResults.length > 0 && grantResults[0] == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                XXPermissions request = XXPermissions.with(this);
                request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                request.request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // AppFlags.manageStorageGranted is set to false here and to true in
                        // onGranted. When never is true, the denied permissions are passed to
                        // XXPermissions.startPermissionActivity.
                        AppFlags.manageStorageGranted = false;
                        if (never) {
                            XXPermissions.startPermissionActivity(TuibiRoomActivity.this, permissions);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Records that the MANAGE_EXTERNAL_STORAGE request came back as granted.
                        AppFlags.manageStorageGranted = true;
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before super.onResume, so a response delivered after resume builds
        // the room normally.
        paused = false;
        super.onResume();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hideSystemUi is reapplied on every focus change, whether focus was gained or lost; the
        // keep-screen-on flag is only ever added here, never removed.
        hideSystemUi();
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

}
