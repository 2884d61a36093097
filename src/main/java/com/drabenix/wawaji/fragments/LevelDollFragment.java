/*
 * Shows the user's grabbed dolls of one level in a paged list, auto-selects rows whose doll counts
 * sum to three, and sends them off to be synthesized into a higher level. loadGrabs fetches a page
 * and hands it to GrabAdapter.bindGrabs, which fills the parallel checkedStates and enabledStates
 * maps and selectedCount; checkbox clicks then keep these three in step. Pressing commit with
 * exactly three opens a confirmation dialog. A FlagWithCode event for this level then runs
 * synthesize, whose success reloads the list and shows a result dialog. initView must run before
 * any load, because it creates the adapter and sets initialized.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.WaDetailActivity;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.network.response.SynthetiseResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.FlagCodeStub;
import com.drabenix.wawaji.utils.FlagWithCode;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class LevelDollFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;


    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @BindView(R.id.desc)
    LinearLayout descLayout;
    /**
     * Set to this in initView; used to store nextId and descLines, and as Glide's lifecycle owner.
     */
    LevelDollFragment instance;
    /**
     * Paging cursor returned by the server. 0 means the next request starts from the first page,
     * and after a response it means no further page exists, so the footer shows "no more".
     */
    private long nextId;
    private int level;

    private GrabAdapter adapter;
    /**
     * Keyed by adapter position. bindGrabs puts a key for every row index, so valueAt(position)
     * lines up with key position.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Same keys as checkedStates; holds whether each row's checkbox may be toggled.
     */
    private SparseBooleanArray enabledStates = new SparseBooleanArray();
    /**
     * Sum of getCount() over checked rows, not the number of checked rows. bindGrabs and the click
     * handler keep it at three or below; checked rows with counts 2 and 1 give 3.
     */
    private int selectedCount = 0;
    /**
     * Guards setUserVisibleHint from loading before initView has bound the views and created the
     * adapter.
     */
    private boolean initialized = false;
    private int exchangeRatio;
    private String exchangeDesc;
    /**
     * Description lines from the last successful load; commit passes them to the confirmation
     * dialog.
     */
    public String[] descLines;
    @Override
    protected String getPageName() {
        return "LevelDollFragment";
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call the listener, so the first load
     * is started directly.
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Rebuilds just the first description line with the current selectedCount and colours its last
     * six characters red. It returns quietly until the first successful load has created the
     * description views.
     */
    private void updateDescText() {
        String desc = String.format(WaApplication.getInstance().getString(R.string.synthesize_desc), level, selectedCount, level + 1);
        String item = desc.split("\n")[0];
        TextView tv = descLayout.findViewWithTag(0);
        if (tv == null) return;
        SpannableString sp = new SpannableString(item);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), item.length() - 6
                , item.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_recycler_with_bottom;
    }

    @Override
    protected void initView() {
        instance = this;
        // The "level" argument decides which feed is requested, which event codes this fragment
        // answers, and the level shown in the texts.
        level = getArguments().getInt("level");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows get 20px side margins and 10px between them, with 20px above the first. The last
        // adapter position is the footer row, so its bottom offset adds the bottom bar's height
        // plus 8dp to let it scroll above the bar.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 20;
                    outRect.bottom = 10;
                    outRect.right = 20;
                    outRect.left = 20;
                } else {
                    int position = parent.getChildAdapterPosition(view);
                    int length = parent.getAdapter().getItemCount() - 1;
                    outRect.right = 20;
                    outRect.left = 20;
                    if (position == length) {
                        outRect.top = 10;
                        outRect.bottom = (bottomBar.getMeasuredHeight() + DensityUtils.dp2px(getContext(), 8.0F));
                    } else {
                        outRect.bottom = 10;
                        outRect.top = 10;
                    }
                }

            }
        });
        adapter = new GrabAdapter();
        recyclerView.setAdapter(adapter);
        commit.setText(R.string.three_dolls_to_one);
        // initialized is set only after the first load starts, so a visibility change during setup
        // does not start a second load.
        setupRefresh();
        initialized = true;
    }

    @Override
    public void onRefresh() {
        loadGrabs(true);
    }

    /**
     * refresh=true restarts from the first page and replaces the list; false appends the page
     * after nextId. A cursor of 0 is sent as null rather than 0.
     */
    public void loadGrabs(final boolean refresh) {
        if (refresh)
            nextId = 0;
        Long nextId = this.nextId == 0 ? null : this.nextId;
        ApiClient2.getService().getDollLevelGrabFeed(UserUtils.getToken(),nextId,0,0,level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<MyGrabsResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only footer-driven paging sets loadingMore, so only a paging request clears it.
                // Clearing it lets the footer ask for the next page again.
                if (!refresh) {
                    adapter.loadingMore = false;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (!refresh) {
                    adapter.loadingMore = false;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(MyGrabsResp myGrabsResp) {
                super.onNext(myGrabsResp);
                if (!myGrabsResp.isOk())
                    return;
                // synthesize shows a progress dialog under this tag and reloads through here on
                // success, so a successful load closes it.
                ProgressDialogFragment fragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                if (fragment!=null&&fragment.isAdded())
                    fragment.dismiss();

                // The new cursor decides whether the footer row becomes a loading or a no-more
                // row.
                LevelDollFragment.this.instance.nextId = myGrabsResp.getNextId();
                exchangeRatio = myGrabsResp.getExchangeRatio();
                exchangeDesc = myGrabsResp.getExchangeDesc();
                adapter.bindGrabs(myGrabsResp, refresh);
                // "%s" in the server text becomes the next level; for level 2 it becomes "Lv3".
                instance.descLines = myGrabsResp.getGrabDollDesc().replace("%s", "Lv" + (level + 1)).split("\n");

                String desc = String.format(WaApplication.getInstance().
                        getString(R.string.synthesize_desc), level, selectedCount, level + 1);
                String[] lines = desc.split("\n");

                if (descLayout.getChildCount() == 0) {
                    for (int i = 0; i < lines.length; i++) {
                        TextView tv = new TextView(getContext());
                        tv.setTag(i);
                        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        CharSequence text ;
                        if (i==0) {
                            SpannableString  sp = new SpannableString(lines[i]);
                            // Uses the same last-six-characters red span as updateDescText, so the
                            // first line looks the same whichever method last wrote it.
                            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red)), lines[i].length() - 6
                                    , lines[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            text = sp;
                        }else {
                            text = lines[i];
                        }
                        tv.setText(text);
                        tv.setTextColor(getContext().getResources().getColor(R.color.common_text_color));
                        tv.setTextSize(12);
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_round_yellow, 0, 0, 0);
                        tv.setCompoundDrawablePadding(12);
                        descLayout.addView(tv, i);
                    }
                }
            }
        });
    }


    @OnClick(R.id.commit)
    void commit() {
        // Only an exact total of three opens the dialog; any other total makes the click do
        // nothing.
        if (selectedCount == 3) {
            SynthetizeDialogFragment dialog = new SynthetizeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArray("descs",descLines);
            bundle.putInt("level",level);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "synthetize");

        }
    }

    /**
     * Shows a progress dialog tagged "progress", which is closed on error or completion below, or
     * by the reload in loadGrabs. It sends the ids of all checked rows. Index i of checkedStates
     * is used as the row position, which holds because its keys run from 0 upward without gaps.
     */
    public void synthesize() {
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setConfig(null, 0, WaApplication.getInstance().getString(R.string.is_synthetizing));
        fragment.show(getFragmentManager(), "progress");
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                ids.add( adapter.grabs.get(i).get_id());
            }
        }
        JSONArray grabIds = new JSONArray(ids);
        String[] keys = new String[]{"token", "grab_ids"};
        Object[] values = new Object[]{UserUtils.getToken(), grabIds};
        // Keys and values are paired by index: token first, then the JSON array of grab ids.
        JSONObject jsonObject = DataUtil.buildShuffledJson(keys, values);

        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService().synthetizeGrab(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SynthetiseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProgressDialogFragment fragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                if (fragment!=null&&fragment.isAdded())
                    fragment.dismiss();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                ProgressDialogFragment fragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
                if (fragment!=null&&fragment.isAdded())
                    fragment.dismiss();
            }

            @Override
            public void onNext(SynthetiseResp synthetiseResp) {
                super.onNext(synthetiseResp);
                if (synthetiseResp.isOk()) {
                    // Reloads from the first page, which clears the selection and reruns
                    // auto-selection on the new list.
                    loadGrabs(true);
                    // Posts the new doll level to other bus subscribers.
                    EventBus.getDefault().post(new FlagCodeStub(true, synthetiseResp.getGrab().getDollLevel()));
                    BaseDialogFragment dialog;
                    FragmentManager manager = getFragmentManager();
                    String tag;
                    // A jump of more than one level, for example from level 1 to 3, gets the jump
                    // dialog with the new doll, the consumed dolls and the start level. A step
                    // from 1 to 2 gets the success dialog with only the new doll.
                    if ((synthetiseResp.getGrab().getDollLevel() - synthetiseResp.getGrab().getCombineBean().getFromLevel()) > 1) {
                        dialog = new SynthetizeJumpDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("bean",new Gson().toJson(synthetiseResp.getGrab().getDoll()));
                        bundle.putString("olddolls",new Gson().toJson(synthetiseResp.getDolls()));
                        bundle.putInt("fromLevel",synthetiseResp.getGrab().getCombineBean().getFromLevel());
                        dialog.setArguments(bundle);
                        tag = "SynthetizeJumpDialogFragment";
                    } else {
                        dialog = new SynthetizeSucDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("bean",new Gson().toJson(synthetiseResp.getGrab().getDoll()));
                        dialog.setArguments(bundle);
                        tag = "synthetizeSuc";
                    }
                    dialog.show(manager, tag);
                }
            }
        });
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the detail screen opened from a row click; only an OK result from
        // it reloads the list.
        if (requestCode==0&&resultCode==Activity.RESULT_OK) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FlagWithCode flag) {
        // The code must equal this fragment's level, so a fragment for another level ignores the
        // event. This event is the path from the confirmation step to synthesize.
        if (flag.isEnabled() && flag.getCode() == level)
            synthesize();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from the first page each time the page becomes visible, but only after initView
        // has run.
        if (isVisibleToUser && initialized) {
            loadGrabs(true);
        }
    }

    /**
     * Views of one doll row, filled by LevelDollFragment$ViewHolder_ViewBinding through
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_card)
        CardView rootCard;
        @BindView(R.id.doll_image)
        ImageView dollImage;
        @BindView(R.id.doll_name)
        TextView dollName;
        @BindView(cn.nodemedia.R.id.checkbox)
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


    private class GrabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * TYPE_ITEM is used for every row except the last; the footer row is TYPE_LOADING or
         * TYPE_NO_MORE.
         */
        int TYPE_ITEM = 0;
        int TYPE_LOADING = 1;
        int TYPE_NO_MORE = 2;
        List<GrabBean> grabs = new ArrayList<>();

        boolean loadingMore = false;

        /**
         * A refresh wipes the list, both state maps and the count. A paging call only processes
         * the newly appended rows, starting at the old size.
         */
        private void bindGrabs(MyGrabsResp resp, boolean isRefresh) {
            if (isRefresh) {
                checkedStates.clear();
                enabledStates.clear();
                grabs.clear();
                selectedCount = 0;
            }
            grabs.addAll(resp.getGrabs());
            for (int i = isRefresh ? 0 : grabs.size() - resp.getGrabs().size(); i < grabs.size(); i++) {
                GrabBean bean = grabs.get(i);
                // Only rows without a pending appeal (appeal status 0) are auto-selected, and only
                // until three is reached. Other rows keep any state they already have, or default
                // to unchecked and disabled.
                if (selectedCount < 3 && (bean.getAppeal() == null || bean.getAppeal().getStatus() != 0)) {
                    //第一次进来，按顺序达到3此跳出选中
                    if (selectedCount + bean.getCount() <= 3) {
                        selectedCount += bean.getCount();
                        checkedStates.put(i, true);
                        enabledStates.put(i, true);
                        continue;
                    } else
                        checkedStates.put(i, false);
                } else {
                    if (!checkedStates.get(i,false))
                        checkedStates.put(i,false);
                    if (!enabledStates.get(i,false))
                        enabledStates.put(i,false);
                    continue;
                }
                // A row that was skipped because it would pass three is also disabled.
                enabledStates.put(i, false);

            }

            // Below three, every row is re-enabled so the user can complete the set by hand. At
            // three, only the rows checked here stay enabled.
            if (selectedCount < 3) {
                commit.setEnabled(false);
                for (int i = 0; i < checkedStates.size(); i++) {
                    enabledStates.put(i, true);
                }
            } else {
                commit.setEnabled(true);
            }
            notifyDataSetChanged();
            updateDescText();
        }


        @Override
        public int getItemCount() {
            // The extra item is the footer row after the last grab.
            return grabs.size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                // position is below grabs.size() here, since only the last position is the footer.
                final GrabBean values = grabs.get(position);
                viewHolder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), values.getDoll().getName(), values.getCount()));
                // The position goes in the tag so the shared listener reads the row it was clicked
                // on.
                viewHolder.checkBox.setTag(position);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = ((CheckBox) v);
                        int pos = (int) checkBox.getTag();
                        boolean checked = checkBox.isChecked();
                        if (checked) {
                            // A check that would pass three is undone with a toast and leaves
                            // selectedCount unchanged. With selectedCount 2 and a row of count 2,
                            // the total would be 4, so it is rejected.
                            if (selectedCount + grabs.get(pos).getCount() > 3) {
                                ToastUtils.show(WaApplication.getInstance().getString(R.string.cannot_select_more_than_three_dolls));
                                checkBox.setChecked(false);
                            }else{
                                checkedStates.put(pos, true);
                                enabledStates.put(pos, true);
                                 selectedCount += grabs.get(pos).getCount();
                            }


                        } else {
                            // Unchecking subtracts that row's count, which may drop the total
                            // below three and re-enable the other rows below.
                            checkedStates.put(pos, false);
                            selectedCount -= grabs.get(pos).getCount();
                        }


                        // Same enabling rule as the end of bindGrabs: below three, all rows are
                        // enabled; at three, only the checked rows are.
                        if (selectedCount < 3) {
                            commit.setEnabled(false);
                            for (int i = 0; i < checkedStates.size(); i++) {
                                enabledStates.put(i, true);
                            }
                        } else {
                            commit.setEnabled(true);
                            for (int i = 0; i < checkedStates.size(); i++) {
                                if (checkedStates.valueAt(i))
                                    enabledStates.put(i, true);
                                else
                                    enabledStates.put(i, false);
                            }
                        }
                        //必须在主线程调用notify，解决刷新时错乱问题
                       v.post(new Runnable() {
                           @Override
                           public void run() {
                               notifyDataSetChanged();
                           }
                       });

                        updateDescText();
                    }
                });
                // setChecked does not fire the click listener, so restoring a row's state here
                // leaves the counts untouched.
                viewHolder.checkBox.setChecked(checkedStates.valueAt(position));
                viewHolder.checkBox.setEnabled(enabledStates.valueAt(position));
                // Remaining time in milliseconds. If positive, the remaining time is shown;
                // otherwise the row shows expired, with the elapsed time taken from -deadline.
                long deadline = values.getDollExpiredAt() - System.currentTimeMillis();
                String content = deadline > 0 ? String.format(WaApplication.getInstance().
                        getString(R.string.deadline), TimeUtils.formatDate(values.getCreatedAt()),
                        TimeUtils.formatDuration(deadline)) :
                        String.format(WaApplication.getInstance().getString(R.string.expired_status),
                                TimeUtils.formatDate(values.getCreatedAt()), TimeUtils.formatDuration(-deadline));

                // An expiry of 0 overrides both texts with the no-deadline text.
                if (values.getDollExpiredAt() == 0) {
                    content = String.format(WaApplication.getInstance().getString(R.string.no_deadline),
                            TimeUtils.formatDate(values.getCreatedAt()));

                }
                viewHolder.deadlineState.setText(content);

                // A pending appeal disables the checkbox and card and hides the arrow, whatever
                // enabledStates says.
                if (values.getAppeal() != null && values.getAppeal().getStatus() == 0) {
                    viewHolder.deadlineState.setVisibility(View.GONE);
                    viewHolder.appealState.setVisibility(View.VISIBLE);
                    viewHolder.checkBox.setEnabled(false);
                    viewHolder.rootCard.setEnabled(false);
                    viewHolder.go.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.deadlineState.setVisibility(View.VISIBLE);
                    viewHolder.appealState.setVisibility(View.GONE);
                    viewHolder.rootCard.setEnabled(true);
                    viewHolder.go.setVisibility(View.VISIBLE);
                }
                // The award label shows only for type 1.
                if (values.getType() == 1)
                    viewHolder.awardText.setVisibility(View.VISIBLE);
                else
                    viewHolder.awardText.setVisibility(View.GONE);

                viewHolder.rootCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the row as JSON plus the ratio and description
                        // from the last load. Request code 0 is handled in onActivityResult.
                        Intent intent = new Intent(getActivity(), WaDetailActivity.class);
                        intent.putExtra("bean", new Gson().toJson(values));
                        intent.putExtra("ratio", exchangeRatio);
                        intent.putExtra("desc", exchangeDesc);
                        startActivityForResult(intent,0);
                    }
                });
                // Passing the fragment ties the image load to the fragment's lifecycle.
                Glide.with(instance)
                        .load(values.getDoll().getCoverimg())
                        .into(viewHolder.dollImage);

            } else {
                LoadMoreViewHolder loadHolder = (LoadMoreViewHolder) holder;
                // Binding the loading footer starts the next page once. loadingMore blocks repeat
                // requests while the footer is re-bound before the response arrives.
                if (type == TYPE_LOADING) {
                    loadHolder.updateLoadState(true, 0);
                    if (!loadingMore) {
                        loadingMore = true;
                        loadGrabs(false);
                    }
                } else if (getItemCount() == 1) {
                    loadHolder.tvTip.setText("您还没有娃娃，快去抓娃娃吧!");
                    loadHolder.ivNoMore.setImageResource(R.drawable.no_wawa);
                    loadHolder.updateLoadState(false, 1);
                } else {
                    loadHolder.updateLoadState(false, 0);
                }
            }

        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer. A cursor of 0 means no more pages; otherwise
            // binding it loads the next one.
            return position == getItemCount() - 1 ? (nextId == 0 ? TYPE_NO_MORE : TYPE_LOADING) : TYPE_ITEM;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Footer types share the load-more layout; each grab uses the item layout.
            if (viewType == TYPE_ITEM) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_no_send, parent, false);
                return new ViewHolder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }

        }
    }

}
