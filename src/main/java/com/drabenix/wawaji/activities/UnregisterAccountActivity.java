/*
 * Shows the account deletion screen and decides what the confirm button does from the real-name
 * bind status fetched when the view is ready. When the account is bound, confirm opens the
 * real-name dialog, whose listener stores the entered name and ID card. When it is not bound,
 * confirm goes straight to the deletion confirm dialog with the stored values. EventBus events
 * open the same confirm dialog (StringPair2) or the failure dialog (LogoutEvent). Each dialog is
 * looked up by tag and shown only if it is not already added.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;

import com.drabenix.wawaji.databinding.ActivityUnregisterAccountBinding;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;
import com.drabenix.wawaji.fragments.UnregisterFailedDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.BindResultResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogoutEvent;
import com.drabenix.wawaji.utils.StringPair2;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnregisterAccountActivity extends BaseActivity<ActivityUnregisterAccountBinding> {
    /**
     * Stays false until the bind-status response reports result 1, so a tap before that response
     * goes straight to the confirm dialog.
     */
    private boolean realNameBound = false;
    /**
     * Both start empty and are filled only by the real-name dialog listener, so the unbound path
     * passes empty strings.
     */
    private String  realName      = "";
    private String idCard = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister_account;
    }

    @Override
    protected void onViewReady() {
        getBinding().setHandles(new ButtonHandlers());
        setLightStatusBar();
        fetchBindStatus();
        // When KEY_IVV is 1 the list ends at item 3 with order info and item 4 is hidden; any
        // other value shows prizes as item 3 and order info as item 4.
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1) {
            getBinding().remind3Text.setText("3、全部订单信息");
            getBinding().remind4Text.setVisibility(View.GONE);
        } else {
            getBinding().remind3Text.setText("3、已获得的奖品、战利品");
            getBinding().remind4Text.setVisibility(View.VISIBLE);
            getBinding().remind4Text.setText("4、全部订单信息");
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }

    public class ButtonHandlers {
        public void onCloseClick(View v) {
            finish();
        }

        public void onConfirmClick(View v) {
            if(realNameBound) {
                RealNameCommitDialogFragment dialogFragment = (RealNameCommitDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag("RealNameCommitDialogFragment");
                if (dialogFragment == null) {
                    dialogFragment = RealNameCommitDialogFragment.newInstance(false, "UnregisterAccountActivity");
                }
                // The listener only saves the entered values and opens nothing, so the confirm
                // dialog is reached through the StringPair2 event or later code.
                dialogFragment.setOnConfirmListener(new RealNameCommitDialogFragment.ConfirmListener() {

                    @Override
                    public void onConfirm(String realName, String idCard) {
                        UnregisterAccountActivity.this.realName = realName;
                        UnregisterAccountActivity.this.idCard = idCard;
                    }
                });
                if (!dialogFragment.isAdded()) {
                    dialogFragment.show(getSupportFragmentManager(), "RealNameCommitDialogFragment");
                }
            }else {
                showUnregisterAccountConfirmDialog(realName,idCard);
            }
        }
    }

    private void showUnregisterAccountConfirmDialog(String realName,String idCard) {
        UnregisterConfirmDialog confirmDialog = (UnregisterConfirmDialog) getSupportFragmentManager().findFragmentByTag("UnregisterAccountConfirmDialogFragment");
        if (confirmDialog == null) {
            // newInstance takes the ID card first and the real name second, the reverse of this
            // method's parameter order.
            confirmDialog = UnregisterConfirmDialog.newInstance(idCard, realName);
        }
        if (!confirmDialog.isAdded()) {
            confirmDialog.show(getSupportFragmentManager(), "UnregisterAccountConfirmDialogFragment");
        }
    }

    private void fetchBindStatus(){
        // The request body is a JSON object whose only key is the user token.
        String json = DataUtil.buildShuffledJson(new String[]{"token"},
                new Object[]{UserUtils.getToken()}).toString();
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, json);
        ApiClient2.getService().getRealNameBindResult(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BindResultResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BindResultResp resp) {
                        super.onNext(resp);
                        // A response that is not ok leaves realNameBound unchanged, and errors
                        // fall back to ResponseObserver's default handling.
                        if(resp.isOk()){
                            realNameBound = resp.getResult()==1;
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUnregisterFailed(LogoutEvent event){
        showUnregisterFailedDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUnregisterAccountConfirm(StringPair2 pair){
        // The pair's first value is used as the real name and its second as the ID card.
        showUnregisterAccountConfirmDialog(pair.getFirst(), pair.getSecond());
    }

    private void showUnregisterFailedDialog(){
        // Found by tag so a dialog that is already present is reused, and isAdded prevents showing
        // it twice.
        UnregisterFailedDialog unregisterConfirmDialog = (UnregisterFailedDialog) getSupportFragmentManager().findFragmentByTag("UnregisterFailedDialogFragment");
        if (unregisterConfirmDialog == null) {
            unregisterConfirmDialog = UnregisterFailedDialog.newInstance();
        }
        if (!unregisterConfirmDialog.isAdded()) {
            unregisterConfirmDialog.show(getSupportFragmentManager(), "UnregisterFailedDialogFragment");
        }
    }
}
