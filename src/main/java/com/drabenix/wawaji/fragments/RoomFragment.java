/*
 * Shows a two-column, pull-to-refresh grid of rooms for one tag and opens the matching room screen
 * when a cell is tapped. onViewCreated builds the grid, attaches DeviceAdapter and
 * SpacingItemDecoration, then calls setupRefresh, which shows the spinner and runs loadRooms
 * silently; a later pull runs loadRooms with messages enabled. loadRooms sends the request off the
 * main thread and hands a successful response to DeviceAdapter.updateRooms on the main thread,
 * which replaces the list and redraws. onBindViewHolder paints each cell from its RoomBean and
 * installs click routing that reads the shared rooms list at click time.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both views are filled by RoomFragment_ViewBinding and stay null until that binding has run.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    /**
     * Points at this fragment once onViewCreated runs. onBindViewHolder uses it as the owner of
     * Glide requests, so no cell may be bound before then.
     */
    private RoomFragment roomFragment;
    public DeviceAdapter deviceAdapter;


    /**
     * toast controls whether ResponseObserver's own onNext and onError handling runs: it is false
     * for the first silent load and true for a user pull. The spinner is stopped on completion or
     * on error in both cases.
     */
    private void loadRooms(final boolean toast) {
        // The "home" tag sends a null tag_id. Any other value, including a missing one, is sent as
        // is. getArguments() must not be null.
        String tag_id = "home".equals(getArguments().getString("tag_id")) ? null : getArguments().getString("tag_id");//首页不要tag_id
        // Keys and values are paired by index, so the two arrays must keep the same order and
        // length. api_v is sent as 8, and visiable and rtc as 1.
        RequestBody body = RequestBody.create(MediaTypes.JSON, DataUtil.buildShuffledJson(
                new String[]{"token", "tag_id","api_v","visiable","rtc"},
                new Object[]{UserUtils.getToken(), tag_id,8,1,1}).toString());
        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // adapter and refresh layout calls below require.
        ApiClient2.getService().getRoomList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<RoomListResp>() {

            @Override
            public void onNext(RoomListResp roomListResp) {
                if (toast) {
                    super.onNext(roomListResp);
                }
                // A response that is not ok leaves the current grid unchanged.
                if (roomListResp.isOk()) {
                    deviceAdapter.updateRooms(roomListResp);
                }
            }

            @Override
            public void onComplete() {
                // An Observable ends with either onComplete or onError, so both handlers stop the
                // spinner.
                super.onComplete();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable) {
                if (toast) {
                    super.onError(throwable);
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is added to the fragment's composite disposable so it is
                // disposed along with that container. ResponseObserver's own onSubscribe is not
                // called.
                getCompositeDisposable().add(disposable);
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // setRefreshing does not call onRefresh, so the spinner is shown by hand and the first
        // load is started directly, without messages.
        refreshLayout.setRefreshing(true);
        loadRooms(false);
    }

    @Override
    public void onRefresh() {
        loadRooms(true);
    }

    @Override
    protected void initView() {

    }

    /**
     * Holds the room list behind the grid. Every change goes through updateRooms, which replaces
     * the whole list.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {
        private List<RoomBean> rooms = new ArrayList<>();
        private List<View> views = new ArrayList<>();

        /**
         * A null room list keeps the old rooms, while an empty list clears the grid.
         * notifyDataSetChanged redraws every cell because no per-item difference is computed.
         */
        public void updateRooms(RoomListResp roomListResp) {
            if (roomListResp.getRooms() != null) {
                rooms.clear();
                rooms.addAll(roomListResp.getRooms());
                notifyDataSetChanged();
            }
        }


        @Override
        public int getItemCount() {
            return rooms.size();
        }

        @Override
        public DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the cell the grid's layout
            // params and leaves attaching it to RecyclerView.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_device_new, parent, false);
           return new DeviceRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DeviceRecyclerViewHolder holder, int position) {
            // Holders are reused across rooms, so each branch below sets both the shown and the
            // hidden state of every view and clears unused images. Otherwise a badge from a
            // previous room would remain.
            final RoomBean roomBean = rooms.get(position);
            //设备维护中
            if (roomBean.getMaintained() != 0) {
                holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
                holder.maintainedImage.setVisibility(View.VISIBLE);
            } else {
                holder.maintainedImage.setVisibility(View.GONE);
            }

            //设备状态
            if (roomBean.getGroup_idle() != roomBean.getGroup_total()) {
                // Reached only when the idle count differs from the total. For type 2, total 4 and
                // idle 1 give 4 - 1 = 3 and the text "3热玩", because the subtraction happens before
                // string concatenation; idle 0 shows the full state instead. Other types show one
                // fixed busy text.
                if (roomBean.getType() == 2) {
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
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
                holder.deviceStatus.setTextColor(Color.WHITE);
                holder.deviceStatus.setText("空闲中");
            }
            /****霸机中****/
            if (roomBean.getOccupied() != null) {
                // An occupied room overrides the status text and background chosen above but keeps
                // the text color set there, so this block must stay after the status block.
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivShadow.setVisibility(View.VISIBLE);
                holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
                holder.deviceStatus.setText("霸机中");
            } else {
                holder.ivLock.setVisibility(View.GONE);
                holder.ivShadow.setVisibility(View.GONE);
            }
            // getDoll() must not be null for any room, or binding throws.
            holder.deviceName.setText(roomBean.getDoll().getName());
            // The price is inserted into the device_price format string from the application's
            // resources.
            String priceStr = String.format(WaApplication.getInstance().getString(R.string.device_price), roomBean.getPrice());
            holder.devicePrice.setText(priceStr);
            // Passing the fragment to Glide ties the image request to the fragment's lifecycle.
            Glide.with(roomFragment).load(roomBean.getDoll().getCoverimg()).into(holder.deviceImage);


            // Each of the six icon views either loads its URL or is cleared with resource 0.
            // Without the clear, a reused cell would show an earlier room's icon. A null icons
            // object clears all six.
            if (roomBean.getIcons() != null) {
                String lt = roomBean.getIcons().getLt();
                String rt = roomBean.getIcons().getRt();
                String lb = roomBean.getIcons().getLb();
                String rb = roomBean.getIcons().getRb();
                String fg = roomBean.getIcons().getFg();
                String price = roomBean.getIcons().getPrice();
                if (lt != null) {
                    Glide.with(roomFragment).load(lt).into(holder.lt);
                } else {
                    holder. lt.setImageResource(0);
                }
                if (rt != null) {
                    Glide.with(roomFragment).load(rt).into(holder.rt);
                }else {
                    holder.rt.setImageResource(0);
                }
                if (lb != null) {
                    Glide.with(roomFragment).load(lb).into(holder.lb);
                }else {
                    holder.lb.setImageResource(0);
                }
                if (rb != null) {
                    Glide.with(roomFragment).load(rb).into(holder.rb);
                }else {
                    holder.rb.setImageResource(0);
                }
                if (fg != null) {
                    Glide.with(roomFragment).load(fg).into(holder.overlay);
                }else{
                    holder.overlay.setImageResource(0);
                }
                if (price != null) {
                    Glide.with(roomFragment).load(price).into(holder.originalPrice);
                }else {
                    holder.originalPrice.setImageResource(0);
                }
            }else {
                holder. lt.setImageResource(0);
                holder.rt.setImageResource(0);
                holder.lb.setImageResource(0);
                holder.rb.setImageResource(0);
                holder.overlay.setImageResource(0);
                holder.originalPrice.setImageResource(0);
            }

            // Only a positive goal shows the tag; for example, 30 gives "30币保夹". Zero or a
            // negative value hides it.
            int price = roomBean.getGoalcoins();
            if (price > 0) {
                holder.tvRoomBaojia.setText(price + "币保夹");
                holder.tvRoomBaojia.setVisibility(View.VISIBLE);
            } else {
                holder.tvRoomBaojia.setVisibility(View.GONE);
            }
            // A vip level of 3 shows "贵族3+专享". A level of 0 or less hides the badge.
            int vip = roomBean.getVip();
            if (vip > 0) {
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setText("贵族" + vip + "+专享");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // Only rooms not under maintenance are clickable. The else branch removes any listener
            // left from the holder's previous room.
            if (roomBean.getMaintained() == 0) {

                holder.deviceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read again at click time. A value of -1 means the cell
                        // is no longer tied to an item, for example after a list replacement that
                        // has not been laid out yet. The room is then looked up by that current
                        // position.
                        if (holder.getAdapterPosition() == -1) {
                            return;
                        }
                        StatHelper.getInstance(WaApplication.getInstance()).trackAccount(getContext(), "enter_room_from_list");
                        // Type 2 opens GameRoomActivity by id. Type 1 opens DBRoomActivity for
                        // subtype 2 and TuibiRoomActivity otherwise. Both are blocked while
                        // KEY_YOUNG_MODE is true. Any other type opens RoomActivity without that
                        // check.
                        if (rooms.get(holder.getAdapterPosition()).getType() == 2) {
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                GameRoomActivity.start(getContext(), rooms.get(holder.getAdapterPosition()).get_id());
                            } else {
                                ToastUtils.show("青少年模式下该功能不可用");
                            }
                        } else if (rooms.get(holder.getAdapterPosition()).getType() == 1) {
                            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                                Intent intent;
                                // The subtype here comes from the roomBean captured at bind time,
                                // while the room passed on is looked up by the current position.
                                if(roomBean.getSubtype() == 2){
                                    intent = new Intent(getContext(), DBRoomActivity.class);
                                }else{
                                    intent = new Intent(getContext(), TuibiRoomActivity.class);
                                }
                                // The cast requires RoomBean to implement Serializable; otherwise
                                // the click throws ClassCastException.
                                intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            } else {
                                ToastUtils.show("青少年模式下该功能不可用");
                            }
                        } else {
                            Intent intent = new Intent(getContext(), RoomActivity.class);
                            intent.putExtra("roomBean", (Serializable) rooms.get(holder.getAdapterPosition()));
                            // For RoomActivity, from is 1 for subtype 1 and 0 for any other
                            // subtype.
                            if (rooms.get(holder.getAdapterPosition()).getSubtype() == 1) {
                                intent.putExtra("from", 1);

                            } else {
                                intent.putExtra("from", 0);

                            }
                            startActivity(intent);
                        }
                    }
                });
            } else {
                holder.deviceImage.setOnClickListener(null);
            }
        }
    }


    /**
     * Sets spacing for the two-column grid and picks the column from the position's parity. Even
     * positions get a full left margin and a half right margin, and odd positions get the reverse.
     * The outer edges therefore get the full 10dp, and the two halves add up to 10dp between
     * columns. At density 3 that is 30px, split 30 and 15 per side.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A missing position is -1, and -1 % 2 is -1 in Java, so neither horizontal branch
            // matches.
            int line = parent.getChildAdapterPosition(view);
            int spacing = DensityUtils.dp2px(getContext(), 10.0F);
            if (line % 2 == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (line % 2 == 1) {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
            outRect.top = spacing;
            // With 6 items the last row is positions 4 and 5, so positions below 6 - 2 return
            // early. With 5 items only position 4 is in the last row. Cells in the last row get
            // four times the spacing at the bottom.
            int v = parent.getAdapter().getItemCount() % 2;
            int itemCount = parent.getAdapter().getItemCount();
            // only the last row gets extra bottom spacing
            if (v == 0) {
                if (line < itemCount - 2) {
                    return;
                }
            } else if (line != itemCount - 1) {
                return;
            }
            outRect.bottom = 4 * spacing;

        }

    }

    /**
     * Fields are filled by RoomFragment$DeviceRecyclerViewHolder_ViewBinding through the bind call
     * in the constructor, so they are ready as soon as the holder is built.
     */
    class DeviceRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_image) ImageView deviceImage;
        @BindView(R.id.maintained_image) ImageView maintainedImage;
        @BindView(R.id.name) TextView deviceName;
        @BindView(R.id.price) TextView devicePrice;
        @BindView(R.id.device_status) TextView deviceStatus;
        @BindView(R.id.vip_icon) TextView vipIcon;
        @BindView(R.id.lt_iv) ImageView lt;
        @BindView(R.id.rt_iv) ImageView rt;
        @BindView(R.id.lb_iv) ImageView lb;
        @BindView(R.id.rb_iv) ImageView rb;
        @BindView(R.id.overlay_iv) ImageView overlay;
        @BindView(R.id.original_price) ImageView originalPrice;
        @BindView(R.id.tv_room_baojia) TextView tvRoomBaojia;
        @BindView(R.id.iv_lock) ImageView ivLock;
        @BindView(R.id.iv_shadow) ImageView ivShadow;
        DeviceRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Any view bound from this layout must contain the refresh and recycler_view ids, which
     * RoomFragment_ViewBinding requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    protected String getPageName() {
        return "RoomFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments, so the fragment must be created with a Bundle.
        LogUtil.log(this.toString() + getArguments().getString("tag_id") + " onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before setupRefresh so every cell bound afterwards has a Glide owner.
        roomFragment = this;

        // Two spans match SpacingItemDecoration's parity rule, so changing the span count means
        // changing that decoration too. Vertical orientation is set explicitly.
        final LinearLayoutManager layoutManager =  new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before setupRefresh because the response handler calls
        // deviceAdapter.updateRooms.
        deviceAdapter = new DeviceAdapter();
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        setupRefresh();

    }
}
