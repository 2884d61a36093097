/*
 * Contract through which a presenter drives a user info screen: loading on and off, showing the
 * user, refreshing, and access to the hosting activity.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.JsonCallback;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.UserBean;

public interface UserInfoView extends BaseView, JsonCallback {
    void showLoading();
    void dismissLoading();
    void showUser(UserBean user);
    void refresh();
    BaseActivity<?> getActivity();
}
