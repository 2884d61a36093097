/*
 * Shows the rooms of one tag as a two-column grid that loads from the server, reloads on pull and
 * opens a room screen on tap. initView wires the grid, its spacing decoration, the adapter and the
 * outer scroll listener, then starts a quiet first load. onRefresh repeats that load with the base
 * observer's handling turned on. A successful response replaces the adapter's list, and
 * onBindViewHolder turns each room into status text, badges and images. Taps go through a login
 * check and, for most types, a young-mode setting, then are routed by room type and subtype to
 * different activities.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.activities.GoldCoinLegendActivity;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.MagicBallActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.FruitsToSkyRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.ShootingRopeRoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.LogUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * loadRooms reads the "tag_id" string from getArguments(), so the fragment needs an arguments
 * Bundle that contains it.
 */
public class RoomLazyFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefresh;

    RecyclerView recyclerView;

    /**
     * Spaces the cells so both outer edges get a full margin, the gap between the two columns also
     * totals one margin, and the last row gets extra room below it.
     */
    class RoomItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position is used as the item's index in the grid.
            int itemPosition = parent.getChildAdapterPosition(view);
            // The margin is 10dp in pixels. At a density of 2 that is 20px, so a left cell gets 20
            // left and 10 right, and a right cell gets 10 left and 20 right. The middle gap is
            // then 20px, the same as the edges.
            int margin = DensityUtils.dp2px(getContext(), 10.0F);
            // The column comes from the position alone, matching the span count of 2 set in
            // initView. For position -1, -1 % 2 is -1 in Java, so neither branch sets left or
            // right.
            int column = itemPosition % 2;
            if (column == 0) {
                outRect.left = margin;
                outRect.right = margin / 2;
            } else if (column == 1) {
                outRect.left = margin / 2;
                outRect.right = margin;
            }
            outRect.top = margin;
            // This is the item count's remainder by 2: 0 means the last row holds two cells, 1
            // means it holds one.
            int lastRow = parent.getAdapter().getItemCount() % 2;
            if (lastRow == 0) {
                //最后一行
                if (itemPosition >= parent.getAdapter().getItemCount() - 2) {
                    // With 6 items, positions 4 and 5 get a bottom of four margins. With 5 items
                    // only position 4 does, through the else branch.
                    outRect.bottom = margin * 4;
                }
            } else {
                //最后一行
                if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = margin * 4;
                }
            }
        }
    }

    /**
     * Created in initView and used by the load callback, so a load may only start after initView
     * has set it.
     */
    public RoomDeviceAdapter adapter;
    /**
     * Set in onCreate and passed to Glide.with in onBindViewHolder, which ties image loads to this
     * fragment.
     */
    private RoomLazyFragment fragment;

    /**
     * Requests the room list for this fragment's tag and hands the result to the adapter.
     * showErrors is false for the first load from initView and true for pull-to-refresh; it
     * decides whether the base ResponseObserver's onNext and onError handling runs.
     */
    private void loadRooms(final boolean showErrors) {
        Bundle args = getArguments();
        String tag_id = args.getString("tag_id");

        // The JSON body carries the session token, the tag id, api_v 8 and rtc 1. The two arrays
        // list keys and values in matching order.
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE,
                DataUtil.buildShuffledJson(new String[]{"token", "tag_id", "api_v", "rtc"},
                        new Object[]{UserUtils.getToken(), tag_id, 8, 1}).
                        toString());
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // adapter update and the refresh spinner are touched.
        ApiClient2.getService().getRoomList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<RoomListResp>() {
            @Override
            public void onNext(RoomListResp resp) {
                if (showErrors) {
                    super.onNext(resp);
                }
                if (resp.isOk()) {

                    // Replaces the whole list. A response whose room list is null leaves the grid
                    // as it is.
                    adapter.updateRooms(resp);
                } else {
                    // Only code 8108 gets special handling here: the stored user is cleared and
                    // LoginActivity is opened. Other failure codes get nothing beyond the base
                    // handling, and that runs only when showErrors is true.
                    if (resp.getCode() == 8108) {
                        UserUtils.clear();
                        ActivityNavigator.start(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showErrors) {
                    super.onError(e);
                }
                // The spinner, started in initView or by the pull gesture, is stopped on error and
                // on completion, whatever showErrors is.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initView(View view) {
        swipeRefresh = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Two spans per row. RoomItemDecoration relies on this count when it takes position % 2.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new RoomItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before loadRooms below, because its onNext calls
        // adapter.updateRooms.
        adapter = new RoomDeviceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        swipeRefresh.setColorSchemeColors(ThemeColors.getThemeColors());
        swipeRefresh.setOnRefreshListener(this);
        // Shows the spinner for the first load; that load's onError or onComplete turns it off.
        swipeRefresh.setRefreshing(true);
        NestedScrollView nsvParent = view.findViewById(R.id.nsv_parent);
        nsvParent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every scroll change of the outer view passes its Y offset, wrapped in an
                // IntHolder, to post on the default EventBus.
                EventBus.getDefault().post(new IntHolder(scrollY));
            }
        });
        loadRooms(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room;
    }

    @Override
    public void onRefresh() {
        loadRooms(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        fragment = this;
    }

    /**
     * Holds one grid cell's views. ButterKnife.bind in the constructor fills the annotated fields
     * through RoomLazyFragment$DeviceRecyclerViewHolder_ViewBinding, so each id here must be
     * present in item_device_new_2.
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

        DeviceRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the room list the grid shows and binds each room to a recycled cell. Because cells are
     * reused, each view that one branch of onBindViewHolder shows or fills is hidden or cleared in
     * the other branch.
     */
    public class RoomDeviceAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {
        private List<RoomBean> rooms = new ArrayList<>();
        private List<RoomBean> status = new ArrayList<>();

        public void updateRooms(RoomListResp resp) {
            if (resp.getRooms() != null) {
                rooms.clear();
                rooms.addAll(resp.getRooms());
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        @Override
        public DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            // The parent is passed only for layout params. With attachToRoot false, the
            // RecyclerView attaches the view itself.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_device_new_2, parent, false);
            return new DeviceRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DeviceRecyclerViewHolder holder, int pos) {
            final RoomBean roomBean = rooms.get(pos);
            // A non-zero maintained value shows the maintenance image here and, further down,
            // removes the click listener.
            if (roomBean.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else {
                holder.maintainedImage.setVisibility(View.GONE);
            }
            // Status text first depends on whether any unit is busy, that is, whether idle differs
            // from total. Only types 2 and 7 show a count. With total 5 and idle 2, the
            // subtraction runs before the concatenation, giving "3热玩" on the busy background. With
            // idle 0, the full text is shown on the hot background.
            if (roomBean.getGroup_idle() != roomBean.getGroup_total()) {
                if (roomBean.getType() == 2 || roomBean.getType() == 7) {



                    if (roomBean.getGroup_idle() != 0) {
                        holder.deviceStatus.setText(roomBean.getGroup_total() - roomBean.getGroup_idle() + "热玩");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
                    } else {
                        holder.deviceStatus.setText("爆满中");
                        holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                    }
                } else {
                    holder.deviceStatus.setText("热玩中");
                    holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);

                }
                holder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

            } else {
                // When every unit is idle, the cell shows the idle background with white text.
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            }


            // This check runs after the status block, so an occupied room overrides that
            // background, text and colour and also shows the lock and shadow.
            if (roomBean.getOccupyable() == 1 && roomBean.getOccupied() != null) {
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");
                holder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }


            holder.deviceName.setText(roomBean.getDoll().getName());
            // The price is inserted into the device_price string resource with String.format, so
            // the resource's placeholder must accept the type getPrice returns.
            holder.devicePrice.setText(
                    String.format(WaApplication.getInstance().getString(R.string.device_price), roomBean.getPrice())
            );
            Glide.with(fragment).load(roomBean.getDoll().getCoverimg()).into(holder.deviceImage);
            // Each icon URL that is present is loaded into its view. A null URL, or a null icons
            // object, clears the view with resource 0, so a recycled cell does not keep the
            // previous room's image.
            if (roomBean.getIcons() != null) {
                String lt = roomBean.getIcons().getLt();
                String rt = roomBean.getIcons().getRt();
                String lb = roomBean.getIcons().getLb();
                String rb = roomBean.getIcons().getRb();
                String fg = roomBean.getIcons().getFg();
                String price = roomBean.getIcons().getPrice();
                if (lt != null) {
                    Glide.with(fragment).load(lt).into(holder.lt);
                } else {
                    holder.lt.setImageResource(0);
                }
                if (rt != null) {
                    Glide.with(fragment).load(rt).into(holder.rt);
                } else {
                    holder.rt.setImageResource(0);
                }
                if (lb != null) {
                    Glide.with(fragment).load(lb).into(holder.lb);
                } else {
                    holder.lb.setImageResource(0);
                }
                if (rb != null) {
                    Glide.with(fragment).load(rb).into(holder.rb);
                } else {
                    holder.rb.setImageResource(0);
                }
                if (fg != null) {
                    Glide.with(fragment).load(fg).into(holder.overlay);
                } else {
                    holder.overlay.setImageResource(0);
                }
                if (price != null) {
                    Glide.with(fragment).load(price).into(holder.originalPrice);
                } else {
                    holder.originalPrice.setImageResource(0);
                }
            } else {
                holder.lt.setImageResource(0);
                holder.rt.setImageResource(0);
                holder.lb.setImageResource(0);
                holder.rb.setImageResource(0);
                holder.overlay.setImageResource(0);
                holder.originalPrice.setImageResource(0);
            }
            // With 30 goal coins the label reads "30币保夹"; zero or less hides it.
            if (roomBean.getGoalcoins() > 0) {
                holder.tvRoomBaojia.setText(roomBean.getGoalcoins() + "币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }

            // A vip level of 3 gives "贵族3+专享"; zero or less hides the badge.
            if (roomBean.getVip() > 0) {
                LogUtils.debug("roomBean.getVip() -> " + roomBean.getVip());
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setText("贵族" + roomBean.getVip() + "+专享");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // Setting null also drops any listener left from an earlier binding of this cell.
            if (roomBean.getMaintained() != 0) {
                holder.deviceImage.setOnClickListener(null);
            } else {
                holder.deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StartupHelper.isLoggedIn()) {

                            // The position is read again at click time. -1 means the cell no
                            // longer maps to an item, so the click is ignored.
                            if (holder.getAdapterPosition() == -1){
                                return;
                            }
                            StatHelper.getInstance(WaApplication.getInstance())
                                    .trackAccount(getContext(), "enter_room_from_list");
                            // Routing is by type. Types 7 and 2 start game rooms by id; types 1, 5
                            // and 6 pass the RoomBean as a "roomBean" extra; type 0 opens
                            // RoomActivity; any other type shows an upgrade toast. Every type
                            // except 0 is blocked with a toast when the KEY_YOUNG_MODE preference
                            // is true.
                            if (rooms.get(holder.getAdapterPosition()).getType() == 7) {
                                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                    ToastUtils.show("青少年模式下该功能不可用");
                                } else {
                                    int subtype = rooms.get(holder.getAdapterPosition()).getSubtype();
                                    // Subtypes other than 1 and 0 do nothing.
                                    if (subtype == 1) {
                                        ShootingRopeRoomActivity.start(getContext(), rooms.get(holder.getAdapterPosition()).get_id());
                                    } else if (subtype == 0) {
                                        FruitsToSkyRoomActivity.startRoom(getContext(), rooms.get(holder.getAdapterPosition()).get_id());
                                    }
                                }
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 2) {
                                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                    ToastUtils.show("青少年模式下该功能不可用");
                                } else {
                                    GameRoomActivity.launch(getContext(), rooms.get(holder.getAdapterPosition()).get_id());
                                }
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 1) {
                                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                    ToastUtils.show("青少年模式下该功能不可用");
                                } else {
                                    Intent intent;
                                    // Subtype 2 opens DBRoomActivity and any other subtype opens
                                    // TuibiRoomActivity; both get the same extras.
                                    if (roomBean.getSubtype() == 2) {
                                        intent = new Intent(getContext(), DBRoomActivity.class);
                                    } else {
                                        intent = new Intent(getContext(), TuibiRoomActivity.class);
                                    }
                                    intent.putExtra("roomBean", rooms.get(holder.getAdapterPosition()));
                                    intent.putExtra("from", 0);

                                    startActivity(intent);
                                }
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 5) {

                                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                    ToastUtils.show("青少年模式下该功能不可用");
                                } else {

                                    // Only subtype 0 opens MagicBallActivity; other subtypes
                                    // return with no feedback.
                                    if (roomBean.getSubtype() != 0) {
                                        return;
                                    }

                                    Intent intent = new Intent(getContext(), MagicBallActivity.class);
                                    intent.putExtra("roomBean", rooms.get(holder.getAdapterPosition()));
                                    intent.putExtra("from", 0);
                                    startActivity(intent);
                                }
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 6) {
                                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                    ToastUtils.show("青少年模式下该功能不可用");
                                } else {

                                    Intent intent;
                                    // Subtype 0 opens GoldCoinLegendActivity with "from" 0, and
                                    // subtype 1 opens GemBoomActivity with no "from" extra. Any
                                    // other subtype shows the upgrade toast and returns before
                                    // startActivity.
                                    if (roomBean.getSubtype() == 0) {
                                        intent = new Intent(getContext(), GoldCoinLegendActivity.class);
                                        intent.putExtra("roomBean",
                                                rooms.get(holder.getAdapterPosition()));
                                        intent.putExtra("from", 0);
                                    } else if (roomBean.getSubtype() == 1) {
                                        intent = new Intent(getContext(), GemBoomActivity.class);
                                        intent.putExtra("roomBean",
                                                rooms.get(holder.getAdapterPosition()));
                                    } else {
                                        ToastUtils.show("当前房间暂不支持，请升级到最新版本");
                                        return;
                                    }

                                    startActivity(intent);
                                }
                            } else if (rooms.get(holder.getAdapterPosition()).getType() == 0) {
                                Intent intent;
                                intent = new Intent(getContext(), RoomActivity.class);

                                intent.putExtra("roomBean",
                                        rooms.get(holder.getAdapterPosition()));
                                // The "from" extra is 1 for subtype 1 and 0 otherwise.
                                if (rooms.get(holder.getAdapterPosition()).getSubtype() == 1) {
                                    intent.putExtra("from", 1);
                                } else
                                    intent.putExtra("from", 0);

                                startActivity(intent);

                            } else {
                                ToastUtils.show("当前房间暂不支持，请升级到最新版本");
                            }
                            // Ends the logged-in path, so the startup launch below runs only for
                            // users who are not logged in.
                            return;
                        }
                        StartupHelper.launch(getContext());
                    }
                });
            }
        }
    }
}
