/*
 * Declares what a game screen must display: balance, user, PK scoreboard, rank, remaining
 * duration, list states (loading, items, empty, error), win or lose results, countdown and prompt
 * dialogs, reconnect failure and PK close. Through MessageBeanListener it also takes message
 * beans, and getActivity exposes the hosting BaseActivity.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.fragments.MessageBeanListener;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.protocal.MessageBean;

import java.util.List;

public interface GameView extends BaseView,MessageBeanListener {
    void dismissDialog();
    void showBalance(long balance);
    void showUser(UserBean user);
    void showScoreboard(MessageBean.PKScoreboard[] scoreboard);
    void showRank(int rank);
    void showDuration(long left);
    void showLoading();
    void hideLoading();
    /**
     * The wildcard lets a list of any UserBean subtype be passed.
     */
    void showItems(List<? extends UserBean> list);
    void showEmpty();
    void showError();
    void hideError();
    void showWin();
    void showLose();
    void showCountdown();
    void hideCountdown();
    void showConfirm();
    void showCancel();
    void showRetry();
    void showExit();
    void showReconnectFailed();
    void onPkClosed();
    BaseActivity<?> getActivity();
}
