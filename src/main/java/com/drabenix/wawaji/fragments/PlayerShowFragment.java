/*
 * Shows a pageable feed of player posts in a collapsing-toolbar screen. initView sizes the toolbar
 * and status bar spacer, builds the adapter with an empty view, registers this fragment for
 * refresh and load-more, and triggers the first refresh once. loadFeed pages with the nextId
 * cursor: a reload clears the cursor and replaces the rows, while load-more appends. Like buttons
 * call likeTimeline or unlikeTimeline, and once the server answers, updateLikeState flips the
 * local flag and count. Publishing opens AddPlayerShowActivity with request code 111, and its
 * result triggers a reload. Users who are not logged in are sent to StartupHelper.launch from
 * every click path.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.activities.AddPlayerShowActivity;
import com.drabenix.wawaji.databinding.FragmentPlayerShowBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.TimelineBean;
import com.drabenix.wawaji.network.response.TimelineFeedResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.FileUtils;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.expandlayout.ExpandLayout;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.NinePhotoLayout;
import com.drabenix.wawaji.widget.toolbar.CollapsingToolbarLayout;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Paged feed of player posts with like toggling, photo preview and a publish button. Of the
 * refresh layout callbacks, onLoadMore loads the next page and onRefresh reloads from the start.
 */
public class PlayerShowFragment extends BaseFragment<FragmentPlayerShowBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initView; loadFeed and updateLikeState read it, so both depend on initView having
     * run.
     */
    private PlayerShowAdapter adapter;
    /**
     * Paging cursor sent to the feed call: null asks for the first page, and a server value of 0
     * means no further pages.
     */
    private Long nextId;
    /**
     * Makes startAutoRefresh trigger autoRefresh only once per fragment instance.
     */
    private boolean hasStartedRefresh = false;

    public class PlayerShowHandlers {
        public void onPublishClick(View view) {
            if (StartupHelper.isLoggedIn()) {
                // Request code 111 is matched in onActivityResult to reload the feed after
                // publishing.
                AddPlayerShowActivity.startForResult(PlayerShowFragment.this, 111);
            } else {
                StartupHelper.launch(getContext());
            }
        }
    }

    private class PlayerShowAdapter extends BaseQuickAdapter<TimelineBean, BaseViewHolder> {
        public PlayerShowAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TimelineBean item) {
            helper.setText(R.id.tv_time, TimeUtils.formatTime(item.getCreatedAt()));
            helper.setText(R.id.tv_username, item.getUser().getNickname());
            // isLiked is an int; any value above 0 counts as liked and picks the highlighted icon
            // and red text.
            helper.setImageResource(R.id.btn_like, item.isLiked() > 0 ? R.drawable.icon_highlight_like : R.drawable.icon_like);
            helper.setTextColor(R.id.tv_like, Color.parseColor(item.isLiked() > 0 ? "#ff5252" : "#999999"));
            // Above 1000 the count is shown in thousands with one decimal: 12345 / 100 = 123 by
            // integer division, then / 10f = 12.3, giving "12.3k". Exactly 1000 still shows
            // "1000".
            String s = item.getLikes() > 1000 ? item.getLikes() / 100 / 10f + "k" : item.getLikes() + "";
            helper.setText(R.id.tv_like, s);
            // Resource 0 clears the recommend image, so recycled rows do not keep a previous row's
            // badge.
            helper.setImageResource(R.id.iv_recommand, item.getFlag() > 0 ? R.drawable.thumb_wanjiaxiu : 0);
            helper.setText(R.id.tv_invite_code, "(" + item.getUser().getInviteCode() + ")");
            ImageWithFrameView ivAvatar = (ImageWithFrameView) helper.getView(R.id.iv_avatar);
            ivAvatar.setPortraitUrl(item.getUser().getAvatar());
            ivAvatar.setVip(item.getUser().getVip());
            ivAvatar.setImgSize(42);
            ExpandLayout expandLayout = (ExpandLayout) helper.getView(R.id.content);
            // The expanded state is stored on the item rather than the view, so it survives
            // recycling; the toggle rebinds every row through notifyDataSetChanged.
            expandLayout.setContent(item.getDesc() != null ? item.getDesc() : "", item.isExpand(), new ExpandLayout.ExpandClickListener() {
                @Override
                public void onClick() {
                    item.setExpand(!item.isExpand());
                    notifyDataSetChanged();
                }
            });
            // Hides the text block when the description is null or empty.
            helper.getView(R.id.content).setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
            NinePhotoLayout npl = (NinePhotoLayout) helper.getView(R.id.nine_photo_layout);

            helper.setOnClickListener(R.id.btn_like, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StartupHelper.isLoggedIn()) {
                        // The current local state picks unlike or like; the row changes only after
                        // the server responds, through updateLikeState.
                        if (item.isLiked() > 0) {
                            unlikeTimeline(item.get_id());
                        } else {
                            likeTimeline(item.get_id());
                        }
                    } else {
                        StartupHelper.launch(PlayerShowFragment.this.getContext());
                    }
                }
            });
            npl.setDelegate(new NinePhotoLayout.PhotoClickListener() {
                @Override
                public void onPhotoClick(NinePhotoLayout ninePhotoLayout, View view, int position, String s, List<String> list) {
                    if (StartupHelper.isLoggedIn()) {
                        File shareFolder = FileUtils.getShareFolder();
                        BGAPhotoPreviewActivity.IntentBuilder previewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(PlayerShowFragment.this.getContext());
                        previewBuilder.saveImgDir(shareFolder);
                        // A single photo previews just the clicked item; several photos pass the
                        // whole list and start at the clicked position; with zero photos neither
                        // is set before the preview starts.
                        if (ninePhotoLayout.getItemCount() == 1) {
                            previewBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
                        } else if (ninePhotoLayout.getItemCount() > 1) {
                            previewBuilder.previewPhotos(ninePhotoLayout.getData());
                            previewBuilder.currentPosition(ninePhotoLayout.getCurrentClickItemPosition());
                        }
                        startActivity(previewBuilder.build());
                    } else {
                        StartupHelper.launch(PlayerShowFragment.this.getContext());
                    }
                }
            });
            // A null image list becomes an empty one, so a recycled row drops the previous row's
            // photos.
            if (item.getImgs() != null) {
                npl.setData(item.getImgs());
            } else {
                npl.setData(new ArrayList<String>());
            }
        }
    }

    /**
     * Toggles rather than sets: it finds the first row with a matching id, flips isLiked between 0
     * and 1, and moves the count with it (liked 1 with 10 likes becomes 0 with 9). An id no longer
     * in the list, e.g. after a reload, changes nothing.
     */
    private void updateLikeState(String timelineId) {
        List<TimelineBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TimelineBean bean = data.get(i);
            if (bean.get_id().equals(timelineId)) {
                bean.setLiked(bean.isLiked() > 0 ? 0 : 1);
                bean.setLikes(bean.getLikes() + (bean.isLiked() > 0 ? 1 : -1));
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
    private void likeTimeline(final String timelineId) {
        // Body fields are paired by position: token and timeline_id.
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "timeline_id"}, new Object[]{UserUtils.getToken(), timelineId});
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService().likeTimeline(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // The local toggle runs for every response that reaches onNext, without checking
                // isOk here.
                updateLikeState(timelineId);
            }
        });
    }

    /**
     * Mirrors likeTimeline against the unlike endpoint; both can share updateLikeState because it
     * flips the state instead of setting it.
     */
    private void unlikeTimeline(final String timelineId) {
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "timeline_id"}, new Object[]{UserUtils.getToken(), timelineId});
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService().unlikeTimeline(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                updateLikeState(timelineId);
            }
        });
    }

    private void loadFeed(final boolean reload) {
        // Clearing the cursor asks for the first page, and resetting the no-more-data flag lets
        // load-more work again after the last page was reached.
        if (reload) {
            nextId = null;
            getBinding().refreshLayout.resetNoMoreData();
        }

        ApiClient2.getService().getTimelineFeed(UserUtils.getToken(), null, nextId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<TimelineFeedResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onNext(TimelineFeedResp timelineFeedResp) {
                super.onNext(timelineFeedResp);
                // The refresh animation is ended on every response, including ones that are not
                // OK.
                getBinding().refreshLayout.finishRefresh();
                if (timelineFeedResp.isOk()) {
                    nextId = timelineFeedResp.getNextId();
                    // A next id of 0 marks the last page; load-more then stays off until a reload
                    // calls resetNoMoreData.
                    if (nextId == 0L) getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    // A reload replaces the rows; a page from load-more is appended, and only that
                    // path ends the load-more animation.
                    if (reload) {
                        adapter.setNewData(timelineFeedResp.getTimelines());
                    } else {
                        adapter.addData(timelineFeedResp.getTimelines());
                        getBinding().refreshLayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the request may have come from either gesture, so both the refresh
                // and load-more animations are stopped.
                getBinding().refreshLayout.finishRefresh();
                getBinding().refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadFeed(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadFeed(true);
    }

    public void startAutoRefresh() {
        if (hasStartedRefresh) return;
        // autoRefresh fires onRefresh, which runs loadFeed(true); the flag is set only after the
        // call.
        getBinding().refreshLayout.autoRefresh();
        hasStartedRefresh = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_show;
    }

    @Override
    protected String getPageName() {
        return "PlayerShowFragment";
    }

    @Override
    protected void initView() {
        CollapsingToolbarLayout.LayoutParams layoutparams = (CollapsingToolbarLayout.LayoutParams) getBinding().toolbar.getLayoutParams();
        // The toolbar is pushed down by the status bar height, and the spacer view gets the same
        // height, so the content sits below the status bar.
        layoutparams.setMargins(0, getStatusBarHeight(), 0, 0);
        FrameLayout.LayoutParams statusBarLayoutParams = (CollapsingToolbarLayout.LayoutParams) getBinding().viewStatusBar.getLayoutParams();
        statusBarLayoutParams.height = getStatusBarHeight();
        getBinding().viewStatusBar.setLayoutParams(statusBarLayoutParams);
        // From API 23 (M) the collapsing toolbar's content scrim is white; below that, the status
        // bar spacer is painted black instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getBinding().collapsingToolbar.setContentScrimColor(Color.WHITE);
        } else {
            getBinding().viewStatusBar.setBackgroundColor(Color.BLACK);
        }
        getBinding().setHandlers(new PlayerShowHandlers());
        adapter = new PlayerShowAdapter(R.layout.item_player_show, null);
        // The empty view reuses the load-more layout with its spinner hidden, showing a tip text
        // and image when the feed has no posts.
        View emptyView = getLayoutInflater().inflate(R.layout.item_load_more, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View loading = emptyView.findViewById(R.id.load_more);
        loading.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("暂无玩家秀");
        ((ImageView) emptyView.findViewById(R.id.image)).setImageResource(R.drawable.no_recording);
        emptyView.findViewById(R.id.image_tip).setVisibility(View.VISIBLE);
        adapter.setEmptyView(emptyView);
        // Load-more starts by itself when the list is scrolled to its end.
        getBinding().refreshLayout.setEnableAutoLoadMore(true);
        // The casts pick each listener interface this fragment implements.
        getBinding().refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        getBinding().refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        getBinding().collapsingToolbar.setStatusBarScrimColor(Color.WHITE);
        getBinding().collapsingToolbar.setExpandedTitleTextColor(ColorStateList.valueOf(Color.BLACK));
        getBinding().collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        startAutoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from request 111 reloads the feed, whatever the result code, so a cancelled
        // publish also reloads.
        if (requestCode == 111) {
            loadFeed(true);
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
