/*
 * Shows a dialog where the user enters an invite code, posts it with their token to the
 * invite-check API, and on success credits the reward coins locally and opens
 * InviteSucceedDialogFragment. initView fills the tip with the WeChat account name from the stored
 * preset and locks the input when the user already has an inviter. The close button reaches the
 * caller through ActionCallback, and any dismissal through DismissListener, which fires at most
 * once.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

public class InviteDialogFragment extends BaseDialogFragment {


    private ActionCallback callback = null;

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.code)
    AppCompatEditText code;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * The callback is optional: the no-argument constructor leaves it null, and close() then only
     * dismisses.
     */
    public InviteDialogFragment(ActionCallback callback) {
        this.callback = callback;
    }

    public InviteDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_new, container, false);
        ButterKnife.bind(this, view);
        if (getDialog().getWindow() != null) {
            // A transparent window background lets only the inflated layout's own shape show
            // instead of the default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        AppConfigResp.WechatGzhBean wechatGzh = AppPrefs.getPreset().getWechat_gzh();
        // With no WeChat entry in the preset an empty name is substituted, so the tip does not
        // read "null".
        String wechatSubscriptionName = wechatGzh != null ? wechatGzh.getName() : "";
        tvTip.setText(String.format(WaApplication.getInstance().getString(R.string.follow_wechat_to_get_invite_code), wechatSubscriptionName));
        // When an inviter is already stored, the confirm button is hidden and the field cannot
        // take focus, so commit() cannot be reached and the hint says so.
        if (!TextUtils.isEmpty(UserUtils.getInviter())) {
            confirm.setVisibility(View.GONE);
            code.setFocusable(false);
            code.setFocusableInTouchMode(false);
            code.setHint(R.string.already_input_invite_code);
        }
    }

    @OnClick(R.id.confirm)
    void commit() {
        // Only an empty field is rejected here; any other text is sent and checked by the server.
        if (code.getText().length() > 0) {
            String[] keys = new String[]{"token", "code"};
            Object[] values = new Object[]{UserUtils.getToken(), code.getText().toString()};
            // keys and values are paired by index, token first and code second, and
            // DataUtil.buildShuffledJson turns them into the JSON body.
            RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
            ApiClient2.getInstance().checkInviteCode(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<CheckInviteCodeResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onError is not overridden, so a failed request gets only
                            // ResponseObserver's own handling.
                            getCompositeDisposable().add(d);
                        }

                        @Override
                        public void onNext(CheckInviteCodeResp response) {
                            super.onNext(response);
                            if (response.isOk()) {
                                // The reward is added to the locally stored coin count, e.g. 100
                                // coins plus a reward of 20 stores 120, before the dialog closes
                                // and the success dialog opens.
                                UserUtils.setCoins(UserUtils.getCoins() + response.getInvite().getCoins());
                                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.be_invited_success), Toast.LENGTH_SHORT);
                                InviteDialogFragment.this.dismiss();
                                showInviteSucceed(response);
                            } else {
                                ToastUtils.showToast(response.getMessage());
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(WaApplication.getInstance().getString(R.string.please_input_correct_code), Toast.LENGTH_SHORT);
        }
    }

    private void showInviteSucceed(CheckInviteCodeResp response) {
        InviteSucceedDialogFragment fragment = InviteSucceedDialogFragment.newInstance(response.getInvite().getCode(), response.getInvite().getCoins());
        if (!fragment.isAdded()) {
            fragment.show(getFragmentManager(), "InviteDialogFragment");
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        // Only this button calls the callback; dismissal by an outside touch or after a successful
        // code does not.
        dismiss();
        if (callback != null) {
            callback.onAction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
            // Cleared after firing, so a later dismissal of the same instance does not notify
            // again unless a new listener is set.
            dismissListener = null;
        }
        super.onDismiss(dialog);
    }
}
