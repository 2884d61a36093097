/*
 * Shows the egg-machine list with pull-to-refresh, plus a banner that cycles through recent ball
 * results. initView calls autoRefresh, which runs onRefresh; that reloads the machines into the
 * adapter and, when logged in, replaces ballResults. onResume starts a repeating task that reads a
 * snapshot of ballResults, advances awardIndex and posts a slide-in/slide-out of awardView.
 * onPause and onDestroy cancel the task. Each network subscription is handed to
 * addToCompositeDisposable.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.activities.EggRoomActivity;
import com.drabenix.wawaji.activities.EggTopUpActivity;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.fragments.BaseFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.network.response.EggMachineListResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.NetworkUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.widget.FitHeightImage;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EggFragment extends BaseFragment implements OnRefreshListener {
    private EggMachineAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_my_eggs)
    View layoutMyEgg;
    @BindView(R.id.top_img_egg)
    FitHeightImage topImg;
    @BindView(R.id.award_layout)
    View awardView;
    @BindView(R.id.portrait)
    ImageWithFrameView portrait;
    @BindView(R.id.desc2)
    TextView content;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketsNum;

    /**
     * Kept so that stopTimer can cancel it. startTimer stops the previous task first, so at most
     * one task is held here.
     */
    private ThreadPool.SimpleTask timerTask;
    /**
     * Next banner position. It is stored already reduced modulo the list size, so it stays in
     * range when the list shrinks. For example, index 7 with 5 results shows item 2 and stores 3.
     */
    AtomicInteger awardIndex = new AtomicInteger(0);
    /**
     * Written on the main thread by loadBalls and read by the timer task. It is only ever swapped
     * for a new list, never mutated, so a reader's snapshot stays stable.
     */
    volatile List<BallResultBean> ballResults = new ArrayList<>();

    // 跟踪视图是否已初始化
    private boolean viewInited = false;

    /**
     * With reset true the adapter list is cleared before the new machines are added; with false
     * they are appended. finishRefresh runs on success, on a non-ok response and on error, so the
     * refresh indicator always stops.
     */
    private void loadMachines(final boolean reset) {
        ApiClient2.getService().getEggMachines(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EggMachineListResp>(){

                    @Override
                    public void onNext(EggMachineListResp eggMachineListResp) {
                        super.onNext(eggMachineListResp);

                        if(eggMachineListResp.isOk()) {
                            adapter.updateMachines(eggMachineListResp.getMachines(), reset);
                        } else {
                            ToastUtils.show(eggMachineListResp.getMessage());
                        }

                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }
                });
    }

    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public static EggFragment newInstance() {
        EggFragment fragment = new EggFragment();
        return fragment;
    }

    /**
     * Cancels any running task before scheduling a new one, so two banners never animate at once.
     * The task posts all view work to awardView rather than touching the views directly.
     */
    private void startTimer(){
        stopTimer();

        ThreadPool.schedule(10,timerTask=new ThreadPool.SimpleTask<Object>(){

            @Override
            public Object doInBackground() {
                // Local copy, so that a concurrent swap by loadBalls cannot change the list
                // between the size check, the modulo and get.
                final List<BallResultBean> results = ballResults;
                if(results.size()>0) {
                    int localIndex = awardIndex.get()%results.size();
                    awardIndex.set(localIndex+1);

                    // Checked again as a bounds guard on the snapshot taken above before
                    // get.
                    if(localIndex>=0 && localIndex<results.size()) {
                        BallResultBean bean = results.get(localIndex);

                        // The banner slides to 0 over 750 ms. Then, 3500 ms after that post, it
                        // slides down by y over 750 ms and jumps to -y, so the next cycle slides
                        // in from above.
                        final int y = DensityUtils.dp2px(getContext(), 27);
                        awardView.post(() -> {
                            // The post may run after the user has left, so the views are updated
                            // only while the activity still exists.
                            if (null != getActivity() && !getActivity().isDestroyed()) {
                                // A result without a user clears the click listener, so a tap
                                // cannot open the profile of an earlier result. In that case the
                                // portrait and text are left as they were.
                                if (null != bean.getUser()) {
                                    portrait.setPortraitUrl(bean.getUser().getAvatar());
                                    portrait.setVip(bean.getUser().getVip());
                                    portrait.setImgSize(20);
                                    content.setText(bean.getDoll().getName());
                                    awardView.setOnClickListener(v->{
                                        OtherUserAchieveActivity.start(getActivity(),bean.getUser().get_id());
                                    });
                                } else {
                                    awardView.setOnClickListener(null);
                                }
                                awardView.animate().translationY(0).setDuration(750).setListener(null).start();
                            }
                        });
                        awardView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                awardView.animate().translationY(y).setDuration(750).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        awardView.setTranslationY(-y);
                                    }
                                }).start();
                            }
                        }, 3500);
                    }
                }

                return null;
            }
        },5,5,TimeUnit.SECONDS);
    }

    /**
     * retryWhen with a fresh RetryHandler re-subscribes up to 3 times, 1 second apart, before
     * onError sees the failure. On an ok response the balls are copied into a new list and the
     * reference is swapped. Code 8108 clears the stored user and opens login. Errors are only
     * printed, so the previous results stay on show.
     */
    private void loadBalls(){
        ApiClient2.getService().getEggList(UserUtils.getToken(),null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(new RetryHandler())
            .subscribe(new ResponseObserver<EggListResp>(){
                @Override
                public void onNext(EggListResp resp) {
                    if(resp.isOk()) {
                        ballResults = new ArrayList<>(resp.getBalls());
                    } else {
                        if(resp.getCode()==8108) {
                            UserUtils.clear();
                            ActivityNavigator.startActivity(LoginActivity.class);
                        }
                    }
                }
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
                @Override
                public void onSubscribe(Disposable d) {
                    addToCompositeDisposable(d);
                }
            });
    }

    /**
     * Checks connectivity before opening the room, and shows a toast instead when there is no
     * network.
     */
    void enterRoom(EggMachineBean bean){
        if(NetworkUtils.isNetworkConnected(getContext())) {
            EggRoomActivity.start(getContext(),bean);
        } else {
            ToastUtils.show("当前网络异常");
        }
    }

    /**
     * Machines are always reloaded from scratch. Ball results are fetched only when logged in,
     * otherwise the last list is kept.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMachines(true);
        if(StartupHelper.isLoggedIn())
            loadBalls();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_egg_new;
    }

    @Override
    protected String getPageName() {
        return "EggFragment";
    }

    @Override
    protected void initView() {
        // The cast requires the parent layout to supply MarginLayoutParams; any other params type
        // throws ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topImg.getLayoutParams();
        // The top image sits the status bar height plus 10 dp below the top.
        int topMargin = com.xuexiang.xui.utils.StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtils.dp2px(getContext(), 10);
        lp.setMargins(0, topMargin, 0, 0);

        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        int screenWidth = com.xuexiang.xui.utils.DensityUtils.getDisplaySize(getContext(), false).x;
        // The list starts one screen width down plus that same value. A width of 1080 px and a
        // status bar of 60 px give 1140 px.
        topMargin = screenWidth + com.xuexiang.xui.utils.StatusBarUtils.getStatusBarHeight(getContext());
        lp2.setMargins(0, topMargin, 0, 0);

        // 标记视图已初始化
        viewInited = true;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EggMachineAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        // Triggers onRefresh, which performs the first load of machines and results.
        refreshLayout.autoRefresh();

        // 显示票数
        tvTicketsNum.setText("" + UserUtils.getTickets());

        // Logged-out taps on the egg area do nothing, while taps on the top image start the login
        // flow.
        layoutMyEgg.setOnClickListener(v->{
            if (StartupHelper.isLoggedIn()){
                EggTopUpActivity.start(getContext());
            }
        });

        topImg.setOnClickListener(v->{
            if(!StartupHelper.isLoggedIn()) {
                StartupHelper.launch(getContext());
            }
        });
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind through the generated binding class.
     */
    class EggItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.iv2)
        ImageView iv2;
        @BindView(R.id.iv3)
        ImageView iv3;
        @BindView(R.id.iv4)
        ImageView iv4;
        @BindView(R.id.tv_egg_desc)
        TextView tvEggDesc;
        @BindView(R.id.egg_award_desc)
        TextView eggAwardDesc;
        @BindView(R.id.root_layout)
        ConstraintLayout rootLayout;
        @BindView(R.id.tv_egg_price)
        TextView tvEggPrice;

        public EggItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its list is changed only from loadMachines callbacks, which observeOn the main thread, the
     * same thread RecyclerView binds on.
     */
    private class EggMachineAdapter extends RecyclerView.Adapter<EggItemViewHolder> {
        List<EggMachineBean> machines = new ArrayList<>();

        /**
         * A null list is ignored entirely, so even with reset the old machines stay on screen.
         */
        private void updateMachines(List<EggMachineBean> beans, boolean reset){
            if(beans==null) return;
            if(reset)
                machines.clear();
            LogUtil.logDebug("MachineUpdated");
            machines.addAll(beans);
            notifyDataSetChanged();
        }
        @Override
        public EggItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_egg_list_new, parent, false);
            return new EggItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EggItemViewHolder holder, int position) {
            EggMachineBean bean = machines.get(position);

            // The position is read at click time, not captured at bind time, because a reset may
            // have shifted items. -1 means the holder is no longer attached to a position, so the
            // tap is dropped.
            holder.rootLayout.setOnClickListener(v->{
                if(StartupHelper.isLoggedIn()) {
                    if(holder.getAdapterPosition()==-1) return;
                    enterRoom(machines.get(holder.getAdapterPosition()));
                } else {
                    StartupHelper.launch(getContext());
                }
            });

            // When this is null, the four image views are left untouched.
            String[] descImgs = bean.getDescimgs();

            holder.tvEggDesc.setText(bean.getName()==null?"":bean.getName());
            holder.tvEggPrice.setText(bean.getPrice()+"蛋券一次");
            holder.eggAwardDesc.setText(bean.getDesc());
            // A TextView only scrolls as a marquee while it is selected or focused, so selecting
            // it starts the scroll.
            holder.eggAwardDesc.setSelected(true);
            // Slot i is shown when the array has at least i+1 entries; otherwise it is INVISIBLE,
            // which keeps its space in the layout. For example, length 2 shows iv1 and iv2 and
            // hides iv3 and iv4.
            if(descImgs!=null) {
                if(descImgs.length>=1) {
                    Glide.with(holder.iv1).load(descImgs[0]).into(holder.iv1);
                    holder.iv1.setVisibility(View.VISIBLE);
                } else {
                    holder.iv1.setVisibility(View.INVISIBLE);
                }
                if(descImgs.length>=2) {
                    Glide.with(holder.iv2).load(descImgs[1]).into(holder.iv2);
                    holder.iv2.setVisibility(View.VISIBLE);
                } else {
                    holder.iv2.setVisibility(View.INVISIBLE);
                }
                if(descImgs.length>=3) {
                    Glide.with(holder.iv3).load(descImgs[2]).into(holder.iv3);
                    holder.iv3.setVisibility(View.VISIBLE);
                } else {
                    holder.iv3.setVisibility(View.INVISIBLE);
                }
                if(descImgs.length>=4) {
                    Glide.with(holder.iv4).load(descImgs[3]).into(holder.iv4);
                    holder.iv4.setVisibility(View.VISIBLE);
                } else {
                    holder.iv4.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return machines.size();
        }


    }

    /**
     * stopTimer checks for null, so calling it from both onPause and onDestroy is harmless.
     */
    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopTimer();
        super.onPause();
    }

    /**
     * KEY_IVV equal to 1 hides the banner and skips the timer. Otherwise the timer starts, and a
     * logged-out user still gets the banner hidden afterwards while the task keeps running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(SpUtils.getInstance().getInt("KEY_IVV")==1) {
            awardView.setVisibility(View.GONE);
        } else {
            awardView.setVisibility(View.VISIBLE);
            startTimer();
        }
        if(!StartupHelper.isLoggedIn()){
            awardView.setVisibility(View.GONE);
        }
    }

    /**
     * autoRefresh goes through onRefresh, so the list is reloaded with reset rather than appended
     * to.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 如果视图已初始化并且变为可见，刷新列表和票数
        if(isVisibleToUser && viewInited) {
            refreshLayout.autoRefresh();
            tvTicketsNum.setText("" + UserUtils.getTickets());
        }
    }
}
