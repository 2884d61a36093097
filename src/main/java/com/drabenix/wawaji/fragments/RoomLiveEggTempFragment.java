/*
 * Drives one egg-machine room: it downloads or reuses the machine's video, plays it under an image
 * overlay, and runs the draw flow from buying draws to opening each egg. A draw button posts a
 * request; on success the returned balls are stored and eggCount counts down as the knob is
 * turned, each turn picking ball balls.size() - eggCount - 1, playing video segments, an egg
 * animation and then a result dialog. Countdown timers press the knob and the egg automatically,
 * and a ToggleState event chooses between another turn, an automatic repeat draw, a top-up prompt
 * or returning to idle. Music is a single lock-guarded MediaPlayer, and a periodic pool task
 * updates a signal indicator.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.EggDescActivity;
import com.drabenix.wawaji.activities.EggRoomActivity;
import com.drabenix.wawaji.activities.EggTopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.EggResultResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.HashUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.ExpiringValue;
import com.drabenix.wawaji.utils.FileUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.NetworkUtils;
import com.drabenix.wawaji.utils.SoundChangeEvent;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.ToggleState;
import com.drabenix.wawaji.utils.TopupSuccessEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.gsy.EmptyControlVideo;
import com.drabenix.zww.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RoomLiveEggTempFragment extends BaseFragment {
    /**
     * Checked in onActivityResult together with request code 999.
     */
    private static int REQUEST_CODE = 3;
    /**
     * Read from the "bean" argument in initView; the methods that use it need that to have
     * happened first.
     */
    public EggMachineBean eggMachine;
    /**
     * Absolute path of the local video, set by playFrontVideo and read by LoadFrameTask when it
     * calls setUp.
     */
    String videoPath;
    /**
     * Created only by startMusic and cleared only by releaseMusic, both under lock.
     */
    MediaPlayer mediaPlayer;
    /**
     * Package-private so InitVideoRunnable and LoadFrameTask can reach it; it carries the overlay
     * renderer and plays the cut segments for each turn.
     */
    @BindView(R.id.ijk_front_video)
    EmptyControlVideo ijkFrontVideoView;
    @BindView(R.id.egg_view)
    LottieAnimationView eggView;
    @BindView(R.id.switch_music)
    ImageView switchMusic;
    @BindView(R.id.control_layout)
    RelativeLayout controlLayout;
    @BindView(R.id.tv_egg_countdown)
    TextView tvEggCountDown;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.layout_left)
    View layoutLeft;
    @BindView(R.id.signal)
    ImageView signal;
    @BindView(R.id.network_desc)
    TextView networkDesc;
    @BindView(R.id.layout_current_user)
    View layoutCurrentUser;
    @BindView(R.id.knob_view)
    LottieAnimationView knobView;
    @BindView(R.id.tv_knob_countdown)
    TextView tvKnobCountDown;
    @BindView(R.id.layout_right)
    View layoutRight;
    @BindView(R.id.player_portrait)
    ImageWithFrameView playerPortrait;
    @BindView(R.id.player_wait)
    View playerWait;
    @BindView(R.id.tv_current_username)
    TextView tvCurrnetUsername;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.ijk_layout)
    RelativeLayout ijkLayout;
    @BindView(R.id.knob_layout)
    View knobLayout;
    @BindView(R.id.replenish_layout)
    View replenishLayout;
    @BindView(R.id.replenish_view)
    LottieAnimationView replenishView;
    @BindView(R.id.egg_layout)
    View layoutEgg;
    @BindView(R.id.layout_balance)
    View layoutBalance;
    @BindView(R.id.layout_detail)
    View toDetail;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.knob_try)
    View knobTry;
    @BindView(R.id.knob_once)
    View knobOnce;
    @BindView(R.id.knob_three)
    View knobThree;
    @BindView(R.id.knob_ten)
    View knobTen;
    @BindView(R.id.vip_mark)
    ImageView vipMark;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_egg_num)
    TextView tvEggNum;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.btn_room_feedback)
    ImageView btnRoomFeedback;
    private Timer timer = null;
    /**
     * Eggs still to turn in the current draw: set by the start buttons or the automatic repeat,
     * decremented by playVideo, and combined with balls.size() to pick the current ball.
     */
    private int eggCount = 0;
    /**
     * Results of the last successful draw, consumed by the turns in list order.
     */
    private List<BallResultBean> balls;
    private CountDownTimer knobCountDown;
    private CountDownTimer eggCountDown;
    /**
     * Kept so cancelPollTask can stop the running task before a new one is scheduled.
     */
    private ThreadPool.SimpleTask pollTask;
    private EggRoomActivity eggActivity;
    /**
     * True from a successful draw until setStatusOffline.
     */
    public boolean playing = false;

    /**
     * Stores the machine in the arguments under "bean", where initView reads it back.
     */
    public static RoomLiveEggTempFragment newInstance(EggMachineBean eggMachineBean) {
        RoomLiveEggTempFragment fragment = new RoomLiveEggTempFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", eggMachineBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces any running egg countdown; the label shows whole seconds truncated, so 9800 ms left
     * reads 9s, and at the end the egg panel is clicked as if tapped, which opens the egg.
     */
    void startEggCountDown(long million) {
        cancelEggCountDown();
        eggCountDown = new CountDownTimer(million, 200) {
            @Override
            public void onFinish() {
                layoutEgg.performClick();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tvEggCountDown.setText(" " + (int) (millisUntilFinished / 1000) + "s ");
            }
        };
        eggCountDown.start();
    }

    /**
     * A null hash from md5Of makes equals throw, which the catch turns into false, as it does for
     * an unreadable file; md5Of yields lowercase hex and the comparison is case-sensitive.
     */
    private boolean isVideoValid(File file){
        try {
            String md5 = md5Of(file);
            LogUtil.logDebug("md5: " + md5);
            return md5.equals(eggMachine.getVideomd5());
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Checks files/vid/<fileName>; the local videoPath shadows the field and does not set it, and
     * a file that exists but fails the hash check is deleted so the next download starts from
     * nothing.
     */
    private boolean isVideoCached(final String fileName) {
        final String videoPath = getContext().getFilesDir() +
                File.separator +
                "vid/" +
                fileName;
        File videoFile = new File(videoPath);

        // An empty file counts as not cached without being hashed.
        boolean exist = videoFile.exists() && videoFile.isFile() && videoFile.length() > 0;
        if (exist) {
            if (isVideoValid(videoFile)) {
                return true;
            } else {
                videoFile.delete();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The file name comes from HashUtils.hashString(videoUrl), so each URL maps to its own file
     * under files/vid. A valid cached copy is played without downloading.
     */
    private void downloadVideo(String videoUrl) {
        final String fileName = HashUtils.hashString(videoUrl);
        if (isVideoCached(fileName)) {
            playFrontVideo(fileName);
            return;
        }

        // Downloads into the same files/vid folder that isVideoCached reads.
        FileUtils.downloadFile(videoUrl, getContext().getFilesDir().getAbsolutePath() + "/vid", fileName, new FileUtils.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                // The fragment may have been detached during the download, in which case nothing
                // is done.
                if (getContext() == null) return;
                // The downloaded file is hashed again, so a file that fails the check is deleted
                // and reported instead of played.
                if (isVideoCached(fileName)) {
                    playFrontVideo(fileName);
                } else {
                    ToastUtils.show("房间异常，请稍后重试");
                }
            }

            @Override
            public void onError(Exception e) {
                if (getContext() == null) return;
                ToastUtils.show("房间异常，请稍后重试");
            }

            @Override
            public void onProgress(float progress) {
            }
        });
        return;
    }

    /**
     * Posts to the UI thread because the poll task calls it; levels 0, 1 and 2 pick the text,
     * colour and icon, and any other value leaves the indicator unchanged.
     */
    private void updateNetworkSignal(int networkSignal) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            switch (networkSignal) {
                case 0:
                    networkDesc.setText(R.string.network_fine);
                    networkDesc.setTextColor(Color.parseColor("#40e642"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_01);
                    break;
                case 1:
                    networkDesc.setText(R.string.network_common);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_02);
                    break;
                case 2:
                    networkDesc.setText(R.string.network_poor);
                    networkDesc.setTextColor(Color.parseColor("#ffcc33"));
                    signal.setImageResource(R.drawable.icon_wifi_fullscreen_03);
                    break;
            }
        });

    }

    /**
     * Same pattern as the egg countdown: it replaces the old timer, and when time runs out it
     * clicks the knob so playVideo turns it automatically; this label has no s suffix.
     */
    private void startKnobCountDown(long million) {
        cancelKnobCountDown();
        knobCountDown = new CountDownTimer(million, 200) {
            @Override
            public void onFinish() {
                knobView.performClick();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tvKnobCountDown.setText(" " + (int) (millisUntilFinished / 1000) + " ");
            }
        };
        knobCountDown.start();
    }

    private void playFrontVideo(String fileName) {
        videoPath = getContext().getFilesDir().getAbsolutePath() + File.separator + "vid/" + fileName;
        final long startTime = System.currentTimeMillis();

        // Mute is applied before playback; an unmuted preference leaves the manager's setting
        // untouched here.
        if (AppPrefs.isMute()) {
            GSYVideoManager.instance().setNeedMute(true);
        }

        if (videoPath != null) {
            // Posting to the view runs the size check on the main thread after work already
            // queued; the start time lets LoadFrameTask log how long setup took.
            ijkFrontVideoView.post(new InitVideoRunnable(this, startTime));
        }
        // Signal polling starts with playback, whether or not the frame image loads.
        schedulePollTask();
    }

    /**
     * Guards mediaPlayer, which startMusic, pauseMusic, resumeMusic and releaseMusic reach from
     * different callbacks.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Creates the looping music once: a call while a player exists returns at once, and none is
     * created after the activity is gone. MediaPlayer.create returns null on failure, leaving the
     * field null so a later call can try again.
     */
    final void startMusic() {
        lock.lock();
        try {
            if (mediaPlayer != null) {
                return;
            }

            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.ndjbg);
            if (mediaPlayer != null) {
                // Starts at a random offset from Loto.randomBelow(30000) ms.
                mediaPlayer.seekTo(Loto.randomBelow(30 * 1000));
                mediaPlayer.setLooping(true);
                // Volume follows the stored mute preference; onSoundChange adjusts it later.
                if (AppPrefs.isMute()) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
                mediaPlayer.start();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Cancels the previous task first, so repeated calls from playFrontVideo and onResume leave a
     * single task in this field; each run calls randomNetworkLevel.
     */
    private void schedulePollTask() {
        cancelPollTask();
        pollTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                randomNetworkLevel();
                return null;
            }
        };
        ThreadPool.schedule(10, pollTask, 0, 3, TimeUnit.SECONDS);
    }

    /**
     * Each cancel helper can be called repeatedly: after the first call the field is null and the
     * check skips the rest.
     */
    private void cancelPollTask() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    private void cancelEggCountDown() {
        if (eggCountDown != null) {
            eggCountDown.cancel();
            eggCountDown = null;
        }
    }

    private void cancelKnobCountDown() {
        if (knobCountDown != null) {
            knobCountDown.cancel();
            knobCountDown = null;
        }
    }

    // Shows a randomly picked signal level.
    private void randomNetworkLevel() {
        // Trace: t1 of 0 gives level 2, t1 of 1 or 2 gives level 1, and t1 of 3 or more, or any
        // negative value, leaves level 0.
        int net = 0;
        int t1 = Loto.randomBelow(10);
        if (t1 < 3) {
            if (t1 >= 1) {
                net = 1;
            } else if (t1 >= 0) {
                net = 2;
            }
        }
        updateNetworkSignal(net);

    }

    /**
     * Detail and balance stay disabled until LoadFrameTask has set up the video.
     */
    private void initFrontVideo() {
        toDetail.setEnabled(false);
        layoutBalance.setEnabled(false);
        downloadVideo(eggMachine.getVideourl());
    }

    private void pauseMusic() {
        lock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } finally {
            lock.unlock();
        }
    }

    private void resumeMusic() {
        lock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Copies an asset path into dir, recursing through folders; AssetManager.list returns an empty
     * array for a plain file, which is how a file is told apart from a folder. The KEY_IVV
     * preference, the VIP level and KEY_VERIFY can end the copy before anything is read.
     */
    public void copyAssets(Context context, String assetDir, String dir) {
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1) {
            return;
        }


        SpUtils.getInstance().getInt("KEY_VERIFY", 0);
        // Continues only when the VIP level is above zero or KEY_VERIFY is 0, its default.
        if (!(UserUtils.getVip() > 0 || SpUtils.getInstance().getInt("KEY_VERIFY", 0) == 0)) {
            return;
        }

        String[] files;
        try {
            files = context.getAssets().list(assetDir);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (files == null) return;
        if (files.length <= 0) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open(assetDir);
                // available() is taken as the asset's size; an existing file of exactly that
                // length is not copied again.
                int size = is.available();
                File file = new File(dir);
                if (file.exists() && file.length() == size) {
                    LogUtil.logDebug("file already existed and not copy");
                    return;//说明已经拷贝过了
                }

                // An existing file of a different length is overwritten from the start.
                fos = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
                is.close();
                fos.close();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            File file = new File(dir);
            // mkdir fails when the folder already exists; that only logs and the entries are still
            // copied.
            if (!file.mkdir()) {
                LogUtil.logDebugWithTag("mkdir", "can't make folder");
            }
            for (String fileName : files) {
                // Each entry keeps its relative name, so vid/a.mp4 is copied to dir/a.mp4.
                copyAssets(context, assetDir + "/" + fileName, dir + "/" + fileName);
            }
        }
    }


    /**
     * Reports the draw, then posts the token, machine id and count; subscribeOn and observeOn run
     * the call on an io thread and the result on the main thread.
     */
    private void requestDraw(int count) {
        EventTracker.reportMachineGasphon(eggMachine.get_id());
        JSONObject obj = DataUtil.buildShuffledJson(new String[]{"token", "machine_id", "count"},
                new Object[]{UserUtils.getToken(), eggMachine.get_id(), count});
        RequestBody body =
                RequestBody.create(
                        MediaTypes.JSON_TYPE,
                        obj.toString());
        ApiClient2.getService().eggDraw(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EggResultResp>() {
                    @Override
                    public void onNext(EggResultResp resp) {
                        super.onNext(resp);
                        // On success the server's ball list and ticket balance replace the local
                        // values, and hiding the buttons leads on to the knob panel.
                        if (resp.isOk()) {
                            balls = resp.getBalls();
                            UserUtils.setTickets(resp.getUser_tickets());
                            refreshBalance();
                            setStatusRolling();
                            hideKnobButtons();
                        } else {
                            ToastUtils.show(resp.getMessage());
                            // A refused draw enables again the buttons the start handler disabled,
                            // so the user can retry.
                            knobTry.setEnabled(true);
                            knobOnce.setEnabled(true);
                            knobThree.setEnabled(true);
                            knobTen.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors reopen the buttons in the same way.
                        knobTry.setEnabled(true);
                        knobOnce.setEnabled(true);
                        knobThree.setEnabled(true);
                        knobTen.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                });
    }

    /**
     * Disables the four buttons and slides them out over 600 ms, try and three to the left and
     * once and ten to the right, each by its own width plus 100 px, while the bottom bar drops by
     * its height.
     */
    void hideKnobButtons() {
        knobTry.setEnabled(false);
        knobThree.setEnabled(false);
        knobOnce.setEnabled(false);
        knobTen.setEnabled(false);

        knobTry.animate().translationX(-knobTry.getWidth() - 100).setDuration(600).start();
        knobThree.animate().translationX(-knobThree.getWidth() - 100).setDuration(600).start();
        knobOnce.animate().translationX(knobOnce.getWidth() + 100).setDuration(600).start();
        knobTen.animate().translationX(knobTen.getWidth() + 100).setDuration(600).start();
        bottomLayout.animate().translationY(bottomLayout.getHeight()).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the slide the views are hidden, moved back to rest and made fully
                // transparent, so showKnobButtons can fade them in from alpha 0 in place.
                if (getContext() == null) return;
                knobTry.setVisibility(View.GONE);
                knobThree.setVisibility(View.GONE);
                knobOnce.setVisibility(View.GONE);
                knobTen.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                knobTry.setTranslationX(0);
                knobThree.setTranslationX(0);
                knobOnce.setTranslationX(0);
                knobTen.setTranslationX(0);
                bottomLayout.setTranslationY(0);

                knobTry.setAlpha(0);
                knobThree.setAlpha(0);
                knobOnce.setAlpha(0);
                knobTen.setAlpha(0);
                bottomLayout.setAlpha(0);

                // The knob panel appears only after the buttons are gone.
                showKnobLayout();
            }
        }).start();
    }

    /**
     * Slides the left and right panels 100 dp off their sides; the listener sits on the right
     * panel's animation, so the hand-over happens once that 600 ms slide ends.
     */
    void slideOutEggPanels() {
        int off = DensityUtils.dp2px(getContext(), 100);
        layoutLeft.animate().translationX(-off).setDuration(600).start();
        layoutRight.animate().translationX(off).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // These two steps run before the context check; showing the buttons does not.
                knobLayout.setVisibility(View.GONE);
                knobView.setEnabled(true);
                super.onAnimationEnd(animation);
                if (getContext() == null) return;
                showKnobButtons();
            }
        }).start();
    }

    /**
     * Makes the buttons visible at the alpha 0 that hideKnobButtons left and fades them in.
     */
    void showKnobButtons() {
        knobTry.setVisibility(View.VISIBLE);
        knobThree.setVisibility(View.VISIBLE);
        knobOnce.setVisibility(View.VISIBLE);
        knobTen.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        knobTry.animate().alpha(1).setDuration(600).start();
        knobThree.animate().alpha(1).setDuration(600).start();
        knobOnce.animate().alpha(1).setDuration(600).start();
        knobTen.animate().alpha(1).setDuration(600).start();
        // setListener(null) clears the listener hideKnobButtons put on bottomLayout's animator,
        // which would otherwise run again at the end of this fade.
        bottomLayout.animate().alpha(1).setDuration(600).setListener(null).start();
    }

    /**
     * Runs when the egg-opening animation ends: it resets the egg panel for the next turn and
     * shows the result dialog for the ball just opened.
     */
    private AnimatorListenerAdapter eggAnimEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (getContext() == null) return;
            layoutEgg.setEnabled(true);
            layoutEgg.setVisibility(View.GONE);
            // Parks the egg 400 dp below so playEggAnimation can slide it up again.
            eggView.setTranslationY(DensityUtils.dp2px(getContext(), 400));
            eggView.setProgress(0);
            int index = eggCount;
            if (balls != null) {
                // Same index rule as playVideo: with 3 balls and eggCount 1 after the second turn,
                // the index is 3 - 1 - 1 = 1; the range check skips the dialog when the list does
                // not match eggCount.
                index = balls.size() - index - 1;
                if (index >= 0 && index < balls.size()) {
                    BallResultBean bean = balls.get(index);
                    // The second argument tells the dialog whether eggs remain; tryMode is cleared
                    // after one dialog, so it applies only to the try draw.
                    EggResultDialogFragment.newInstance(bean, eggCount != 0, tryMode)
                            .showAllowingStateLoss(getFragmentManager(), "EggResultDialogFragment");
                    tryMode = false;
                }
            }
        }
    };

    void setStatusRolling() {
        playing = true;
        tvStatus.setText("扭蛋中");
    }

    /** Slides the egg panels out, shows the room idle and turns every draw knob back on. */
    void returnToIdle() {
        slideOutEggPanels();
        setStatusOffline();
        knobTry.setEnabled(true);
        knobThree.setEnabled(true);
        knobOnce.setEnabled(true);
        knobTen.setEnabled(true);
    }

    void setStatusOffline() {
        playing = false;
        tvStatus.setText("未上机");
    }

    /**
     * Same flow as requestDraw but with no count and no tracking event; the ticket balance is only
     * redisplayed, not taken from the response.
     */
    private void requestTryDraw() {
        JSONObject obj = DataUtil.buildShuffledJson(new String[]{"token", "machine_id"},
                new Object[]{UserUtils.getToken(), eggMachine.get_id()});
        RequestBody body =
                RequestBody.create(
                        MediaTypes.JSON_TYPE,
                        obj.toString());
        ApiClient2.getService().eggTryDraw(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EggResultResp>() {
                    @Override
                    public void onNext(EggResultResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            balls = resp.getBalls();
                            refreshBalance();
                            setStatusRolling();
                            hideKnobButtons();
                        } else {
                            ToastUtils.show(resp.getMessage());
                            knobTry.setEnabled(true);
                            knobOnce.setEnabled(true);
                            knobThree.setEnabled(true);
                            knobTen.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        knobTry.setEnabled(true);
                        knobOnce.setEnabled(true);
                        knobThree.setEnabled(true);
                        knobTen.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                });
    }

    /**
     * The hex string is zero-padded to 32 characters. Returns null
     * if mapping or hashing fails. Throws only when the file cannot be opened.
     */
    public static String md5Of(File file) throws FileNotFoundException {
        String md5 = null;
        FileInputStream in = new FileInputStream(file);
        try {
            FileChannel ch = in.getChannel();
            // Maps the whole file read-only instead of reading it through a buffer.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);
            // Signum 1 keeps the digest non-negative, and %032x restores leading zeros, so a
            // digest beginning with byte 0x0a prints as 0a rather than a.
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            md5 = String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return md5;
    }

    /**
     * Stops the poll task and both countdowns and pauses the shared video manager, ignoring any
     * exception from the pause; music is not touched.
     */
    public void pauseAll() {
        cancelPollTask();
        cancelKnobCountDown();
        cancelEggCountDown();
        if (ijkFrontVideoView != null) {
            try {
                GSYVideoManager.instance().pause();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Picks the same ball as the current turn, then after 1000 ms plus Loto.randomBelow(1500) ms
     * shows the egg panel with the animation for that ball's type and slides the egg and its
     * countdown up from 400 dp below over 600 ms.
     */
    void playEggAnimation() {
        final int eggIndex = balls.size() - eggCount - 1;
        final BallResultBean bean = balls.get(eggIndex);
        eggView.postDelayed(() -> {
            if (getContext() == null) return;
            eggView.setTranslationY(DensityUtils.dp2px(getContext(), 400));
            tvEggCountDown.setTranslationY(DensityUtils.dp2px(getContext(), 400));
            layoutEgg.setEnabled(false);
            layoutEgg.setVisibility(View.VISIBLE);
            // Any type other than BLACK or GOLD uses the white egg animation.
            switch (bean.getType()) {
                default:
                    eggView.setAnimation("whiteegg.json");
                    LogUtil.logDebug("whiteegg");
                    break;
                case BLACK:
                    eggView.setAnimation("blackegg.json");
                    LogUtil.logDebug("egg");
                    break;
                case GOLD:
                    eggView.setAnimation("goldegg.json");
                    LogUtil.logDebug("egg");
                    break;
            }

            tvEggCountDown.animate().translationY(0).setDuration(600).start();
            // Inside the lambda, this is the fragment, so EggAnimationListener receives the
            // fragment.
            eggView.animate().translationY(0).setDuration(600).setListener(new EggAnimationListener(this)).start();
        }, Loto.randomBelow(1500) + 1000);
    }

    /**
     * Nulls the field after release, so startMusic can build a new player and the other music
     * calls skip it.
     */
    public void releaseMusic() {
        lock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } finally {
            lock.unlock();
        }
    }

    void refreshBalance() {
        tvBalance.setText(" " + UserUtils.getTickets() + "蛋券");
    }

    @OnClick(2131296600)
    void close() {
        eggActivity.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_live_egg_temp;
    }

    @Override
    protected String getPageName() {
        return "RoomLiveFullScreen";
    }

    @Override
    protected void initView() {
        eggActivity = (EggRoomActivity) getActivity();
        // The draw buttons stay off until LoadFrameTask enables them after the first video frame.
        knobTry.setEnabled(false);
        knobThree.setEnabled(false);
        knobOnce.setEnabled(false);
        knobTen.setEnabled(false);
        try {
            // On notched screens the top bar is pushed down by the status bar height; any failure
            // here is ignored.
            if (StatusBarUtils.hasNotch(getActivity())) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
                lp.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
                topLayout.setLayoutParams(lp);
            }
        } catch (Exception e) {
        }

        // The feedback button appears only for VIP levels above zero.
        if (UserUtils.getVip() > 0) {
            btnRoomFeedback.setVisibility(View.VISIBLE);
        }
        if (getArguments() != null) {
            eggMachine = (EggMachineBean) getArguments().getSerializable("bean");
            tvPrice.setText(" " + eggMachine.getPrice() + "蛋券/次 ");
            refreshBalance();
        }
        // Every 30 s, starting after 500 ms, hands a new ExpiringValue(false) to
        // EventBus.getDefault().post from the timer's thread. onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ExpiringValue(false));
            }
        }, 500, 30 * 1000);
    }

    @OnClick(R.id.btn_room_feedback)
    void machineFeedBack() {
        Bundle bundle = new Bundle();
        bundle.putString("ROOM_ID", "" + eggMachine.getUid());
        EggRoomFeedbackDialogFragment dialog = new EggRoomFeedbackDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "TuibiFeedbackDialogFragment");
    }

    void showKnobLayout() {
        tvEggNum.setText(" " + eggCount + " ");
        startKnobCountDown(10 * 1000);
        knobLayout.setVisibility(View.VISIBLE);
        knobView.playAnimation();
        layoutLeft.animate().translationX(0).setDuration(600).start();
        layoutRight.animate().translationX(0).setDuration(600).setListener(null).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 999 refreshes whatever the result code.
        if ((requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) || requestCode == 999) {
            refreshBalance();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug("RoomLiveEggFragment onDestroy");
        // Tears down everything the fragment started: the timer, the music, both Lottie
        // animations, the poll task, the countdowns, the video view and the EventBus subscription.
        if (timer != null) {
            timer.cancel();
        }
        releaseMusic();

        eggView.cancelAnimation();
        knobView.cancelAnimation();

        cancelPollTask();
        cancelKnobCountDown();
        cancelEggCountDown();
        ijkFrontVideoView.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Music is released along with the views; onDestroy calls releaseMusic again and then
        // finds the field null.
        releaseMusic();
        super.onDestroyView();
        LogUtil.logDebug("RoomLiveEggFragment onDestroyView");
    }

    /**
     * Main-thread handler for ToggleState that decides what follows an opened egg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggFinish(ToggleState state) {
        // Eggs left: re-enable the knob and restart its 10 s auto-turn countdown.
        if (eggCount > 0) {
            knobView.setEnabled(true);
            startKnobCountDown(10 * 1000);
        } else {
            // With none left, a disabled state or too few tickets for drawCount draws ends the
            // round; for example price 10, drawCount 3 and 25 tickets gives 25 < 30 and sends the
            // user to top up.
            if (!state.enabled || UserUtils.getTickets() < eggMachine.getPrice() * drawCount) {
                if (UserUtils.getTickets() < eggMachine.getPrice() * drawCount) {
                    ToastUtils.show("蛋券不够了，请先充值");
                    EggTopUpActivity.start(getContext());
                    // The room goes back to idle before returning.
                    returnToIdle();
                    return;
                }
                // Disabled state with enough tickets: play the replenish animation, then return to
                // idle.
                replenishLayout.setVisibility(View.VISIBLE);
                // Listeners from earlier rounds are removed so only this round's end action runs.
                replenishView.removeAllAnimatorListeners();
                replenishView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getContext() == null) return;
                        replenishLayout.setVisibility(View.GONE);
                        replenishView.setProgress(0);
                        returnToIdle();
                    }
                });
                // A repeat count of 1 plays the animation twice before onAnimationEnd fires.
                replenishView.setRepeatCount(1);
                replenishView.playAnimation();
            } else {
                // Enabled with enough tickets: after the replenish animation the same number of
                // draws is bought again automatically, and the knob panel opens directly without
                // the button slide.
                replenishLayout.setVisibility(View.VISIBLE);
                replenishView.removeAllAnimatorListeners();
                replenishView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getContext() == null) return;
                        replenishLayout.setVisibility(View.GONE);
                        replenishView.setProgress(0);

                        JSONObject obj = DataUtil.buildShuffledJson(new String[]{"token", "machine_id", "count"},
                                new Object[]{UserUtils.getToken(), eggMachine.get_id(), drawCount});
                        RequestBody body =
                                RequestBody.create(
                                        MediaTypes.JSON_TYPE,
                                        obj.toString());
                        ApiClient2.getService().eggDraw(body)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ResponseObserver<EggResultResp>() {
                                    @Override
                                    public void onNext(EggResultResp resp) {
                                        super.onNext(resp);
                                        if (resp.isOk()) {
                                            // eggCount is reset to drawCount, so the new balls are
                                            // turned in order from index 0.
                                            eggCount = drawCount;
                                            balls = resp.getBalls();
                                            UserUtils.setTickets(resp.getUser_tickets());
                                            refreshBalance();
                                            setStatusRolling();
                                            knobView.setEnabled(true);
                                            tvEggNum.setText(" " + eggCount + " ");
                                            startKnobCountDown(10 * 1000);
                                            knobLayout.setVisibility(View.VISIBLE);
                                            knobView.playAnimation();
                                        } else {
                                            ToastUtils.show(resp.getMessage());
                                            // A refused or failed repeat draw returns the room to
                                            // idle.
                                            returnToIdle();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        returnToIdle();
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addToCompositeDisposable(d);
                                    }
                                });
                    }
                });
                replenishView.setRepeatCount(1);
                replenishView.playAnimation();
            }
        }
    }

    @Override
    public void onPause() {
        // Polling stops while paused. GSYVideoManager.setNeedMute always gets true here, and onResume passes the
        // stored mute preference instead.
        super.onPause();
        cancelPollTask();
        GSYVideoManager.instance().setNeedMute(true);
        // Music pauses with the fragment, and onResume restarts the same player.
        pauseMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        schedulePollTask();
        // A view that is not in a playing state is rewound to position 0.
        if (!ijkFrontVideoView.isInPlayingState()) {
            ijkFrontVideoView.seekTo(0);
        }
        GSYVideoManager.instance().setNeedMute(AppPrefs.isMute());
        resumeMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundChange(SoundChangeEvent event) {
        // switchMusic selected means sound on; the video mute is set even when no player exists
        // yet, and startMusic reads the stored preference when it creates one.
        switchMusic.setSelected(!event.isMuted());
        if (event.isMuted()) {
            GSYVideoManager.instance().setNeedMute(true);
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setVolume(0, 0);
        } else {
            GSYVideoManager.instance().setNeedMute(false);
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setVolume(1, 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eggActivity = (EggRoomActivity) getActivity();
    }

    /**
     * Set by startTry and cleared after the first result dialog, which receives it.
     */
    public boolean tryMode = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSuccess(TopupSuccessEvent event) {
        refreshBalance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eggActivity = (EggRoomActivity) getActivity();
        // Off Wi-Fi a mobile data tip is shown, and loading goes on regardless.
        if (!NetworkUtils.isWifiConnected()) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.mobile_network_tip));
        }
        // Starts the download-or-cache path that ends in playFrontVideo.
        initFrontVideo();
        Glide.with(this).load(eggMachine.getShadowImg()).into(bgImg);
        tvCurrnetUsername.setText(UserUtils.getNickname());
        playerPortrait.setPortraitUrl(UserUtils.getPortrait());
        playerPortrait.setVip(UserUtils.getVip());
        playerPortrait.setImgSize(47);
        switchMusic.setSelected(!AppPrefs.isMute());
        // Before the click, selected means sound on, so the old value is posted as the new mute
        // flag: tapping while sound is on posts muted true and stores mute.
        switchMusic.setOnClickListener(v -> {
            boolean selected = v.isSelected();
            switchMusic.setSelected(!selected);
            EventBus.getDefault().post(new SoundChangeEvent(selected));
            AppPrefs.setMute(selected);
        });

        ThreadPool.execute(new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                return null;
            }
        });
    }

    @OnClick(R.id.egg_layout)
    void openEgg() {
        LogUtil.logDebug("egg_layout onClick");
        // Disabled so a second tap cannot replay the animation, and the auto-open countdown is
        // stopped; eggAnimEndListener enables it again when the animation ends.
        layoutEgg.setEnabled(false);
        cancelEggCountDown();
        eggView.playAnimation();
    }

    /**
     * Handles one knob turn: with eggs left it decrements eggCount, spins the knob once over 1.5
     * s, plays the video from 500 to 2100 and then the segment for the ball's type, and 3 s later
     * starts the egg animation.
     */
    @OnClick(R.id.knob_view)
    void playVideo() {
        // A zero count ignores the click, including a click from the countdown.
        if(eggCount == 0){
            return;
        }
        LogUtil.logDebug("knob_view onClick");
        eggCount--;
        tvEggNum.setText(" " + eggCount + " ");
        cancelKnobCountDown();
        knobView.setEnabled(false);
        knobView.animate().rotation(360).setDuration(1500).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (getContext() == null) {
                            return;
                        }
                        knobView.setRotation(0);
                    }
                }
        ).start();
        eggView.addAnimatorListener(eggAnimEndListener);

        // An empty result list stops here, so playEggAnimation is reached only when there is a
        // ball to show.
        if (balls.size() == 0) {
            return;
        }
        // Balls are taken in order: with 3 balls, eggCount after the decrement is 2, 1 and 0,
        // giving indexes 0, 1 and 2.
        final int eggIndex = balls.size() - eggCount - 1;
        final BallResultBean bean = balls.get(eggIndex);
        // getTimeByType gives the start and end of the second segment, read as timing[0] and
        // timing[1].
        int[] timing = eggMachine.getTimeByType(bean.getType());
        ijkFrontVideoView.playSegment(500, 2100, () -> {
            LogUtil.logDebug("KnobVideoPlayEnd start egg video");
            if (getContext() == null) {
                return;
            }
            LogUtil.logDebug("egg video index" + eggIndex);
            ijkFrontVideoView.playSegment(timing[0], timing[1], () -> {
                // After the type segment the player goes back to position 0.
                GSYVideoManager.instance().seekTo(0);
            });
        });

        ijkFrontVideoView.postDelayed(() -> {
            playEggAnimation();
        }, 3000);
    }

    @OnClick(R.id.layout_detail)
    void toDetail() {
        EggDescActivity.start(getContext(), eggMachine);
    }

    /**
     * Scales a pressed draw button to 1.2 and back on release or cancel; returning false lets the
     * click still fire.
     */
    @OnTouch({R.id.knob_try, R.id.knob_once, R.id.knob_three, R.id.knob_ten})
    public boolean touchAnim(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        }
        return false;
    }

    /**
     * Try draw: one egg with tryMode set, while drawCount keeps its old value; the buttons stay
     * disabled until the request's callbacks decide.
     */
    @OnClick(R.id.knob_try)
    void startTry(View v) {
        eggCount = 1;
        tryMode = true;
        requestTryDraw();
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }

    @OnClick(R.id.knob_once)
    void startOnce(View v) {
        // The balance is checked locally before asking the server; with price 10 and 25 tickets a
        // single draw passes, while three draws (30) go to top-up.
        if (UserUtils.getTickets() < eggMachine.getPrice() * 1) {
            ToastUtils.show("蛋券不够了，请先充值");
            EggTopUpActivity.start(getContext());
            return;
        }
        // eggCount counts the turns left, while drawCount is kept for the automatic repeat in
        // onEggFinish.
        eggCount = 1;
        drawCount = 1;
        requestDraw(1);
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }


    @OnClick(R.id.knob_three)
    void startThree(View v) {
        if (UserUtils.getTickets() < eggMachine.getPrice() * 3) {
            ToastUtils.show("蛋券不够了，请先充值");
            EggTopUpActivity.start(getContext());
            return;
        }
        eggCount = 3;
        drawCount = 3;
        requestDraw(3);
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }

    /**
     * Size of the last paid draw, reused by onEggFinish for the balance check and the repeat
     * request; the try button does not change it.
     */
    public int drawCount = 0;

    @OnClick(R.id.knob_ten)
    void startTen(View v) {
        if (UserUtils.getTickets() < eggMachine.getPrice() * 10) {
            ToastUtils.show("蛋券不够了，请先充值");
            EggTopUpActivity.start(getContext());
            return;
        }
        eggCount = 10;
        drawCount = 10;
        requestDraw(10);
        knobTry.setEnabled(false);
        knobOnce.setEnabled(false);
        knobThree.setEnabled(false);
        knobTen.setEnabled(false);
    }

    @OnClick(R.id.layout_balance)
    void topUp() {
        // Any failure to open the top-up screen is only printed.
        try {
            EggTopUpActivity.start(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
