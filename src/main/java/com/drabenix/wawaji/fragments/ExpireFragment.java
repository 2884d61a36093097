/*
 * Shows the user's grabbed dolls as a paged list with pull-to-refresh and opens a detail screen
 * for a tapped row. loadGrabs fetches one page from the grab feed on an IO thread and hands it, on
 * the main thread, to GrabAdapter, which appends or replaces its rows and ends with a footer row
 * whose type depends on nextId. Binding a load-more footer requests the next page, and the
 * loadingMore flag keeps those requests from overlapping. A swipe, a successful return from the
 * detail screen or an enabled FlagHolder event restarts the list from the first page.
 */
package com.drabenix.wawaji.fragments;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.WaDetailActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.FlagHolder;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.SpacingDecorations;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ExpireFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The exchange description and ratio come from the latest successful response and are passed
     * to the detail screen; exchangeRatio stays 5 until a response arrives.
     */
    private String exchangeDesc;
    /**
     * Page cursor: 0 both asks for the first page and, after a response, means there are no
     * further pages, so the footer shows its end state.
     */
    private long nextId;
    private int exchangeRatio = 5;
    /** True while a next-page request is in flight. */
    private boolean loadingMore;

    /**
     * Row holder for one grab; the appeal line is always hidden in this list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_card)
        CardView rootCard;
        @BindView(R.id.doll_image)
        ImageView dollImage;
        @BindView(R.id.doll_name)
        TextView dollName;
        @BindView(R.id.award_text)
        TextView awardText;
        @BindView(R.id.deadline_state)
        TextView deadlineState;
        @BindView(R.id.appeal_state)
        TextView appealState;
        @BindView(R.id.exchange_state)
        TextView exchangeState;
        @BindView(R.id.go)
        ImageView go;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            appealState.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    class GrabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types: a normal row, a footer that fetches more, and a footer that marks the end of
         * the list.
         */
        int typeItem = 0;
        int typeLoadMore = 1;
        int typeEnd = 2;

        List<GrabBean> grabs = new ArrayList<>();

        /**
         * A response with a null grab list changes nothing, not even on a refresh, so the old rows
         * stay.
         */
        private void addGrabs(MyGrabsResp resp, boolean clear) {
            if (resp.getGrabs() != null) {
                if (clear) {
                    grabs.clear();
                }
                grabs.addAll(resp.getGrabs());
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // one extra row for the load-more / end footer
            return grabs.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer: with 3 grabs the count is 4, and position 3 is
            // typeLoadMore while nextId is, say, 42, and typeEnd once it is 0.
            if (position == getItemCount() - 1) {
                if (nextId == 0) {
                    return typeEnd;
                } else {
                    return typeLoadMore;
                }
            }
            return typeItem;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == typeItem) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                final GrabBean grab = grabs.get(position);
                Glide.with(ExpireFragment.this).load(grab.getDoll().getCoverimg()).into(viewHolder.dollImage);
                viewHolder.dollName.setText(String.format("%s x%d", grab.getDoll().getName(), grab.getCount()));
                if (0 == grab.getType()) {
                    viewHolder.awardText.setVisibility(View.GONE);
                } else {
                    viewHolder.awardText.setVisibility(View.VISIBLE);
                }

                // Time left until the doll expires; a negative value is the time since it expired,
                // which is shown negated.
                long nowMillis = grab.getDollExpiredAt()-System.currentTimeMillis();
                String str;
                if (nowMillis > 0) {
                    str = String.format(WaApplication.getInstance().getString(R.string.deadline), TimeUtils.formatDate(grab.getCreatedAt()), TimeUtils.formatDuration(nowMillis));
                } else {
                    str = String.format(WaApplication.getInstance().getString(R.string.expired_status), TimeUtils.formatDate(grab.getCreatedAt()), TimeUtils.formatDuration(-nowMillis));
                }

                // An expiry time of 0 means no deadline; it would otherwise read as long expired,
                // so this replaces the text chosen above.
                if (0 == grab.getDollExpiredAt()) {
                    str = String.format(WaApplication.getInstance().getString(R.string.no_deadline), TimeUtils.formatDate(grab.getCreatedAt()));
                }

                viewHolder.deadlineState.setText(str);

                // Colours, visibility and enabled state are reset on every bind because a recycled
                // holder keeps whatever the previous row set.
                viewHolder.awardText.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary));
                viewHolder.dollName.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.common_text_color));
                viewHolder.exchangeState.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.red));
                viewHolder.go.setVisibility(View.VISIBLE);
                viewHolder.rootCard.setEnabled(true);
                // States are checked in priority order: an exchange bill wins over a pending
                // appeal (status 0), which wins over the combine check; no combine target means
                // the doll can still be exchanged, otherwise it counts as synthesised.
                if (grab.getBill() != null) {
                    viewHolder.exchangeState.setText(R.string.already_exchanged);
                    viewHolder.exchangeState.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.gray));
                    viewHolder.go.setVisibility(View.INVISIBLE);
                } else if (grab.getAppeal() != null && grab.getAppeal().getStatus() == 0) {
                    viewHolder.exchangeState.setText(R.string.in_appealing);
                    viewHolder.exchangeState.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.gray));
                    viewHolder.go.setVisibility(View.VISIBLE);
                } else if (grab.getCombineBean().getTo() == null) {
                    viewHolder.exchangeState.setText(R.string.can_exchange);
                    viewHolder.exchangeState.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.red));
                    viewHolder.go.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.exchangeState.setText(R.string.already_synthesised);
                    viewHolder.exchangeState.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.gray));
                    viewHolder.go.setVisibility(View.VISIBLE);
                }

                // The grab is serialized to JSON for the detail screen together with the current
                // ratio and description; request code 0 is what onActivityResult checks before
                // refreshing.
                viewHolder.rootCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), WaDetailActivity.class);
                        String json =  new Gson().toJson(grab);
                        intent.putExtra("bean", json);
                        intent.putExtra("ratio", exchangeRatio);
                        intent.putExtra("desc", exchangeDesc);
                        startActivityForResult(intent, 0);
                    }
                });


            } else {
                final LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
                // Binding this footer is what pages the list: when it is bound the next page is
                // requested, and loadGrabs ignores the call while another page request is in
                // flight.
                if (viewType == typeLoadMore) {
                    viewHolder.updateLoadState(true, 0);
                    loadGrabs(false);
                } else {
                    // A count of 1 means only the footer exists, so the end footer shows an
                    // empty-list tip and image instead of the plain end state.
                    if (getItemCount() == 1) {
                        viewHolder.tvTip.setText("您还没有娃娃，快去抓娃娃吧!");
                        viewHolder.ivNoMore.setImageResource(R.drawable.no_wawa);
                        viewHolder.updateLoadState(false, 1);
                    } else {
                        viewHolder.updateLoadState(false, 0);
                    }

                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both footer types share the load-more layout and holder; only binding tells them
            // apart.
            if (viewType == typeItem) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_expired, parent, false);
                return new ViewHolder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadGrabs(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_recycler;
    }

    @Override
    protected String getPageName() {
        return "ExpireFragment";
    }

    @Override
    protected void initView() {

        // Starts with no page request marked as in flight, so the first footer bind can fetch.
        loadingMore = false;
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);

        // Spacing of 8dp: half of it becomes the list's top margin, and it also sizes the item
        // spacing decoration.
        int spacing = DensityUtils.dpToPx(getContext(), 8f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, spacing / 2, 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.addItemDecoration(SpacingDecorations.createSpacing(spacing / 2, spacing / 2, spacing, spacing));

        grabAdapter = new GrabAdapter();
        recyclerView.setAdapter(grabAdapter);
    }

    GrabAdapter grabAdapter;

    /**
     * A refresh restarts from the first page without checking or setting loadingMore; a page
     * request returns at once if one is already in flight, and otherwise marks itself in flight
     * until completion or error.
     */
    private void loadGrabs(final boolean clear) {
        LogUtil.logDebugWithTag("ExpireFragment", "clear: " + clear + ", nextId" + nextId);
        if (clear) {
            nextId = 0;
        } else if (loadingMore) {
            return;
        } else {
            loadingMore = true;
        }
        Long nextIdTemp;
        // A cursor of 0 is sent as null so the request asks for the first page.
        if (nextId == 0) {
            nextIdTemp = null;
        } else {
            nextIdTemp = nextId;
        }
        // Network work runs on the IO scheduler and the callbacks on the main thread, since they
        // change the adapter and the refresh indicator.
        ApiClient2.getService().getDollGrabFeed(UserUtils.getToken(), nextIdTemp, 0, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<MyGrabsResp>() {
            @Override
            public void onNext(@NonNull MyGrabsResp myGrabsResp) {
                super.onNext(myGrabsResp);
                // A response that is not ok leaves nextId, the rows and the exchange settings
                // untouched; completion or error still clear the loading state.
                if (!myGrabsResp.isOk()) {
                    return;
                }

                // nextId is stored before the adapter is notified, so the footer type computed for
                // the redrawn list already reflects whether more pages exist.
                nextId = myGrabsResp.getNextId();
                grabAdapter.addGrabs(myGrabsResp, clear);

                exchangeRatio = myGrabsResp.getExchangeRatio();
                exchangeDesc = myGrabsResp.getExchangeDesc();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a page request set loadingMore, so only it clears it; both kinds of request
                // stop the swipe indicator.
                if (!clear) {
                    loadingMore = false;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!clear) {
                    loadingMore = false;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription is kept with the fragment's other disposables instead of being
                // dropped.
                getCompositeDisposable().add(d);
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // Calling onRefresh directly does not show the indicator, so it is switched on here before
        // the first page is loaded.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the detail screen, started with request code 0, reloads the list
        // from the first page.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Delivered on the main thread because it touches the refresh indicator; registerEventBus
     * returning true subscribes this fragment to the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder flagHolder) {
        if (flagHolder.isEnabled()) {
            refreshLayout.setRefreshing(true);
            onRefresh();

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
