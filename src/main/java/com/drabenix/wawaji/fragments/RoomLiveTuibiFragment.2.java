package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.network.response.QuestFinishAwardResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ListItemInfo;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;

import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {

    @BindView(R.id.viewer_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.current_coins)
    TickerView currentCoins;

    @BindView(R.id.start)
    public LinearLayout start;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.layoutGifOpenBox)
    ViewGroup layoutGifOpenBox;

    @BindView(R.id.layout_baji)
    View btnBaji;
    @BindView(R.id.baji_layout)
    View layoutBaji;
    @BindView(R.id.tv_baji_count)
    TextView tvBajiCount;
    @BindView(R.id.tv_baji_status)
    TextView tvBajiStatus;
    @BindView(R.id.iv_baji_status)
    ImageView ivBajiStatus;
    @BindView(R.id.progress)
    RoundProgressBar progress;

    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.layout_notice)
    View layoutNotice;

    @BindView(R.id.layout_online_award)
    View layout_online_award;

    @BindView(R.id.online_jp_icon)
    ImageView online_jp_icon;

    private ImageView logoImage;
    private ImageView closeIcon;
    private ImageView avatarView;

    private CountDownTimer autoHideTimer;
    private CountDownTimer autoDropTimer;

    public RoomBean room;

    private long bajiStartTime2;

    String roomId;
    WebSocketClient webSocketClient;

    public PressBoxQuestResp pressBoxQuest = null;
    public CountDownTimer countDownTimer;

    private boolean autoDropping = false;
    public boolean autoDropping2 = false;
    private boolean dropEnabled = false;

    private LuckyResultAutoReceiveDialog luckyResultDialog = null;

    private volatile boolean isResumed = false;

    private boolean isAwaiting = false;
    private boolean isBoxOpening = false;
    private boolean isAwardShown = false;
    private boolean firstState = true;
    private boolean isAwarding = false;
    private boolean isAwardRequesting = false;
    private boolean isDestroying = false;
    public ViewerAdapter viewerAdapter;
    /**
     * Position i holds the open id of seat i + 1. It is matched by equals and stays in step with
     * awardDialogs.
     */
    private String[] awardNames = {"", "", ""};
    private OnlineAwardDialog.RoomStatus[] awardDialogs = new OnlineAwardDialog.RoomStatus[3];

    int requiredVip;

    //显示大奖弹幕
    private void showJpDanmu(String openId, String nickName, String avatar, int jpIndex, String roomName, String userName, int vip) {
        // Inflating with a null parent leaves no layout params. addView supplies the
        // ConstraintLayout's default ones, so the cast below only works after the view is added.
        View jpDanmuLayout = getLayoutInflater().inflate(R.layout.layout_jp_danmu, null);
        rootLayout.addView(jpDanmuLayout);
        ConstraintLayout.OooO00o lp = (ConstraintLayout.OooO00o) jpDanmuLayout.getLayoutParams();
        lp.OooO0oO = R.id.root_layout;
        lp.OooO0oo = R.id.root_layout;
        // With a random factor r this is 0.6r + 0.2, so r = 0.5 gives 0.5. It varies the banner's
        // placement from one banner to the next.
        lp.OooOoOO = ((float) 0.6 * Loto.randomFloat())
                + (float) 0.2;
        lp.OooOO0O = R.id.root_layout;
        jpDanmuLayout.setLayoutParams(lp);

        ImageWithFrameView ivJpDanmu =
                jpDanmuLayout.findViewById(R.id.iv_danmu_avatar);
        TextView tvJpDanmu =
                jpDanmuLayout.findViewById(R.id.tv_jp_danmu);
        ImageView lianji =
                jpDanmuLayout.findViewById(R.id.iv_lianji);
        for (String fid : awardNames) {
            if (openId.equals(fid)) {
                lianji.setVisibility(View.VISIBLE);
            }
        }
        ivJpDanmu.setPortraitUrl(avatar);
        ivJpDanmu.setVip(vip);
        ivJpDanmu.setImgSize(28);
        tvJpDanmu.setText("恭喜" + userName + "玩家获得联机奖");
        ImageView ivJpTypeDanmu =
                jpDanmuLayout.findViewById(R.id.iv_jp_type_danmu);
        // Any jpIndex outside 1 to 4 keeps the type image as inflated.
        switch (jpIndex) {
            case 1:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_jp1);
                break;
            case 2:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_jp2);
                break;
            case 3:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_jp3);
                break;
            case 4:
                ivJpTypeDanmu.setImageResource(R.drawable.winrecord_all);
                break;
        }
        // Translation is in pixels. The banner starts 400 px right of its laid-out spot and moves
        // to -3000, which is 3400 px in 10 s, or 340 px per second.
        jpDanmuLayout.setTranslationX(400);
        jpDanmuLayout.setVisibility(View.VISIBLE);
        jpDanmuLayout.animate().translationX(-3000).setDuration(10000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The banner animation can end after the activity is gone, so the view is not
                // touched then.
                if (getActivity() == null || getActivity().isDestroyed()) return;
                jpDanmuLayout.setVisibility(View.GONE);
                rootLayout.removeView(jpDanmuLayout);
            }
        }).start();
    }

    //显示公告
    private void showDropResult(String roomName, String nickName, String url, long expireTime) {
        tvNotice.setText(roomName);
        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);
        if (tvNotice.isPaused())
            tvNotice.resumeScroll();
        // The countdown starts only for a future expiry, with the time that remains. An expiry 30
        // 000 ms ahead gives about 30 000 ms, since the clock is read twice.
        if (expireTime > System.currentTimeMillis()) {
            startCountDown(expireTime - System.currentTimeMillis());
        }
        // Only URLs starting with "http" (which covers https) get a click target. Any other URL
        // clears the listener so an earlier notice's link does not stay active.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            layoutNotice.setOnClickListener(view -> WebViewActivity.start(getContext(), "", url, 99));
        } else {
            layoutNotice.setOnClickListener(null);
        }
    }

    //显示大奖部分
    private void showAwardDialog(String openId, String userId, String nickName, String avatar, int jpIndex, String roomName, String userName, int vip) {
        // Indexes 1 to 4 set the icon and count. 5 and 6 only count. Any other value counts
        // nothing.
        switch (jpIndex) {
            case 1:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp1);
                addAwardCount(jpIndex, userId);
                break;
            case 2:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp2);
                addAwardCount(jpIndex, userId);
                break;
            case 3:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp3);
                addAwardCount(jpIndex, userId);
                break;
            case 4:
                online_jp_icon.setImageResource(R.drawable.winrecord_all);
                addAwardCount(jpIndex, userId);
                break;
            case 5:
            case 6:
                addAwardCount(jpIndex, userId);
                break;
        }

        // The banner shows for every index up to 4. The seat highlight follows only when openId is
        // one of the three seats, since findOnlineIndex returns 1 to 3 or -1.
        if (jpIndex <= 4) {
            showJpDanmu(openId, nickName, avatar, jpIndex, roomName, userName, vip);
            int index = findOnlineIndex(openId);
            if (index > 0 && index <= 3) {
                // A seat's dialog entry stays null until setOnlinePlayer fills it.
                if (awardDialogs[index - 1] != null)
                    awardDialogs[index - 1].setStatus(jpIndex);
                // The award panel opens by itself only when the current user won on the room this
                // fragment shows and that room supports online play.
                if (TextUtils.equals(userId, UserUtils.getId()) && TextUtils.equals(openId, room.get_id())) {
                    if (room.isSupportOnline()) {
                        layout_online_award.performClick();
                    }
                }
                EventBus.getDefault().post(new ListItemInfo(openId, userId, nickName, avatar, jpIndex));
                // Seat views are found by names built from the 1-based seat number, so seat 2 uses
                // "online_player_outer2". Ids must exist for seats 1 to 3, otherwise findViewById
                // returns null. These lookups write the fields, while setOnlinePlayer uses locals.
                logoImage = rootLayout.findViewById(this.getResources().getIdentifier("online_player_outer" + index, "id", getContext().getPackageName()));
                closeIcon = rootLayout.findViewById(this.getResources().getIdentifier("online_player_crown" + index, "id", getContext().getPackageName()));
                avatarView = rootLayout.findViewById(this.getResources().getIdentifier("online_player_avatar" + index, "id", getContext().getPackageName()));
                View layoutOnline = rootLayout.findViewById(this.getResources().getIdentifier("layout_online" + index, "id", getContext().getPackageName()));
                layoutOnline.setScaleX(1.2f);
                layoutOnline.setScaleY(1.2f);
                online_jp_icon.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.VISIBLE);
                closeIcon.setVisibility(View.VISIBLE);
                animateView(logoImage);
                cancelTickTimer();
                updateOnlineAwardState();
                Glide.with(avatarView)
                        .load(avatar)
                        .OooO00o(R.drawable.defaultavatar01)
                        .into(avatarView);
                // View.setForeground exists only from API 23, so older devices get no portrait
                // frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online2));
                }
            }
        }
    }

    private void setOnlinePlayer(String openId, String userId, String nickName, String avatar, String roomName) {
        int i = findOnlineIndex(openId);
        if (i > 0 && i <= 3) {
            // Resets a seat to status 0, normal scale and hidden ring and crown, undoing the
            // highlight that showAwardDialog applies.
            awardDialogs[i - 1] = new OnlineAwardDialog.RoomStatus(openId, userId, nickName, avatar, roomName, 0);
            ImageView logoImage =
                    rootLayout.findViewById(this.getResources().getIdentifier("online_player_outer" + i, "id", getContext().getPackageName()));
            ImageView closeIcon =
                    rootLayout.findViewById(this.getResources().getIdentifier("online_player_crown" + i, "id", getContext().getPackageName()));
            ImageView avatarView =
                    rootLayout.findViewById(this.getResources().getIdentifier("online_player_avatar" + i, "id", getContext().getPackageName()));
            View layoutOnline =
                    rootLayout.findViewById(this.getResources().getIdentifier("layout_online" + i, "id", getContext().getPackageName()));
            layoutOnline.setTag(new Object());
            layoutOnline.setScaleX(1f);
            layoutOnline.setScaleY(1f);
            logoImage.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            Glide.with(avatarView)
                    .load(avatar)
                    .OooO00o(R.drawable.defaultavatar01)
                    .into(avatarView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                avatarView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.player_portrait_online1));
            }
        }
    }

    private void finishPressBox(String openId, final boolean isAutoFinish) {
        String logMessage = "reqFinishPressBox " + isAutoFinish;
        ApiClient2
                .getService().finishPressBoxQuest(UserUtils.getToken(), openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<QuestFinishAwardResp>() {
                    @Override
                    public void onNext(QuestFinishAwardResp questFinishAwardResp) {
                        // Server coins replace the local count. The result dialog is created
                        // either way but shown only while the fragment is resumed.
                        if (questFinishAwardResp.isOk()) {
                            currentCoins.setText(questFinishAwardResp.getUser_coins() + "");
                            UserUtils.setCoins(questFinishAwardResp.getUser_coins());
                            luckyResultDialog = LuckyResultAutoReceiveDialog.newInstance(questFinishAwardResp.getAward_coins(), 5);
                            if (isResumed) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                luckyResultDialog.show(getParentFragmentManager(), "LuckyResultAutoReceiveDialog");
                            }
                        } else {
                            // A failed automatic finish hides the box animation and drops the
                            // quest. A manual attempt only shows a hint and keeps the quest.
                            if (isAutoFinish) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                pressBoxQuest = null;
                            } else {
                                ToastUtils.show("继续投币至蓄力值满时可以开启宝箱领金币哦～", 2000);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only the normal completion path clears this flag.
                        isAwardRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        layoutGifOpenBox.setVisibility(View.GONE);
                        ToastUtils.show("领取失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tying the request to the fragment's composite lets it be disposed with
                        // the fragment.
                        getCompositeDisposable().add(d);
                    }
                });
    }

    //联机位置序号,从1开始,未找到返回-1
    private int findOnlineIndex(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return -1;
        } else {
            // x counts from 0, so returning x + 1 makes the first seat 1.
            int x = -1;
            for (String f : awardNames) {
                x += 1;
                if (openId.equals(f)) {
                    return x + 1;
                }
            }
            return -1;
        }
    }

    private void setBajiProgress(float progress2) {
        // Below 100 the bar maps onto 13.33 to about 86. Input 0 shows 13.33, 50 shows 49.98 and
        // 99 shows 85.9. At 100 or more the bar jumps to a full 100. The status text is only set
        // on the lower branch.
        if (progress2 >= 100) {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            progress.setProgress(100);
            tvBajiStatus.setTextColor(Color.parseColor("#ffce00"));
        } else {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon);
            progress.setProgress(progress2 * 0.733f + 13.33f);
            tvBajiStatus.setText("霸机");
            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }

    private void animateView(View target) {
        target.animate().scaleX(1.2f).scaleY(1.2f).setListener(new AnimatorListenerAdapter() {
            // Each 500 ms step that ends flips the scale between 1.2 and 1, and the chain repeats
            // because View.animate() returns the same animator, which keeps this listener and
            // duration. On the sixteenth end (about 8 s) the scale is forced back to 1 and the
            // chain stops. The listener stays on the view's animator afterwards.
            int sequence = 1;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (target == null) {
                    return;
                }
                if (sequence % 16 == 0) {
                    target.setScaleX(1f);
                    target.setScaleY(1f);
                } else {
                    sequence++;
                    if (target.getScaleX() == 1.2f) {
                        target.animate().scaleX(1f).scaleY(1f).start();
                    } else {
                        target.animate().scaleX(1.2f).scaleY(1.2f).start();
                    }
                }
            }
        }).setDuration(500).start();
    }

    private void showJpPrize(String openId, int jpPrize, ArrayList<JpPrizeResp.JpPlusBean> userCoins) {
        if (isAwaiting) {
            if (isDestroying) return;
            // While awaiting, this retries every second on the list view's handler and stops once
            // the fragment is destroying.
            recyclerView.postDelayed(() -> showJpPrize(openId, jpPrize, userCoins), 1000);
        } else {
            JpPrizeDialogFragment.newInstance(jpPrize, userCoins, openId, room.get_id()).show(getFragmentManager(), "JpPrizeDialogFragment");
        }
    }

    final void sendRoomAction(String JPID, String imgUrl) {
        // The body is {"token": ..., "jp": {"screenimg": imgUrl, "_id": JPID}}. Only success is
        // logged here.
        JSONObject jpObj = DataUtil.buildJson(
                new String[]{"screenimg", "_id"},
                new Object[]{imgUrl, JPID}
        );

        JSONObject param = DataUtil.buildJson(
                new String[]{"token", "jp"},
                new Object[]{UserUtils.getToken(), jpObj});

        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, param.toString());
        ApiClient2
                .getService()
                .uploadJpScreenshot(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isOk()) {
                            LogUtil.logDebug("jp_upload_ok");
                        }
                    }
                });
    }

    private void startBajiTimer(long elapsedTime) {
        releaseResources();
        // Elapsed time is clamped so the timer always runs. A negative value becomes 0, and 20
        // minutes or more becomes 19:55, leaving 5 s. For example, 300 000 ms elapsed gives an
        // interval of 900 000 ms (15 minutes).
        if (elapsedTime < 0)
            elapsedTime = 0;
        if (elapsedTime >= 20 * 60 * 1000)
            elapsedTime = 20 * 60 * 1000 - 5000;
        long interval = 20 * 60 * 1000L - elapsedTime;
        layoutBaji.setVisibility(View.VISIBLE);
        tvBajiCount.setVisibility(View.VISIBLE);
        btnBaji.setVisibility(View.GONE);
        autoHideTimer = new CountDownTimer(interval, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows protected time as 20 minutes minus what remains. With 900 000 ms left, i =
                // 300, which shows "已保护5'0". Seconds are not zero-padded.
                int i = (int) ((20 * 60 * 1000 - millisUntilFinished) / 1000);
                int min = i / 60;
                int sec = i - min * 60;
                tvBajiCount.setText("已保护" + min + "'" + sec);
            }

            @Override
            public void onFinish() {
                layoutBaji.setVisibility(View.GONE);
                // The timer's end clears the award and auto-drop flags together.
                isAwarding = isAwardShown = autoDropping = false;
            }
        };
        autoHideTimer.start();
    }
}
