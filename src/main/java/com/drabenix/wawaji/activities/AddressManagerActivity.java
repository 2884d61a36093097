/*
 * Shows the user's saved addresses in a list and lets the user add, edit and delete them and
 * choose the default one. loadAddresses fetches the list with the user token on an io thread and
 * hands the result, on the main thread, to RecyclerViewAdapter, which keeps the rows and the id of
 * the default address. The adapter always shows one footer row after the addresses, and binding
 * that footer may fetch another batch. Row actions call the server directly and update the
 * adapter's list or default id, while adding and editing open EditAddressActivity and reload the
 * whole list when it returns RESULT_OK.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.holder.LoadMoreViewHolder;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.DeleteAddressResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.ScreenSize;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddressManagerActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "AddressManager";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    /**
     * Opens this screen from any Context; no extras are needed.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, AddressManagerActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.add_address)
    TextView addAddress;

    private RecyclerViewAdapter adapter;
    AddressManagerActivity currentActivity;
    private ScreenSize displayInfo;

    /**
     * Set on every successful load: true when the server returned no addresses, false otherwise.
     */
    boolean hasNoAddresses;

    /**
     * Request code 1 marks a new address, which onActivityResult handles.
     */
    @OnClick(R.id.add_address)
    void addAddress() {
        startActivityForResult(new Intent(this, EditAddressActivity.class), 1);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * Both request codes, 1 from addAddress and 2 from a row's edit button, lead to the same full
     * reload from the start; cancelled results and other codes leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                loadAddresses(true);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                loadAddresses(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.setLightStatusBar();

        // The current display is stored first so that displayInfo, read next, reflects this
        // window; its density scales the footer gap below.
        WaApplication.getInstance().setDisplayMetrics(this.getWindowManager().getDefaultDisplay());
        currentActivity = this;
        displayInfo = WaApplication.getInstance().getDisplayMetrics();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds space under only the last row, which is always the footer because getItemCount is
        // the address count plus one. With density 2.0 the gap is 72 × 2 = 144 px; every other row
        // gets the default offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = (int) (72 * displayInfo.density);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);


        // The first load uses refresh, so the adapter's list is replaced rather than appended to.
        loadAddresses(true);
    }

    /**
     * Passed to getAddressFeed and read by the adapter: 0 means start from the beginning and makes
     * the footer an end marker, while a nonzero value makes the footer request more.
     */
    long selectedAddressId;

    /**
     * With refresh true the id is reset to 0, so the request sends null and the adapter clears its
     * list before adding; with refresh false the current id is sent and the results are appended.
     */
    final void loadAddresses(final boolean refresh) {
        if (refresh) {
            selectedAddressId = 0;
        }
        Long selectedAddress = currentActivity.selectedAddressId == 0 ? null : currentActivity.selectedAddressId;
        // The request runs on the io scheduler and the observer on the main thread, because the
        // observer touches views and the adapter.
        ApiClient2.getService()
                .getAddressFeed(UserUtils.getToken(), selectedAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AddressListResp>() {
                    @Override
                    public void onNext(AddressListResp response) {
                        super.onNext(response);
                        // A response that is not ok leaves the list and the button unchanged.
                        if (response.isOk()) {
                            // With no addresses the add button's bottom margin is
                            // DensityUtils.dp2px of 140, otherwise of 20.
                            if (response.getAddresses().size() == 0) {
                                hasNoAddresses = true;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addAddress.getLayoutParams();
                                params.bottomMargin = DensityUtils.dp2px(AddressManagerActivity.this, 140);
                                addAddress.setVisibility(View.VISIBLE);
                            } else {
                                hasNoAddresses = false;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addAddress.getLayoutParams();
                                params.bottomMargin = DensityUtils.dp2px(AddressManagerActivity.this, 20);
                            }
                            addAddress.setVisibility(View.VISIBLE);
                            adapter.updateAddresses(response, refresh);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addAddress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable, as every request on this
                        // screen does.
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the address rows and the default id, and renders one extra footer row after them:
     * positions 0 to size-1 are addresses and position size is the footer.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<AddressBean> addresses = new ArrayList<>();
        /**
         * Id of the default address as reported by the server; a row's checkbox is checked when
         * its id equals this.
         */
        String defaultAddressId;

        /**
         * Refresh clears the list before adding; otherwise the new batch is appended. Each
         * response replaces the default id, then every row is rebound.
         */
        public void updateAddresses(AddressListResp response, boolean refresh) {
            if (refresh) {
                addresses.clear();
            }
            addresses.addAll(response.getAddresses());
            defaultAddressId = response.getAddress();
            notifyDataSetChanged();
        }

        /**
         * View type codes: address rows use TYPE_ITEM, and the footer uses TYPE_LOAD_MORE or
         * TYPE_END.
         */
        private int TYPE_ITEM = 0;
        private int TYPE_LOAD_MORE = 1;
        private int TYPE_END = 2;

        /**
         * Holds one address row's views, filled by ButterKnife.bind in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.phone_num)
            TextView phone;
            @BindView(R.id.pca_text)
            TextView pcaText;
            @BindView(R.id.address_detail)
            TextView detail;
            @BindView(R.id.default_address)
            CheckBox defaultAddress;
            @BindView(R.id.delete)
            TextView delete;
            @BindView(R.id.edit)
            TextView edit;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the address count for the footer, so it is never 0 and the footer
            // shows even when the list is empty.
            return addresses.size() + 1;
        }

        /**
         * Example: with 3 addresses, positions 0 to 2 are TYPE_ITEM, and position 3 is TYPE_END
         * when selectedAddressId is 0 and TYPE_LOAD_MORE otherwise.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                if (selectedAddressId == 0) {
                    return TYPE_END;
                } else {
                    return TYPE_LOAD_MORE;
                }
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                // Item positions match list indexes because the footer comes last.
                final AddressBean bean = addresses.get(position);
                viewHolder.name.setText(bean.getName());
                viewHolder.phone.setText(bean.getMobile());
                // Province, city and district are joined without separators, and street is added
                // only when it is not null.
                if (bean.getStreet() == null) {
                    viewHolder.pcaText.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
                } else {
                    viewHolder.pcaText.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getStreet());
                }
                viewHolder.detail.setText(bean.getPlace());

                if (bean.get_id().equals(defaultAddressId)) {
                    viewHolder.defaultAddress.setChecked(true);
                } else {
                    viewHolder.defaultAddress.setChecked(false);
                }
                // The check state comes from defaultAddressId on every bind, so a recycled holder
                // never keeps another row's check.
                viewHolder.defaultAddress.setChecked(bean.get_id().equals(defaultAddressId));
                // Tapping the checkbox toggles it at once. The request then sets this address as
                // the default, and both success and error rebind all rows, so each checkbox again
                // reflects defaultAddressId, which undoes the toggle when the call failed or was
                // not ok.
                viewHolder.defaultAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The body carries the token and this row's id, built by
                        // DataUtil.buildShuffledJson and sent as JSON.
                        JSONObject json = DataUtil.buildShuffledJson(new String[]{"token", "address_id"}, new Object[]{UserUtils.getToken(), bean.get_id()});
                        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
                        ApiClient2.getService()
                                .setDefaultAddress(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseObserver<DeleteAddressResp>() {
                                    @Override
                                    public void onNext(DeleteAddressResp response) {
                                        super.onNext(response);
                                        if (response.isOk()) {
                                            defaultAddressId = bean.get_id();
                                        }
                                        RecyclerViewAdapter.this.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        RecyclerViewAdapter.this.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addDisposable(d);
                                    }
                                });
                    }
                });
                // setOnClickListener above makes the view clickable again on every bind, so only
                // the current default ends up unclickable and can't be unchecked by tapping.
                if (viewHolder.defaultAddress.isChecked()) {
                    viewHolder.defaultAddress.setClickable(false);
                }
                // Delete asks for confirmation first, and only the dialog's confirm button sends
                // the request.
                viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.buildCustomDialog(AddressManagerActivity.this, "", WaApplication.getInstance().getString(R.string.confirm_delete_address),
                                AddressManagerActivity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JSONObject json = DataUtil.buildShuffledJson(new String[]{"token", "address_id"}, new Object[]{UserUtils.getToken(), bean.get_id()});
                                    RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
                                    ApiClient2.getService()
                                            .deleteAddress(body)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResponseObserver<DeleteAddressResp>() {
                                                @Override
                                                public void onNext(DeleteAddressResp response) {
                                                    super.onNext(response);
                                                    if (response.isOk()) {
                                                        // A negative index means the address is no longer
                                                        // in the list. The whole list is reloaded instead
                                                        // of removing by index.
                                                        int index = addresses.indexOf(bean);
                                                        if (index < 0) {
                                                            loadAddresses(true);
                                                            return;
                                                        }
                                                        // The response names the default after deletion and
                                                        // replaces the stored id; the old id is kept to test
                                                        // whether the removed row was the default.
                                                        String oldDefaultAddressId = defaultAddressId;
                                                        defaultAddressId = response.getAddress();
                                                        addresses.remove(index);
                                                        // If the default was removed another row may now be
                                                        // checked, so all rows rebind; otherwise only the
                                                        // removed row is animated out. Example: deleting
                                                        // index 1 of 3 non-default rows calls
                                                        // notifyItemRemoved(1), and the footer moves from
                                                        // position 3 to 2.
                                                        if (bean.get_id().equals(oldDefaultAddressId)) {
                                                            notifyDataSetChanged();
                                                        } else {
                                                            notifyItemRemoved(index);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    addDisposable(d);
                                                }
                                            });
                                }
                            }).show();
                    }
                });
                //编辑收货地址
                viewHolder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's values to the editor. pca is joined with spaces, unlike
                        // the row text, and default tells whether this row is the default; request
                        // code 2 makes onActivityResult reload.
                        Intent intent = new Intent(AddressManagerActivity.this, EditAddressActivity.class);
                        intent.putExtra("id", bean.get_id());
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("phone", bean.getMobile());
                        intent.putExtra("pca", bean.getProvince() + " " + bean.getCity() + " " + bean.getDistrict());
                        intent.putExtra("street", bean.getStreet());
                        intent.putExtra("detail", bean.getPlace());
                        intent.putExtra("default", bean.get_id().equals(defaultAddressId));


                        startActivityForResult(intent, 2);
                    }
                });
            } else {
                // Any type other than TYPE_ITEM is a footer, and onCreateViewHolder builds a
                // LoadMoreViewHolder for both footer types, so this cast holds.
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // Each bind of the load-more footer shows the loading state and fetches the next
                // batch without clearing the list.
                if (type == TYPE_LOAD_MORE) {
                    loadMoreViewHolder.updateLoadState(true, 0);
                    loadAddresses(false);
                } else if (getItemCount() == 1) {
                    loadMoreViewHolder.tvTip.setText("暂无默认地址!");
                    loadMoreViewHolder.ivNoMore.setImageResource(R.drawable.no_address);
                    loadMoreViewHolder.updateLoadState(false, 1);
                } else {
                    loadMoreViewHolder.updateLoadState(false, 0);
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View view = getLayoutInflater().inflate(R.layout.item_address, parent, false);
                ViewHolder holder = new ViewHolder(view);
                return holder;
            } else {
                View v = currentActivity.getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreViewHolder(v);
            }
        }
    }
}
