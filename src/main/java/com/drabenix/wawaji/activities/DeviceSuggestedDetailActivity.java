/*
 * Shows the rooms for one id taken from the launching intent as a two-column grid that the user
 * can refresh by swiping. onViewReady reads the room_id and room_name extras, attaches a
 * DeviceAdapter and starts a first load through setupRefresh; later swipes call loadRooms again.
 * loadRooms posts a JSON body to getRoomList on an IO thread and hands a successful response to
 * the adapter on the main thread, which replaces its whole list. Each bound row shows status,
 * badges and icon images, and a tap opens a room screen chosen by the room's type and subtype
 * unless the KEY_YOUNG_MODE flag is set.
 */
package com.drabenix.wawaji.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class DeviceSuggestedDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the room_id extra and sent to the server as tag_id, not as a room id.
     */
    private String roomId;
    private String roomName;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_room)
    RecyclerView rv_room;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private DeviceAdapter adapter;


    @Override
    protected String getPageName() {
        return "DeviceSuggestedDetailActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_suggested_detail;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setImmersiveMode(true);
        roomId = getIntent().getStringExtra("room_id");
        roomName = getIntent().getStringExtra("room_name");
        tv_title.setText(roomName);
        // Two items per row; the explicit VERTICAL orientation keeps rows stacking downward.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivityContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_room.setLayoutManager(layoutManager);
        adapter = new DeviceAdapter();
        rv_room.setAdapter(adapter);
        rv_room.setNestedScrollingEnabled(false);
        setupRefresh();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the default display to the application instance right after the base onCreate.
        Display display = getWindowManager().getDefaultDisplay();
        WaApplication.getInstance().setDisplayMetrics(display);

    }

    /**
     * isManual is true only for swipe refreshes; it decides whether the base ResponseObserver
     * handling runs in onNext and onError, so the automatic first load does not use it.
     */
    private void loadRooms(final boolean isManual) {
        // keys and values are parallel arrays: the value at index i belongs to the key at index i,
        // so both must change together. api_v, visiable and rtc are sent as the fixed values 8, 1
        // and 1.
        String[] keys = new String[]{"token", "tag_id", "api_v", "visiable", "rtc"};
        Object[] values = new Object[]{UserUtils.getToken(), roomId, 8, 1, 1};

        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());

        ApiClient2.getService().getRoomList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RoomListResp>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the activity's disposables lets the
                        // activity dispose of it together with its other requests.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(RoomListResp roomListResp) {
                        // the base handling (messages) only runs for manual loads
                        if (isManual) {
                            super.onNext(roomListResp);
                        }
                        // A response that is not ok leaves the current list untouched.
                        if (roomListResp.isOk()) {
                            adapter.setData(roomListResp);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The spinner is stopped on completion and also in onError, whatever
                        // isManual is, so it never stays visible after a request ends.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isManual) {
                            super.onError(e);
                        }
                        refreshLayout.setRefreshing(false);
                    }

                });
    }

    /**
     * setRefreshing(true) is needed here because the listener only fires on user swipes, and
     * without it the first load would run with no spinner.
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadRooms(false);
    }

    @Override
    public void onRefresh() {
        loadRooms(true);
    }

    /**
     * Only the back view is wired; a click on it behaves like the system back key.
     */
    @OnClick({R.id.back})
    public void show(View v) {
        int vid = v.getId();
        if (vid == R.id.back) {
            this.onBackPressed();
        }
    }

    public class DeviceAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {

        /**
         * The adapter owns this list; setData clears and refills it rather than replacing the
         * reference.
         */
        private List<RoomBean> rooms = new ArrayList<>();

        /**
         * A null room list keeps the previous rows, while an empty list clears them;
         * notifyDataSetChanged then rebinds every visible row.
         */
        public void setData(RoomListResp rooms) {
            if (rooms.getRooms() != null) {
                this.rooms.clear();
                this.rooms.addAll(rooms.getRooms());
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public DeviceRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_device_new, parent, false);
            return new DeviceRecyclerViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final @NonNull DeviceRecyclerViewHolder holder, int position) {
            final RoomBean roomBean = rooms.get(position);


            // A room in maintenance shows the maintaining thumbnail, and further down its tap
            // listener is removed.
            if (roomBean.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else {
                holder.maintainedImage.setVisibility(View.GONE);
            }
            // Rows where idle equals total show the idle style. Otherwise type 2 rooms show a busy
            // count while some machines are idle and a full label when none are; other types show
            // a fixed hot label. These branches set the text colour, which the occupied check
            // below leaves as it is.
            if (roomBean.getGroup_idle() != roomBean.getGroup_total()) {
                if (roomBean.getType() == 2) {

                    if (roomBean.getGroup_idle() != 0) {
                        // Java evaluates left to right, so the subtraction runs before string
                        // concatenation: with total 4 and idle 1 the text starts with 3.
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
                holder.deviceStatus.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.colorAccent));
            } else {
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            }
            // An occupied room overrides the background and text chosen above, and it also shows
            // the lock and shadow images.
            if (roomBean.getOccupied() != null) {
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");

            } else {
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }



            // Assumes every room has a doll.
            holder.deviceName.setText(roomBean.getDoll().getName());
            // Formats the device_price string resource with the room price.
            holder.devicePrice.setText(String.format(WaApplication.getInstance().getString(R.string.device_price), roomBean.getPrice()));
            Glide.with(DeviceSuggestedDetailActivity.this).load(roomBean.getDoll().getCoverimg()).into(holder.deviceImage);
            // Each icon URL is loaded when present; otherwise setImageResource(0) clears the view,
            // so a recycled holder never keeps an image from an earlier row. With no icons object
            // at all, all six views are cleared.
            if (roomBean.getIcons() != null) {
                String lt = roomBean.getIcons().getLt();
                String rt = roomBean.getIcons().getRt();
                String lb = roomBean.getIcons().getLb();
                String rb = roomBean.getIcons().getRb();
                String fg = roomBean.getIcons().getFg();
                String price = roomBean.getIcons().getPrice();
                if (lt != null) {
                    Glide.with(DeviceSuggestedDetailActivity.this).load(lt).into(holder.lt);
                } else {
                    holder.lt.setImageResource(0);
                }
                if (rt != null) {
                    Glide.with(DeviceSuggestedDetailActivity.this).load(rt).into(holder.rt);
                } else {
                    holder.rt.setImageResource(0);
                }
                if (lb != null) {
                    Glide.with(DeviceSuggestedDetailActivity.this).load(lb).into(holder.lb);
                } else {
                    holder.lb.setImageResource(0);
                }
                if (rb != null) {
                    Glide.with(DeviceSuggestedDetailActivity.this).load(rb).into(holder.rb);
                } else {
                    holder.rb.setImageResource(0);
                }
                if (fg != null) {
                    Glide.with(DeviceSuggestedDetailActivity.this).load(fg).into(holder.overlay);
                } else {
                    holder.overlay.setImageResource(0);
                }
                if (price != null) {
                    Glide.with(DeviceSuggestedDetailActivity.this).load(price).into(holder.originalPrice);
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
            // The label appears only for a positive goal-coin count, e.g. 50 gives 50 followed by
            // the suffix.
            if (roomBean.getGoalcoins() > 0) {
                holder.tvRoomBaojia.setText(roomBean.getGoalcoins() + "币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }
            // The VIP text embeds the level, e.g. 3 appears between the prefix and the suffix.
            if (roomBean.getVip() > 0) {
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setText("贵族" + roomBean.getVip() + "+专享");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            // Rooms in maintenance get no listener. Setting null in the else branch removes a
            // listener left on a recycled view.
            if (roomBean.getMaintained() == 0) {
                holder.deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 (NO_POSITION) when the row is no longer
                        // laid out, so the tap is ignored instead of indexing the list with -1.
                        if (holder.getAdapterPosition() == -1) {
                            return;
                        }
                        // The tap is tracked before any type check, so it is counted even when
                        // young mode or an unknown type then blocks entry.
                        StatHelper.getInstance(WaApplication.getInstance()).trackAccount(getActivityContext(), "enter_room_from_list");

                        // open the room screen that matches the room type
                        if (rooms.get(holder.getAdapterPosition()).getType() == 1) {             // 推币机
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {

                                Intent intent = null;
                                // Subtype 2 opens DBRoomActivity and any other subtype opens
                                // TuibiRoomActivity; both get from = 0.
                                if (roomBean.getSubtype() == 2) {
                                    intent = new Intent(getActivityContext(), DBRoomActivity.class);
                                } else {
                                    intent = new Intent(getActivityContext(), TuibiRoomActivity.class);
                                }
                                intent.putExtra("roomBean", rooms.get(holder.getAdapterPosition()));
                                intent.putExtra("from", 0);
                                DeviceSuggestedDetailActivity.this.startActivity(intent);
                            } else {
                                ToastUtils.show("青少年模式下该功能不可用");
                            }
                        } else if (rooms.get(holder.getAdapterPosition()).getType() == 2) {
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                // Type 2 passes only the room id instead of the whole bean.
                                GameRoomActivity.launch(getActivityContext(), rooms.get(holder.getAdapterPosition()).get_id());
                            } else {
                                ToastUtils.show("青少年模式下该功能不可用");
                            }
                        } else if (rooms.get(holder.getAdapterPosition()).getType() == 5) {// 魔法球
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                // Only subtype 0 opens a screen; any other subtype of type 5 does
                                // nothing and shows no message.
                                if (roomBean.getSubtype() == 0) {

                                    Intent intent = new Intent(getActivityContext(), MagicBallActivity.class);
                                    intent.putExtra("roomBean", rooms.get(holder.getAdapterPosition()));
                                    intent.putExtra("from", 0);
                                    DeviceSuggestedDetailActivity.this.startActivity(intent);
                                }
                            } else {
                                ToastUtils.show("青少年模式下该功能不可用");
                            }
                        } else if (rooms.get(holder.getAdapterPosition()).getType() == 6) {// 金币传奇
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                if (roomBean.getSubtype() == 0) {
                                    Intent intent = new Intent(getActivityContext(), GoldCoinLegendActivity.class);
                                    intent.putExtra("roomBean", rooms.get(holder.getAdapterPosition()));
                                    intent.putExtra("from", 0);
                                    DeviceSuggestedDetailActivity.this.startActivity(intent);
                                } else if (roomBean.getSubtype() == 1) {
                                    Intent intent = new Intent(getActivityContext(), GemBoomActivity.class);
                                    intent.putExtra("roomBean", rooms.get(holder.getAdapterPosition()));
                                    DeviceSuggestedDetailActivity.this.startActivity(intent);
                                }else{
                                    ToastUtils.show("当前房间暂不支持，请升级到最新版本");
                                }
                            } else {
                                ToastUtils.show("青少年模式下该功能不可用");
                            }
                        } else if (rooms.get(holder.getAdapterPosition()).getType() == 0) {
                            Intent intent = new Intent(getActivityContext(), RoomActivity.class);
                            intent.putExtra("roomBean", rooms.get(holder.getAdapterPosition()));
                            if (rooms.get(holder.getAdapterPosition()).getSubtype() == 1) {
                                intent.putExtra("from", 1);
                            } else {
                                intent.putExtra("from", 0);
                            }
                            DeviceSuggestedDetailActivity.this.startActivity(intent);
                        }  else {
                            ToastUtils.show("当前房间暂不支持，请升级到最新版本");
                        }


                    }
                });
            } else {
                holder.deviceImage.setOnClickListener(null);
            }


        }

        @Override
        public int getItemCount() {
            // The row count always follows the list that setData last filled.
            return rooms.size();
        }
    }

    /**
     * Its views come from the item_device_new layout inflated in onCreateViewHolder; every bound
     * id must exist there or binding fails when the holder is created.
     */
    class DeviceRecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_room_baojia)
        TextView tvRoomBaojia;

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

        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;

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

        DeviceRecyclerViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, so each field points to this row's view until the
            // holder is discarded.
            ButterKnife.bind(this, itemView);

        }
    }


}
