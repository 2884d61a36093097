/*
 * Shows a paged list of one level's eggs (balls) from the server, lets the user tick exactly
 * three, and sends them off to be merged into a higher-level one. loadEggs fetches a page by level
 * and cursor and hands it to BallAdapter.refreshBalls. refreshBalls rebuilds the shared selection
 * state (selectedItems, enabledItems, selectedCount), which the row check boxes then update.
 * Binding the footer row fetches the next page. The commit button opens a confirmation dialog, but
 * the merge itself runs in synthesize only when an EventBus FlagWithCode arrives whose code equals
 * this fragment's level. On success, synthesize reloads the list and shows a result dialog.
 * initView must run before any load, because loads use the adapter and views it creates.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.EggDetailActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.network.response.EggSynthetiseResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.FlagWithCode;
import com.drabenix.wawaji.utils.FlagCodeStub;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;

public class LevelEggFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the arguments in initView; it is sent with every list request, matched against
     * incoming FlagWithCode codes, and used for the level shown in the texts, where the merge
     * target is level + 1.
     */
    private int level;

    /**
     * Set to this in initView, so the anonymous adapter and network callbacks can reach the
     * fragment, for example for Glide.with and for writing nextId and descs.
     */
    LevelEggFragment currentFragment;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.desc)
    LinearLayout descLayout;

    @OnClick(R.id.commit)
    void commit() {
        // The dialog opens only with exactly three balls checked; it receives the description
        // lines and the level.
        if (selectedCount == 3) {
            SynthetizeDialogFragment synthetizeDialogFragment = new SynthetizeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray("descs", descs);
            bundle.putInt("level", level);
            synthetizeDialogFragment.setArguments(bundle);
            synthetizeDialogFragment.show(getFragmentManager(), "synthetize");
        }
    }

    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;

    @BindView(R.id.commit)
    TextView commit;


    private BallAdapter adapter;

    /**
     * Paging cursor taken from the last response. A value of 0 means both "start from the first
     * page" when requesting and "no further pages" for the footer row type.
     */
    private long nextId;

    /**
     * Built in loadEggs from the response's description by replacing %s with the next level and
     * splitting on newlines; for level 2, each %s becomes Lv3.
     */
    public String[] descs;


    /**
     * Lists one row per ball plus a single trailing footer row, which shows the loading, no-more
     * or empty state.
     */
    private class BallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes; onCreateViewHolder builds a ball row for typeBall and a footer for
         * either other code.
         */
        int typeBall = 0;
        int typeLoading = 1;
        int typeNoMore = 2;

        /**
         * Balls accumulate across pages. A ball's list index is also its key in selectedItems and
         * enabledItems.
         */
        List<BallResultBean> balls = new ArrayList<>();

        /**
         * Set when footer binding starts a next-page load, so rebinding the footer does not start
         * a second one; loadEggs clears it when a paging load completes or fails.
         */
        boolean loadingMore = false;

        /**
         * For a fresh list (isNew), this clears all selection state and pre-selects the first
         * three balls. For an appended page, it keeps existing entries and adds new indexes as
         * unchecked.
         */
        private void refreshBalls(EggListResp resp, boolean isNew) {

            if (isNew) {
                selectedItems.clear();
                enabledItems.clear();
                balls.clear();
                selectedCount = 0;
            }
            balls.addAll(resp.getBalls());

            // Pre-select the first three balls; the rest stay enabled until three are chosen
            for (int i = 0; i < balls.size(); i++) {
                BallResultBean ball = balls.get(i);
                // Example: a fresh list of 5 marks indexes 0, 1 and 2 as selected and enabled with
                // a count of 3; indexes 3 and 4 then fail the count check and fall through to the
                // branch below.
                if (isNew && selectedCount < 3) {
                    int count = selectedCount + 1;
                    if (count <= 3) {
                        selectedCount = selectedCount + 1;
                        selectedItems.put(i, true);
                        enabledItems.put(i, true);
                    } else {
                        selectedItems.put(i, false);
                        enabledItems.put(i, false);
                    }
                } else {
                    // Existing true entries keep their value, and any index without an entry is
                    // stored as false, so every index from 0 to balls.size()-1 has a key in both
                    // maps.
                    if (!selectedItems.get(i, false)) {
                        selectedItems.put(i, false);
                    }
                    if (!enabledItems.get(i, false)) {
                        enabledItems.put(i, false);
                    }
                }

            }

            // With fewer than three checked, commit stays disabled and every box is enabled again.
            // With three checked, the enabled flags set above stay, so balls from a newly appended
            // page are stored as disabled.
            if (selectedCount < 3) {
                commit.setEnabled(false);
                for (int i = 0; i < selectedItems.size(); i++) {
                    enabledItems.put(i, true);
                }
            } else {
                commit.setEnabled(true);
            }
            // The rows are redrawn first, then the counter text is updated to the new
            // selectedCount.
            notifyDataSetChanged();
            updateDescText();
        }


        @Override
        public int getItemCount() {
            // The +1 is the footer, so an empty list still has one row, which shows the
            // empty-state message.
            return balls.size() + 1;

        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer: it shows "no more" when the cursor is 0 and
            // otherwise the loading state, which also triggers the next fetch.
            if (position == getItemCount() - 1) {
                if (nextId == 0) {
                    return typeNoMore;
                } else {
                    return typeLoading;

                }
            } else {
                return typeBall;

            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == typeBall) {
                ViewHolder viewHolder = (ViewHolder) holder;
                BallResultBean bean = balls.get(position);
                viewHolder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), bean.getDoll().getName(), 1));
                // The position is stored on the box, and the click handler reads it back from the
                // view's tag.
                viewHolder.checkBox.setTag(position);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) ((CheckBox) v).getTag();
                        // Checking a fourth box is undone and a toast is shown, so selectedCount
                        // stays between 0 and 3; unchecking clears the flag and lowers the count
                        // by one.
                        if (((CheckBox) v).isChecked()) {
                            if (selectedCount + 1 > 3) {
                                ToastUtils.show(WaApplication.getInstance().getString(R.string.cannot_select_more_than_three_dolls));
                                ((CheckBox) v).setChecked(false);

                            } else {
                                selectedItems.put(position, true);
                                enabledItems.put(position, true);
                                selectedCount = selectedCount + 1;
                            }

                        } else {
                            selectedItems.put(position, false);
                            selectedCount = selectedCount - 1;
                        }
                        // Below three, every box is re-enabled so the user can keep choosing. At
                        // three, only checked boxes stay enabled. Example: with 5 balls and 0, 2
                        // and 4 checked, boxes 1 and 3 are disabled. valueAt(i) equals the flag
                        // for index i because the keys are exactly 0..n-1 and SparseBooleanArray
                        // keeps its keys sorted.
                        if (selectedCount < 3) {
                            commit.setEnabled(false);
                            for (int i = 0; i < selectedItems.size(); i++) {
                                enabledItems.put(i, true);
                            }

                        } else {
                            commit.setEnabled(true);
                            // With three selected, only the selected boxes stay enabled
                            for (int i = 0; i < selectedItems.size(); i++) {
                                boolean item = selectedItems.valueAt(i);
                                if (item) {
                                    enabledItems.put(i, true);
                                } else {
                                    enabledItems.put(i, false);
                                }
                            }

                        }
                        // The full rebind is posted, so it runs after this click has been handled;
                        // it applies the new enabled flags to every visible box.
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });

                        updateDescText();
                    }
                });
                // setChecked does not fire the OnClickListener, so restoring state while binding
                // never changes selectedCount.
                viewHolder.checkBox.setChecked(selectedItems.valueAt(position));
                viewHolder.checkBox.setEnabled(enabledItems.valueAt(position));

                // A positive remainder shows the deadline text with the time left; otherwise the
                // expired text shows the time since expiry, by negating the value. Example:
                // expiredAt one hour ahead gives 3600000 ms left. An expiredAt of 0 replaces
                // either text with the no-deadline form.
                long leftMillSecond = bean.getExpiredAt() - System.currentTimeMillis();

                String deadTime;
                if (leftMillSecond > 0) {
                    deadTime = String.format(WaApplication.getInstance().getString(R.string.deadline), TimeUtils.formatDate(bean.getCreatedAt()), TimeUtils.formatDuration(leftMillSecond));

                } else {
                    deadTime = String.format(WaApplication.getInstance().getString(R.string.expired_status), TimeUtils.formatDate(bean.getCreatedAt()), TimeUtils.formatDuration(-leftMillSecond));

                }
                if (bean.getExpiredAt() == 0) {
                    deadTime = String.format(WaApplication.getInstance().getString(R.string.no_deadline), TimeUtils.formatDate(bean.getCreatedAt()));
                }

                viewHolder.deadlineState.setText(deadTime);
                viewHolder.deadlineState.setVisibility(View.VISIBLE);
                viewHolder.appealState.setVisibility(View.GONE);
                viewHolder.rootCard.setEnabled(true);
                viewHolder.go.setVisibility(View.VISIBLE);
                viewHolder.awardText.setVisibility(View.GONE);
                // Opens the detail screen with the ball as JSON and the latest exchange
                // description. The request code 0 is the one onActivityResult checks before
                // reloading.
                viewHolder.rootCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EggDetailActivity.class);
                        intent.putExtra("bean", new Gson().toJson(bean));
                        intent.putExtra("desc", exchangeDesc);
                        startActivityForResult(intent, 0);
                    }
                });


                // Loading through the fragment ties the image request to this fragment's
                // lifecycle.
                Glide.with(currentFragment).load(bean.getDoll().getCoverimg()).into(viewHolder.dollImage);
            } else {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // Binding the loading footer is what fetches the next page, so scrolling to the
                // end of the list loads more.
                if (type == typeLoading) {
                    loadMoreViewHolder.updateLoadState(true, 0);
                    if (!loadingMore) {
                        loadingMore = true;
                        loadEggs(false);
                    }
                } else {
                    // A count of 1 means there are no balls, so the footer shows the empty-list
                    // tip and image instead of the plain no-more state.
                    if (getItemCount() == 1) {
                        loadMoreViewHolder.tvTip.setText("您还没有扭蛋，快去扭蛋!");
                        loadMoreViewHolder.ivNoMore.setImageResource(R.drawable.no_wawa);
                        loadMoreViewHolder.updateLoadState(false, 1);
                    } else {
                        loadMoreViewHolder.updateLoadState(false, 0);
                    }
                }

            }


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Any type other than typeBall gets the footer layout, matching the cast in
            // onBindViewHolder.
            if (i == typeBall) {
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_no_send, viewGroup, false);
                ViewHolder viewHolder = new ViewHolder(itemView);
                return viewHolder;
            } else {
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, viewGroup, false);
                LoadMoreViewHolder viewHolder = new LoadMoreViewHolder(itemView);
                return viewHolder;

            }


        }

    }


    /**
     * Taken from the latest list response and passed to the detail screen.
     */
    private String exchangeDesc;

    /**
     * One ball row; its views are bound by ButterKnife in the constructor through the generated
     * binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.root_card)
        CardView rootCard;

        @BindView(R.id.doll_image)
        ImageView dollImage;

        @BindView(R.id.doll_name)
        TextView dollName;

        @BindView(R.id.checkbox)
        CheckBox checkBox;

        @BindView(R.id.deadline_state)
        TextView deadlineState;


        @BindView(R.id.appeal_state)
        TextView appealState;

        @BindView(R.id.award_text)
        TextView awardText;

        @BindView(R.id.go)
        ImageView go;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected String getPageName() {
        return "LevelDollFragment";
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Maps a ball index to whether its box is checked.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();


    /**
     * Maps a ball index to whether its box may be clicked; refreshBalls and the click handler keep
     * it consistent with selectedCount.
     */
    private SparseBooleanArray enabledItems = new SparseBooleanArray();
    /**
     * Number of checked balls, kept between 0 and 3 by refreshBalls and the check box handler;
     * commit is enabled only at 3.
     */
    private int selectedCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_recycler_with_bottom;
    }


    @Override
    protected void initView() {
        currentFragment = this;
        // Bundle.getInt returns 0 when the key is missing, so the fragment would then show level
        // 0.
        level = getArguments().getInt("level");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets 20 px above it. The footer row gets room for the bottom bar
                // plus 8 dp below it. Example: a 150 px bar at density 2 gives 150 + 16 = 166 px.
                // All other rows get 10 px above and below.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 20;
                    outRect.bottom = 10;
                    outRect.right = 20;
                    outRect.left = 20;
                } else {
                    int position = parent.getChildAdapterPosition(view);
                    int count = parent.getAdapter().getItemCount() - 1;

                    outRect.right = 20;
                    outRect.left = 20;

                    if (position == count) {
                        outRect.top = 10;

                        // Keep the last item clear of the bottom bar
                        outRect.bottom = bottomBar.getMeasuredHeight() + DensityUtils.dp2px(getContext(), 8.0F);

                    } else {
                        outRect.bottom = 10;
                        outRect.top = 10;

                    }
                }
            }
        });


        adapter = new BallAdapter();
        recyclerView.setAdapter(adapter);
        commit.setText("扭蛋三合一");

        // setupRefresh triggers the first load; initialized is set only afterwards, so a
        // visibility change before initView does not touch unbound views.
        setupRefresh();

        initialized = true;
    }


    private boolean initialized = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after setup, the list reloads from the first page,
        // which also resets the selection to the first three balls.
        if (isVisibleToUser && initialized) {
            loadEggs(true);
        }
    }


    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand, because calling onRefresh directly does not start the
        // SwipeRefreshLayout animation.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadEggs(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the detail screen (request code 0) reloads the list from the
        // start.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * With loadNew set, the cursor is reset and the adapter replaces its data; otherwise the page
     * is appended. A cursor of 0 is sent as null to request the first page. Results arrive on the
     * main thread.
     */
    public void loadEggs(boolean loadNew) {
        if (loadNew) {
            nextId = 0;
        }
        Long nextId = this.nextId;
        if (nextId == 0) {
            nextId = null;
        }
        ApiClient2.getService().getBallFeedByLevel(UserUtils.getToken(), level, null, nextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EggListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(EggListResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {


                            // Closes the progress dialog that synthesize left open when it
                            // triggered this reload.
                            ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                            if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                                progressDialogFragment.dismiss();
                            }
                            // The cursor is stored before refreshBalls, so the footer type
                            // computed during its redraw already reflects whether more pages
                            // exist.
                            currentFragment.nextId = resp.getNextId();
                            exchangeDesc = resp.getExchangeDesc();
                            adapter.refreshBalls(resp, loadNew);
                            currentFragment.descs = resp.getDollDesc().replace("%s", "Lv" + (level + 1)).split("\n");

                            String desc = String.format("需选择3个Lv%d扭蛋（已选%d个）\n可随机合成Lv%d或更高阶扭蛋", level, selectedCount, level + 1);
                            String[] str = desc.split("\n");
                            if (descLayout.getChildCount() == 0) {
                                for (int i = 0; i < str.length; i++) {
                                    TextView textView = new TextView(getContext());
                                    textView.setTag(i);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setLayoutParams(layoutParams);
                                    CharSequence content;
                                    if (i == 0) {
                                        // Highlight the "(selected n)" part of the first line
                                        SpannableString spannableString = new SpannableString(str[i]);
                                        // The last six characters are the bracketed "selected n"
                                        // counter; this holds because the count is always a single
                                        // digit from 0 to 3.
                                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), str[i].length() - 6, str[i].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        content = spannableString;

                                    } else {
                                        content = str[i];

                                    }
                                    textView.setText(content);
                                    textView.setTextColor(getContext().getResources().getColor(R.color.common_text_color));
                                    textView.setTextSize(12);
                                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_round_yellow, 0, 0, 0);
                                    textView.setCompoundDrawablePadding(12);

                                    descLayout.addView(textView, i);

                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only paging loads set loadingMore, so only they clear it. The spinner
                        // stops whether the load completed or failed.
                        if (!loadNew) {
                            adapter.loadingMore = false;
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!loadNew) {
                            adapter.loadingMore = false;
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Rewrites only the first description line with the current count and its red counter span. It
     * returns early while the description views do not exist yet, that is, before the first
     * successful load.
     */
    private void updateDescText() {
        String text = String.format("需选择3个Lv%d扭蛋（已选%d个）\n可随机合成Lv%d或更高阶扭蛋", level, selectedCount, level + 1);
        text = text.split("\n")[0];
        TextView textView = descLayout.findViewWithTag(0);
        if (textView == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), text.length() - 6, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);

    }


    /**
     * Shows a progress dialog tagged "progress", collects the ids of checked balls, and posts them
     * with the token as a JSON body. The dialog is closed on completion or error, or by the
     * reload's onNext.
     */
    public void synthesize() {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setConfig(null, 0, WaApplication.getInstance().getString(R.string.is_synthetizing));

        progressDialogFragment.show(getFragmentManager(), "progress");

        List<String> ballIds = new ArrayList<>();
        // Index i of selectedItems is also index i of adapter.balls, since the keys are 0..n-1 in
        // order.
        for (int i = 0; i < selectedItems.size(); i++) {
            boolean selected = selectedItems.valueAt(i);
            if (selected) {
                ballIds.add(adapter.balls.get(i).get_id());
            }

        }

        JSONArray array = new JSONArray(ballIds);
        String[] keys = {"token", "ball_ids"};
        Object[] values = {UserUtils.getToken(), array};
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
        ApiClient2.getService().synthetizeBall(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EggSynthetiseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(EggSynthetiseResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {

                            // The reload resets the selection to a fresh first page. Then a
                            // FlagCodeStub carrying the new ball's level is posted on the
                            // EventBus.
                            loadEggs(true);
                            EventBus.getDefault().post(new FlagCodeStub(true, resp.getBall().getDollLevel()));
                            BaseDialogFragment dialogFragment;
                            Bundle bundle = new Bundle();

                            // A jump of more than one level gets its own dialog
                            if ((resp.getBall().getDollLevel() - (resp.getBall().getCombine().getFromLevel())) > 1) {
                                dialogFragment = new SynthetizeJumpDialogFragment();
                                bundle.putString("bean", new Gson().toJson(resp.getBall().getDoll()));
                                bundle.putString("olddolls", new Gson().toJson(resp.getDolls()));
                                bundle.putInt("fromLevel", resp.getBall().getCombine().getFromLevel());

                            } else {
                                dialogFragment = new SynthetizeSucDialogFragment();
                                bundle.putString("bean", new Gson().toJson(resp.getBall().getDoll()));
                            }


                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getFragmentManager(), "synthetizeSuc");

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                            progressDialogFragment.dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                            progressDialogFragment.dismiss();
                        }

                    }
                });
    }


    /**
     * EventBus delivers this on the main thread, since registerEventBus returns true. Only the
     * fragment whose level equals the event code runs the merge, so other levels' fragments ignore
     * it; for example, code 2 reaches only the level-2 fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FlagWithCode flagWithCode) {
        if (flagWithCode.isEnabled() && flagWithCode.getCode() == level) {
            synthesize();

        }
    }

}
