/*
 * Edits one shipping address, either creating it or updating an existing one. A province, city and
 * district tree read from a bundled asset feeds a three-level picker. Each chosen district then
 * loads its streets from its own asset into a second, one-level picker. A non-empty "id" extra
 * switches to update mode and fills the form, both pickers included, from the other extras. Saving
 * validates the fields, posts a JSON body to the create or update endpoint and finishes with
 * RESULT_OK on success. A query of the user's address feed decides whether the default-address
 * switch is shown.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.entity.KVEntity;
import com.drabenix.wawaji.entity.LocationEntity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.CreateAddressResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.KeyboardUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class EditAddressActivity extends BaseActivity {

    /**
     * Bound by EditAddressActivity_ViewBinding once the layout is set, and nulled again by its
     * unbind.
     */
    @BindView(R.id.street_layout) LinearLayout streetLayout;
    @BindView(R.id.name) EditText name;
    @BindView(R.id.phone_num) EditText phoneNum;
    @BindView(R.id.address_detail) EditText addressDetail;
    @BindView(R.id.clear) ImageView clear;
    @BindView(R.id.right2) ImageView right2;
    @BindView(R.id.pca_text) TextView pcaText;
    @BindView(R.id.street_text) TextView streetText;
    @BindView(R.id.default_switch) Switch defaultSwitch;
    @BindView(R.id.location) RelativeLayout location;
    @BindView(R.id.switch_layout) LinearLayout switchLayout;

    /**
     * Both pickers are built in initPickers. locationPicker gets its data there once; streetPicker
     * gets data only when loadStreets finds streets.
     */
    OptionsPickerView locationPicker;
    OptionsPickerView streetPicker;
    LocationEntity locationData;
    /**
     * Street options of the current district, each holding a key (the area code) and a value (the
     * name). loadStreets replaces this list rather than clearing it. The street picker's callback
     * indexes into it, so it must be the list last passed to streetPicker.
     */
    ArrayList<KVEntity> streets = new ArrayList<>();
    /**
     * Parallel lists filled by loadLocationData. cities.get(i) holds the cities of
     * provinces.get(i), and districts.get(i).get(j) holds the districts of cities.get(i).get(j),
     * matching the three wheels of locationPicker.
     */
    ArrayList<KVEntity> provinces = new ArrayList<>();
    ArrayList<ArrayList<KVEntity>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<KVEntity>>> districts = new ArrayList<>();
    /**
     * Names chosen in locationPicker. They stay null until a selection is delivered, and save
     * sends them as they are.
     */
    String province;
    String city;
    String district;
    /**
     * Key of the chosen street entry, sent as "earacode". Only the street picker callback sets it,
     * and resetStreet clears it.
     */
    String earaCode;
    /**
     * Chosen street name; null when no street is picked or after resetStreet.
     */
    String street;
    /**
     * Set only from the "id" extra. It is null in create mode and is sent as "_id".
     */
    String addressId;
    /**
     * The digit 1 followed by exactly ten more digits. A 1 and ten zeros passes; a number starting
     * with 2 or holding a space fails.
     */
    String phonePattern = "^1[0-9]{10}$";
    /**
     * Kept for the delayed runnable in onCreate, which needs the activity for the keyboard call.
     */
    private EditAddressActivity activity;

    @Override
    protected String getPageName() {
        return "EditAddress";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    /**
     * Back navigation returns RESULT_CANCELED, so the caller can tell it apart from a successful
     * save, which finishes with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 0 means create and 1 means update. Only the prefill branch of onCreate sets 1, and save
     * picks its endpoint from this value.
     */
    int editMode = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        activity = this;
        setLightStatusBar();
        loadLocationData();
        initPickers();
        checkAddressExists();
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("id"))) {
            Bundle bundle = getIntent().getExtras();
            addressId = bundle.getString("id");
            name.setText(bundle.getString("name"));
            phoneNum.setText(bundle.getString("phone"));

            // The indices come from matching the "pca" text against the names. returnData then
            // delivers that selection to the listener set in initPickers, which fills province,
            // city and district, the area text and the street list.
            int [] index = findLocationIndices(bundle);
            locationPicker.setSelectOptions(index[0], index[1], index[2]);
            locationPicker.returnData();
            // The street extra is matched by exact name against the district's streets. The first
            // match is selected and delivered the same way, which sets street and earaCode. With
            // no match the street stays unset.
            if (bundle.getString("street") != null && bundle.getString("street").length() > 0) {
                ArrayList<KVEntity> data = loadStreets(index[0], index[1], index[2]);
                for (int i = 0; i < data.size(); i++) {
                    if (bundle.getString("street").equals(data.get(i).getV())) {
                        streetPicker.setSelectOptions(i);
                        streetPicker.returnData();
                        break;
                    }
                }
            }
            addressDetail.setText(bundle.getString("detail"));
            defaultSwitch.setChecked(bundle.getBoolean("default"));
            editMode = 1;
        } else {
            // Create mode: the street row stays hidden until a district with a street asset is
            // chosen.
            streetLayout.setVisibility(View.GONE);
        }
        // Runs 100 ms after being posted. It moves the cursor to the end of any prefilled name and
        // opens the keyboard on that field.
        name.postDelayed(new Runnable() {
            @Override
            public void run() {
                name.setSelection(name.length());
                KeyboardUtils.showKeyboard(activity, name);
            }
        }, 100);
    }

    /**
     * Parses location.json with Gson and flattens it into the three parallel lists, turning each
     * level into key/value pairs in the asset's order. For example, a province with 3 cities adds
     * 3 entries to its cities list and 3 district lists to its districts entry, one per city.
     */
    private void loadLocationData() {
        String jsonData = DataUtil.readAssetText(this, "location.json");
        locationData = new Gson().fromJson(jsonData, LocationEntity.class);
        for (int i = 0; i < locationData.getP().size(); i++) {
            LocationEntity.PBean pBean = locationData.getP().get(i);
            provinces.add(new KVEntity(pBean.getK(), pBean.getV()));
            ArrayList<KVEntity> CityList = new ArrayList<>();
            ArrayList<ArrayList<KVEntity>> DistrictList = new ArrayList<>();
            for (int j = 0; j < pBean.getN().size(); j++) {
                LocationEntity.PBean.CBean cBean = pBean.getN().get(j);
                CityList.add(new KVEntity(cBean.getK(), cBean.getV()));
                ArrayList<KVEntity> DistrictList2 = new ArrayList<>();
                if (cBean.getN() != null && cBean.getN().size() != 0) {
                    for (int k = 0; k < cBean.getN().size(); k++) {
                        LocationEntity.PBean.CBean.ABean aBean = cBean.getN().get(k);
                        DistrictList2.add(new KVEntity(aBean.getK(), aBean.getV()));
                    }
                } else {
                    // A city without districts gets one blank entry. Its district list is then
                    // never empty, and the third wheel always has an index 0.
                    DistrictList2.add(new KVEntity("", ""));
                }
                DistrictList.add(DistrictList2);
            }
            cities.add(CityList);
            districts.add(DistrictList);
        }
    }

    private void initPickers() {
        OptionsPickerView.Builder locationPickerBuilder = new OptionsPickerView.Builder(EditAddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                province = provinces.get(options1).getV();
                city = cities.get(options1).get(options2).getV();
                district = districts.get(options1).get(options2).get(options3).getV();
                pcaText.setText(province + " " + city + " " + district);
                // Any street chosen before belonged to the previous district, so it is cleared
                // before the new district's streets load.
                resetStreet(0);
                loadStreets(options1, options2, options3);
            }
        });
        locationPickerBuilder.setTitleText("选择城市");
        locationPickerBuilder.setContentTextSize(24);
        locationPickerBuilder.setDividerColor(ContextCompat.getColor(this,R.color.divide));
        locationPickerBuilder.setSelectOptions(0, 0, 0);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        locationPickerBuilder.setBgColor(-1);
        locationPickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary));
        locationPickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary));
        locationPickerBuilder.setTextColorCenter(ContextCompat.getColor(this, R.color.common_text_color));

        locationPicker = locationPickerBuilder.build();
        // Given three linked lists, the second and third wheels follow the selection of the first.
        locationPicker.setPicker(provinces,cities,districts);

        OptionsPickerView.Builder streetPickerBuilder = new OptionsPickerView.Builder(EditAddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only options1 is used, as an index into streets. The chosen entry's key becomes
                // the earacode that save sends.
                streetText.setText(streets.get(options1).getV());
                street = streets.get(options1).getV();
                earaCode = streets.get(options1).getK();
            }
        }, new OptionsPickerView.OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling clears the street, which makes the street optional.
                resetStreet(0);
            }
        });
        streetPickerBuilder.setCancelText(WaApplication.getInstance().getString(R.string.not_to_select));
        streetPickerBuilder.setTitleText(WaApplication.getInstance().getString(R.string.select_street));
        streetPickerBuilder.setContentTextSize(26);
        streetPickerBuilder.setDividerColor(ContextCompat.getColor(this,R.color.divide));
        streetPickerBuilder.setSelectOptions(0, 0, 0);
        streetPickerBuilder.setBgColor(-1);
        streetPickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary));
        streetPickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary));
        streetPickerBuilder.setTextColorCenter(ContextCompat.getColor(this, R.color.common_text_color));

        // No data is set here. loadStreets supplies it once a chosen district has streets.
        streetPicker = streetPickerBuilder.build();
    }

    /**
     * Walks provinces, then their cities, then their districts. It returns the first triple whose
     * three names all occur as substrings of the "pca" extra; for example, "A B C" matches
     * province "A", its city "B" and that city's district "C". With no full match it falls back to
     * {0, 0, 0}, the first entry of each wheel.
     */
    private int[] findLocationIndices(Bundle bundle) {
        for (int i = 0; i < provinces.size(); i++) {
            if (bundle.getString("pca").contains(provinces.get(i).getV())) {
                for (int j = 0; j < cities.get(i).size(); j++) {
                    if (bundle.getString("pca").contains(cities.get(i).get(j).getV())) {
                        for (int k = 0; k < districts.get(i).get(j).size(); k++) {
                            if (bundle.getString("pca").contains(districts.get(i).get(j).get(k).getV())) {
                                return new int[] {i, j, k};
                            }
                        }
                    }
                }
            }
        }
        return new int[] {0, 0, 0};
    }

    /**
     * Reads the street asset named by the district's key. When that yields data, each property
     * becomes a street, with the property name as key and its string value as name. The list is
     * then replaced, the row shown and the picker fed. Otherwise the row is hidden and the current
     * streets list is returned unchanged.
     */
    private ArrayList<KVEntity> loadStreets(int provinceIndex, int cityIndex, int districtIndex) {
        JsonObject townData = (JsonObject) DataUtil.readJsonAsset(this, "town/" + districts.get(provinceIndex).get(cityIndex).get(districtIndex).getK() + ".json");
        if (townData != null) {
            streets = new ArrayList<>();
            streetLayout.setVisibility(View.VISIBLE);
            List<String> keys = new ArrayList<>();
            keys.addAll(townData.keySet());
            for (int i = 0; i < keys.size(); i++) {
                streets.add(new KVEntity(keys.get(i), townData.get(keys.get(i)).getAsString()));
            }
            streetPicker.setPicker(streets);
        } else {
            streetLayout.setVisibility(View.GONE);
        }
        return streets;
    }

    /**
     * Puts the street row back to its unselected state: placeholder text, no street name or code,
     * right2 shown and the clear image hidden.
     */
    private void resetStreet(int resId) {
        streetText.setText("请选择");
        street = null;
        earaCode = null;
        right2.setVisibility(View.VISIBLE);
        clear.setVisibility(View.GONE);
    }

    /**
     * Fetches the user's address feed off the main thread and handles the result on the main
     * thread. On an ok response, the default-address switch row is shown only if the response
     * carries an address. Other responses leave the row as it was.
     */
    private void checkAddressExists() {
        ApiClient2.getService().getAddressFeed(UserUtils.getToken(), null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver<AddressListResp>() {

                @Override
                public void onNext(AddressListResp resp) {
                    super.onNext(resp);
                    if (resp.isOk()) {
                        if (resp.getAddress() != null) {
                            switchLayout.setVisibility(View.VISIBLE);
                        } else {
                            switchLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is handed to addDisposable from BaseActivity, like every
                    // request on this screen.
                    addDisposable(d);
                }
            });
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.clear)
    void clear() {
        resetStreet(0);
    }

    @OnClick(R.id.location)
    void location() {
        // The keyboard is hidden before the picker is shown.
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        locationPicker.show();
    }

    @OnClick(R.id.street)
    void town() {
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        streetPicker.show();
    }

    @OnClick(R.id.save)
    void save() {
        if (name.getText().length() < 2) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.name_not_less_than_two_words), Toast.LENGTH_SHORT);
        } else if (phoneNum.getText().length() != 11 || !Pattern.matches(phonePattern, phoneNum.getText())) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.input_correct_phone), Toast.LENGTH_SHORT);
        } else if (pcaText.getText().equals(WaApplication.getInstance().getString(R.string.please_select))) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.please_select_area), Toast.LENGTH_SHORT);
        } else {
            // result is not used; the street may stay unselected
            streetText.getText().equals(WaApplication.getInstance().getString(R.string.please_select));
            if (addressDetail.getText().length() < 5) {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.detail_address_not_less_than_five_words), Toast.LENGTH_SHORT);
                return;
            }
            // The address object carries addressId, street and earaCode as they are, so they are
            // null in create mode or when no street is chosen. It is nested under "address" in the
            // body, next to the token and the default flag.
            JSONObject addressObj = DataUtil.buildShuffledJson(
                new String[] {"_id", "name", "mobile", "province", "city", "district", "street", "place", "earacode"},
                new Object[] {addressId, name.getText().toString(), phoneNum.getText().toString(), province, city, district, street, addressDetail.getText().toString(), earaCode}
            );
            JSONObject _body = DataUtil.buildShuffledJson(
                new String[] {"token", "default_address", "address"},
                new Object[] {UserUtils.getToken(), defaultSwitch.isChecked(), addressObj}
            );
            // The body is sent as a JSON request body with MediaTypes.JSON_TYPE.
            RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, _body.toString());
            Observable o;
            ResponseObserver<CreateAddressResp> r;
            // A successful update finishes with RESULT_OK and no data. A successful create also
            // returns the created address in the "address" extra. A response that is not ok leaves
            // the screen open.
            if (editMode == 1) {
                o = ApiClient2.getService().updateAddress(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
                r = new ResponseObserver<CreateAddressResp>() {

                    @Override
                    public void onNext(CreateAddressResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                };
            } else {
                o = ApiClient2.getService().createAddress(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
                r = new ResponseObserver<CreateAddressResp>() {

                    @Override
                    public void onNext(CreateAddressResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            Intent data = new Intent();
                            data.putExtra("address", resp.getAddress());
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                };
            }
            //noinspection unchecked
            o.subscribe(r);
        }
    }

}
