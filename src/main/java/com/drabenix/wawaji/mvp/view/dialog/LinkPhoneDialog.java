/*
 * A non-cancelable dialog that links a phone number to the account. The send-code button passes
 * the typed number to LinkPhonePresenter.requestCode. The confirm button passes the number and
 * code to linkPhone. The presenter answers through the LinkPhoneView callbacks. onCodeSent starts
 * a 30-second countdown that locks the send button. onLinkResult closes the dialog, announces the
 * link on EventBus, saves the presenter's phone, and either shows a reward dialog or posts
 * EmptyBean. Only one countdown lives at a time, held in countDownTimer and cancelled on
 * restart and in onDestroy.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabenix.wawaji.databinding.DialogLinkPhoneBinding;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.presenter.LinkPhonePresenter;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;
import com.drabenix.wawaji.utils.EmptyBean;
import com.drabenix.wawaji.utils.Placeholder;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class LinkPhoneDialog extends BaseMvpFragment<LinkPhonePresenter, DialogLinkPhoneBinding>
        implements LinkPhoneView {
    public static final Companion Companion = new Companion();
    /**
     * This holds the running countdown or null. cancelCountDown always leaves it null.
     */
    private CountDownTimer countDownTimer;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The title is shown by initView only when it is non-empty.
         */
        public final LinkPhoneDialog newInstance(String str) {
            Bundle bundle = new Bundle();
            bundle.putString("title", str);
            LinkPhoneDialog linkPhoneDialog = new LinkPhoneDialog();
            linkPhoneDialog.setArguments(bundle);
            return linkPhoneDialog;
        }

        public final LinkPhoneDialog newInstance() {
            return new LinkPhoneDialog();
        }
    }

    /**
     * These static shortcuts delegate to the Companion factories.
     */
    public static final LinkPhoneDialog newInstance(String title) {
        return Companion.newInstance(title);
    }

    public static final LinkPhoneDialog newInstance() {
        return Companion.newInstance();
    }

    @Override
    public void onLinkResult(int i) {
        LoadingDialogFragment.dismissLoading(this);
        dismiss();
        EventBus.getDefault().post(new Placeholder());
        // The stored phone comes from the presenter, not from the current text in the input field.
        UserUtils.setMobile(getPresenter().getSentPhone());
        // A nonzero value is shown in a reward dialog; for example, 50 gives "恭喜您获得50金币 ". Zero
        // shows no dialog and posts EmptyBean instead.
        if (i != 0) {
            LuckyTableResultDialogFragment.newInstance("恭喜您获得" + i + "金币 ",
                    " 可在消费记录查看 ", "")
                    .show(getParentFragmentManager(), "LuckyTableDialogFragment");
        } else {
            EventBus.getDefault().post(new EmptyBean());
        }
    }

    @Override
    public void onCodeSent() {
        startCountDown();
        ToastUtils.show("发送成功");
    }

    @Override
    public void onCodeRequestFailed() {
    }

    // Locks the send-code button for 30 seconds and shows the remaining time
    public final void startCountDown() {
        // Cancelling first keeps two timers from competing over the button label when a code is
        // requested again.
        cancelCountDown();
        TextView sendCodeView = ((DialogLinkPhoneBinding) getBinding()).tvSendCode;
        sendCodeView.setEnabled(false);
        // The timer runs for 30000 ms and ticks every 500 ms. Because integer division truncates,
        // 29600 ms remaining shows "剩余29s", and each number usually appears for two ticks.
        CountDownTimer timer = new CountDownTimer(30000L, 500L) {
            @Override
            public void onFinish() {
                TextView view = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).tvSendCode;
                view.setText("获取验证码");
                TextView view1 = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).tvSendCode;
                view1.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etVerifyCode.post(new Runnable() {
                    @Override
                    public final void run() {
                        TextView view = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).tvSendCode;
                        view.setText("剩余" + seconds + "s");
                    }
                });
            }
        };
        countDownTimer = timer;
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected LinkPhonePresenter createPresenter() {
        return new LinkPhonePresenter(this);
    }

    public final void cancelCountDown() {
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_link_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        // Back presses and outside taps do not close the dialog. Only the close icon or a link
        // result dismisses it.
        setCancelable(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            CharSequence string = arguments.getString("title");
            if (string != null) {
                boolean hasTitle = true;
                if (string.length() <= 0) {
                    hasTitle = false;
                }
                if (hasTitle) {
                    TextView textView = ((DialogLinkPhoneBinding) getBinding()).tvLinkTitle;
                    textView.setText(string);
                }
            }
        }
        ((DialogLinkPhoneBinding) getBinding()).ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LinkPhoneDialog.this.dismiss();
            }
        });
        ((DialogLinkPhoneBinding) getBinding()).tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText text = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etPhoneNum;
                String phone = text.getText().toString();
                // The raw text goes to the presenter unchanged; this class does not check it.
                LinkPhoneDialog.this.getPresenter().sendCode(phone);
            }
        });
        ((DialogLinkPhoneBinding) getBinding()).btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText text = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etPhoneNum;
                String phone = text.getText().toString();
                EditText text1 = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etVerifyCode;
                String code = text1.getText().toString();
                LinkPhoneDialog.this.getPresenter().linkPhone(phone, code);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before base destruction, so no tick or finish callback touches
        // the binding afterwards.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
