/*
 * Shows a non-cancelable dialog that lists mail-pack items in a two-column grid and claims them
 * with one network request. A caller sets the mail id and listeners, passes items to
 * showMailPacks, then shows the dialog; onViewCreated attaches whatever adapter exists at that
 * moment. The claim button, bound through MailPackHandlers, sends the token and mail id as JSON,
 * and the reply picks between the success and fail callbacks.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drabenix.wawaji.adapter.MailPackAdapter;
import com.drabenix.wawaji.databinding.DialogMailPackBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.MailPackInfo;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.LogUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MailPackDialog extends BaseDialogFragment<DialogMailPackBinding> {
    /**
     * Created lazily by showMailPacks and attached to the grid in onViewCreated, so it is shown
     * only if showMailPacks ran before the view was created.
     */
    private MailPackAdapter adapter;
    /**
     * Sent as the mail_id field of the claim request; it should be set with setMailId before the
     * user can press claim.
     */
    private String mailId;
    private List<MailPackInfo> mailPackInfos = new ArrayList<>();

    public void setmOnFailListener(OnFailListener failListener) {
        this.failListener = failListener;
    }

    public interface OnFailListener  {
        void onFail();

    }
    /**
     * Called only from the request's onError path; a reply that arrives but is not ok calls
     * neither this nor the success listener.
     */
    private OnFailListener failListener = null;

    public void setOnSuccessListener(OnSuccessListener successListener) {
        this.successListener = successListener;
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    private OnSuccessListener successListener = null;

    /**
     * Passed to the layout through data binding in initView, which routes the claim button's click
     * to onClaimClick.
     */
    public class MailPackHandlers {
        public void onClaimClick(View v) {
            LogUtils.dTag("MailPackDialogFragment", new Object[]{"点击领取"});
            claimReward();
        }
    }

    /**
     * Runs the request on the IO scheduler and delivers the callbacks on the main thread, so
     * dismiss and the toast touch the UI safely.
     */
    private void claimReward() {
        LogUtils.dTag("MailPackDialogFragment", new Object[]{"mail_id -> " + mailId});
        // Pairs each key with the value at the same index, so token goes with the user token and
        // mail_id with mailId.
        JSONObject jsonObject = DataUtil.buildShuffledJson(
                new String[]{"token", "mail_id"},
                new Object[]{UserUtils.getToken(), mailId});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE,
                jsonObject.toString());
        ApiClient2
                .getService()
                .checkMailpackSign(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.dTag("MailPackDialogFragment", new Object[]{"onNext"});
                        // The base observer sees the response first; only an ok response then
                        // shows the toast, closes the dialog and fires the success listener.
                        super.onNext(response);
                        if (response.isOk()){
                            ToastUtils.show("领取成功");
                            // The dialog is dismissed before the success callback, so the callback
                            // runs with the dialog already closing.
                            dismiss();
                            if (successListener != null)
                                successListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.dTag("MailPackDialogFragment", new Object[]{"onError"});
                        super.onError(throwable);
                        if (failListener != null)
                            failListener.onFail();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.dTag("MailPackDialogFragment", new Object[]{"onComplete"});
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.dTag("MailPackDialogFragment", new Object[]{"onSubscribe"});
                        super.onSubscribe(d);
                    }
                });
    }

    public static MailPackDialog newInstance() {
        return new MailPackDialog();
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public void showMailPacks(List<MailPackInfo> mailPackInfos) {
        // A null or empty list returns early and leaves any existing adapter untouched.
        if (mailPackInfos == null || mailPackInfos.isEmpty())
            return;
        LogUtils.dTag("MailPackDialogFragment", new Object[]{"mailPackInfos.size() -> " + mailPackInfos.size()});

        // The first call builds the adapter from the given list; later calls only ask the existing
        // adapter to redraw its current data.
        if (adapter == null)
            adapter = new MailPackAdapter(mailPackInfos);
        else
            adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mail_pack;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        getBinding().setHandles(new MailPackHandlers());

        // Together with the key listener below, this means the claim flow or code elsewhere must
        // close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Consume the back key press so the dialog stays open
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two columns per row; the adapter set here is null if showMailPacks had not yet been
        // called.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        getBinding().mailPackList.setLayoutManager(layoutManager);
        getBinding().mailPackList.setAdapter(adapter);
    }
}
