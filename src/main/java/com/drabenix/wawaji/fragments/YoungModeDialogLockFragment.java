/*
 * Shows a blocking dialog that the back key, a tap outside and cancel cannot close. Its only
 * button opens YoungModePasswordActivity with this fragment's tag. The live instance is kept in a
 * static field so other code can close it through dismissCurrent; the field is set when the view
 * is created and cleared on dismiss or view destruction. Each dismissal is forwarded to an
 * optional LockDismissListener.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.activities.YoungModePasswordActivity;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

public class YoungModeDialogLockFragment extends BaseDialogFragment {
    public static YoungModeDialogLockFragment newInstance(){
        return new YoungModeDialogLockFragment();
    }
    //记住实例
   public static YoungModeDialogLockFragment instance;
   /**
    * Closes whichever lock dialog is live, if any, and swallows any Throwable from dismissUnsafe
    * so callers never see a failure.
    */
   public static void dismissCurrent(){
       try{
           if(instance != null){
               instance.dismissUnsafe();
           }
       }catch (Throwable ignored){}

   }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_young_mode_lock, container, false);
        ButterKnife.bind(this, view);
        //点击外部不消失
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);
        getDialog().setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        hideSystemUi();
        // Recorded after the dialog is configured; a newer instance overwrites an older one.
        instance =  this;
        return view;
    }
    //屏蔽返回键
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back event is consumed. Repeats from a held key return false and go
            // to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout llChannel = view.findViewById(R.id.ll_channel);
        // ll_channel is hidden when the stored "KEY_IVV" value is 1 and shown for any other value.
        llChannel.setVisibility(SpUtils.getInstance().getInt("KEY_IVV") == 1 ? View.GONE : View.VISIBLE);

    }


    @Override
    public void onDestroyView() {
        // Clears the static only while it still points to this dialog, so tearing down an old
        // instance does not forget a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (instance == this) {
            instance = null;
        }
        super.onDismiss(dialog);
        if(dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    private LockDismissListener dismissListener = null;
    public void setOnDismissListener(LockDismissListener listener){
        this.dismissListener = listener;
    }
 
    @OnClick(R.id.btn_close)
    public void onClose(){
        // The tag comes from getFragmentTag, which subclasses can override.
        YoungModePasswordActivity.start(getContext(), "TYPE_COMMIT_0",getFragmentTag());
    }

    protected String getFragmentTag() {
        return "YoungModeDialogLockFragment";
    }

    public interface LockDismissListener  {
        void onDismiss();
    }

}
