/*
 * Shows a page of suggested rooms: a vertical list of sections fetched from the server. Each
 * section is either one large featured card or a two-column grid of rooms. Five shortcut buttons
 * sit beside the list, and a click on each is posted on the EventBus as IntValue 1 to 5.
 * onViewCreated wires the list and the listeners, then calls startRefresh, which shows the spinner
 * and calls loadRooms; the response reaches SuggestedSectionAdapter.setSections on the main
 * thread. A section with limit 2 gets its own DeviceRoomAdapter, which binds each room's status
 * and badges and decides which room screen a tap opens. Pending requests are held in
 * roomListDisposables and cleared when the view is destroyed.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListRespNew;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.IntValue;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class RoomFragmentSuggested extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set to this in onViewCreated and used as the Glide owner in both adapters, so image loads
     * follow this fragment's lifecycle; it is set before the adapters are created, so every bind
     * finds it.
     */
    private RoomFragmentSuggested hostFragment;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.nsv_parent)
    NestedScrollView nsv_parent;
    @BindView(R.id.ll_refrush)
    LinearLayout ll_refrush;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in onViewCreated before the first startRefresh, so every loadRooms response finds it
     * set.
     */
    public SuggestedSectionAdapter sectionAdapter;

    /**
     * Collects every room-list subscription as it starts; onDestroyView clears it so no callback
     * touches refreshLayout or the adapter after the views are gone, and clear, unlike dispose,
     * leaves it usable for the next view.
     */
    private final CompositeDisposable roomListDisposables = new CompositeDisposable();

    @BindView(R.id.award_synthetize)
    LinearLayout award_synthetize;
    @BindView(R.id.layout_diamond)
    LinearLayout layout_diamond;
    @BindView(R.id.lipstick)
    LinearLayout lipstick;
    @BindView(R.id.invite_award)
    LinearLayout invite_award;
    @BindView(R.id.dailysign)
    LinearLayout dailysign;

    /**
     * Used for the first load and for the refresh button: it sets the spinner colours and this
     * fragment as the swipe listener, turns the spinner on by hand because no swipe started it,
     * then fetches. The observer's onError or onComplete turns the spinner off again.
     */
    private void startRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadRooms();
    }

    /**
     * Fetches the sections with the user's token on an IO thread and delivers them on the main
     * thread, where views may be touched. The diamond shortcut's visibility is set right away, not
     * when the response arrives.
     */
    public void loadRooms() {
        ApiClient2.getService().getRoomListNew(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        roomListDisposables.add(disposable);
                    }
                })
                .subscribe(new ResponseObserver<RoomListRespNew>() {
                    @Override
                    public void onNext(RoomListRespNew roomListRespNew) {
                        // A response whose isOk is false leaves the current sections on screen,
                        // but onComplete still stops the spinner.
                        if (roomListRespNew.isOk()) {
                            sectionAdapter.setSections(roomListRespNew);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the spinner on failure as well, otherwise it would keep spinning
                        // after an error.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.setRefreshing(false);
                    }
                });
        // VIP users (getVip above 0) always see the diamond entry. For others it shows only while
        // the stored KEY_VERIFY is 0, which is also the default when the key was never written;
        // for example vip 0 and KEY_VERIFY 1 gives GONE.
        if(UserUtils.getVip()>0){
            layout_diamond.setVisibility(View.VISIBLE);
        }else {
            layout_diamond.setVisibility(SpUtils.getInstance().getInt("KEY_VERIFY", 0)==0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        loadRooms();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_suggested;
    }

    @Override
    protected String getPageName() {
        return "RoomFragmentSuggested";
    }

    @Override
    protected void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is read without a null check, so the fragment must have arguments set
        // before its view is created.
        LogUtil.logDebug(this.toString() + getArguments().getString("tag_id") + " onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostFragment = this;
        // A GridLayoutManager with one span lays the sections out like a plain vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Adds 6dp above and below each section.
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        sectionAdapter = new SuggestedSectionAdapter();
        recyclerView.setAdapter(sectionAdapter);
        // The list sits inside nsv_parent; with its own nested scrolling off, the outer scroll
        // view does all the scrolling, and its listener sees every move.
        recyclerView.setNestedScrollingEnabled(false);

        ll_refrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefresh();
            }
        });
        nsv_parent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Posts each new vertical scroll offset as an IntHolder on the default EventBus
                // for any subscriber that follows how far the page has scrolled.
                EventBus.getDefault().post(new IntHolder(scrollY));
            }
        });
        // The five shortcut buttons do nothing here; each posts an IntValue from 1 to 5 on the
        // default EventBus, and a subscriber tells them apart by that number.
        award_synthetize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntValue(1));
            }
        });
        layout_diamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntValue(2));
            }
        });
        lipstick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntValue(3));
            }
        });
        invite_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntValue(4));
            }
        });
        dailysign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntValue(5));
            }
        });
        // Runs last because loadRooms hands results to sectionAdapter and sets layout_diamond, so
        // both must already exist.
        startRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so pending requests are cancelled while the views still exist; a
        // late result would otherwise call setRefreshing on a detached layout.
        roomListDisposables.clear();
        super.onDestroyView();
    }

    /**
     * One row per section; setSections replaces the whole list at once.
     */
    public class SuggestedSectionAdapter extends RecyclerView.Adapter<DeviceRecyclerSuggestedViewHolder> {
        private List<RoomListRespNew.RoomBeanNew> sectionList = new ArrayList<>();

        /**
         * Replaces the rows only when the response has sections; null sections keep the current
         * rows. notifyDataSetChanged redraws every row, since no per-item difference is worked
         * out.
         */
        public void setSections(RoomListRespNew rooms) {
            if (rooms.getSections() != null) {
                sectionList.clear();
                sectionList.addAll(rooms.getSections());
                notifyDataSetChanged();
            }
        }

        @Override
        public DeviceRecyclerSuggestedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_device_suggested, parent, false);
            return new DeviceRecyclerSuggestedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DeviceRecyclerSuggestedViewHolder holder, int position) {
            final RoomListRespNew.RoomBeanNew bean = sectionList.get(position);
            holder.tv_title.setText(bean.getTitle());
            // A null icon is hidden as well, because equals on the empty literal simply returns
            // false for null and the null check then applies.
            if ("".equals(bean.getIcon()) || bean.getIcon() == null) {
                holder.iv_icon.setVisibility(View.GONE);
            } else {
                holder.iv_icon.setVisibility(View.VISIBLE);
                Glide.with(hostFragment).load(bean.getIcon()).into(holder.iv_icon);
            }
            // limit picks the layout: 0 shows one large card whose image opens
            // DeviceSuggestedDetailActivity with the section's tag and title. 2 shows a two-column
            // grid of the section's child rooms, plus a more link to the same activity. Both
            // branches set all three views' visibility, so a holder recycled from the other kind
            // still looks right.
            if (bean.getLimit() == 0) {
                holder.mcv_one_room.setVisibility(View.VISIBLE);
                holder.rv_two_room.setVisibility(View.GONE);
                holder.ll_more.setVisibility(View.GONE);
                holder.tv_one_room_name.setText(bean.getTitle());
                Glide.with(hostFragment).load(bean.getImg()).into(holder.iv);
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), DeviceSuggestedDetailActivity.class);
                        intent.putExtra("room_id", bean.getTag());
                        intent.putExtra("room_name", bean.getTitle());
                        startActivity(intent);
                    }
                });
            } else if (bean.getLimit() == 2) {
                holder.mcv_one_room.setVisibility(View.GONE);
                holder.rv_two_room.setVisibility(View.VISIBLE);
                holder.ll_more.setVisibility(View.VISIBLE);
                holder.ll_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), DeviceSuggestedDetailActivity.class);
                        intent.putExtra("room_id", bean.getTag());
                        intent.putExtra("room_name", bean.getTitle());
                        startActivity(intent);
                    }
                });


                // A new two-span manager and DeviceRoomAdapter are built on every bind, so a
                // recycled holder never shows the previous section's rooms; a null child list
                // leaves the new adapter empty.
                LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rv_two_room.setLayoutManager(layoutManager);
                DeviceRoomAdapter sectionAdapter = new DeviceRoomAdapter();
                holder.rv_two_room.setAdapter(sectionAdapter);
                holder.rv_two_room.setNestedScrollingEnabled(false);
                sectionAdapter.setRooms(bean.getChild());
            }
        }

        @Override
        public int getItemCount() {
            return sectionList.size();
        }
    }

    /**
     * Binds the rooms of one grid section, keeping its own copy of the list passed to setRooms.
     */
    public class DeviceRoomAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {
        private List<RoomBean> roomList = new ArrayList<>();

        /**
         * Copies the given rooms into this adapter's list, so later changes to the caller's list
         * are not seen; null keeps the current list.
         */
        public void setRooms(List<RoomBean> rooms) {
            if (rooms != null) {
                roomList.clear();
                roomList.addAll(rooms);
                notifyDataSetChanged();
            }
        }

        @Override
        public DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_device_new, parent, false);
            return new DeviceRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DeviceRecyclerViewHolder holder, int position) {
            final RoomBean roomBean = roomList.get(position);

            // A non-zero maintained value shows the maintenance badge; the same flag later removes
            // the click listener, so a room under maintenance cannot be opened.
            if (roomBean.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else {
                holder.maintainedImage.setVisibility(View.GONE);
            }

            // Status comes from the group counts. idle equal to total means idle, shown in white
            // text. Otherwise, for type 2, total 4 and idle 1 gives 3 followed by the busy suffix
            // on the busy background, and idle 0 gives the full label on the hot background. Other
            // types get a single busy label, and all busy states use the accent colour.
            if (roomBean.getGroup_idle() != roomBean.getGroup_total()) { // 还没空闲
                if (roomBean.getType() == 2) {
                    if (roomBean.getGroup_idle() != 0) { // 还没爆满
                        holder.deviceStatus.setText((roomBean.getGroup_total() - roomBean.getGroup_idle()) + "热玩");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
                    } else { // 爆满
                        holder.deviceStatus.setText("爆满中");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                    }
                } else {
                    holder.deviceStatus.setText("热玩中");
                    holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                }
                holder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else { // 空闲中
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            }

            // Runs after the status block, so an occupied room overwrites its text and background
            // while the text colour chosen above stays.
            if (roomBean.getOccupied() != null) {
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");
            } else {
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }

            // getDoll is read unchecked for both the name and the cover image, so every room must
            // carry one.
            holder.deviceName.setText(roomBean.getDoll().getName());
            // device_price is a format string filled with the room's price.
            holder.devicePrice.setText(String.format(WaApplication.getInstance().getString(R.string.device_price),
                    roomBean.getPrice()));
            Glide.with(hostFragment).load(roomBean.getDoll().getCoverimg())
                    .into(holder.deviceImage);

            // 四角标签及覆盖层图标
            if (roomBean.getIcons() != null) {
                // Each corner image, the overlay and the price image is loaded when its URL is
                // present and otherwise cleared with resource 0, so a recycled holder never keeps
                // a previous room's image.
                final String lt = roomBean.getIcons().getLt();
                final String rt = roomBean.getIcons().getRt();
                final String lb = roomBean.getIcons().getLb();
                final String rb = roomBean.getIcons().getRb();
                final String overlay = roomBean.getIcons().getFg();
                final String originalPrice = roomBean.getIcons().getPrice();
                if (lt != null) {
                    Glide.with(hostFragment).load(lt).into(holder.lt);
                } else {
                    holder.lt.setImageResource(0);
                }
                if (rt != null) {
                    Glide.with(hostFragment).load(rt).into(holder.rt);
                } else {
                    holder.rt.setImageResource(0);
                }
                if (lb != null) {
                    Glide.with(hostFragment).load(lb).into(holder.lb);
                } else {
                    holder.lb.setImageResource(0);
                }
                if (rb != null) {
                    Glide.with(hostFragment).load(rb).into(holder.rb);
                } else {
                    holder.rb.setImageResource(0);
                }
                if (overlay != null) {
                    Glide.with(hostFragment).load(overlay).into(holder.overlay);
                } else {
                    holder.overlay.setImageResource(0);
                }
                if (originalPrice != null) {
                    Glide.with(hostFragment).load(originalPrice).into(holder.originalPrice);
                } else {
                    holder.originalPrice.setImageResource(0);
                }
            } else {
                // With no icons at all, all six images are cleared for the same reason.
                holder.lt.setImageResource(0);
                holder.rt.setImageResource(0);
                holder.lb.setImageResource(0);
                holder.rb.setImageResource(0);
                holder.overlay.setImageResource(0);
                holder.originalPrice.setImageResource(0);
            }

            // 保夹提示
            if (roomBean.getGoalcoins() > 0) {
                // For example, goalcoins 30 shows 30 followed by the suffix; 0 or less hides the
                // label.
                holder.tvRoomBaojia.setText(roomBean.getGoalcoins() + "币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }

            // vip专享
            if (roomBean.getVip() > 0) {
                // For example, vip 3 puts 3 between the prefix and the suffix; 0 hides the badge.
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setText("贵族" + roomBean.getVip() + "+专享");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            if (roomBean.getMaintained() == 0) {
                holder.deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder may have been removed or be mid-update; NO_POSITION means
                        // there is no current row to open.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Counts each attempt to enter a room from this list, before any
                        // young-mode check.
                        StatHelper.getInstance(WaApplication.getInstance())
                                .trackAccount(getContext(), "enter_room_from_list");
                        // Type picks the destination: 2 opens GameRoomActivity with the room id, 1
                        // opens one of two room screens, and any other type opens RoomActivity.
                        // Types 1 and 2 are blocked with a toast while KEY_YOUNG_MODE is stored as
                        // true; other types are not.
                        if (roomList.get(holder.getAdapterPosition()).getType() == 2) {
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"))
                                GameRoomActivity.launch(getContext(), roomList.get(holder.getAdapterPosition()).get_id());
                            else
                                ToastUtils.showToast("青少年模式下该功能不可用");
                        } else if (roomList.get(holder.getAdapterPosition()).getType() == 1) { // 推币房
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                Intent intent;
                                // subtype 2 goes to DBRoomActivity and any other subtype to
                                // TuibiRoomActivity; both receive the RoomBean and from 0.
                                if (roomBean.getSubtype() == 2) {
                                    intent = new Intent(getContext(), DBRoomActivity.class);
                                } else {
                                    intent = new Intent(getContext(), TuibiRoomActivity.class);
                                }
                                intent.putExtra("roomBean", roomList.get(holder.getAdapterPosition()));
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            } else ToastUtils.showToast("青少年模式下该功能不可用");
                        } else { // 普通娃娃机房
                            Intent intent = new Intent(getContext(), RoomActivity.class);
                            intent.putExtra("roomBean", roomList.get(holder.getAdapterPosition()));
                            // from is 1 only for subtype 1 and 0 otherwise.
                            if (roomList.get(holder.getAdapterPosition()).getSubtype() == 1) {
                                intent.putExtra("from", 1);
                            } else {
                                intent.putExtra("from", 0);
                            }
                            startActivity(intent);
                        }
                    }
                });
            } else {
                // Cleared so a recycled holder that once showed an open room does not keep its old
                // listener.
                holder.deviceImage.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return roomList.size();
        }
    }

    /**
     * Its fields are filled by its matching ViewBinding class when ButterKnife.bind runs in the
     * constructor; every field is a required view of item_device_suggested.
     */
    class DeviceRecyclerSuggestedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_more)
        LinearLayout ll_more;
        @BindView(R.id.rv_two_room)
        RecyclerView rv_two_room;
        @BindView(R.id.mcv_one_room)
        MaterialCardView mcv_one_room;
        @BindView(R.id.tv_one_room_name)
        TextView tv_one_room_name;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        DeviceRecyclerSuggestedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its fields are filled the same way from item_device_new; all fifteen must be present in that
     * layout.
     */
    class DeviceRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_image)
        ImageView deviceImage;
        @BindView(R.id.maintained_image)
        ImageView maintainedImage;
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
        @BindView(R.id.tv_room_baojia)
        TextView tvRoomBaojia;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;

        DeviceRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // dp2px turns 6dp into pixels for this screen's density; since top and bottom offsets
            // add up, neighbouring sections end up 12dp apart.
            outRect.top = DensityUtils.dp2px(getContext(), 6.0F);
            outRect.bottom = DensityUtils.dp2px(getContext(), 6.0F);
        }
    }

}
