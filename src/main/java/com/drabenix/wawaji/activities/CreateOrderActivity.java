/*
 * Takes the prize type, ids and names from the launching intent, lists the names one per line,
 * then loads the user's addresses and keeps one in a field. submit sends the token, type, ids and
 * the kept address id as a JSON body to createOrder, and the reply decides between opening the
 * postage payment dialog and refreshing the open not-sent lists before closing. New addresses are
 * added through EditAddressActivity, started for a result, and a RESULT_OK from it reloads the
 * addresses.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.wawaji.fragments.PayDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.json.JSONArray;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Asks for the chosen prizes to be delivered: shows the default address and the prizes and makes
 * the order. With no address yet the user is sent to add one first. When the order has postage to
 * pay, PayDialogFragment takes the payment and closes this screen once it is verified.
 */
public class CreateOrderActivity extends BaseActivity {
    /**
     * Prize-type codes sent as the order's "type"; the caller of start picks one, and a missing
     * extra falls back to TYPE_DOLL.
     */
    public static final int TYPE_DOLL = 0;
    public static final int TYPE_EGG = 1;
    public static final int TYPE_LIPSTICK = 2;
    /**
     * Request code for EditAddressActivity; only this code together with RESULT_OK reloads the
     * addresses.
     */
    private static final int REQUEST_ADD_ADDRESS = 1;

    /**
     * Set in onCreate to the live screen; a screen created later replaces it.
     */
    public static CreateOrderActivity instance;

    /**
     * The address the order will go to; null until loadAddress finds one, and submit checks it
     * before sending.
     */
    private AddressBean address;
    private TextView addressText;

    /**
     * Ids and names are parallel lists: the ids go into the order body, the names only into the
     * text shown, where a null list shows as empty text.
     */
    public static void start(Context context, int type, ArrayList<String> ids, ArrayList<String> names) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("type", type);
        intent.putStringArrayListExtra("ids", ids);
        intent.putStringArrayListExtra("names", names);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setLightStatusBar();
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        addressText = findViewById(R.id.address);
        // Tapping the address opens the address manager with a plain startActivity, not for a
        // result.
        findViewById(R.id.layout_address).setOnClickListener(v -> AddressManagerActivity.start(this));
        ArrayList<String> names = getIntent().getStringArrayListExtra("names");
        ((TextView) findViewById(R.id.tv_content)).setText(names == null ? "" : TextUtils.join("\n", names));
        findViewById(R.id.commit).setOnClickListener(v -> submit());
        // The address arrives asynchronously, so the field may still be null when the user taps
        // commit.
        loadAddress();
    }

    /** Picks the default address, else the first one; with none the user goes to add one. */
    void loadAddress() {
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the views are changed.
        ApiClient2.getService().getAddressFeed(UserUtils.getToken(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AddressListResp>() {
                    @Override
                    public void onNext(AddressListResp resp) {
                        super.onNext(resp);
                        if (!resp.isOk()) {
                            return;
                        }
                        // Cleared before the scan so a reload never keeps an address that is no
                        // longer in the list.
                        address = null;
                        if (resp.getAddresses() != null) {
                            for (AddressBean bean : resp.getAddresses()) {
                                // The first bean fills the empty field, and a bean whose id equals
                                // the reply's default address id replaces it; e.g. beans A, B, C
                                // with default B end as B, while a default matching none leaves A.
                                if (address == null || bean.get_id().equals(resp.getAddress())) {
                                    address = bean;
                                }
                            }
                        }
                        // With no address at all the label asks for one and the add-address screen
                        // opens straight away.
                        if (address == null) {
                            addressText.setText(R.string.add_address);
                            ToastUtils.show(getString(R.string.shop_no_address));
                            startActivityForResult(new Intent(CreateOrderActivity.this, EditAddressActivity.class), REQUEST_ADD_ADDRESS);
                        } else {
                            // Shown as name, two spaces and mobile, then on a new line province,
                            // city, district, street (left out when null) and place run together.
                            addressText.setText(address.getName() + "  " + address.getMobile() + "\n"
                                    + address.getProvince() + address.getCity() + address.getDistrict()
                                    + (address.getStreet() == null ? "" : address.getStreet()) + address.getPlace());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == RESULT_OK) {
            loadAddress();
        }
    }

    void submit() {
        // Same redirect as for an empty address list, so an order is never sent without an address
        // id.
        if (address == null) {
            ToastUtils.show(getString(R.string.shop_no_address));
            startActivityForResult(new Intent(this, EditAddressActivity.class), REQUEST_ADD_ADDRESS);
            return;
        }
        ArrayList<String> ids = getIntent().getStringArrayListExtra("ids");
        // Keys and values pair by position, so both arrays must keep the same order and length.
        String[] keys = {"token", "type", "ids", "address_id"};
        // The ids list is sent as a JSON array, and the type falls back to TYPE_DOLL when the
        // extra is absent.
        Object[] values = {UserUtils.getToken(), getIntent().getIntExtra("type", TYPE_DOLL), new JSONArray(ids), address.get_id()};
        // DataUtil builds the JSON from the pairs, and its text becomes the body with
        // MediaTypes.JSON_TYPE.
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
        ApiClient2.getService().createOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CreateOrderResp>() {
                    @Override
                    public void onNext(CreateOrderResp resp) {
                        super.onNext(resp);
                        if (!resp.isOk()) {
                            return;
                        }
                        // A positive fee means postage is due: the dialog gets type 1, the new
                        // order's id, the fee as text and "0" coins.
                        if (resp.getFee() > 0) {
                            PayDialogFragment dialog = new PayDialogFragment();
                            Bundle args = new Bundle();
                            args.putInt("type", 1);
                            args.putString("order_id", resp.getOrder().get_id());
                            args.putString("fee", String.valueOf(resp.getFee()));
                            args.putString("coins", "0");
                            dialog.setArguments(args);
                            dialog.show(getSupportFragmentManager(), "PayDialogFragment");
                        } else {
                            // No fee: confirms the request, refreshes each not-sent list that
                            // currently has a live instance, and closes this screen.
                            ToastUtils.show("已提交发货申请");
                            if (NotSendFragment.instance != null) NotSendFragment.instance.refresh();
                            if (NotSendEggFragment.instance != null) NotSendEggFragment.instance.refresh();
                            if (NotSendLipstickFragment.instance != null) NotSendLipstickFragment.instance.refresh();
                            finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here, so an older screen's destroy leaves a newer
        // screen's reference alone.
        if (instance == this) {
            instance = null;
        }
    }
}
