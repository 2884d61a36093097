/*
 * Drives a message list screen in two ways that share the nextId cursor. loadMessages pages
 * through messages twenty at a time and hands each page to showMsgList. reloadMessages fetches up
 * to 99 messages into the messages field and shows only the first one, plus whether any is unread.
 * markRead updates a message in place and resends it to the view. Every request registers its
 * subscription in the presenter's disposables.
 */
package com.drabenix.wawaji.mvp.presenter;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.MsgView;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.wawaji.network.response.MsgListResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MsgCenterPresenter extends BasePresenter<MsgView> {
    private final List<MsgBean> messages = new ArrayList();
    private Long nextId;

    /**
     * Static accessors over nextId, which the response callbacks use to read and write the cursor.
     */
    public static final Long getNextId(MsgCenterPresenter msgCenterPresenter) {
        return msgCenterPresenter.nextId;
    }

    public static final void setNextId(MsgCenterPresenter msgCenterPresenter, Long id) {
        msgCenterPresenter.nextId = id;
    }

    public final void markRead(MsgBean msgBean) {
        // Increments rather than sets the read counter, so 0 becomes 1 and reloadMessages no
        // longer counts the message as unread; the view then receives it as a one-item list
        // through showMoreMsgs.
        msgBean.setRead(msgBean.getRead() + 1);
        MsgView view = getView2();
        if (view != null) {
            view.showMoreMsgs(CollectionsKt.listOf(msgBean));
        }
    }

    public final void loadMessages(final boolean refresh) {
        if (refresh) {
            // Clearing the cursor makes the request start from the first page.
            this.nextId = null;
        }
        ApiClient2.getMessageList(this.nextId, 20, Integer.valueOf(2), new ResponseObserver<MsgListResp>() {
            public void onSubscribe(Disposable disposable) {
                MsgCenterPresenter.this.getDisposables().add(disposable);
            }

            public void onNext(MsgListResp msgListResp) {
                super.onNext(msgListResp);
                if (msgListResp.isOk()) {
                    // The server's nextId replaces the cursor. For example, 57 is kept for the
                    // next call, while 0 becomes null, so the view's last-page flag is true and a
                    // later non-refresh call requests the first page again.
                    MsgCenterPresenter.this.setNextId(MsgCenterPresenter.this, Long.valueOf(msgListResp.getNextId()));
                    Long currentId = MsgCenterPresenter.getNextId(MsgCenterPresenter.this);
                    // 服务端以 0 表示没有更多数据
                    if (currentId != null && currentId.longValue() == 0) {
                        MsgCenterPresenter.this.setNextId(MsgCenterPresenter.this, (Long) null);
                    }
                    MsgView view = MsgCenterPresenter.this.getView2();
                    if (view != null) {
                        List list = msgListResp.getMessages();
                        view.showMsgList(list, refresh, MsgCenterPresenter.getNextId(MsgCenterPresenter.this) == null);
                    }
                }
            }
        });
    }

    public final List<MsgBean> getMessages() {
        return this.messages;
    }

    public final void reloadMessages() {
        // Uses whatever cursor loadMessages left behind and does not change it.
        ApiClient2.getMessageList(this.nextId, 99, Integer.valueOf(1), new ResponseObserver<MsgListResp>() {
            public void onSubscribe(Disposable disposable) {
                MsgCenterPresenter.this.getDisposables().add(disposable);
            }

            public void onNext(MsgListResp msgListResp) {
                super.onNext(msgListResp);
                if (msgListResp.isOk()) {
                    // The cached list is replaced wholesale, not appended to.
                    MsgCenterPresenter.this.getMessages().clear();
                    List messages = MsgCenterPresenter.this.getMessages();
                    List<MsgBean> list = msgListResp.getMessages();
                    messages.addAll(list);
                    boolean hasUnread = false;
                    Iterator iterator = MsgCenterPresenter.this.getMessages().iterator();
                    // Stops at the first message whose read counter is exactly 0; an empty list
                    // leaves hasUnread false.
                    while (true) {
                        if (iterator.hasNext()) {
                            if (((MsgBean) iterator.next()).getRead() == 0) {
                                hasUnread = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // An empty result shows nothing, so getOrNull at index 0 always finds a
                    // message here.
                    if (!MsgCenterPresenter.this.getMessages().isEmpty()) {
                        MsgView view = MsgCenterPresenter.this.getView2();
                        if (view != null) {
                            view.showMsg(CollectionsKt.getOrNull(MsgCenterPresenter.this.getMessages(), 0), hasUnread);
                        }
                    }
                }
            }
        });
    }

    public void onCreate() {
        super.onCreate();
        MsgView view = getView2();
        if (view != null) {
            // The empty state is shown before any load has run.
            view.showEmpty();
        }
    }

    public MsgCenterPresenter(MsgView msgView) {
        super(msgView);
    }
}
