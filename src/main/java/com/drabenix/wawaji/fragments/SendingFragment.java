/*
 * Shows a paged list of the user's orders with status 2, each drawn as either a shipped-goods card
 * or a virtual-goods card, with a footer row that either loads the next page or marks the end.
 * initView sets up the list and its adapter and starts the first load. loadOrders fetches a page
 * on an IO thread and hands it to the adapter on the main thread. The field nextId carries the
 * paging cursor between calls: 0 means start from the first page before a request and, after a
 * response, that no further page follows. Binding a loading footer triggers the next fetch, and a
 * BooleanFlag event with isEnabled true forces a full reload.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.data.GoodBean;
import com.drabenix.wawaji.network.data.OrderBean;
import com.drabenix.wawaji.network.response.OrderListResp;
import com.drabenix.wawaji.utils.BooleanFlag;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.SpacingDecorations;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SendingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;
    /**
     * Paging cursor shared by loadOrders and getItemViewType. While it is 0, the footer is the end
     * row; any other value is sent as the next page's id and makes the footer a loading row.
     */
    long nextId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_recycler;
    }

    @Override
    protected String getPageName() {
        return "SendingFragment";
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // fragment must be set before initRefresh, because loadOrders reads the cursor through it
        // and the adapter hands it to Glide; running loadOrders earlier would hit a null
        // reference.
        fragment = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Worked example: 8 dp on a density-2 screen is 16 px, so margin is 8 px; the list gets an
        // 8 px top margin, and the decoration receives margin twice and spacing twice.
        int spacing = DensityUtils.dpToPx(getContext(), 8.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = spacing / 2;
        params.setMargins(0, margin, 0, 0);
        recyclerView.setLayoutParams(params);
        recyclerView.addItemDecoration(SpacingDecorations.createSpacing(margin, margin, spacing, spacing));
        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand because onRefresh is called directly here, which does
        // not start it; onComplete or onError turns it off.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from the first page.
        loadOrders(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(BooleanFlag event) {
        // Only an enabled flag reloads; a disabled one is ignored.
        if (event.isEnabled()) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    SendingFragment fragment;

    /** The order status this list shows: 2 for the orders on their way. */
    protected int orderStatus() {
        return 2;
    }

    private void loadOrders(final boolean refresh) {
        if (refresh) nextId = 0;
        // The local Long shadows the field: the cursor is read through fragment, and 0 becomes
        // null so the first-page request passes no id.
        Long nextId = fragment.nextId == 0 ? null : fragment.nextId;
        ApiClient2.getService().getOrderFeed(UserUtils.getToken(), orderStatus(), nextId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<OrderListResp>() {
                    @Override
                    public void onNext(OrderListResp orderListResp) {
                        super.onNext(orderListResp);
                        // A response that is not ok leaves both the cursor and the list unchanged;
                        // the spinner still stops in onComplete.
                        if (orderListResp.isOk()) {
                            // The cursor is updated before updateOrders so that
                            // notifyDataSetChanged recomputes the footer type from the new value;
                            // for example, a last page with nextId 0 turns the footer into the end
                            // row.
                            fragment.nextId = orderListResp.getNextId();
                            adapter.updateOrders(orderListResp.getOrders(), refresh);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both terminal events stop the spinner, so a failed request does not
                        // leave it running.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is registered with the fragment's composite disposable
                        // instead of going through super.
                        getCompositeDisposable().add(d);
                    }
                });
    }

    /**
     * Card for an order whose receiver is non-null; binding fills only the order number, account,
     * image and doll name.
     */
    class VirtualViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.account)
        TextView account;
        @BindView(cn.nodemedia.R.id.image)
        ImageView image;
        @BindView(R.id.doll_name)
        TextView dollName;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.status_layout)
        LinearLayout statusLayout;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.count_down)
        TextView countDown;
        @BindView(R.id.urge)
        TextView urge;

        public VirtualViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            orderTime.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            urge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Card for an order with no receiver, showing the delivery address, a nested list of its goods
     * and the urge button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.doll_recycler)
        RecyclerView dollRecycler;
        @BindView(R.id.receiver)
        TextView receiver;
        @BindView(R.id.phone_num)
        TextView phoneNum;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.count_down)
        TextView countDown;
        @BindView(R.id.urge)
        TextView urge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            dollRecycler.setLayoutManager(layoutManager);
            dollRecycler.setFocusableInTouchMode(false);
            dollRecycler.requestFocus();
            urge.setVisibility(View.VISIBLE);
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getItemViewType; TYPE_LOADING and TYPE_END share the
         * load-more layout and differ only in how they are bound.
         */
        int TYPE_ORDER = 0;
        int TYPE_VIRTUAL = 1;
        int TYPE_LOADING = 2;
        int TYPE_END = 3;
        GoodsAdapter goodsAdapter;
        List<OrderBean> orders = new ArrayList<>();

        /**
         * A null list changes nothing, even on refresh, so the old orders stay shown; otherwise a
         * refresh replaces the list and a later page is appended.
         */
        public void updateOrders(List<OrderBean> orders, boolean refresh) {
            if (orders != null) {
                if (refresh) this.orders.clear();
                this.orders.addAll(orders);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // The extra row past the orders is always the footer, so an empty list still has one
            // item.
            return orders.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 3 orders the count is 4, so position 3 is the footer; it is the end
            // row when nextId is 0 and a loading row otherwise.
            if (position == getItemCount() - 1) return nextId == 0 ? TYPE_END : TYPE_LOADING;
            OrderBean order = orders.get(position);
            // A null receiver marks a shipped order; any receiver makes the order virtual.
            if (order.getReceiver() == null)
                return TYPE_ORDER;
            else
                return TYPE_VIRTUAL;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_ORDER) {
                final OrderBean order = orders.get(position);
                final List<GoodBean> goods = order.getGoods();
                final ViewHolder holder = (ViewHolder) viewHolder;
                holder.orderNum.setText(String.format(WaApplication.getInstance().getString(R.string.order_num), order.getOrderNo()));
                // A missing address is replaced by an empty AddressBean stored on the order
                // itself, so the getter chains below never start from null.
                if (order.getAddress() == null) {
                    order.setAddress(new AddressBean());
                }
                holder.receiver.setText(String.format(WaApplication.getInstance().getString(R.string.receiver), order.getAddress().getName()));
                holder.phoneNum.setText(order.getAddress().getMobile());
                holder.address.setText(String.format(WaApplication.getInstance().getString(R.string.order_address), order.getAddress().getProvince() + order.getAddress().getCity() + order.getAddress().getDistrict() + order.getAddress().getStreet(), order.getAddress().getPlace()));
                // A new GoodsAdapter is made on every bind; the goodsAdapter field holds only the
                // last one created.
                goodsAdapter = new GoodsAdapter(goods);
                holder.dollRecycler.setAdapter(goodsAdapter);
                // Rows are recycled, so both branches must set the enabled state and the text; any
                // reminder already sent shows the urged label with the button disabled.
                if (order.getRemindCount() > 0) {
                    holder.urge.setEnabled(false);
                    holder.urge.setText(R.string.urged);
                } else {
                    holder.urge.setEnabled(true);
                    holder.urge.setText(R.string.to_urge);
                }
                holder.urge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The result is used as the time elapsed since creation, in milliseconds.
                        // hours truncates, so 71 h 59 min counts as 71 and stays below the limit.
                        long diff = TimeUtils.parseMillis(order.getCreatedAt());
                        int hours = (int) (diff / (60 * 60 * 1000));
                        // An order can only be urged 72 hours after it was created
                        if (hours >= 72) {
                            // The request body is a JSON object built from the matching key and
                            // value arrays: the token and the order id.
                            JSONObject object = DataUtil.buildShuffledJson(new String[]{"token", "order_id"}, new String[]{UserUtils.getToken(), order.get_id()});
                            RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, object.toString());
                            ApiClient2.getService().remindOrder(body)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResponseObserver<BaseResponse>() {
                                        @Override
                                        public void onNext(BaseResponse baseResponse) {
                                            super.onNext(baseResponse);
                                            // The button is disabled on any onNext; the order's
                                            // remind count is not changed here.
                                            holder.urge.setEnabled(false);
                                            ToastUtils.show("催件成功");
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            getCompositeDisposable().add(d);
                                        }
                                    });
                        } else {
                            // Remaining wait, worked example: 70 h 30 min elapsed leaves 1 h 30
                            // min, so wHours is 1, wMinutes is 30, and the dialog shows that text
                            // through urge_tip.
                            diff = 72 * 60 * 60 * 1000 - diff;
                            int wHours = (int) (diff / (1000 * 60 * 60));
                            int wMinutes = (int) (diff % (1000 * 60 * 60) / (1000 * 60));
                            String formatTime = wHours + WaApplication.getInstance().getString(R.string.hours) + wMinutes + getString(R.string.minutes);
                            LogUtil.logDebugWithTag("SendingFragment", "onClick: " + formatTime);
                            DialogHelper.showMessageDialog(getContext(), String.format(WaApplication.getInstance().getString(R.string.urge_tip), formatTime), true, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    }
                });
            } else if (viewType == TYPE_VIRTUAL) {
                final OrderBean order = orders.get(position);
                final List<GoodBean> goods = order.getGoods();
                final VirtualViewHolder holder = (VirtualViewHolder) viewHolder;
                holder.orderNum.setText(String.format(WaApplication.getInstance().getString(R.string.order_num), order.getOrderNo()));
                // A virtual order must have at least one good: the first good's doll supplies the
                // title, image and name, so an empty goods list throws here.
                holder.account.setText(goods.get(0).getDoll().getExtra().getTitle() + ": " + order.getReceiver().getAccount());
                // Glide is tied to the fragment here, but to getContext() in GoodsAdapter.
                Glide.with(fragment).load(goods.get(0).getDoll().getCoverimg())
                        .into(holder.image);
                holder.dollName.setText(goods.get(0).getDoll().getName());
            } else {
                LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
                if (viewType == TYPE_LOADING) {
                    // Binding a loading footer is what fetches the next page: each bind runs
                    // loadOrders(false) with the current cursor and appends the result.
                    holder.updateLoadState(true, 0);
                    loadOrders(false);
                } else {
                    // A count of 1 means only the footer is present, so with no orders the end row
                    // shows the empty-list tip and image instead of the plain end state.
                    if (getItemCount() == 1) {
                        holder.tvTip.setText("您暂时还没有订单!");
                        holder.ivNoMore.setImageResource(R.drawable.no_recording);
                        holder.updateLoadState(false, 1);
                    } else {
                        holder.updateLoadState(false, 0);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ORDER) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_sending, parent, false);
                return new ViewHolder(view);
            } else if (viewType == TYPE_VIRTUAL) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_virtual_order, parent, false);
                return new VirtualViewHolder(view);
            } else {
                // Both footer types use the load-more layout.
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }

        /**
         * Row of the nested goods list inside a shipped-order card.
         */
        class SubHolder extends RecyclerView.ViewHolder {
            @BindView(cn.nodemedia.R.id.image)
            ImageView image;
            @BindView(R.id.doll_name)
            TextView dollName;
            @BindView(R.id.no_goods)
            TextView noGoods;

            public SubHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class GoodsAdapter extends RecyclerView.Adapter<SubHolder> {

            List<GoodBean> goods;

            public GoodsAdapter(List<GoodBean> goods) {
                this.goods = goods;
            }

            @Override
            public void onBindViewHolder(SubHolder viewHolder, int position) {
                GoodBean good = goods.get(position);
                Glide.with(getContext()).load(good.getDoll().getCoverimg())
                        .into(viewHolder.image);
                // A non-empty style is appended in parentheses after the doll name; for example,
                // name Bear and style red give Bear(red), which is passed with the count to
                // doll_name_count.
                if (!TextUtils.isEmpty(good.getStyle())) {
                    viewHolder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), good.getDoll().getName() + "(" + good.getStyle() + ")", good.getCount()));
                } else {
                    viewHolder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), good.getDoll().getName(), good.getCount()));
                }
                // Only an oos value of 1 shows the no-goods label; rows are recycled, so the other
                // branch must hide it again.
                if (good.getDoll().getOos() == 1) {
                    viewHolder.noGoods.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.noGoods.setVisibility(View.GONE);
                }

            }

            @Override
            public int getItemCount() {
                // The list given to the constructor must be non-null, since its size is read here.
                return goods.size();
            }

            @Override
            public SubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_order_goods, parent, false);
                return new SubHolder(view);
            }
        }

    }

}
