/*
 * Contract through which a presenter drives a room game screen: user info, error and loading
 * states, reward and result displays, the running check, game over, refresh, and access to the
 * hosting activity.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.MessageBeanListener;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.UserBean;

public interface RoomGameView extends BaseView, MessageBeanListener {
    void showUser(UserBean user);

    void showError();

    void showLoading();
    void showLoading2();
    void dismissLoading3();
    void showReward();
    void showResult();
    boolean isRunning();
    void onGameOver();
    void refresh();
    BaseActivity<?> getActivity();
}
