/*
 * Contract through which a presenter drives the arcade game screen: showing the game option and
 * the user, toggling loading, ending the game, checking whether it is running, refreshing, and
 * reaching the hosting activity.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.MessageBeanListener;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.ArcGameOption;
import com.drabenix.wawaji.network.data.UserBean;

public interface ArcadeGameView extends BaseView, MessageBeanListener {
    void showGameOption(ArcGameOption option);
    void showLoading();
    void dismissLoading2();
    void showUser(UserBean user);
    void onGameOver();
    boolean isRunning();
    void refresh();
    BaseActivity<?> getActivity();
}
