/*
 * Asks the user for real-name certification, with a forced mode taken from the "isFocus" argument.
 * Forced mode hides the cancel button and arrow and blocks both back and outside touches. Handlers
 * bound through data binding drive the flow. onCommit opens RealNameCommitDialogFragment with the
 * same forced flag, arranges an EmptyHolder post on EventBus when that dialog closes, then closes
 * this one. onConfirm posts RealNameCertEvent only when not forced, calls the close listener and
 * dismisses. Callers set both listeners before showing; the dismiss listener fires at most once.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.wawaji.databinding.DialogRealNameCertBinding;
import com.drabenix.wawaji.utils.EmptyHolder;
import com.drabenix.wawaji.utils.RealNameCertEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class RealNameCertDialogFragment extends BaseDialogFragment<DialogRealNameCertBinding> {

    /**
     * Set in onViewCreated and stays false without arguments, so the handlers then act as if not
     * forced.
     */
    private boolean focus;

    /**
     * Called only from onConfirm; dismissing by back, outside touch or onCommit does not call it.
     */
    private CloseListener closeListener = null;
    private DismissListener dismissListener;

    public static RealNameCertDialogFragment newInstance(int certType, boolean focus) {
        RealNameCertDialogFragment dialogFragment = new RealNameCertDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFocus", focus);
        args.putInt("certType", certType);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_name_cert;
    }

    @Override
    protected void initView() {
        getBinding().setHandlers(new Handlers());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // Clearing the listener after its first call keeps a repeated onDismiss from firing it
            // twice; it runs before the base dismissal.
            dismissListener.onDismiss();
            dismissListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            focus = getArguments().getBoolean("isFocus");
            if (focus) {
                getBinding().cancelButton.setVisibility(View.GONE);
                getBinding().arrowImage.setVisibility(View.GONE);
                // Only outside touches are turned off here; the key listener below takes care of
                // back.
                getDialog().setCanceledOnTouchOutside(false);
                // Swallow the back key so a forced certification can't be skipped
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            } else {
                getBinding().cancelButton.setVisibility(View.VISIBLE);
                getBinding().arrowImage.setVisibility(View.VISIBLE);
                // When not forced, a touch outside the dialog closes it.
                getDialog().setCanceledOnTouchOutside(true);
            }
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public class Handlers {
        public void onCommit(View view) {
            // The forced flag and this dialog's tag are passed on, so the commit dialog sees the
            // same mode.
            RealNameCommitDialogFragment dialogFragment = RealNameCommitDialogFragment.newInstance(focus,
                    "RealNameCertDialogFragment");
            dialogFragment.setOnDismissListener(new RealNameCommitDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(new EmptyHolder());
                }
            });
            // The commit dialog is shown before this one is dismissed, while this fragment is
            // still attached and getFragmentManager still returns its manager.
            dialogFragment.show(getFragmentManager(), "RealNameCommitDialogFragment");
            RealNameCertDialogFragment.this.dismiss();
        }

        public void onConfirm(View view) {
            // A forced certification skips the event and only notifies the close listener.
            if (!focus)
                EventBus.getDefault().post(new RealNameCertEvent());
            if (closeListener != null)
                closeListener.onClose();
            RealNameCertDialogFragment.this.dismiss();
        }
    }
}
