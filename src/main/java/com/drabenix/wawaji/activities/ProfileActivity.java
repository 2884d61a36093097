/*
 * Shows one user's profile and a paged list of their catch records, for the user id in the
 * "userId" extra. If that extra is empty, the screen shows a toast and closes. onCreate sets up
 * the list and sends two requests. One loads the profile, which fills in the avatar, the nickname
 * (masked for other users), the catch count and the VIP mark. The other loads the first page of
 * records. CatchListAdapter always adds a footer row after the records. Binding that footer while
 * nextId is non-zero asks for the next page, and loadingMore keeps those requests from
 * overlapping.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfileActivity extends BaseActivity {

    // Id of the next page of catch records; 0 when there are no more
    long nextId;
    @BindView(R.id.portrait_circle_image)
    CircleImageView portrait;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.wawa_catch_num)
    TextView catchNum;
    @BindView(R.id.catch_recycler)
    RecyclerView catchRecycler;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.vip_mark)
    ImageView vipMark;
    /**
     * The adapter reads nextId and loadingMore from this activity and calls loadCatchList when its
     * footer is bound.
     */
    CatchListAdapter catchListAdapter;
    private String userId;
    private UserBean user;
    private Object requestTag;
    // True while a load-more page request is running
    private boolean loadingMore;


    /**
     * Loads one page of records. With refresh true, paging restarts at the first page and the list
     * is replaced. With false, the page after nextId is appended. Only load-more calls reset
     * loadingMore, and doFinally does that whether the request succeeds, fails or is disposed.
     */
    private void loadCatchList(final boolean refresh) {
        if (refresh) {
            nextId = 0;
        }

        // The first page is requested with a null cursor instead of 0. For example, nextId 57
        // sends 57, while nextId 0 sends null.
        final Long next = nextId == 0 ? null : nextId;
        ApiClient2.getService().getGrabFeed(UserUtils.getToken(), null, userId, next, 1, requestTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (!refresh) {
                            loadingMore = false;
                        }
                    }
                })
                .subscribe(new ResponseObserver<CatchListResp>() {
                    @Override
                    public void onNext(CatchListResp response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            catchListAdapter.updateGrabs(response.getGrabs(),
                                    refresh);
                            // A response whose next id is 0 ends paging, because the footer then
                            // binds as TYPE_NO_MORE and starts no more requests. A failed response
                            // leaves nextId as it was, so the footer asks for the same page again
                            // the next time it is bound.
                            nextId = response.getNextId();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });

    }

    private void loadUserInfo() {
        ApiClient2.getService().getUserInfo(UserUtils.getToken(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            final UserBean user = response.getUser();
                            // The profile is stored so that updateVipMark, including its later
                            // calls from onStart, can use the loaded VIP level.
                            ProfileActivity.this.user = user;
                            // The portrait becomes visible whether the avatar loads or fails.
                            // Returning false lets Glide go on to set the image or error state on
                            // the view as usual.
                            Glide.with(ProfileActivity.this).load(user.getAvatar())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model,
                                                               Target<Drawable> target,
                                                               com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            portrait.setVisibility(View.VISIBLE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object
                                                model, Target<Drawable> target, boolean isFirstResource) {
                                            portrait.setVisibility(View.VISIBLE);
                                            return false;
                                        }
                                    }).into(portrait);
                            // Only the signed-in user's own profile is saved locally.
                            if (UserUtils.isCurrentUser(userId)) {
                                UserUtils.saveUser(user);
                            }

                            String name;
                            String nicknameStr = user.getNickname();
                            if (!UserUtils.isCurrentUser(userId)) {
                                name = DateTimeUtil.maskNickname(nicknameStr);
                            } else {
                                name = nicknameStr;
                            }
                            nickname.setText(name);
                            String str = String.format(WaApplication.getInstance().getString(R.string.catch_num), user
                                    .getCatchedCount());
                            Spannable spannable = new SpannableString(str);
                            // Both spans cover the formatted text from index 4 up to, but not
                            // including, its last character. For a 9-character string that is
                            // indices 4 to 7. The text must be at least five characters long, or
                            // setSpan gets an end before its start.
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                                    (ProfileActivity.this, R.color.colorPrimary)),
                                    4, str.length() - 1, Spanned
                                    .SPAN_INCLUSIVE_EXCLUSIVE);
                            // The true argument makes 16 a size in dp, not in pixels.
                            spannable.setSpan(new AbsoluteSizeSpan(16, true), 4,
                                    str.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            catchNum.setText(spannable);
                            catchNum.setVisibility(View.VISIBLE);

                            updateVipMark();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Once the profile is loaded, the mark shows for the user's own profile or for any non-zero
     * VIP value, and is hidden otherwise. It uses the VIP icon when the value is above 0 and the
     * no-VIP icon when it is not. Before the profile loads, other users' marks are left unchanged.
     * The user's own mark takes its icon from the locally stored VIP level, and its visibility is
     * not changed.
     */
    private void updateVipMark() {
        if (user != null) {
            if (UserUtils.isCurrentUser(userId) || user.getVip() != 0) {
                vipMark.setVisibility(View.VISIBLE);
            } else {
                vipMark.setVisibility(View.GONE);
                return;
            }

            if (user.getVip() > 0) {
                vipMark.setImageResource(R.drawable.icon_vip_state);
                return;
            }
        } else {
            if (!UserUtils.isCurrentUser(userId)) {
                return;
            }
            if (UserUtils.getVip() > 0) {
                vipMark.setImageResource(R.drawable.icon_vip_state);
                return;
            }
        }
        vipMark.setImageResource(R.drawable.icon_no_vip_state);
    }

    @Override
    protected String getPageName() {
        return "Profile";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display metrics are stored before any list row is created, because
        // CatchListViewHolder reads the density from WaApplication to size its padding.
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        setLightStatusBar();
        userId = getIntent().getStringExtra("userId");

        // A null or empty id closes the screen, and the return skips all setup, so no request is
        // ever sent without a user id.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show(getString(R.string.user_not_exist));
            finish();
            return;
        }
        setImmersiveMode(true);

        catchListAdapter = new CatchListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        catchRecycler.setLayoutManager(layoutManager);
        catchRecycler.setAdapter(catchListAdapter);
        loadUserInfo();
        loadCatchList(true);

        // On other users' profiles, the portrait's click listener is removed and the history
        // button is hidden. portrait() and nickname() also check for the current user on their
        // own.
        if (!UserUtils.isCurrentUser(userId)) {
            portrait.setOnClickListener(null);
            history.setVisibility(View.GONE);
        }
        vipMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, VipActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is set again each time the window gets focus back, for example after a
        // dialog closes.
        if (hasFocus) {
            setImmersiveMode(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the screen becomes visible again, such as after returning from
        // VipActivity. Until the profile response arrives, it falls back to the stored VIP level.
        updateVipMark();
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.portrait_circle_image)
    void portrait() {
        if (UserUtils.isCurrentUser(userId)) {
            Intent intent = new Intent(this, ChangeInfoActivity.class);
            // Request code 1 is the one onActivityResult checks before refreshing the avatar and
            // nickname.
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.nickname)
    void nickname() {
        if (UserUtils.isCurrentUser(userId)) {
            Intent intent = new Intent(this, ChangeInfoActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The refresh reads the locally saved portrait and nickname, and shows a default
            // avatar while the portrait loads.
            Glide.with(this).load(UserUtils.getPortrait()).placeholder(R.drawable.defaultavatar01).into(portrait);
            nickname.setText(UserUtils.getNickname());
        }
    }

    @OnClick(R.id.history)
    void history() {
        Intent intent = new Intent(this, GameRecordActivity.class);
        startActivity(intent);
    }

    class CatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Both TYPE_LOAD_MORE and TYPE_NO_MORE use the load-more layout. They differ only in how
         * the footer is bound.
         */
        int TYPE_ITEM = 0;
        int TYPE_LOAD_MORE = 1;
        int TYPE_NO_MORE = 2;
        private List<GrabBean> grabs = new ArrayList<>();

        /**
         * A null list is ignored, so even a refresh keeps the old rows in that case. An empty list
         * with refresh set clears the records.
         */
        public void updateGrabs(List<GrabBean> grabs, boolean refresh) {
            if (grabs == null) {
                return;
            }

            if (refresh) {
                this.grabs.clear();
            }
            this.grabs.addAll(grabs);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The extra slot is the footer row. With no records the count is 1, and that single
            // row is the footer.
            return grabs.size() + 1;
        }

        /**
         * Only the last position is the footer, and nextId decides its type. For example, with 3
         * records, positions 0 to 2 are items and position 3 is the footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                // 加载更多
                return nextId == 0 ? TYPE_NO_MORE : TYPE_LOAD_MORE;
            }

            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                CatchListViewHolder catchListViewHolder = (CatchListViewHolder) holder;
                final GrabBean grab = grabs.get(position);
                Glide.with(ProfileActivity.this).load(grab.getDoll()
                        .getCoverimg()).into
                        (catchListViewHolder.portraitImage);
                catchListViewHolder.timeAgo.setText(TimeUtils.formatTimeAgo(grab.getCreatedAt()));
                catchListViewHolder.userName.setText(grab.getDoll().getName());

                // Without a video URL, the play button becomes INVISIBLE so it keeps its space,
                // and its listener is cleared so a reused holder cannot play a previous record's
                // video.
                if (grab.getVideourl() != null) {
                    catchListViewHolder.play.setVisibility(View.VISIBLE);
                    catchListViewHolder.play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayFailureHandler.playVideo(WaApplication.getInstance(),
                                    grab.getVideourl());
                        }
                    });
                } else {
                    catchListViewHolder.play.setVisibility(View.INVISIBLE);
                    catchListViewHolder.play.setOnClickListener(null);
                }

                // For type 3, the score is shown if it is non-zero, then the gems if they are
                // non-zero, and otherwise the coins even when they are 0. For example, score 0,
                // gems 0 and coins 5 shows "+5币". Other types show coins only when they are
                // non-zero. Visibility is set on every bind because holders are reused.
                if (grab.getType() == 3) {
                    catchListViewHolder.tvWins.setVisibility(View.VISIBLE);
                    if (grab.getWin_score() != 0) {
                        catchListViewHolder.tvWins.setText("+" + grab.getWin_score() + "积分");
                    } else if (grab.getWin_gems() == 0){
                        catchListViewHolder.tvWins.setText("+" + grab.getWin_coins() + "币");
                    }else
                        catchListViewHolder.tvWins.setText("+" + grab.getWin_gems() + "钻石");
                } else {
                    if (grab.getWin_coins() == 0) {
                        catchListViewHolder.tvWins.setVisibility(View.GONE);
                    } else {
                        catchListViewHolder.tvWins.setVisibility(View.VISIBLE);
                        catchListViewHolder.tvWins.setText("+" + grab.getWin_coins() + "币");
                    }
                }
            } else {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (type == TYPE_LOAD_MORE) {
                    loadMoreViewHolder.updateLoadState(true, 0);
                    // Binding the footer is what starts the next page request. The flag stops a
                    // second request while one is still running, and doFinally in loadCatchList
                    // clears it again.
                    if (!loadingMore) {
                        loadingMore = true;
                        loadCatchList(false);
                    }
                } else {
                    // A count of 1 means there are no records at all, so the footer shows the
                    // empty message and image instead of the plain no-more state.
                    if  (getItemCount() == 1) {
                        loadMoreViewHolder.tvTip.setText("暂时还没有记录!");
                        loadMoreViewHolder.ivNoMore.setImageResource(R.drawable.no_recording);
                        loadMoreViewHolder.updateLoadState(false, 1);
                    }else {
                        loadMoreViewHolder.updateLoadState(false, 0);
                    }
                }

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every view type other than TYPE_ITEM gets the load-more layout and its holder.
            if (viewType == TYPE_ITEM) {
                View view = getLayoutInflater().inflate(R.layout.item_catch_record, parent, false);
                return new CatchListViewHolder(view);
            }
            else {
                View view = getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }
    }

    class CatchListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.portrait_circle_image)
        ImageWithFrameView imageView;
        @BindView(R.id.portrait_round_image)
        ImageView portraitImage;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time_ago)
        TextView timeAgo;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.root_layout)
        RelativeLayout relativeLayout;
        @BindView(R.id.tv_wins)
        TextView tvWins;

        /**
         * The frame image is hidden, and the cover image gets rounded corners of 20. The side
         * padding is 20 dp converted to pixels, so a density of 2.0 gives 40 px on each side.
         */
        public CatchListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView.setVisibility(View.GONE);
            DensityUtils.setRoundCorner(portraitImage, 20f);
            float scale = WaApplication.getInstance().getDisplayMetrics().density;
            relativeLayout.setPadding((int) (20 * scale), 0, (int) (20 * scale), 0);
        }
    }

}
