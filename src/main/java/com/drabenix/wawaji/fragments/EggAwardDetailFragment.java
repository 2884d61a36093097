/*
 * Shows the prizes of one egg machine. newInstance stores the machine id in the arguments;
 * initView reads it back and, if it is present, requests the machine info on an io thread, retries
 * failures through RetryHandler and handles the reply on the main thread. An ok reply builds
 * AwardTypeAdapter, which fills rvDollDesc with one row per ball and groups doll records by egg
 * type. Each row nests its own list: a two-column AwardAdapter grid for BLACK and a
 * HorizontalAwardAdapter strip for every other type. Tapping a row or a prize opens
 * EggDetailWithPicActivity with the dolls of that type.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.EggDetailWithPicActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.EggMachineResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EggAwardDetailFragment extends BaseFragment {

    /**
     * Set only in initView; it stays null when no id was given, and then no request is sent.
     */
    private String machineId;

    public static EggAwardDetailFragment newInstance(String machineId) {

        EggAwardDetailFragment fragment = new EggAwardDetailFragment();

        // A null id leaves the arguments unset, so initView finds getArguments() null and loads
        // nothing.
        if(machineId == null) {
            return fragment;
        }

        Bundle bundle = new Bundle();
        bundle.putString("machineId", machineId);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Outer vertical list of egg types; its measured width also sizes the items of every
     * horizontal prize strip.
     */
    @BindView(R.id.rv_doll_desc)
    RecyclerView rvDollDesc;
    private LinearLayoutManager layoutManager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_egg_detail;
    }

    @Override
    protected String getPageName() {
        return "WaDetailFragment";
    }

    @Override
    protected void initView() {
        if(getArguments() != null){
            machineId = getArguments().getString("machineId");
        } else {
            machineId = null;
        }

        if(machineId != null) {
            loadAwards();
        }
    }

    private void loadAwards() {
        // retryWhen sits after subscribeOn, so each retry resubscribes the whole chain and repeats
        // the network call on an io thread. Only onError triggers a retry; a reply that is not ok
        // arrives through onNext and is not retried.
        ApiClient2.getService().getMachineInfo(UserUtils.getToken(), machineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new EggAwardDetailFragment$RetryHandler(this))
                .subscribe(new ResponseObserver<EggMachineResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the fragment's composite means that disposing
                        // the composite cancels this request, including any pending one-second
                        // retry wait.
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(EggMachineResp resp) {
                        super.onNext(resp);

                        // When the reply is not ok nothing is shown, and the list keeps whatever
                        // adapter it already had.
                        if(resp.isOk()) {
                            RecyclerView.Adapter adapter = new AwardTypeAdapter(resp);
                            layoutManager = new LinearLayoutManager(WaApplication.getInstance());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvDollDesc.setLayoutManager(layoutManager);
                            rvDollDesc.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Outer adapter: one row per ball in reply order, with dolls grouped by type once in the
     * constructor and reused by every bind.
     */
    class AwardTypeAdapter extends  RecyclerView.Adapter<AwardTypeViewHolder> {

        private List<EggMachineBean.BallBean> balls = new ArrayList<>();
        private HashMap<EggMachineBean.EggType, List<DollBean>> dollsByType = new HashMap<>();

        public AwardTypeAdapter(EggMachineResp resp) {

            balls.addAll(resp.getMachine().getBalls());

            // Balls of the same type are merged: a GOLD ball with dolls [a, b] and another GOLD
            // ball with [c] yield one GOLD list [a, b, c], which both GOLD rows then show. A doll
            // id listed twice is added twice, and a ball with no doll ids adds no key.
            for(EggMachineBean.BallBean ball: balls) {
                for(String dollId: ball.getDolls()) {
                    if(dollsByType.containsKey(ball.getType())) {
                        dollsByType.get(ball.getType()).add(resp.getDollById(dollId));
                    } else {
                        List<DollBean> dolls = new ArrayList<>();
                        dolls.add(resp.getDollById(dollId));
                        dollsByType.put(ball.getType(), dolls);
                    }
                }
            }
        }

        @Override
        public AwardTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_egg_type, parent, false);
            return new AwardTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AwardTypeViewHolder holder, int position) {
            final EggMachineBean.BallBean ball = balls.get(position);

            // A ball with an empty doll array has no entry in the map, so its row's click
            // listener is cleared here.
            if(dollsByType.get(ball.getType()) != null) {
                // The list is copied at bind time and captured by the listener, so a tap passes
                // the type's grouped dolls, the type and the ball name to
                // EggDetailWithPicActivity.
                final ArrayList<DollBean> dolls = new ArrayList<>(dollsByType.get(ball.getType()));
                holder.rootLayout.setOnClickListener(v -> {
                    EggDetailWithPicActivity.start(getContext(), dolls, ball.getType(),
                            ball.getName());
                });
            } else {
                // Holders are recycled, so without this a row could keep the listener set for an
                // earlier ball.
                holder.rootLayout.setOnClickListener(null);
            }

            // The count line uses this ball's own count and doll-id array, not the merged list:
            // count 10 with 3 ids reads "共10颗，3款随机 >" even when the merged GOLD list holds more
            // dolls.
            holder.tvEggName.setText(ball.getName() + "奖品");
            holder.tvCount.setText("共" + ball.getCount() + "颗，" + ball.getDolls().length + "款随机 >");

            // BLACK rows get a two-column vertical grid of covers with names, and all other types,
            // null included, get a horizontal strip of covers. A new layout manager and a new
            // adapter are created on every bind.
            if(ball.getType() == EggMachineBean.EggType.BLACK) {
                holder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                holder.recyclerView.setAdapter(new AwardAdapter(dollsByType.get(ball.getType()), ball.getType(),
                        ball.getName()));
            } else {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // Strip items are a quarter of the outer list width less 20dp. With a 1080px list
                // and 20dp converting to 60px, each item is (1080 - 60) / 4 = 255px wide. The ball
                // name goes into the adapter's machineId parameter and is forwarded to the detail
                // screen.
                holder.recyclerView.setAdapter(new HorizontalAwardAdapter(dollsByType.get(ball.getType()),
                        rvDollDesc.getWidth() - DensityUtils.dp2px(getContext(), 20.0F), ball.getType(),
                        ball.getName()));
            }

            // null is handled before the switch because switching on a null enum throws
            // NullPointerException; null and any unlisted type both show the white egg.
            if (ball.getType() == null) {
                holder.ivEgg.setImageResource(R.drawable.whiteegg_details);
            } else switch (ball.getType()) {
                case GRAY:
                    holder.ivEgg.setImageResource(R.drawable.silveregg_details);
                    break;
                case GOLD:
                    holder.ivEgg.setImageResource(R.drawable.goldegg_details);
                    break;
                case RED:
                    holder.ivEgg.setImageResource(R.drawable.redegg_details);
                    break;
                case BLACK:
                    holder.ivEgg.setImageResource(R.drawable.blackegg_details);
                    break;
                default:
                    holder.ivEgg.setImageResource(R.drawable.whiteegg_details);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return balls.size();
        }
    }

    class AwardTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.tv_egg_name)
        TextView tvEggName;
        @BindView(R.id.count)
        TextView tvCount;

        @BindView(R.id.iv_egg)
        ImageView ivEgg;
        @BindView(R.id.root_layout)
        ViewGroup rootLayout;

        public AwardTypeViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView here, so they are set
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner grid adapter for BLACK rows: it shows a cover and a name for each doll, and every cell
     * opens the same full list.
     */
    class AwardAdapter extends  RecyclerView.Adapter<AwardItemViewHolder> {

        private List<DollBean> dolls = new ArrayList<>();
        private String eggName;
        private EggMachineBean.EggType eggType;

        public AwardAdapter(List<DollBean> dolls, EggMachineBean.EggType eggType, String eggName) {
            // With a null list the adapter stays empty, and eggName and eggType stay null.
            if(dolls != null) {
                this.dolls.addAll(dolls);
                notifyDataSetChanged();
                this.eggName = eggName;
                this.eggType = eggType;
            }
        }

        @Override
        public AwardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_egg_item_grid, parent, false);
            return new AwardItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AwardItemViewHolder holder, int position) {
            DollBean doll = dolls.get(position);

            // Glide.with(view) ties the load to that view's lifecycle, and into() replaces any
            // earlier request on a recycled ImageView.
            Glide.with(holder.ivEggAward).load(doll.getCoverimg()).into(holder.ivEggAward);
            holder.tvName.setText(doll.getName());

            holder.rootView.setOnClickListener(v -> {
                // Every tap passes a fresh copy of the whole list, not only the tapped doll.
                EggDetailWithPicActivity.start(getContext(), new ArrayList<>(dolls), eggType, eggName);
            });
        }

        @Override
        public int getItemCount() {
            return dolls.size();
        }
    }

    class AwardItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_egg_award)
        ImageView ivEggAward;
        @BindView(R.id.tv_name)
        TextView tvName;

        /**
         * itemView is kept here because the binding fills only the annotated fields.
         */
        private View rootView;

        public AwardItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    class HorizontalAwardAdapter extends  RecyclerView.Adapter<HorizontalAwardItemViewHolder> {

        private List<DollBean> dolls = new ArrayList<>();
        private int itemWidth;
        private EggMachineBean.EggType eggType;
        private String machineId;

        public HorizontalAwardAdapter(List<DollBean> dolls, int parentWidth, EggMachineBean.EggType eggType,
                                      String machineId) {
            if(dolls != null) {
                this.dolls.addAll(dolls);
                notifyDataSetChanged();

                this.machineId = machineId;
                this.eggType = eggType;
            }
            // four items fit across the list width
            this.itemWidth = parentWidth / 4;

        }

        @Override
        public HorizontalAwardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_egg_item_horizontal, parent, false);
            return new HorizontalAwardItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HorizontalAwardItemViewHolder holder, int position) {
            DollBean doll = dolls.get(position);

            Glide.with(holder.ivEggAward).load(doll.getCoverimg()).into(holder.ivEggAward);
            // The width is written into the root view's existing layout params on every bind, and
            // setLayoutParams then requests a new layout so that the change takes effect.
            ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
            layoutParams.width = itemWidth;

            holder.root.setLayoutParams(layoutParams);

            // The listener goes on the whole item view. It forwards the ball name held in
            // machineId as the last argument, where the grid adapter passes eggName.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EggDetailWithPicActivity.start(getContext(), new ArrayList<>(dolls), eggType, machineId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dolls.size();
        }
    }

    class HorizontalAwardItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_egg_award)
        ImageView ivEggAward;
        @BindView(R.id.root_layout)
        ViewGroup root;
        private View rootView;

        public HorizontalAwardItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


}
