/*
 * Lists prizes caught and not yet sent, with paging, pull to refresh, checkbox selection and a
 * delivery button. fetchPage supplies one Page, and load chains it onto the IO scheduler, appends
 * the rows on the main thread and tracks the in-flight request in loading. The adapter's footer
 * row asks for the next page each time it is bound while nextId is nonzero, which gives infinite
 * scrolling. The ids in checkedIds, with their display names, go to CreateOrderActivity when the
 * user delivers. Subclasses change the feed, the prize type, whether delivery is offered and which
 * static instance is set.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The prizes caught and not yet sent ("待配送"). The user ticks some and asks for them to be
 * delivered together: CreateOrderActivity takes the chosen ones to an address. This class lists
 * dolls; NotSendEggFragment and NotSendLipstickFragment list eggs and lipsticks the same way.
 */
public class NotSendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in initView and cleared in onDestroy only while it still refers to the same fragment.
     */
    public static NotSendFragment instance;

    /** One prize row, whatever its kind. */
    public static class Prize {
        public String id;
        public String name;
        public String image;
        public int count;
        /**
         * Creation time as a string, formatted by TimeUtils.formatDate for the row.
         */
        public String createdAt;
        /**
         * Deadline in epoch ms, compared with System.currentTimeMillis; 0 means the prize has no
         * deadline.
         */
        public long expiredAt;

        public Prize(String id, String name, String image, int count, String createdAt, long expiredAt) {
            this.id = id;
            this.name = name;
            this.image = image;
            this.count = count;
            this.createdAt = createdAt;
            this.expiredAt = expiredAt;
        }
    }

    /** One page of prizes; a next id of 0 means there is no further page. */
    public static class Page {
        public final List<Prize> prizes;
        /**
         * The id sent to request the following page; 0 ends the paging.
         */
        public final long nextId;

        public Page(List<Prize> prizes, long nextId) {
            this.prizes = prizes;
            this.nextId = nextId;
        }
    }

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView commit;
    /**
     * 0 both before the first page and after the last; load sends it as null when 0.
     */
    private long nextId;
    /**
     * Non-null while a request is in flight; load(false) returns early in that case.
     */
    private Disposable loading;
    private final PrizeAdapter adapter = new PrizeAdapter();
    /**
     * Shared with the adapter; positions 0 to size-1 are rows, and position size is the footer.
     */
    final List<Prize> prizes = new ArrayList<>();
    /**
     * Ids of ticked prizes, kept across row rebinding and cleared when a refresh result arrives.
     */
    final List<String> checkedIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_recycler_with_bottom;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /** The kind CreateOrderActivity sends: 0 dolls, 1 eggs, 2 lipsticks. */
    protected int prizeType() {
        return CreateOrderActivity.TYPE_DOLL;
    }

    protected Observable<Page> fetchPage(Long nextId) {
        // Dolls come from the grab feed, each grab carrying its own count.
        return ApiClient2.getService().getDollGrabFeed(UserUtils.getToken(), nextId, 0, 0)
                .map(resp -> {
                    List<Prize> list = new ArrayList<>();
                    if (resp.isOk() && resp.getGrabs() != null) {
                        for (GrabBean grab : resp.getGrabs()) {
                            list.add(new Prize(grab.get_id(), grab.getDoll().getName(), grab.getDoll().getCoverimg(),
                                    grab.getCount(), grab.getCreatedAt(), grab.getDollExpiredAt()));
                        }
                    }
                    // A failed response yields an empty page, but still with the response's next
                    // id.
                    return new Page(list, resp.getNextId());
                });
    }

    /** False for the lists of expired prizes, which can't be sent. */
    protected boolean deliverable() {
        return true;
    }

    protected void setInstance() {
        // Subclasses override this to set their own static field, or nothing.
        instance = this;
    }

    @Override
    protected void initView() {
        // initView runs as part of BaseFragment's setup, which is where the static instance gets
        // registered.
        setInstance();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        commit = view.findViewById(R.id.commit);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        commit.setText("申请发货");
        if (!deliverable()) {
            // Hiding the bar removes the delivery button; the rows' checkboxes are hidden
            // separately in onBindViewHolder.
            view.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        }
        commit.setOnClickListener(v -> deliver());
        refreshLayout.setOnRefreshListener(this);
        // The first page is loaded as soon as the views exist.
        refresh();
    }

    public void refresh() {
        // The layout is null before onViewCreated, and then only the spinner is skipped.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    void load(final boolean clear) {
        // A refresh restarts from the first page and disposes any request still running, so an old
        // page can't be appended afterwards.
        if (clear) {
            nextId = 0;
            if (loading != null) loading.dispose();
        } else if (loading != null) {
            // A paging request is ignored while another is in flight, as when the footer is bound
            // again before the page arrives.
            return;
        }
        // nextId 0 is sent as null, which asks for the first page.
        fetchPage(nextId == 0 ? null : nextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Page>() {
                    @Override
                    public void onNext(Page page) {
                        // Cleared on arrival so the next footer bind can load the following page.
                        loading = null;
                        nextId = page.nextId;
                        // The old rows are dropped only when the new page arrives, so the list
                        // isn't blank while a refresh loads.
                        if (clear) {
                            prizes.clear();
                            // Selections are reset with the rows, since ids from the old list may
                            // be gone.
                            checkedIds.clear();
                        }
                        prizes.addAll(page.prizes);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh spinner once the single page has been
                        // delivered.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Cleared on error too, otherwise every later load(false) would return
                        // early.
                        loading = null;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called when subscribe is called, before the result, so loading is
                        // already set when load returns.
                        loading = d;
                        getCompositeDisposable().add(d);
                    }
                });
    }

    /** The chosen prizes go to CreateOrderActivity, which asks for the address. */
    void deliver() {
        // With nothing ticked, a toast asks the user to choose a prize and no screen opens.
        if (checkedIds.isEmpty()) {
            ToastUtils.show("请选择要发货的奖品");
            return;
        }
        // Names follow list order, each as "name xcount", for example "Bear x2".
        ArrayList<String> names = new ArrayList<>();
        for (Prize prize : prizes) {
            if (checkedIds.contains(prize.id)) {
                names.add(prize.name + " x" + prize.count);
            }
        }
        // Passes a copy of the ids, so later changes to checkedIds don't affect the order screen.
        CreateOrderActivity.start(getContext(), prizeType(), new ArrayList<>(checkedIds), names);
    }

    class PrizeHolder extends RecyclerView.ViewHolder {
        final ImageView dollImage;
        final TextView dollName;
        final TextView deadlineState;
        final CheckBox checkBox;

        PrizeHolder(View itemView) {
            super(itemView);
            dollImage = itemView.findViewById(R.id.doll_image);
            dollName = itemView.findViewById(R.id.doll_name);
            deadlineState = itemView.findViewById(R.id.deadline_state);
            // The checkbox id is taken from cn.nodemedia.R, not the app's R.
            checkBox = itemView.findViewById(cn.nodemedia.R.id.checkbox);
            // The shared row layout's appeal and award views aren't used in this list.
            itemView.findViewById(R.id.appeal_state).setVisibility(View.GONE);
            itemView.findViewById(R.id.award_text).setVisibility(View.GONE);
        }
    }

    class PrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_ITEM = 0;
        static final int TYPE_FOOT = 1;

        @Override
        public int getItemCount() {
            // One extra position for the footer, so the footer shows even when the list is empty.
            return prizes.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == prizes.size() ? TYPE_FOOT : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                return new PrizeHolder(getLayoutInflater().inflate(R.layout.item_no_send, parent, false));
            }
            return new LoadMoreViewHolder(getLayoutInflater().inflate(R.layout.item_load_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding the footer drives paging: while nextId is nonzero it shows loading and asks
            // for the next page.
            if (holder instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder foot = (LoadMoreViewHolder) holder;
                if (nextId != 0) {
                    foot.updateLoadState(true, 0);
                    load(false);
                } else if (prizes.isEmpty()) {
                    foot.tvTip.setText("您还没有待发货的奖品，快去抓娃娃吧!");
                    foot.ivNoMore.setImageResource(R.drawable.no_wawa);
                    foot.updateLoadState(false, 1);
                } else {
                    foot.updateLoadState(false, 0);
                }
                return;
            }
            final PrizeHolder row = (PrizeHolder) holder;
            final Prize prize = prizes.get(position);
            Glide.with(NotSendFragment.this).load(prize.image).into(row.dollImage);
            row.dollName.setText(prize.name + " x" + prize.count);
            // Milliseconds until the deadline; negative once the prize has expired.
            long left = prize.expiredAt - System.currentTimeMillis();
            // Three cases: no deadline when expiredAt is 0; time left when positive (expiredAt one
            // hour ahead gives 3600000 to formatDuration); otherwise the time since expiry, via
            // -left.
            row.deadlineState.setText(prize.expiredAt == 0
                    ? String.format(WaApplication.getInstance().getString(R.string.no_deadline), TimeUtils.formatDate(prize.createdAt))
                    : left > 0
                    ? String.format(WaApplication.getInstance().getString(R.string.deadline), TimeUtils.formatDate(prize.createdAt), TimeUtils.formatDuration(left))
                    : String.format(WaApplication.getInstance().getString(R.string.expired_status), TimeUtils.formatDate(prize.createdAt), TimeUtils.formatDuration(-left)));
            row.checkBox.setVisibility(deliverable() ? View.VISIBLE : View.GONE);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // doesn't add or remove another prize's id.
            row.checkBox.setOnCheckedChangeListener(null);
            row.checkBox.setChecked(checkedIds.contains(prize.id));
            row.checkBox.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    // The contains check keeps ids unique if the change event fires more than
                    // once.
                    if (!checkedIds.contains(prize.id)) checkedIds.add(prize.id);
                } else {
                    checkedIds.remove(prize.id);
                }
            });
            // Tapping anywhere on the row toggles the checkbox, and that runs the listener above.
            row.itemView.setOnClickListener(v -> row.checkBox.performClick());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result reloads from the first page, for example after an order has been
        // placed.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only cleared if no newer list has registered since.
        if (instance == this) {
            instance = null;
        }
    }
}
