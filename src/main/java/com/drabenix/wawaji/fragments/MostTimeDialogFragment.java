/*
 * Shows a blocking notice whose text and confirm action depend on the "from" argument.
 * "RealNameCommitDialogFragment" and "LoginActivity" get the underage login refusal, and
 * "MainCNActivity" gets the allowed play-time notice. By the same value, confirm dismisses and
 * then posts PlaceholderThree, logs the user out and opens LoginActivity, or just dismisses. The
 * latest created view's fragment is kept in a static field so dismissCurrent can close it from
 * elsewhere, and an optional DismissListener runs on dismissal.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.PlaceholderThree;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.CacheDirUtils;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class MostTimeDialogFragment extends BaseDialogFragment{
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.desc)
    TextView desc;
    /**
     * Set in onViewCreated and used by confirm; any other value means confirm only dismisses.
     */
    private String from;

    private DismissListener dismissListener;
    /**
     * Assigned in onCreateView, so it points at the most recently shown dialog.
     */
    public static MostTimeDialogFragment instance;
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only the first back event (repeat count 0) is consumed; repeats of a held
                    // key return false.
                    if (event.getRepeatCount() == 0) {
                        return true;
                    }
                    break;
            }
            return false;
        }
    };
    public static MostTimeDialogFragment newInstance(String from) {
        MostTimeDialogFragment fragment = new MostTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any exception thrown by dismiss is printed and swallowed.
     */
    public static void dismissCurrent() {
        try {
            if (instance != null) {
                instance.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 点击确认：首页弹起的发送事件，实名认证弹起的注销登录并跳转登录页面
     */
    @OnClick(R.id.confirm)
    public void confirm(View view){
        dismiss();
        if ("MainCNActivity".equals(from)){
            EventBus.getDefault().post(new PlaceholderThree());
        }
        else if ("RealNameCommitDialogFragment".equals(from)){//注销登录
            // Logout path: flushes stats, clears user data and preferences, then opens
            // LoginActivity.
            StatHelper.getInstance(WaApplication.getInstance()).flush();
            UserUtils.clear();
            AppPrefs.clearAll2();
            CacheDirUtils.hasCacheDir();
            //跳转至登录页面
            ActivityNavigator.startActivity(LoginActivity.class);
        }
        else if ("LoginActivity".equals(from)){
            dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_most_time, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With outside touches and the back key blocked, confirm and dismissCurrent are what close
        // this dialog in the shown code.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);
        // Hides the status and navigation bars; sticky immersive mode lets them reappear briefly
        // on a swipe and then hide again.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        |View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        instance = this;
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is cleared after it runs, so it fires once per setOnDismissListener call.
        if (this.dismissListener != null){
            this.dismissListener.onDismiss();
            this.dismissListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null){
            from = getArguments().getString("from");
            // The first message says minors are not served and cannot log in; the second limits
            // minors to 20:00 to 21:00 on Fridays, weekends and public holidays.
            if ("RealNameCommitDialogFragment".equals(from) || "LoginActivity".equals(from)){
                desc.setText("为守护未成年人的成长环境，本应用不向未成年人提供娱乐服务。检测到您是未成年用户，您不能登录应用");
            }
            else if ("MainCNActivity".equals(from)){
                desc.setText("青少年仅可在周五、六、日和法定节假日的20:00～21:00使用");
            }
        }
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener{
        void onDismiss();
    }
}
