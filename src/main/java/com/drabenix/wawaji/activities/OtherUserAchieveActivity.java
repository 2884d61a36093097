/*
 * Shows one player's caught prizes in a paged list, using the player id from the "user_id" extra.
 * load asks the grab feed for the page after the cursor nextId, then appends it, or on refresh
 * replaces the list, and redraws. The adapter always ends with a footer row, and binding that
 * footer fetches the next page while nextId is non-zero, so scrolling to the end drives the
 * paging. The loading flag keeps one request in flight at a time. title, userId and onRecordClick
 * are protected so a subclass can show another record the same way.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.databinding.ActivityOtherUserAchieveBinding;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Another player's record of caught prizes, opened from a player's avatar in a room or in a
 * prize list ("user_id" extra). GameRecordActivity shows the user's own record the same way.
 */
public class OtherUserAchieveActivity extends BaseActivity<ActivityOtherUserAchieveBinding> {
    /**
     * Grabs in the order their pages arrived. The adapter reads this list directly, so it must
     * change only on the main thread before a notify.
     */
    private final List<GrabBean> grabs = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * The cursor for the next page. Before a request, 0 asks for the first page; after an answer,
     * the footer treats 0 as having no further page.
     */
    private long nextId;
    /**
     * Set from sending a request until it completes or fails. While it is set, load returns at
     * once, so a footer bound twice asks only once.
     */
    private boolean loading;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, OtherUserAchieveActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    public static void open(Context context, String userId) {
        start(context, userId);
    }

    /** The back button of the layout calls onBackClick through the binding. */
    public class OtherUserAchieveHandlers {
        public void onBackClick(View view) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_achieve;
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }

    /**
     * Null if the extra is missing, and in that case it is passed to the feed as null.
     */
    protected String userId() {
        return getIntent().getStringExtra("user_id");
    }

    protected String title() {
        return "TA的战绩";
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        getBinding().setHandlers(new OtherUserAchieveHandlers());
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        RecyclerView recycler = getBinding().userCatchRecordRecycler;
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Loads the first page, which replaces any rows already shown.
        load(true);
    }

    /** A row's tap; another player's record opens nothing. */
    protected void onRecordClick(GrabBean grab) {
    }

    /**
     * With refresh, the cursor is reset and an ok answer replaces the list; otherwise the page
     * after nextId is appended. A call made while another request is running is dropped, not
     * queued, so a refresh asked for during paging is lost.
     */
    protected void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (refresh) {
            nextId = 0;
        }
        // A zero cursor is sent as null to ask for the first page. For example, after a page whose
        // next id is 57, the following call sends 57.
        ApiClient2.getService().getGrabFeed(UserUtils.getToken(), null, userId(), nextId == 0 ? null : nextId, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CatchListResp>() {
                    @Override
                    public void onNext(CatchListResp resp) {
                        super.onNext(resp);
                        // A not-ok answer changes nothing and leaves nextId as it was, so the
                        // footer may ask again the next time it is bound.
                        if (resp.isOk()) {
                            // Stored before notifyDataSetChanged, so the redrawn footer already
                            // knows whether more pages remain.
                            nextId = resp.getNextId();
                            if (refresh) {
                                // The list is cleared only once the new page has arrived, so the
                                // old rows stay visible during a refresh.
                                grabs.clear();
                            }
                            if (resp.getGrabs() != null) {
                                grabs.addAll(resp.getGrabs());
                            }
                            // Redraws every row including the footer. If nextId is non-zero, the
                            // footer then starts the next load from inside binding.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both completion and error clear the flag; if neither did, no further
                        // page could ever load.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable. ResponseObserver's own
                        // onSubscribe is not called here.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Holds the views of one item_catch_record row. The play view is made invisible, so it still
     * takes up its space.
     */
    class RecordHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView time;
        final TextView wins;

        RecordHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.portrait_round_image);
            name = itemView.findViewById(R.id.user_name);
            time = itemView.findViewById(R.id.time_ago);
            wins = itemView.findViewById(R.id.tv_wins);
            itemView.findViewById(R.id.play).setVisibility(View.INVISIBLE);
        }
    }

    class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // One position beyond the grabs is reserved for the footer, so even an empty list
            // shows one row.
            return grabs.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the footer in the last position; type 0 is a grab.
            return position == grabs.size() ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new RecordHolder(getLayoutInflater().inflate(R.layout.item_catch_record, parent, false));
            }
            return new LoadMoreViewHolder(getLayoutInflater().inflate(R.layout.item_load_more, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder foot = (LoadMoreViewHolder) holder;
                // While a next page exists, the footer shows its loading state and requests that
                // page; load ignores the request if one is already running.
                if (nextId != 0) {
                    foot.updateLoadState(true, 0);
                    load(false);
                } else if (grabs.isEmpty()) {
                    foot.tvTip.setText("暂时还没有记录!");
                    foot.ivNoMore.setImageResource(R.drawable.no_recording);
                    foot.updateLoadState(false, 1);
                } else {
                    foot.updateLoadState(false, 0);
                }
                return;
            }
            RecordHolder row = (RecordHolder) holder;
            GrabBean grab = grabs.get(position);
            // Glide ties the cover image load to this activity.
            Glide.with(OtherUserAchieveActivity.this).load(grab.getDoll().getCoverimg()).into(row.image);
            row.name.setText(grab.getDoll().getName());
            row.time.setText(TimeUtils.formatTimeAgo(grab.getCreatedAt()));
            // The coin badge is hidden for zero. For example, 0 hides it and 5 shows "+5币".
            row.wins.setVisibility(grab.getWin_coins() == 0 ? View.GONE : View.VISIBLE);
            row.wins.setText("+" + grab.getWin_coins() + "币");
            // A tap goes to onRecordClick, which does nothing in this class.
            row.itemView.setOnClickListener(v -> onRecordClick(grab));
        }
    }
}
