/*
 * Base screen that sets up each activity and shows a room notice overlay. onCreate sets the window
 * flags, registers with EventBus, starts stats, sets the layout through data binding or
 * ButterKnife, registers with ActivityNavigator, colors the system bars and then calls
 * onViewReady. Pages whose getNoticeType is not -1 get a vertical container attached to the decor
 * view. handleBajiMessage fills it with marquee rows, and their removal callbacks and
 * CountDownTimers are kept in two lists and cancelled by cancelNoticeTasks. requestRooms wraps the
 * room request in an Observable, and every subscription adds to one CompositeDisposable that
 * onDestroy disposes.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.fragments.BackBajiListDialog;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.BajiRoomInfoBean;
import com.drabenix.wawaji.network.data.OccupyBean;
import com.drabenix.wawaji.network.response.BajiListResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.ResultDialogListener;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.zww.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Set only when isDataBindingEnabled is true and getLayoutId is non-zero; otherwise getBinding
     * returns null.
     */
    private T binding;
    /**
     * Created on first use by getDisposables and disposed by disposeRequests in onDestroy;
     * loadRoomNotices, openRoom and requestRooms all add their subscriptions here.
     */
    private CompositeDisposable disposables;
    protected String pageName = this.getClass().getSimpleName();

    /**
     * Returning 0 skips setting any content view, so neither the binding nor ButterKnife is set
     * up.
     */
    protected abstract int getLayoutId();

    /**
     * Static, so it is shared by every instance and guarded by the BaseActivity.class lock; it
     * throttles room messages across all screens, not per screen.
     */
    private static Long lastBajiMessageTime;
    /**
     * Null until createNoticeLayout or showNotice first attaches the container to the decor view.
     */
    private LinearLayout noticeLayout = null;
    /**
     * Removal runnables posted on noticeLayout, kept so cancelNoticeTasks can unpost them; an
     * entry is added only after noticeLayout exists.
     */
    private ArrayList<Runnable> pendingNoticeRemovals = new ArrayList<>();
    /**
     * Created on the first showOccupyNotice call; holds every timer started there so they can be
     * cancelled.
     */
    private List<CountDownTimer> noticeTimers = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content view is attached, so the first layout pass
        // already uses the whole window.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.logDebug( this.getClass().getSimpleName() + " registered EventBus");
        }
        StatHelper.getInstance(WaApplication.getInstance()).init(this);
        // A layout id of 0 lets a subclass build its own views.
        if (getLayoutId()!=0) {
            if (isDataBindingEnabled()) {
                binding = DataBindingUtil.setContentView(this, getLayoutId());
            } else {
                setContentView(getLayoutId());
                // ButterKnife binds against the views just inflated, so it must follow
                // setContentView.
                ButterKnife.bind(this);
            }
        }
        ActivityNavigator.addActivity(this);
        applyNavBarColor();
        applyTranslucentStatusBar();
        // Called last, so subclasses see the content view, binding and bar colors already in
        // place.
        onViewReady();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending request callbacks from touching this activity after it is
        // gone.
        disposeRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            LogUtil.logDebug(this.getClass().getSimpleName()+ " unregistered EventBus");
        }
        ActivityNavigator.removeActivity(this);
        // Posted removals and timers are cancelled before the rows are cleared, so no timer keeps
        // updating a detached row.
        cancelNoticeTasks();
        if (noticeLayout != null) noticeLayout.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity drops the previous notices before it handles the new intent.
        cancelNoticeTasks();
        if (noticeLayout != null) noticeLayout.removeAllViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, both keyed by getPageName.
        StatHelper.getInstance(WaApplication.getInstance()).trackEvent(this, getPageName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logDebug(this.getClass().getSimpleName() + " onRestart");
        // onRestart runs before this activity's onStart increments launchCount. Zero means no
        // other activity counted by these callbacks is between onStart and onStop, so the app is
        // coming back from the background.
        if (WaApplication.getInstance().launchCount == 0) showSplashAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatHelper.getInstance(WaApplication.getInstance()).onPageStart(this, getPageName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Incremented here and decremented in onStop, so the count is the number of started
        // activities that use this class.
        WaApplication.getInstance().launchCount++;
        LogUtil.logDebug(this.getClass().getSimpleName() + " onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        WaApplication.getInstance().launchCount--;
        LogUtil.logDebug(this.getClass().getSimpleName() + " onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // -1 turns the notice overlay off; any other value creates the container the first time
        // the window focus changes.
        if (this.getNoticeType() == -1) return;
        createNoticeLayout();
    }

    // 创建通知列表容器
    private void createNoticeLayout() {
        // Idempotent: later calls keep the existing container. The top margin is the dp offset in
        // pixels, e.g. 120 dp at density 3 is 360 px.
        if (noticeLayout == null) {
            ViewGroup contentView = (ViewGroup) this.getWindow().getDecorView();
            LinearLayout view = new LinearLayout(this);
            // The fixed id lets other code find the container through the window.
            view.setId(R.id.base_activity_layout_notice_list);
            view.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp2px(this.getNoticeTopOffset());
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            // Added to the decor view rather than the content view, so the notices float above the
            // page's own layout.
            contentView.addView(view);
            noticeLayout = view;
        }
    }

    protected boolean isDataBindingEnabled() {
        // Default false: layouts are bound with ButterKnife unless a subclass opts into data
        // binding.
        return false;
    }

    protected boolean isEventBusEnabled() {
        return true;
    }

    protected void addDisposable(Disposable observable) {
        getDisposables().add(observable);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void applyTranslucentStatusBar() {
        // 状态栏透明
        if (Build.VERSION.SDK_INT < 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (isStatusBarTintEnabled()) {
                // Runs only below API 21, where the status bar cannot be colored directly; this
                // object tints it with colorPrimary.
                ResultDialogListener tintManager = new ResultDialogListener(this);
                tintManager.setStatusBarTintColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tintManager.setStatusBarTintEnabled(true);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void applyNavBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            // API 21 and up color the navigation bar directly; older versions rely on the
            // translucent flags instead.
            getWindow().setNavigationBarColor(getNavBarColor());
        }
    }

    protected int getNavBarColor() {
        // Black below API 26 because dark navigation bar buttons
        // (SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) only exist from API 26, and white buttons would
        // not show on a white bar.
        return ContextCompat.getColor(this, Build.VERSION.SDK_INT >= 26 ? R.color.white : R.color.black);
    }

    protected boolean isStatusBarTintEnabled() {
        return true;
    }

    protected void hideSystemUi() {
        // Sticky immersive: a swipe shows the bars for a moment, then they hide again without
        // clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void setImmersiveMode(boolean enabled) {
        // Passing false changes nothing; flags set earlier stay as they are.
        if (enabled) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

            // The check is strictly greater than 21, so API 21 keeps its status bar color.
            if (Build.VERSION.SDK_INT > 21) getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= 26) getWindow().setNavigationBarColor(getNavBarColor());
        }
    }

    public void setLightStatusBar() {
        //Android 6.0设置状态栏字样为黑色
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //Android 8.0设置状态栏字样颜色为深色时同时设置导航栏按钮颜色为深色
        if (Build.VERSION.SDK_INT >= 26) {
            // setSystemUiVisibility replaces the whole flag set, so on API 26+ this call overrides
            // the one above and any flags from hideSystemUi or setImmersiveMode.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * 查询状态栏高度
     */
    public int getStatusBarHeight2() {
        int result = 0;
        // Reads the platform's own dimen resource; if the lookup finds nothing the method returns
        // 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    protected int getNoticeType() {
        // Default -1 disables both the notice container and handleBajiMessage; a subclass returns
        // another value to opt in.
        return -1;
    }

    /**
     * 处理霸机消息
     *
     * @param message 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBajiMessage(ExpiringValue message) {
        if (this.getNoticeType() == -1) return;
        // A message with a name reaches only the page whose getPageName matches; a message with a
        // null name is handled by every opted-in page.
        if (message.getName() != null && !message.getName().equals(this.getPageName())) {
            return;
        }
        synchronized (BaseActivity.class) {
            // Drops any message within 500 ms of the last accepted one on any screen: accepted at
            // t=1000, one at 1300 is dropped, one at 1600 is accepted.
            if (lastBajiMessageTime != null && (System.currentTimeMillis() - lastBajiMessageTime) < 500) {
                return;
            }
            lastBajiMessageTime = System.currentTimeMillis();
        }
        if (message.isReady()) {
            // Ready messages show one fixed row that removes itself after 5 * 60 * 1000 = 300000
            // ms.
            showNotice("当前霸机2台", 5 * 60 * 1000);
        }else {
            try {
                // The container must exist before removeAllViews and before showOccupyNotice,
                // which uses noticeLayout without a null check.
                createNoticeLayout();
                //noinspection ConstantConditions
                noticeLayout.removeAllViews();
                // The message value is the room id to leave out, and isEnabled suppresses the room
                // list dialog.
                loadRoomNotices(message.getValue(), message.isEnabled());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void showNotice(String str, long millis) {
        if (noticeLayout == null) {
            ViewGroup contentView = (ViewGroup) this.getWindow().getDecorView();
            LinearLayout view = new LinearLayout(this);
            view.setId(R.id.base_activity_layout_notice_list);
            view.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp2px(this.getNoticeTopOffset());
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            contentView.addView(view);
            noticeLayout = view;
        }

        // Inflated against the container for its layout params, but attached by hand below, after
        // the removal is scheduled.
        View view = LayoutInflater.from(this).inflate(R.layout.item_room_notice, noticeLayout, false);
        MarqueeTextView tvNotice = view.findViewById(R.id.tv_notice);
        noticeLayout.setVisibility(View.VISIBLE);
        tvNotice.setText(str);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        if (tvNotice.isPaused()) {
            tvNotice.resumeScroll();
        }

        // Removal is scheduled only when millis is positive, and millis is the delay. Otherwise
        // the notice stays until the container is cleared.
        if (millis > 0) {
            // The lambda captures this row only, so other notices stay when it fires.
            Runnable task = () -> noticeLayout.removeView(view);
            pendingNoticeRemovals.add(task);
            noticeLayout.postDelayed(task, millis);
        }
        noticeLayout.addView(view);
        // An empty listener still makes the row clickable, so taps on it are not passed to the
        // page beneath.
        view.setOnClickListener(view1 -> {
        });
    }

    public void loadRoomNotices(String exclude, boolean silentMode) {
        // Unposts earlier removals and stops earlier timers so they do not act on rows that are
        // about to be replaced.
        cancelNoticeTasks();
        requestRooms().subscribe(new ResponseObserver<List<BajiRoomInfoBean>>() {
            @Override
            public void onNext(List<BajiRoomInfoBean> rooms) {
                super.onNext(rooms);
                List<BajiRoomInfoBean> nearestRooms = new ArrayList<>();
                for (BajiRoomInfoBean room : rooms) {
                    if (!room.get_id().equals(exclude)) {
                        // One row per room except the excluded one, whose text is the room name
                        // with a fixed prefix.
                        showOccupyNotice("推币机" + room.getName(), room.getOccupied().getType(), room.getOccupied(), exclude);
                        nearestRooms.add(room);
                    }
                }
                // In silent mode only the rows are shown; otherwise the same rooms also open the
                // room list dialog.
                if (silentMode) return;
                if (nearestRooms.size() > 0) {
                    showRoomListDialog(nearestRooms, true);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    public void openRoom(String exclude, boolean bakAddress) {
        requestRooms().subscribe(new ResponseObserver<List<BajiRoomInfoBean>>() {
            @Override
            public void onNext(List<BajiRoomInfoBean> rooms) {
                super.onNext(rooms);
                ArrayList<BajiRoomInfoBean> otherRooms = new ArrayList<>();
                for (BajiRoomInfoBean room : rooms) {
                    // Objects.equals tolerates a null room id or a null exclude, unlike the equals
                    // call in loadRoomNotices.
                    if (!Objects.equals(room.get_id(), exclude)) {
                        otherRooms.add(room);
                    }
                }
                // No dialog when every returned room is the excluded one.
                if (otherRooms.size() > 0) {
                    showRoomListDialog(otherRooms, bakAddress);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    private void showOccupyNotice(String message, int type, OccupyBean occupyBean, String exclude) {
        // Requires noticeLayout to exist, as handleBajiMessage ensures before calling
        // loadRoomNotices.
        View view = LayoutInflater.from(this).inflate(R.layout.item_room_notice, noticeLayout, false);
        MarqueeTextView tvNotice = view.findViewById(R.id.tv_notice);
        noticeLayout.setVisibility(View.VISIBLE);
        tvNotice.setText(message);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        if (tvNotice.isPaused()) {
            tvNotice.resumeScroll();
        }

        noticeLayout.addView(view);
        view.setOnClickListener(view1 -> {
            // Tapping a row fetches the rooms again and opens the list dialog without the excluded
            // room.
            openRoom(exclude, true);
        });
        Runnable task = null;
        int minute = occupyBean.getMinutes();
        Long startTime = occupyBean.getStartTime();
        // Time left until the occupation ends, e.g. end time 90000 ms from now gives 90000; it is
        // negative once that time has passed.
        Long millisValue = occupyBean.getEndTime() - System.currentTimeMillis();

        // With a start time the row goes when the end time is reached (a negative delay runs at
        // once); without one it stays for the given minutes, e.g. 5 gives 300000 ms.
        if (startTime != 0) {
            //显示剩余时间
            task = () -> noticeLayout.removeView(view);
            pendingNoticeRemovals.add(task);
            noticeLayout.postDelayed(task, millisValue);
        } else {
            task = () -> noticeLayout.removeView(view);
            pendingNoticeRemovals.add(task);
            noticeLayout.postDelayed(task, occupyBean.getMinutes() * 60L * 1000L);
        }


        CountDownTimer timer = null;
        // Type 2 counts down the time left: 125000 ms remaining is 125 s, shown as 2 minutes 5
        // seconds. onFinish keeps the row and drops the countdown.
        if (type == 2) {
            //维修
            timer = new CountDownTimer(millisValue, 1000) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    int minutesValue = seconds / 60;
                    int secondsValue = seconds % 60;
                    tvNotice.setText(buildDetailText(message + "已完成维修，霸机剩余" + minutesValue + "分" + secondsValue + "秒"));
                }

                @Override
                public void onFinish() {
                    tvNotice.setText(buildDetailText(message + "已完成维修"));
                }
            };
        } else {

            if (startTime != 0) {
                //显示剩余时间
                long millis = minute * 60 * 1000;
                // Shows elapsed protection as total minus remaining: minute 10 and 420000 ms
                // remaining gives 180 s, shown as 3 minutes 0 seconds. When it finishes the row is
                // hidden.
                timer = new CountDownTimer(millisValue, 1000) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        int seconds = (int) ((millis - millisUntilFinished) / 1000);
                        int minutesValue = seconds / 60;
                        int secondsValue = seconds % 60;
                        tvNotice.setText(buildDetailText(message + "正在主动霸机，已保护" + minutesValue + "分" + secondsValue + "秒"));
                    }

                    @Override
                    public void onFinish() {
                        view.setVisibility(View.GONE);
                    }
                };

            } else {
                // Without a start time there is no countdown, only this static text.
                tvNotice.setText(buildDetailText(message + "正在主动霸机，已保护"));
            }
        }

        if (noticeTimers == null) {
            noticeTimers = new ArrayList<>();
        }
        // Only started timers are recorded, so cancelNoticeTasks never touches a timer that was
        // not started.
        if (timer != null) {
            noticeTimers.add(timer);
            timer.start();
        }


    }

    private SpannableString buildDetailText(String text) {
        String add = "【查看详情】";
        String clickString = text + add;
        // The span covers just the appended suffix: for text of length 10 it colors positions 10
        // to 16.
        int index = text.length();
        SpannableString spannableString = new SpannableString(clickString);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe400")),
                index, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    public float getNoticeTopOffset() {
        // In dp, converted by dp2px when the container is created; a subclass overrides it to move
        // the notices.
        return 120F;
    }

    protected int dp2px(float dpValue) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 +
        // 0.5, giving 23.
        return (int) (displayMetrics.density * dpValue + 0.5F);
    }

    protected Context getActivityContext() {
        return this;
    }

    public void removeAllNotices() {
        // Only removes the rows; posted removals and timers stay scheduled until cancelNoticeTasks
        // runs.
        if (noticeLayout != null) noticeLayout.removeAllViews();
    }

    private void cancelNoticeTasks() {
        for (int i = 0; i < pendingNoticeRemovals.size(); i++) {
            // noticeLayout is non-null here whenever the list has entries, since entries are added
            // only after the container exists.
            noticeLayout.removeCallbacks(pendingNoticeRemovals.get(i));
        }
        if (noticeTimers != null) {
            for (int i = 0; i < noticeTimers.size(); i++) {
                noticeTimers.get(i).cancel();
            }
        }


    }

    protected void disposeRequests() {
        if (disposables != null) disposables.dispose();
    }

    protected void showSplashAd() {
        // Runs at most once every 30 * 60 * 1000 ms; startTime is reset before the image checks,
        // so the wait restarts even when nothing is shown.
        if (System.currentTimeMillis() - WaApplication.getInstance().startTime > 30 * 60 * 1000) { //30分钟
            if (WaApplication.getInstance().canRun()) {
                LogUtil.logDebug(this.getClass().getSimpleName() + " start show AD");
                WaApplication.getInstance().startTime = System.currentTimeMillis();
                String imageUrl = AppPrefs.getPreset().getSplash().getImg();
                String imagePath = AppPrefs.getSplashImgPath();
                File image = new File(imagePath);
                // The splash screen opens only when the preset has an image URL and the cached
                // image file exists.
                if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imagePath) && image.exists()) {
                    SplashActivity.startFromBackground(this);
                }
            }
        }
    }

    protected String getPageName() {
        // Used both for stats and for matching the name in room messages, so overriding it changes
        // both.
        return this.getClass().getSimpleName();
    }

    protected void onViewReady() {
    }

    public void showRoomListDialog(List<BajiRoomInfoBean> nearestRooms, Boolean bakAddress) {
        // Used by loadRoomNotices with bakAddress true and by openRoom with the caller's value.
        BackBajiListDialog.create(nearestRooms, bakAddress).showDialog(getSupportFragmentManager());
    }

    public void showProgress(String title, boolean cancelable) {
        // Looked up by tag so repeated calls reuse one dialog; a dialog that already exists keeps
        // its first title and cancelable setting.
        LoadingDialogFragment dialog = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (dialog == null) {
            dialog = LoadingDialogFragment.newInstance(title, cancelable);
        }
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "LoadingDialogFragment");
        }
    }

    public void dismissLoading() {
        // Does nothing when no loading dialog is attached.
        BaseDialogFragment dialogFragment = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (dialogFragment != null) dialogFragment.dismiss();
    }

    public void dismissProgress() {
        dismissLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Called before another screen is opened from this one: a loading dialog still showing is
     * closed so it is not left behind the new screen.
     */
    protected void beforeStartActivity() {
        dismissLoading();
    }

    /**
     * Full-screen pages (the game rooms) override this to take the whole window, status bar
     * included.
     */
    protected boolean isFullScreen() {
        return false;
    }

    public T getBinding() {
        return binding;
    }

    protected CompositeDisposable getDisposables() {
        // Created on first use so screens that never subscribe allocate nothing.
        if (disposables == null) disposables = new CompositeDisposable();
        return disposables;
    }


    public Observable<List<BajiRoomInfoBean>> requestRooms(){
        // The Observable runs the request again on every subscription. Its emitter is called from
        // the inner observer, which runs on the main thread, so subscribers may touch views.
        return Observable.create(new ObservableOnSubscribe<List<BajiRoomInfoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BajiRoomInfoBean>> emitter) {
                // When logged out, StartupHelper is launched instead and the Observable emits
                // nothing, not even an error.
                if (StartupHelper.isLoggedIn()) {
                    // The request body, signed on its way out by SignInterceptor, carries the token,
                    // the app id and rtc=1.
                    JSONObject jo = DataUtil.buildShuffledJson(new String[]{"token", "appid","rtc"}, new Object[]{UserUtils.getToken(), getString(R.string.app_id),1});
                    RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, jo.toString());
                    ApiClient2.getService().getBajiRooms(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseObserver<BajiListResp>() {
                                @Override
                                public void onNext(BajiListResp resp) {
                                    super.onNext(resp);
                                    // A non-empty list is emitted once with no completion after
                                    // it; an empty list only completes; a failed response or a
                                    // null list ends in an error carrying the server message.
                                    if (resp.isOk() && resp.getRooms() != null) {
                                        if (resp.getRooms().size()>0) {
                                            emitter.onNext(resp.getRooms());
                                        }else {
                                            emitter.onComplete();
                                        }
                                    }else {
                                        emitter.onError(new Exception(resp.getMessage()));
                                    }
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The inner request is tracked too, so destroying the activity
                                    // also cancels the network call itself.
                                    addDisposable(d);
                                }
                            });
                }else {
                    StartupHelper.launch(BaseActivity.this);
                }
            }
        });
    }
}
