/*
 * Shows a two-column, vertically scrolling grid of HTML5 games fetched page by page from the
 * game-feed API, with pull-to-refresh. initView sets up the grid, adapter and spacing, then
 * setupRefresh starts the first load. loadGames requests one page on an IO thread and hands the
 * result on the main thread to GamesAdapter, which replaces or extends its list. Binding the last
 * item asks for the next page, and the shared nextId and pendingLoad fields keep these calls from
 * overlapping and stop paging once the feed has no more. Tapping a cover opens the game in
 * H5GameActivity.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.H5GameActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.H5GameFeedResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set in initView and passed to Glide.with in onBindViewHolder, so image loads follow this
     * fragment's lifecycle.
     */
    private GameFragment fragment;
    public GamesAdapter adapter;
    /**
     * Paging cursor: -1 asks for the first page (sent as a null id), 0 marks that the server has
     * no further pages, and any other value is the id sent for the next page, taken from the last
     * successful response.
     */
    private long nextId;
    /**
     * The page request still in flight, or null when none is pending.
     */
    private Disposable pendingLoad;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected String getPageName() {
        return "RoomFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    protected void initView() {
        fragment = this;
        // The two spans here must match the spanCount of 2 written into GridSpacingDecoration, or
        // the column offsets would be computed for the wrong layout.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // 1 is RecyclerView's VERTICAL orientation constant.
        layoutManager.setOrientation(1);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GamesAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        setupRefresh();
    }


    /**
     * 刷新
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // setRefreshing only shows the spinner and does not invoke the listener, so onRefresh is
        // called directly to start the first load.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadGames(true);
    }

    /**
     * A refresh cancels any request in flight and restarts from the first page; a page load
     * (refresh false) is dropped while another request is pending, so repeated binds of the last
     * item start only one request.
     */
    private void loadGames(boolean refresh) {
        if (refresh) {
            if (pendingLoad != null) {
                pendingLoad.dispose();
            }
            nextId = -1;
        } else if (pendingLoad != null) {
            return;
        }
        // 0 means there are no more pages
        if (nextId == 0) {
            return;
        }
        Long id = nextId == -1 ? null : nextId;
        ApiClient2.getInstance().fetchGameFeed(UserUtils.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<H5GameFeedResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // subscribe with an Observer returns nothing, so the Disposable is
                        // captured here; this marks the request pending from the moment it starts,
                        // and the composite keeps it with the fragment's other subscriptions.
                        pendingLoad = d;
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(H5GameFeedResp response) {
                        super.onNext(response);
                        // A response that is not ok leaves both the cursor and the list unchanged,
                        // so the next bind of the last item retries the same page.
                        if (response.isOk()) {
                            nextId = response.getNextId();
                            adapter.updateGames(response, refresh);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing pendingLoad on either terminal event is what lets the next page
                        // load pass the guard in loadGames; the spinner is stopped in both cases.
                        pendingLoad = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        pendingLoad = null;
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Holds the games shown in the grid; updateGames is the only way items enter the list, and it
     * is reached from loadGames' onNext on the main thread.
     */
    public class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<H5GameFeedResp.GamesItem> games = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed for layout params, while false leaves attaching the view to
            // RecyclerView.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_game, parent, false);
            return new GameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A position outside the list leaves the holder as it was.
            if (position < 0 || position >= games.size()) {
                return;
            }
            final H5GameFeedResp.GamesItem gamesItem = games.get(position);
            GameViewHolder gameHolder = (GameViewHolder) holder;
            // Every bind resets the status badge, its text color and the VIP icon, because a
            // recycled holder still carries whatever the previously bound game set.
            gameHolder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
            gameHolder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            gameHolder.deviceName.setText(gamesItem.getName());
            gameHolder.devicePrice.setText(String.format(Locale.getDefault(),
                    WaApplication.getInstance().getString(R.string.coins_play_once), gamesItem.getStartCoins()));
            Glide.with(fragment).load(gamesItem.getCoverimg()).into(gameHolder.deviceImage);
            // Resource id 0 clears these six image views, so drawables from the game a recycled
            // holder showed before do not remain.
            gameHolder.lt.setImageResource(0);
            gameHolder.rt.setImageResource(0);
            gameHolder.lb.setImageResource(0);
            gameHolder.rb.setImageResource(0);
            gameHolder.overlay.setImageResource(0);
            gameHolder.originalPrice.setImageResource(0);
            gameHolder.deviceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on every bind, so a recycled holder launches the
                    // game it currently shows, passing that game's link, id and start-coin price.
                    H5GameActivity.start(getActivity(), gamesItem.getLink(), gamesItem.getId(), gamesItem.getStartCoins());
                }
            });
            gameHolder.tvPlayNum.setText(String.format(WaApplication.getInstance().getString(R.string.people_playing),
                    String.valueOf(gamesItem.getOnlines())));
            gameHolder.vipIcon.setVisibility(View.GONE);
            // last item bound: load the next page
            if (position == getItemCount() - 1) {
                loadGames(false);
            }
        }

        /**
         * A null games list changes nothing, even on refresh, so the old items stay; otherwise
         * refresh replaces the list and a page load appends, e.g. 20 shown plus a page of 20 gives
         * 40, and the whole grid is rebound.
         */
        public void updateGames(H5GameFeedResp response, boolean refresh) {
            if (response.getGames() != null) {
                if (refresh) {
                    games.clear();
                }
                games.addAll(response.getGames());
                notifyDataSetChanged();
            }

        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, through
     * GameFragment$GameViewHolder_ViewBinding.
     */
    class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_image)
        ImageView deviceImage;
        @BindView(R.id.name)
        TextView deviceName;
        @BindView(R.id.price)
        TextView devicePrice;
        @BindView(R.id.device_status)
        TextView deviceStatus;
        @BindView(R.id.vip_icon)
        TextView vipIcon;
        @BindView(R.id.lt_iv)
        ImageView lt;
        @BindView(R.id.rt_iv)
        ImageView rt;
        @BindView(R.id.lb_iv)
        ImageView lb;
        @BindView(R.id.rb_iv)
        ImageView rb;
        @BindView(R.id.overlay_iv)
        ImageView overlay;
        @BindView(R.id.original_price)
        ImageView originalPrice;
        @BindView(R.id.tv_play_num)
        TextView tvPlayNum;

        GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gives each cell outer margins equal to the gap between the two columns, a top gap for every
     * row, and extra space below the last row.
     */
    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // This can be RecyclerView.NO_POSITION (-1) for a view being removed; -1 % 2 is -1 in
            // Java, which matches neither case, so only top and bottom are set then.
            final int pos = parent.getChildAdapterPosition(view);
            int spanCount = 2;
            int itemSpace = DensityUtils.dpToPx(getContext(), 10.0F);
            // Example: if itemSpace comes out as 30px, column 0 gets left 30 and right 15, column
            // 1 gets left 15 and right 30, so both outer edges are 30px and the gap between
            // columns is 15 + 15 = 30px.
            switch (pos % spanCount) {
                case 0: // 第一列
                    outRect.left = itemSpace;
                    outRect.right = itemSpace / 2;
                    break;
                case 1: // 第二列
                    outRect.left = itemSpace / 2;
                    outRect.right = itemSpace;
                    break;
            }
            outRect.top = itemSpace;
            // extra bottom space for the items of the last row
            int size = parent.getAdapter().getItemCount() % 2;
            int itemCount = parent.getAdapter().getItemCount();
            if (size == 0) {
                if (pos >= itemCount - spanCount) {
                    outRect.bottom = 4 * itemSpace;
                }
            } else {
                if (pos == itemCount - 1) {
                    outRect.bottom = 4 * itemSpace;
                }
            }
        }
    }

}
