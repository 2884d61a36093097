/*
 * Shows a dialog where the user types a name and an ID number; its title, text and confirm action
 * depend on the from argument. From the certification screen, a valid ID is sent with the user's
 * token to the server, and success marks the user certified locally, posts a RealNameCertEvent and
 * closes the dialog. From the account-unregister screen, a valid ID is passed to the confirm
 * listener and posted as a StringPair2 on EventBus instead. The isFocus argument decides whether
 * the user can leave without confirming. Views are reached through the data binding object, which
 * receives a ClickHandlers instance in initView.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.databinding.DialogRealNameCommitBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.RealNameCertResp;
import com.drabenix.wawaji.utils.CommonUtil;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.RealNameCertEvent;
import com.drabenix.wawaji.utils.StringPair2;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RealNameCommitDialogFragment extends BaseDialogFragment<DialogRealNameCommitBinding> {
    /**
     * The ButterKnife binding class assigns these fields; the handlers below read the same views
     * through getBinding() instead.
     */
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Invoked only by the close handler, and cleared after that call.
     */
    private DismissListener dismissListener;
    private ConfirmListener confirmListener = null;
    /**
     * Copied from the arguments in onViewCreated. Any value other than the two names checked
     * leaves the layout's default title and makes confirm do nothing.
     */
    private String from;

    /**
     * Arguments are kept in a Bundle so both values come back when the system recreates the
     * fragment.
     */
    public static RealNameCommitDialogFragment newInstance(boolean isFocus, String from) {
        RealNameCommitDialogFragment fragment = new RealNameCommitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFocus", isFocus);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * The two watchers are identical, so typing in either field re-evaluates both. For example,
     * name "A" with an empty ID field gives the grey button, and typing one ID digit turns it
     * black.
     */
    private void addInputWatchers() {
        getBinding().etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares untrimmed lengths; trimming happens only when confirm is pressed.
                if (getBinding().etCardNum.getText().length() > 0 &&
                        getBinding().etName.getText().length() > 0) {
                    getBinding().confirmButton.setBackgroundResource(R.drawable.primary_round_contact_qq);
                    getBinding().confirmButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    getBinding().confirmButton.setBackgroundResource(R.drawable.primary_round_real_name_gray);
                    getBinding().confirmButton.setTextColor(Color.parseColor("#bbbbbb"));
                }
            }
        });
        getBinding().etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getBinding().etCardNum.getText().length() > 0 &&
                        getBinding().etName.getText().length() > 0) {
                    getBinding().confirmButton.setBackgroundResource(R.drawable.primary_round_contact_qq);
                    getBinding().confirmButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    getBinding().confirmButton.setBackgroundResource(R.drawable.primary_round_real_name_gray);
                    getBinding().confirmButton.setTextColor(Color.parseColor("#bbbbbb"));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_name_commit;
    }

    @Override
    protected void initView() {
        getBinding().setHandlers(new ClickHandlers());
        addInputWatchers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, from stays null, the text and close button keep their layout
        // defaults, and confirm does nothing.
        if (getArguments() != null) {
            boolean isFocus = getArguments().getBoolean("isFocus");
            from = getArguments().getString("from");
            if ("RealNameCertDialogFragment".equals(from)){
                getBinding().tvTitle.setText("实名认证");
                getBinding().desc.setText("实名认证的成年用户才能完整体验全部娱乐内容。您的个人信息仅用于认证且会被严格保密。完成实名认证的用户将会获得200币奖励");
            } else if ("UnregisterAccountActivity".equals(from)) {
                getBinding().tvTitle.setText("身份验证");
                getBinding().desc.setText("您已进行过实名认证，请输入身份证号证明是本人操作");
            }


            if (isFocus) {
                // 强制实名认证：点返回键和点屏幕不消失
                getBinding().ivClose.setVisibility(View.GONE);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true only for the back key consumes it, so the dialog is not
                        // cancelled; other keys return false and get default handling.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            } else {
                // In this mode the close button is shown and an outside touch cancels the dialog;
                // no key listener is set, so the back key behaves as usual.
                getBinding().ivClose.setVisibility(View.VISIBLE);
                getDialog().setCanceledOnTouchOutside(true);
            }
        }
    }
        /**
         * Handed to the binding in initView. As an inner class it reaches the fragment's
         * listeners, the from value and the binding.
         */
        public class ClickHandlers {
            public void onCancelClick(View view){
                // Because the listener is nulled after it runs, it fires at most once for each
                // time it is set.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    dismissListener = null;
                }
                dismiss();
            }

            public void onConfirmClick(View view) {
                String idCard = getBinding().etCardNum.getText().toString().trim();
                String name = getBinding().etName.getText().toString().trim();
                if ("RealNameCertDialogFragment".equals(from)){
                    // An ID that fails CommonUtil.isValidIdCard ends the click with no message and
                    // leaves the dialog open; the name is not checked here.
                    if (CommonUtil.isValidIdCard(idCard)) {
                        submitRealName(name, idCard);
                    }
                } else if ("UnregisterAccountActivity".equals(from)){
                    if (CommonUtil.isValidIdCard(idCard)) {
                        // A dialog recreated with its screen has no confirmListener until the
                        // screen sets one again; the event below still carries the values. The
                        // trimmed name is passed first and the ID number second.
                        if (confirmListener != null) {
                            confirmListener.onConfirm(name, idCard);
                        }
                        // 发送name和idCard的pair对象
                        StringPair2 pair2 = new StringPair2();
                        pair2.setFirst(name);
                        pair2.setSecond(idCard);
                        EventBus.getDefault().post(pair2);
                        dismiss();
                    }
                }
            }

            /**
             * Sends the token, name and ID number as a JSON body. The request runs on an io thread
             * and its result is handled on the main thread.
             */
            private void submitRealName(String name, String idCard) {
                String json = DataUtil.buildShuffledJson(
                        new String[]{"token","name","idcard_no"},
                        new Object[]{UserUtils.getToken(),name, idCard}).toString();

                RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, json);
                ApiClient2.getService().bindIdCardTcloud(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<RealNameCertResp>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Collected in the fragment's composite disposable, alongside its
                                // other subscriptions.
                                getCompositeDisposable().add(disposable);
                            }

                            @SuppressLint("LongLogTag")
                            @Override
                            public void onNext(RealNameCertResp resp) {
                                // The base observer sees the response first; a response that is
                                // not ok leaves the dialog open with nothing more done here.
                                super.onNext(resp);
                                if (resp.isOk()){
                                    ToastUtils.show("认证成功");
                                    UserUtils.setIdCard(1);
                                    UserUtils.fetchUserInfo(null); // the age the top-ups check comes with the user
                                    // The flag is set before the event is posted, so subscribers
                                    // that read AppFlags already see the user as certified.
                                    AppFlags.realNameCertified = true;
                                    EventBus.getDefault().post(new RealNameCertEvent());
                                    dismiss();
                                }
                            }
                        });
            }

        }

    /**
     * May be null or replaced at any time; it is read only when confirm succeeds on the unregister
     * path.
     */
    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ConfirmListener {
        /**
         * Receives the trimmed name and an ID number that passed validation.
         */
        void onConfirm(String name, String idCard);
    }
}
