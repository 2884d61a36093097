package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.network.response.QuestFinishAwardResp;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ListItemInfo;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {


    @BindView(R.id.danmaku)
    DanmakuView danmaku;
    int currentCount;

    @BindView(R.id.current_coins)
    TickerView currentCoins;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.start)
    public LinearLayout start;

    @BindView(R.id.layout_online_award)
    View layout_online_award;

    @BindView(R.id.online_jp_icon)
    ImageView online_jp_icon;

    @BindView(R.id.layout_notice)
    View layoutNotice;

    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;

    @BindView(R.id.iv_baji_status)
    ImageView ivBajiStatus;

    @BindView(R.id.tv_baji_status)
    TextView tvBajiStatus;

    @BindView(R.id.progress)
    RoundProgressBar progress;

    @BindView(R.id.layoutGifOpenBox)
    ViewGroup layoutGifOpenBox;

    private ImageView ivCoverBlur;
    private ImageView ivRenderCover;
    private ImageView backgroundImage;

    private boolean countdownReady = false;

    public CountDownTimer autoExitTimer;

    public RoomBean room;

    private Rect bounds;

    private AutoDropSettingDialog dialog;

    public ViewerAdapter adapter;
    MediaPlayer mediaPlayer;
    com.drabenix.wawaji.websocket.WebSocketClient socketClient;

    public boolean autoDropping = false;

    private LuckyResultAutoReceiveDialog luckyResultDialog = null;
    /**
     * Volatile so a write from another thread is seen by the network callback that reads it.
     */
    private volatile boolean isGifDone = false;

    String roomId;

    /**
     * Room ids for the three online seats, in seat order. The "" entries mark empty slots.
     */
    private String[] awardNames = new String[]{"", "", ""};

    /**
     * Indexed by seat - 1, parallel to awardNames.
     */
    private OnlineAwardDialog.RoomStatus[] onlineAwards = new OnlineAwardDialog.RoomStatus[3];

    public PressBoxQuestResp pressBoxQuest = null;
    private OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0Oo_2 pressBoxHelper;

    private int bgCoinSpeed = 0;

    private boolean questFlag = false;

    private int questCount = 0;

    private boolean isPressBoxClicked = false;

    private int bonusProgress = 0;


    private void fetchPressBoxQuest(Boolean initial) {
        // A fresh fetch forgets the old quest first, so nothing acts on stale progress while the
        // request is in flight.
        if (initial) pressBoxQuest = null;

        final Boolean reset = initial;

        ApiClient.getService().getPressBoxQuest(UserUtils.getToken())
                .OooO0O0(OooO0o.OooO00o.OooOo.OooO00o.OooO0O0())
                .OooO00o(OooO0o.OooO00o.OooOOo0.OooO0O0.OooO00o.OooO00o())
                .OooO00o(new ResponseObserver<PressBoxQuestResp>() {
                    @Override
                    public void onNext(PressBoxQuestResp val) {
                        if (val.isOk() && val.getQuest() != null) {
                            String content = "reqPressBoxQuest " + String.valueOf(reset) + " " + val.getUser_pusher_amount()
                                    + " " + val.getQuest().getRequire().getPusher_amount();
                            // Non-reset responses change nothing here. Only a failed or quest-less
                            // response hides the box.
                            if (reset) {
                                showPressBox();
                                pressBoxQuest = val;
                                int percent;
                                // Reaching the requirement opens the box at once. The local count
                                // is zeroed before the finish request, so the bar restarts from
                                // empty.
                                if (val.getUser_pusher_amount() >=
                                        pressBoxQuest.getQuest().getRequire().getPusher_amount()) {
                                    percent = 0;
                                    bonusProgress = 0;
                                    pressBoxQuest.setUser_pusher_amount(bonusProgress);
                                    finishPressBox(pressBoxQuest.getQuest().get_id(), true);
                                    showGifOpenBox();
                                } else {
                                    // Integer division truncates, so 119 of 120 gives 99 and 30 of
                                    // 120 gives 25. This branch only runs when the user amount is
                                    // below the requirement.
                                    percent = pressBoxQuest.getUser_pusher_amount() * 100 /
                                            pressBoxQuest.getQuest().getRequire().getPusher_amount();
                                }

                                updatePressBox(percent);
                            }
                        } else {
                            hidePressBox();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hidePressBox();
                    }

                    @Override
                    public void onSubscribe(OooO0o.OooO00o.OooOOo.OooO0O0 d) {
                        getCompositeDisposable().OooO0O0(d);
                    }
                });
    }

    private void showAutoDropSetting(String tag, long price, int gameNums) {
        // Looks up an existing dialog by tag so repeated calls reuse one instance instead of
        // stacking copies.
        dialog = (AutoDropSettingDialog) getFragmentManager().OooO0OO("AutoDropSettingDialogFragment");
        if (dialog == null) {
            dialog = AutoDropSettingDialog.newInstance(tag, price, gameNums);
        }

        // Showing an already added fragment would throw, hence the check.
        if (!dialog.isAdded()) {
            dialog.show(getFragmentManager(), "AutoDropSettingDialogFragment");
        }
    }

    private void showDanmaku(String data, String userId) {
        // The current user's own text is shown unformatted.
        if (!UserUtils.isCurrentUser(userId))
            data = DateTimeUtil.format(data);

        final String text = data;
        int retry = 0;
        // Waits for the danmaku view to be prepared; gives up after a few tries or on the first error
        while (++retry < 5) {
            try {
                Thread.sleep(20);
                if (!danmaku.OooO0o()) {
                    continue;
                }
                final OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooO0Oo_2 item = pressBoxHelper.OooOOo0.OooO00o(1);
                item.OooO0OO = text;
                item.OooOOO0 = 5;
                item.OooOoO0 = true;
                item.OooOO0O = DensityUtils.dp2px(WaApplication.getInstance(), 14.0F);
                item.OooO0o = Color.BLACK;
                item.OooO = androidx.core.content.OooO0O0.OooO00o(WaApplication.getInstance(),
                        R.color.colorAccent);
                item.OooO0OO(danmaku.getCurrentTime());
                danmaku.OooO0O0(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    private void showJpDanmu(String roomId, String userId, String userImgUrl, int jpType, String vipUrl, String coins, int score) {

        View view = getLayoutInflater().inflate(R.layout.layout_jp_danmu, null);
        rootLayout.addView(view);
        ConstraintLayout.OooO00o params = (ConstraintLayout.OooO00o) view.getLayoutParams();
        params.OooO0oO = R.id.root_layout;
        params.OooO0oo = R.id.root_layout;
        // For a random value in 0..1 this places the danmu between 20% and 80% of the layout.
        params.OooOoOO = Loto.randomFloat() * 0.6f + 0.2f;
        params.OooOO0O = R.id.root_layout;
        view.setLayoutParams(params);

        ImageWithFrameView userAvatar = (ImageWithFrameView) view.findViewById(R.id.iv_danmu_avatar);
        TextView userName = (TextView) view.findViewById(R.id.tv_jp_danmu);
        ImageView lianjiTv = (ImageView) view.findViewById(R.id.iv_lianji);
        // The linked-play badge appears only for rooms that hold an online seat.
        for (String awardName : awardNames) {
            if (roomId.equals(awardName)) {
                lianjiTv.setVisibility(View.VISIBLE);
            }
        }

        userAvatar.setPortraitUrl(userImgUrl);
        userAvatar.setVip(score);
        userAvatar.setImgSize(28);
        userName.setText("恭喜" + coins + "玩家获得联机奖");

        ImageView jpName = (ImageView) view.findViewById(R.id.iv_jp_type_danmu);

        switch (jpType) {
            case 1:
                jpName.setImageResource(R.drawable.winrecord_jp1);
                break;
            case 2:
                jpName.setImageResource(R.drawable.winrecord_jp2);
                break;
            case 3:
                jpName.setImageResource(R.drawable.winrecord_jp3);
                break;
            case 4:
                jpName.setImageResource(R.drawable.winrecord_all);
                break;
        }

        // The danmu slides from +400 to -3000 px over 10 s and is removed at the end.
        view.setTranslationX(400);
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(-3000).setDuration(10000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The animation can outlive the screen; without this check, removing the view
                // would touch a destroyed activity.
                if (getActivity() == null || getActivity().isDestroyed()) return;

                view.setVisibility(View.GONE);
                rootLayout.removeView(view);

            }
        }).start();
    }

    private void showNoticeText(String text, String url, String dataUrl, long time) {
        tvNotice.setText(text);

        tvNotice.setRndDuration(10000);
        tvNotice.setScrollMode(100);
        layoutNotice.setVisibility(View.VISIBLE);

        if (tvNotice.isScrolling()) tvNotice.stopScroll();

        // A countdown starts only for a time still in the future.
        if (time > System.currentTimeMillis()) {
            startCountdown(time - System.currentTimeMillis());
        }

        // Only links starting with "http" (which covers https) are clickable. Otherwise the
        // listener is cleared so an earlier notice's link does not linger.
        if (!TextUtils.isEmpty(dataUrl) && dataUrl.startsWith("http")) {
            layoutNotice.setOnClickListener(v -> {
                WebViewActivity.start(getContext(), "", dataUrl, 99);
            });
        } else {
            layoutNotice.setOnClickListener(null);
        }
    }

    private void showOnlineWinner(String roomId, String userId, String userName, String userImgUrl, int jpType, String vipUrl, String coins, int score) {
        switch (jpType) {
            case 1:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp1);
                addAward(jpType, userId);
                break;
            case 2:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp2);
                addAward(jpType, userId);
                break;
            case 3:
                online_jp_icon.setImageResource(R.drawable.winrecord_jp3);
                addAward(jpType, userId);
                break;
            case 4:
                online_jp_icon.setImageResource(R.drawable.winrecord_all);
                addAward(jpType, userId);
                break;
            case 5:
            case 6:
                addAward(jpType, userId);
                break;
        }

        // Types 5 and 6 are only recorded, with no danmu or seat highlight. Types 0 and below skip
        // addAward but still continue past this check.
        if (jpType > 4) {
            return;
        }

        showJpDanmu(roomId, userName, userImgUrl, jpType, vipUrl, coins, score);
        int pos = getRoomIndex(roomId);
        // Seats are 1..3 and index onlineAwards and the layout ids below. Rooms not in awardNames
        // get -1 and stop here.
        if (pos <= 0 || pos > 3) return;

        if (onlineAwards[pos - 1] != null)
            onlineAwards[pos - 1].setStatus(jpType);

        // This opens the award panel only when the current user won in this very room and the room
        // supports online play.
        if (TextUtils.equals(userId, UserUtils.getId()) &&
                TextUtils.equals(roomId, room.get_id()) && room.isSupportOnline()) {
            layout_online_award.performClick();
        }
        org.greenrobot.eventbus.OooO0OO_2.OooO0OO().OooO0O0(new ListItemInfo(roomId, userId, userName, userImgUrl, jpType));

        // Views are found by name, so the layout must define online_player_outer1..3,
        // online_player_crown1..3, online_player_avatar1..3 and layout_online1..3.
        ivCoverBlur = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_outer" + pos, "id", getContext().getPackageName()));

        ivRenderCover = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_crown" + pos, "id", getContext().getPackageName()));

        backgroundImage = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_avatar" + pos, "id", getContext().getPackageName()));

        View parent = rootLayout.findViewById(getResources().
                getIdentifier("layout_online" + pos, "id", getContext().getPackageName()));

        // The 1.2 scale marks the winning seat; placeOnlineSeat sets it back to 1.
        parent.setScaleX(1.2f);
        parent.setScaleY(1.2f);

        online_jp_icon.setVisibility(View.VISIBLE);
        ivCoverBlur.setVisibility(View.VISIBLE);
        ivRenderCover.setVisibility(View.VISIBLE);
        pulseView(ivCoverBlur);
        // The running timer is cancelled before a new countdown starts, so two never run at once.
        cancelSecondTimer();
        startGameCountdown();

        Glide.with(backgroundImage).OooO00o(userImgUrl)
                .OooO00o(R.drawable.defaultavatar01)
                .OooO00o(backgroundImage);

        // View.setForeground exists on every view only from API 23, so older devices skip the
        // frame overlay.
        if (Build.VERSION.SDK_INT >= 23) {
            backgroundImage.setForeground(
                    androidx.core.content.OooO0O0.OooO0OO(getContext(),
                            R.drawable.player_portrait_online2)
            );
        }

    }

    private void placeOnlineSeat(String roomCode, String userId, String userName, String avatarUrl, String urlStr) {

        int pos = getRoomIndex(roomCode);
        if (pos <= 0 || pos > 3) return;

        // A newly seated player starts with status 0 until a win updates it.
        onlineAwards[pos - 1] = new OnlineAwardDialog.RoomStatus(roomCode, userId, userName, avatarUrl, urlStr, 0);
        ImageView leftCover = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_outer" + pos, "id", getContext().getPackageName()));

        ImageView topCover = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_crown" + pos, "id", getContext().getPackageName()));

        ImageView background = (ImageView) rootLayout.findViewById(getResources().
                getIdentifier("online_player_avatar" + pos, "id", getContext().getPackageName()));

        View parent = rootLayout.findViewById(getResources().
                getIdentifier("layout_online" + pos, "id", getContext().getPackageName()));
        parent.setTag(new Object());

        parent.setScaleX(1f);
        parent.setScaleY(1f);

        // The highlight overlays from a previous win are cleared for the new occupant.
        leftCover.setVisibility(View.GONE);
        topCover.setVisibility(View.GONE);

        Glide.with(background).OooO00o(avatarUrl)
                .OooO00o(R.drawable.defaultavatar01)
                .OooO00o(background);

        if (Build.VERSION.SDK_INT >= 23) {
            background.setForeground(
                    androidx.core.content.OooO0O0.OooO0OO(getContext(),
                            R.drawable.player_portrait_online1)
            );
        }
    }

    private void finishPressBox(String questId, final boolean reset) {
        String text = "reqFinishPressBox " + reset;
        ApiClient.getService().finishPressBox(UserUtils.getToken(), questId)
                .OooO0O0(OooO0o.OooO00o.OooOo.OooO00o.OooO0O0())
                .OooO00o(OooO0o.OooO00o.OooOOo0.OooO0O0.OooO00o.OooO00o())
                .OooO00o(new ResponseObserver<QuestFinishAwardResp>() {
                    @Override
                    public void onNext(QuestFinishAwardResp val) {
                        if (val.isOk()) {
                            currentCoins.setText("" + val.getUser_coins());
                            UserUtils.setCoins(val.getUser_coins());

                            luckyResultDialog = LuckyResultAutoReceiveDialog.newInstance(val.getAward_coins(), 5);
                            // The dialog is always kept in luckyResultDialog, but it is shown here
                            // only when the open-box animation has already finished.
                            if (isGifDone) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                luckyResultDialog.show(getParentFragmentManager(), "LuckyResultAutoReceiveDialog");
                            }
                        } else {
                            // For a reset request a refusal drops the quest and the box animation.
                            // For a click it just tells the user to keep inserting coins.
                            if (reset) {
                                layoutGifOpenBox.setVisibility(View.GONE);
                                pressBoxQuest = null;
                            } else
                                ToastUtils.showToast("继续投币至蓄力值满时可以开启宝箱领金币哦～", 2000);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The click flag is cleared only on completion; an error leaves it as it
                        // was.
                        isPressBoxClicked = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        layoutGifOpenBox.setVisibility(View.GONE);
                        ToastUtils.showToast("领取失败");
                    }

                    @Override
                    public void onSubscribe(OooO0o.OooO00o.OooOOo.OooO0O0 d) {
                        getCompositeDisposable().OooO0O0(d);
                    }
                });
    }

    /**
     * Returns the 1-based seat of roomId in awardNames, or -1 when it is empty or absent. The
     * empty check matters because unfilled slots hold "", which an empty id would otherwise match.
     * With roomId in awardNames[1], i is 1 at the match and 2 is returned. On duplicates the first
     * slot wins.
     */
    private int getRoomIndex(String roomId) {
        if (TextUtils.isEmpty(roomId)) return -1;
        int i = -1;
        for (String url : awardNames) {
            ++i;
            if (roomId.equals(url)) {
                return ++i;
            }
        }

        return -1;
    }

    private void updateBajiProgress(float progress) {
        if (progress >= 100) {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon01);
            this.progress.setProgress(100.0F);

            tvBajiStatus.setTextColor(
                    Color.parseColor("#ffce00"));
        } else {
            ivBajiStatus.setImageResource(R.drawable.lock_machine_icon);
            // Maps 0..100 onto 13.33..86.63 of the ring; 50 gives 49.98. Only this branch sets the
            // label text, so the full state keeps whatever text was there before.
            this.progress.setProgress((progress * 0.733f) + 13.33f);
            tvBajiStatus.setText("霸机");

            tvBajiStatus.setTextColor(Color.WHITE);
        }
    }

    private void pulseView(View view) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setListener(new AnimatorListenerAdapter() {
            int mAnimCount = 1;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (view == null) return;

                // mAnimCount reaches 16 at the sixteenth animation end, so the pulse runs 16 legs
                // of 500 ms (about 8 s) and then settles at scale 1.
                if (mAnimCount % 16 == 0) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);

                    return;
                }

                mAnimCount++;
                // view.animate() hands back the same animator, so the listener and the 500 ms
                // duration carry over to each new leg. The exact 1.2f comparison holds because
                // each leg ends on its target value.
                ViewPropertyAnimator animator = view.getScaleX() == 1.2f ?
                        view.animate().scaleX(1.0f).scaleY(1.0f) :
                        view.animate().scaleX(1.2f).scaleY(1.2f);

                animator.start();
            }
        }).setDuration(500).start();
    }

}
