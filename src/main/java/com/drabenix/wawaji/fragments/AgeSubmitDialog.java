/*
 * Lets the user pick a birthday in a date-picker dialog and sends it to the server as an update to
 * the user record. The handler object bound to the layout opens the picker, seeded with the
 * current choice. The picker reports back through onDateSet, which stores the date in
 * selectedBirthday, shows it and toggles the under-age warning. Submitting checks that field,
 * builds a nested JSON body and calls updateUser, adding the subscription to the base class's
 * disposable set. A successful reply stores the server's birthday locally and closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;

import com.drabenix.wawaji.databinding.DialogAgeSubmitBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.Calendar;

import org.json.JSONObject;

public class AgeSubmitDialog extends BaseDialogFragment<DialogAgeSubmitBinding>
        implements DatePickerDialogFragment.OnDateSetListener {

    /**
     * Null until the first onDateSet. It seeds the picker and supplies the submitted value in
     * epoch milliseconds.
     */
    private Calendar selectedBirthday;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_age_submit;
    }

    @Override
    protected void initView() {
        getBinding().setHandlers(new AgeSubmitHandlers());
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public class AgeSubmitHandlers {

        public void onCancelClick(View v) {
            dismiss();
        }

        public void onSubmitClick(View v) {
            // The zero-millis check also rejects a calendar set exactly to the epoch, not only a
            // missing one.
            if (selectedBirthday == null || selectedBirthday.getTimeInMillis() == 0) {
                ToastUtils.show("请选择出生年月");
                return;
            }
            submitBirthday();
        }


        public void onPickBirthdayClick(View v) {
            // Default shown when nothing has been picked yet: 2000, month 1, day 1. The month is
            // 1-based, as the picker takes it.
            int year = 2000;
            int month = 1;
            int day = 1;

            if (selectedBirthday != null) {
                year = selectedBirthday.get(Calendar.YEAR);
                // Calendar months are 0-based, so adding 1 gives the picker's 1-based month;
                // onDateSet subtracts it again.
                month = selectedBirthday.get(Calendar.MONTH) + 1;
                day = selectedBirthday.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment.newInstance();
            datePickerDialogFragment.setDate(year, month, day);
            // The listener is the dialog itself rather than the handler object, so the picked date
            // arrives in onDateSet.
            datePickerDialogFragment.setOnDateSetListener(AgeSubmitDialog.this);
            datePickerDialogFragment.show(getFragmentManager(), "DatePickerDialogFragment");
        }

    }

    @Override
    public void onDateSet(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Example: a pick of 2005, 3, 9 sets Calendar month 2 (March). Only the date fields are
        // set, so the time of day stays at the current time.
        calendar.set(year, month - 1, day);
        selectedBirthday = calendar;
        getBinding().birthdayText.setText(year + "-" + month + "-" + day);
        // The warning is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (TimeUtils.isAdult(selectedBirthday.getTimeInMillis())) {
            getBinding().ageWarningText.setVisibility(View.INVISIBLE);
        } else {
            getBinding().ageWarningText.setVisibility(View.VISIBLE);
        }
    }

    private void submitBirthday() {
        // The inner object holds the id and the birthday as epoch milliseconds; it is then nested
        // under the user key next to the token.
        JSONObject payload = DataUtil.buildShuffledJson(new String[]{"_id", "birthday"},
                new Object[]{
                        UserUtils.getId(),
                        selectedBirthday.getTimeInMillis()
                });

        JSONObject json = DataUtil.buildShuffledJson(new String[]{"token", "user"},
                new Object[]{
                        UserUtils.getToken(), payload
                });
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
        ApiClient2.getService()
                .updateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        super.onNext(userInfoResp);
                        // On a non-OK reply the dialog stays open and shows the server message, so
                        // the user can try again.
                        if (userInfoResp.isOk()) {
                            ToastUtils.show(getString(R.string.edit_success));
                            // Stores the birthday returned by the server, not the locally picked
                            // value.
                            UserUtils.setBirthday(userInfoResp.getUser().getBirthday());
                            dismiss();
                        } else {
                            ToastUtils.show(userInfoResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked in the base class's disposable set, which onDestroy disposes, so
                        // a pending request is cancelled with the dialog.
                        addToCompositeDisposable(disposable);
                    }
                });


    }

}
