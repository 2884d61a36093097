/*
 * Shows the recent award records for one lipstick as a vertical list, where the lipstick id comes
 * from the fragment arguments. initView sets up the RecyclerView with a RecentAwardAdapter,
 * disables pull-to-refresh and calls loadAwards. loadAwards fetches the records off the main
 * thread, retries failures through RetryWhenHandler and hands a successful response to the
 * adapter. The adapter always adds a footer row after the records. RecentClawedViewHolder shows
 * each record's avatar, name and time.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.LipstickFeedRecordResp;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LipstickAwardFragment extends BaseFragment {
    /**
     * Filled by LipstickAwardFragment_ViewBinding, and null again after unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recentAwardRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initView before loadAwards is called there; the response handler in loadAwards
     * writes to it.
     */
    private RecentAwardAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Stores the id under the lipstick_id key that loadAwards reads back; fragment arguments are
     * kept when Android re-creates the fragment.
     */
    public static LipstickAwardFragment newInstance(final String lipstickId) {
        LipstickAwardFragment fragment = new LipstickAwardFragment();
        Bundle args = new Bundle();
        args.putString("lipstick_id", lipstickId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments nothing is requested, so the list keeps only its footer. Only OK responses
     * replace the adapter data; any other response leaves the list as it was.
     */
    public void loadAwards() {
        if (getArguments() == null) {
            return;
        }
        String id = getArguments().getString("lipstick_id");
        ApiClient2.getService().getLipstickRecord(UserUtils.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWhenHandler()).subscribe(new ResponseObserver<LipstickFeedRecordResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }

            @Override
            public void onNext(LipstickFeedRecordResp resp) {
                if (resp.isOk()) {
                    adapter.setData(resp);
                }
            }
        });
    }

    // Retries a failed request up to maxRetries times, one second apart.
    class RetryWhenHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

        /**
         * retryCount counts every error of one subscription and is never reset. One handler
         * therefore allows at most three retries in total, and each loadAwards call creates a new
         * handler.
         */
        int maxRetries = 3;
        int retryCount;

        @Override
        public ObservableSource<?> apply(Observable<Throwable> errors) {
            return errors.flatMap(new RetryDelayFunc());
        }

        class RetryDelayFunc implements Function<Throwable, Observable<Long>> {
            @Override
            public Observable<Long> apply(Throwable throwable) {
                // The count is increased before the check. Errors 1 to 3 give counts 1, 2 and 3,
                // and each is retried after a one-second timer. The fourth error gives 4 > 3 and
                // is passed on, so the request runs at most four times.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(1000L, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        }
    }


    class RecentAwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GrabBean> items = new ArrayList<>();

        /**
         * View type ids; TYPE_FOOTER marks the last position only.
         */
        private int TYPE_ITEM = 0;
        private int TYPE_FOOTER = 1;

        /**
         * Clears the list before adding, so each response replaces the previous records instead of
         * being appended.
         */
        public void setData(LipstickFeedRecordResp resp) {
            items.clear();
            items.addAll(resp.getResult());
            notifyDataSetChanged();
        }

        // One extra row for the load-more footer.
        @Override
        public int getItemCount() {
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With three records, getItemCount is 4 and position 3 is the footer; with no records,
            // position 0 is the footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_ITEM) {
                RecentClawedViewHolder recentHolder = (RecentClawedViewHolder) holder;
                // Safe to index here, because position is below items.size() whenever the type is
                // TYPE_ITEM.
                final GrabBean grab = items.get(position);

                recentHolder.portraitImage.setPortraitUrl(grab.getUser().getAvatar());
                recentHolder.portraitImage.setVip(grab.getUser().getVip());
                recentHolder.portraitImage.setImgSize(43);
                recentHolder.portraitImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // grab is final, so the click listener opens the profile of the record
                        // bound at this position.
                        OtherUserAchieveActivity.start(getActivity(), grab.getUser().get_id());
                    }
                });
                recentHolder.timeAgo.setText(TimeUtils.formatTimeAgo(grab.getCreatedAt()));

                String userName = grab.getUser().getNickname();
                // Other users' nicknames are masked; only the signed-in user's own name is shown
                // in full.
                if (!UserUtils.isCurrentUser(grab.getUser().get_id())) {
                    userName = DateTimeUtil.maskNickname(userName);
                }
                recentHolder.userName.setText(userName);
            } else if (itemViewType == TYPE_FOOTER) {
                LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
                // A count of 1 means there are no records. In that case the footer gets state 1,
                // otherwise state 0.
                if (getItemCount() == 1) {
                    loadMoreHolder.updateLoadState(false, 1);
                } else {
                    loadMoreHolder.updateLoadState(false, 0);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type other than TYPE_ITEM gets the load-more holder, which matches the
            // cast to LoadMoreViewHolder in onBindViewHolder.
            if (viewType == TYPE_ITEM) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_catch_record, parent, false);
                return new RecentClawedViewHolder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }
    }

    class RecentClawedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.portrait_round_image)
        ImageView imageView;
        @BindView(R.id.portrait_circle_image)
        ImageWithFrameView portraitImage;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time_ago)
        TextView timeAgo;
        @BindView(R.id.play)
        ImageView play;

        public RecentClawedViewHolder(View itemView) {
            super(itemView);
            // Binding has to come before the setVisibility calls, because those calls use the
            // bound fields.
            ButterKnife.bind(this, itemView);

            // The round image and the play icon of item_catch_record are hidden, so a row shows
            // only the avatar, name and time.
            imageView.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return "RecentAwardFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_recycler;
    }

    @Override
    protected void initView() {
        if (getActivity() instanceof RoomActivity) {
            RoomActivity roomActivity = (RoomActivity) getActivity();
        }
        layoutManager = new LinearLayoutManager(WaApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recentAwardRecycler.setLayoutManager(layoutManager);
        adapter = new RecentAwardAdapter();
        recentAwardRecycler.setAdapter(adapter);

        // Pull-to-refresh is turned off, so the records load once, from initView.
        refreshLayout.setEnabled(false);
        loadAwards();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof RoomActivity) {
            RoomActivity roomActivity = (RoomActivity) getActivity();
        }
    }

}
