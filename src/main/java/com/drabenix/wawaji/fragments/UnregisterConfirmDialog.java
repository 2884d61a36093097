/*
 * Asks the user to confirm deleting their account, using an id number and real name carried in the
 * fragment arguments. initView copies those arguments into fields and binds UnregisterHandlers,
 * whose confirm handler posts the token, id number and name. On an ok response it flushes
 * analytics, clears the stored user and preferences, and opens the login screen. Code 8119 instead
 * posts a LogoutEvent and closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.os.Bundle;
import android.view.View;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.databinding.DialogUnregisterAccountConfirmBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogoutEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.CacheDirUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UnregisterConfirmDialog extends BaseDialogFragment<DialogUnregisterAccountConfirmBinding> {
    /**
     * Empty defaults apply only when there are no arguments; a missing key would make
     * Bundle.getString return null.
     */
    private String idNo = "";
    private String realName = "";

    public UnregisterConfirmDialog() {
    }

    /**
     * Builds through arguments so that a dialog recreated by the framework still has the id number
     * and name.
     */
    public static UnregisterConfirmDialog newInstance(String idNo, String name) {
        UnregisterConfirmDialog f = new UnregisterConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("idNo", idNo);
        bundle.putString("name", name);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unregister_account_confirm;
    }

    @Override
    protected void initView() {
        // The layout calls the handlers' onCancel and onConfirm through data binding, which is why
        // that class and its methods are public.
        getBinding().setHandles(new UnregisterHandlers());
        getDialog().setCanceledOnTouchOutside(false);
        if (getArguments() != null) {
            idNo = getArguments().getString("idNo");
            realName = getArguments().getString("name");
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Reads idNo and realName set in initView, so it relies on initView having run first.
     */
    private void submitUnregister() {
        JSONObject jsonObject = DataUtil
                .buildShuffledJson(new String[]{"token", "idcard_no", "idcard_name"},
                        new Object[]{UserUtils.getToken(), idNo, realName});
        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json);
        ApiClient2.getService().unregisterAccount(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        if (value.isOk()) {
                            // The base onNext is called only for ok responses; other codes skip
                            // it.
                            super.onNext(value);

                                // Pending analytics are flushed first, then local user state and
                                // preferences are wiped, and the login screen is started last.
                                StatHelper.getInstance(WaApplication.getInstance()).flush();
                                UserUtils.clear();
                                AppPrefs.clearAll2();
                                CacheDirUtils.hasCacheDir();
                                ActivityNavigator.startActivity(LoginActivity.class);

                        } else if (value.getCode() == 8119) {
                            EventBus.getDefault().post(new LogoutEvent());
                            dismiss();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's composite disposable.
                        addToCompositeDisposable(d);
                    }
                });
    }

    public class UnregisterHandlers {
        public void onCancel(View v) {
            dismiss();
        }

        public void onConfirm(View v) {
            submitUnregister();
        }

    }
}
