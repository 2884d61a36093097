/*
 * Refreshes the logged-in user's info and checks whether the first page of messages holds anything
 * unread, telling the UserView in each case. checkLoginAndUnread does nothing when no user is
 * logged in. Otherwise it starts the user-info fetch and the unread check together, without
 * waiting for either.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.disposables.Disposable;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.wawaji.network.response.MsgListResp;
import com.drabenix.wawaji.user.home.UserView;
import com.drabenix.wawaji.utils.UserUtils;

import java.util.Iterator;

public final class UserPresenter extends BasePresenter<UserView> {
    public final void checkUnreadMessages() {
        // Always asks for the first page (null cursor) of twenty messages, with type argument 2.
        ApiClient2.getMessageList((Long) null, 20, Integer.valueOf(2), new ResponseObserver<MsgListResp>() {

            public void onSubscribe(Disposable disposable) {
                UserPresenter.this.getDisposables().add(disposable);
            }

            public void onNext(MsgListResp msgListResp) {
                if (msgListResp.isOk()) {
                    // Starts true and is cleared only if the loop runs out of messages; the loop
                    // breaks, keeping true, at the first message whose read counter is 0 or below.
                    // An empty list therefore gives false.
                    boolean hasUnread = true;
                    Iterator iterator = msgListResp.getMessages().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            hasUnread = false;
                            break;
                        }
                        MsgBean msgBean = (MsgBean) iterator.next();
                        if (msgBean.getRead() <= 0) {
                            break;
                        }
                    }
                    if (!hasUnread) {
                        return;
                    }
                    UserView view = UserPresenter.this.getView2();
                    if (view != null) {
                        view.fetchUnreadMessages();
                    }
                }
            }

            // Errors are only printed; the view is not notified.
            public void onError(Throwable th) {
                th.printStackTrace();
            }
        });
    }

    public final void checkLoginAndUnread() {
        if (UserUtils.isLoggedIn()) {
            UserUtils.fetchUserInfo(new UserUtils.FetchCallback() {
                @Override
                public void onFailed() {
                }

                @Override
                public void onComplete() {
                    UserView view = UserPresenter.this.getView2();
                    if (view != null) {
                        view.refreshUserInfo();
                    }
                }
            });
            checkUnreadMessages();
        }
    }

    public UserPresenter(UserView userView) {
        super(userView);
    }
}
