/*
 * Contract for the message list screen: an empty state, a first page with more and loading flags,
 * one message, and appended further pages.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.MsgBean;

import java.util.List;

public interface MsgView extends BaseView {
    void showEmpty();
    void showMsgList(List<? extends MsgBean> list, boolean more, boolean loading);
    void showMsg(MsgBean msg, boolean loading);
    void showMoreMsgs(List<? extends MsgBean> list);
}
