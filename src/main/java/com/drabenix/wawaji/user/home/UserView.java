package com.drabenix.wawaji.user.home;

import com.drabenix.wawaji.mvp.base.BaseView;

/**
 * The user tab as its presenter drives it: redraw the user's info after a refresh, and update the
 * unread-message mark.
 */
public interface UserView extends BaseView {
    void refreshUserInfo();

    void fetchUnreadMessages();

    void onPageLoaded();
}
