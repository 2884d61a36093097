/*
 * Lets the user pick a birthday and sends it to the server when they leave the screen. onViewReady
 * seeds birthdayCalendar from the stored birthday and shows it as year-month-day. The Handlers
 * click opens a date picker pre-filled from that calendar, and onDateSet replaces both the
 * calendar and the label. onBackPressed then calls updateAge, which posts the user id and the
 * birthday millis along with the token. On an ok reply, updateAge stores the birthday that the
 * server returns.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabenix.wawaji.databinding.ActivityUpdateAgeBinding;
import com.drabenix.wawaji.fragments.DatePickerDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.Calendar;

import org.json.JSONObject;

public class UpdateAgeActivity extends BaseActivity<ActivityUpdateAgeBinding> implements DatePickerDialogFragment.OnDateSetListener {

    /**
     * Null until onViewReady runs. updateAge reads it with no null check, while onBirthdayClick
     * falls back to 2000-01-01 when it is null.
     */
    private Calendar birthdayCalendar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdateAgeActivity.class));
    }

    /**
     * Click handlers that are handed to the data-binding layout in onViewReady.
     */
    public class Handlers {
        public void onBackClick(View view) {
            onBackPressed();
        }

        public void onBirthdayClick(View view) {
            int year = 2000;
            int month = 1;
            int day = 1;
            if (UpdateAgeActivity.this.birthdayCalendar != null) {
                // Calendar months are zero-based, so one is added to give the picker a one-based
                // month. For example, a stored March (2) is passed as 3, and onDateSet subtracts
                // it back.
                year = UpdateAgeActivity.this.birthdayCalendar.get(1);
                month = 1 + UpdateAgeActivity.this.birthdayCalendar.get(2);
                day = UpdateAgeActivity.this.birthdayCalendar.get(5);
            }

            DatePickerDialogFragment datePickerFragment = DatePickerDialogFragment.newInstance();
            datePickerFragment.setDate(year, month, day);
            // The activity itself receives the chosen date through onDateSet.
            datePickerFragment.setOnDateSetListener(UpdateAgeActivity.this);
            datePickerFragment.show(UpdateAgeActivity.this.getSupportFragmentManager(), "DatePickerDialogFragment");
        }
    }

    private void updateAge() {
        // The inner user object holds the id and the birthday as epoch milliseconds. It is nested
        // under "user" beside the token in the outer body.
        String[] keys = new String[]{"_id", "birthday"};
        Object[] values = new Object[]{UserUtils.getId(), birthdayCalendar.getTimeInMillis()};
        JSONObject user = DataUtil.buildShuffledJson(keys, values);

        keys = new String[]{"token", "user"};
        values = new Object[]{UserUtils.getToken(), user};
        JSONObject body = DataUtil.buildShuffledJson(keys, values);

        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, body.toString());
        // The request runs on the io scheduler and replies arrive on the main thread, so the toast
        // and the stored value are handled there.
        ApiClient2.getService().postBody(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<UserInfoResp>() {
            @Override 
            public void onNext(UserInfoResp userInfoResp) {
                super.onNext(userInfoResp);
                // On success, the birthday echoed by the server is saved rather than the local
                // calendar value. Otherwise the server's message is shown.
                if (userInfoResp.isOk()) {
                    ToastUtils.show(getString(R.string.edit_success));
                    UserUtils.setBirthdayMillis(userInfoResp.getUser().getBirthday());
                    return;
                }
                ToastUtils.show(userInfoResp.getMessage());
            }

            @Override 
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override 
            public void onSubscribe(Disposable disposable) {
                // The subscription is handed to addDisposable rather than kept in this class.
                addDisposable(disposable);
            }
        });
    }

    @Override 
    public void onDateSet(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The picker's one-based month is turned into Calendar's zero-based month, so 3 becomes 2.
        // The label keeps the one-based value with no zero padding, for example 2000-3-5.
        calendar.set(year, month - 1, day);
        birthdayCalendar = calendar;
        ((ActivityUpdateAgeBinding) getBinding()).ageText.setText("" + year + "-" + month + "-" + day);
    }

    @Override
    protected String getPageName() {
        return "UpdateAgeActivity";
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();
        getBinding().setHandlers(new Handlers());

        Calendar calendar = Calendar.getInstance();
        // Builds the calendar from the stored birthday millis, so it is non-null from here on. The
        // label uses the same format as onDateSet.
        calendar.setTimeInMillis(UserUtils.getBirthday());
        birthdayCalendar = calendar;
        ((ActivityUpdateAgeBinding) getBinding()).ageText.setText("" + calendar.get(1) + "-" + (1 + calendar.get(2)) + "-" + calendar.get(5));
    }

    @Override
    public void onBackPressed() {
        // The update is sent on every back press, whether or not a date was picked, and it is sent
        // before the default back handling runs.
        updateAge();
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_age;
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }
}
