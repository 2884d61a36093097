/*
 * Runs an egg machine room: it reads the machine bean from the intent, reports entry and exit
 * around its lifetime, and hosts a RoomLiveEggTempFragment that handles play. A network receiver
 * registered in onCreate posts a NetworkEvent through EventBus whenever no network is connected.
 * The main-thread subscriber then pauses the fragment, drops pending requests and shows a failure
 * dialog whose button finishes the activity. The same dialog appears if the activity returns after
 * more than two seconds away while a game is playing. Back presses during play go through
 * handleExit instead of closing the room directly.
 */
package com.drabenix.wawaji.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.RoomLiveEggTempFragment;
import com.drabenix.wawaji.fragments.TipDialogFragment;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.NetworkEvent;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.zww.R;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EggRoomActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "EggRoom";
    }

    @Override
    protected int getNoticeType() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_egg_room;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the instance is stored so the same
     * receiver can be removed.
     */
    BroadcastReceiver networkReceiver;

    /**
     * Stays null when roomBean was missing, so every use checks it first.
     */
    private RoomLiveEggTempFragment roomFragment;

    /**
     * The bean travels as a Serializable extra under the key read back in onCreate.
     */
    public static void start(Context context, EggMachineBean roomBean) {
        Intent intent = new Intent(context, EggRoomActivity.class);
        intent.putExtra("roomBean", roomBean);
        context.startActivity(intent);
    }

    @Override
    protected void applyNavBarColor() {
    }

    @Override
    public void finish() {
        LogUtil.logDebugWithTag("EggRoomActivity", "finish: ");
        super.finish();
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    // The machine bean
    public EggMachineBean roomBean;

    // The last pause time
    private long lastPauseTime = 0;

    @Override
    public void onBackPressed() {
        // While the fragment reports a game in progress, back does not leave at once; otherwise
        // normal back handling applies.
        if (roomFragment != null && roomFragment.playing) {
            handleExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTranslucent(this);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());

        // Gives the shared GSY manager one player option, start-on-prepared with value 0, and
        // selects the GL surface renderer before the fragment creates its player.
        VideoOptionModel httpDnsOption =
                new VideoOptionModel(4, "start-on-prepared", 0);
        List<VideoOptionModel> options = new ArrayList<>();
        options.add(httpDnsOption);
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setOptionModelList(options);
        GSYVideoType.setRenderType(GSYVideoType.GLSURFACE);

        // The receiver is registered before the bean check, so onDestroy can unregister it even
        // when the activity finishes at once for a missing bean.
        registerNetworkReceiver();

        roomBean = (EggMachineBean) getIntent().getSerializableExtra("roomBean");

        // A missing bean means there is no room to show: the activity shows a short toast and
        // finishes, with no fragment added and no entry report.
        if (roomBean == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT);
            finish();
        } else {
            // 进入房间
            EventTracker.reportMachineIn(roomBean.get_id());
            // init fragment
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame, roomFragment = RoomLiveEggTempFragment.newInstance(roomBean));
            fragmentTransaction.commit();
        }
    }


    @Override
    protected void onDestroy() {
        if (roomBean != null) {
            // Reported only when a bean exists, which pairs this with the entry report made in
            // onCreate.
            EventTracker.reportMachineOut(roomBean.get_id());
        }
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    /**
     * 不可用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkUnavaiable(NetworkEvent event) {
        // Pauses the fragment and releases its music only if the fragment exists; the dialog is
        // shown either way.
        if (roomFragment != null) {
            roomFragment.pauseAll();
            roomFragment.releaseMusic();
        }
        onConnectionLost();
        // The dialog's only action finishes the room.
        DialogHelper.showMessageDialog(this, "房间连接失败", false, "确定", (dialog, which) -> finish());
    }

    @Override
    protected void onPause() {
        // Stamped on every pause; onResume measures the time spent away from this value.
        lastPauseTime = System.currentTimeMillis();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero means no pause has happened yet, so the first resume after creation is skipped.
        // Example: paused at 10000 ms and resumed at 13500 ms gives 3500 > 2000, so a playing game
        // is paused and the failure dialog shown; a 1500 ms absence changes nothing.
        if (lastPauseTime != 0 && System.currentTimeMillis() - lastPauseTime > 2000) {
            if (roomFragment != null && roomFragment.playing) {
                roomFragment.pauseAll();
                onConnectionLost();
                DialogHelper.showMessageDialog(this, "房间连接失败", false, "确定", (dialog, which) -> finish());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI is hidden on every focus change, gained or lost; the keep-screen-on flag is
        // added on gain and is not cleared here on loss.
        hideSystemUi();
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /**
     * The room connection is gone: the room's pending requests are dropped before the failure
     * dialog.
     */
    private void onConnectionLost() {
        disposeRequests();
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens to Wi-Fi state changes as well as general connectivity changes, so any of them
        // triggers the check in NetworkReceiver.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver = new NetworkReceiver(), filter);
    }

    private void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
    }

    /**
     * 网络状态接收器
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Posts the event only when no network reports CONNECTED, since the first connected
            // entry returns early. A missing connectivity service or an empty list also counts as
            // no network.
            ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityMgr != null) {
                NetworkInfo[] netInfo = connectivityMgr.getAllNetworkInfo();
                for (int i = 0; i < netInfo.length; i++) {
                    NetworkInfo.State state = netInfo[i].getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        //上网网络可用
                        return;
                    }
                }
            }
            EventBus.getDefault().post(new NetworkEvent());
        }
    }

    private void handleExit() {
        // In try mode the exit is immediate; in a real game a TipDialogFragment is shown instead
        // of finishing.
        if (roomFragment != null && roomFragment.tryMode) {
            finish();
        } else {
            TipDialogFragment.newInstance().show(getSupportFragmentManager(), "TipDialogFragment");
        }
    }
}
