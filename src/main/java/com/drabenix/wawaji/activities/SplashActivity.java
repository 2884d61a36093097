/*
 * Shows the stored splash image with a five-second countdown, then moves on. A normal launch opens
 * the main screen when a token exists and a login screen otherwise, while a launch from the
 * background only closes the splash. Every exit runs through goToNextPage, which always finishes
 * the activity, and onSkip cancels the timer first so that the timer's onFinish cannot run it
 * again. When the preset splash has a link, tapping the image routes by its type to a URL, a room
 * or a game. Types 1, 2 and 5 first fetch data and leave the splash only on a successful response;
 * otherwise the countdown keeps running.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.EggMachineResp;
import com.drabenix.wawaji.network.response.H5GameInfoResp;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import java.io.File;

public class SplashActivity extends BaseActivity {

    /**
     * Null until onCreate reaches the timer; an empty splash image path returns before that point,
     * and onSkip checks for null.
     */
    public CountDownTimer countDownTimer;


    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.bg_ad)
    ImageView bgAd;

    @BindView(R.id.logo_wawa)
    ImageView logoWawa;

    @BindView(R.id.layout_close)
    LinearLayout layoutClose;
    private String imagePath;
    /**
     * Read from the from_background extra; when true, goToNextPage opens nothing and the back key
     * is allowed.
     */
    private boolean fromBackground = false;


    public static void start(Context context) {
        Intent starter = new Intent(context, SplashActivity.class);
        context.startActivity(starter);
    }

    public static void startFromBackground(Context context) {
        // Sets the from_background extra that onCreate reads.
        Intent starter = new Intent(context, SplashActivity.class);
        starter.putExtra("from_background", true);
        context.startActivity(starter);
    }


    /**
     * The link's id is an egg machine's: the room opens with the machine only when the response is
     * ok. Otherwise, or on error, the splash stays and the countdown keeps running.
     */
    private void openEggRoom(String machineId) {
        ApiClient2.getService().fetchEggMachine(UserUtils.getToken(), machineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EggMachineResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with getDisposables() so the request is tracked by the
                        // activity.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EggMachineResp eggMachineResp) {
                        if (eggMachineResp.isOk()) {
                            // onSkip runs first, so on a normal launch the main or login screen
                            // starts before this room and the room ends up above it; the splash
                            // itself finishes.
                            onSkip();
                            Intent intent = new Intent(SplashActivity.this, EggRoomActivity.class);
                            intent.putExtra("roomBean", eggMachineResp.getMachine());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Leaves the splash only when the response is ok and the room's maintained value is 0; any
     * other value, or an error, keeps the splash and countdown going.
     */
    private void openRoom(String roomId) {
        ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), roomId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RoomInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RoomInfoResp roomInfoResp) {
                        if (roomInfoResp.isOk()) {
                            RoomBean roomBean = roomInfoResp.getRoom();
                            if(roomBean.getMaintained()==0){
                                onSkip();
                                Intent intent = new Intent(SplashActivity.this, RoomActivity.class);
                                intent.putExtra("roomBean", roomInfoResp.getRoom());
                                intent.putExtra("from", 1);
                                startActivity(intent);
                            }

                        }
                    }
                });
    }


    /**
     * Leaves the splash only for an ok response that carries a game, passing its link, id and
     * start coins to H5GameActivity.
     */
    private void openH5Game(String h5GameId) {
        ApiClient2.getService().fetchH5GameInfo(UserUtils.getToken(), h5GameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<H5GameInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(H5GameInfoResp h5GameInfoResp) {
                        if (h5GameInfoResp.isOk()) {
                            if (h5GameInfoResp.getGame() == null) return;
                            onSkip();
                            H5GameActivity.start(SplashActivity.this, h5GameInfoResp.getGame().getLink(), h5GameInfoResp.getGame().getId(), h5GameInfoResp.getGame().getStartCoins());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Loads only a non-empty path whose file exists, so a path whose file was removed leaves the
     * image empty while the countdown still runs.
     */
    private void showSplashImage(){
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            Glide.with(this).load(imagePath).centerCrop()
                    .into(bgAd);
        }
    }

    private void goToNextPage(){
        if(!fromBackground){
            // Disabling the close row stops a further skip tap while the next screen starts.
            layoutClose.setEnabled(false);
            if (UserUtils.getToken() != null) {
                MainCNActivity.launch(this);
            } else {
                Intent intent;
                // With no token, the stored int KEY_IVV picks the login screen: 1 gives
                // MysteryBoxLoginActivity, any other value gives LoginActivity.
                if (SpUtils.getInstance().getInt("KEY_IVV") == 1) {
                    intent = new Intent(getActivityContext(), MysteryBoxLoginActivity.class);
                } else {
                    intent = new Intent(getActivityContext(), LoginActivity.class);
                }
                startActivity(intent);
            }
        }
        // Finishes in every case, including the background launch where nothing else is opened.
        finish();
    }

    @Override
    protected String getPageName() {
        return "Splash";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override
    protected void applyNavBarColor() {

    }

    @Override
    public void onBackPressed() {
        // Back is ignored on a normal launch, so the user waits for the countdown or taps skip.
        if (fromBackground) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        hideSystemUi();

        fromBackground = getIntent().getBooleanExtra("from_background", false);

        imagePath = AppPrefs.getSplashImgPath();
        String link = AppPrefs.getPreset().getSplash().getLink();
        int type = AppPrefs.getPreset().getSplash().getType();
        String property = AppPrefs.getPreset().getSplash().get_id();

        // An empty path goes straight on without a timer or link handler; the return keeps the
        // rest of onCreate from running after finish.
        if (!imagePath.isEmpty()) {
            showSplashImage();
        } else {
            goToNextPage();
            return;
        }

        // The tap handler is attached only when the link is non-empty, even though types 1 to 5
        // use the id in property rather than the link.
        if ( !TextUtils.isEmpty(link)){
            rootLayout.setOnClickListener(v -> {
                Uri uri;
                Intent intent;
                switch (type)
                {
                    case 0:
                        // onSkip runs before the link is opened, so the splash is left even when
                        // no app can open it.
                        onSkip();
                        uri = Uri.parse(link);
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            // 没有可打开该链接的应用时忽略
                        }
                        break;
                    case 1:
                        openRoom(property);
                        break;
                    case 2:
                        openH5Game(property);
                        break;
                    case 3:
                        onSkip();
                        intent = new Intent(getActivityContext(), TuibiRoomActivity.class);
                        // Only the id is set on the RoomBean; nothing is fetched for this type.
                        intent.putExtra("roomBean", new RoomBean().set_id(property));
                        startActivity(intent);
                        break;
                    case 4:
                        onSkip();
                        GameRoomActivity.launch(getActivityContext(), property);
                        break;
                    case 5:
                        openEggRoom(property);
                        break;
                    case 8:
                        onSkip();
                        uri = Uri.parse(link);
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            // 没有可打开该链接的应用时忽略
                        }
                            break;
                    // Types 6, 7 and any other value do nothing on tap.
                    default:
                        break;
                }
            });
        }

        // Runs 5000 ms with a tick every 300 ms; the shown seconds round up, so 4999 ms left shows
        // 5 and 999 ms shows 1.
        countDownTimer = new CountDownTimer(5000, 300) {
            @Override
            public void onTick(long l) {
                tvCountDown.setText((l / 1000 + 1) + WaApplication.getInstance().getString(R.string.second_skip));
            }

            @Override
            public void onFinish() {
                goToNextPage();
            }
        }.start();
    }

    @OnClick({R.id.layout_close})
    public void onSkip(){
        // Cancelling stops onFinish from calling goToNextPage a second time after a skip.
        if(countDownTimer!=null)
            countDownTimer.cancel();
        goToNextPage();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs each time focus returns, hiding the system bars again and reloading the splash
        // image.
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
        showSplashImage();
    }
}
