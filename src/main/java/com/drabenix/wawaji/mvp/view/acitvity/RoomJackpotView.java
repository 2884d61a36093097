/*
 * Contract for the room jackpot list: a page with more and loading flags, or an empty state.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.RoomJpItemBean;

import java.util.List;

public interface RoomJackpotView extends BaseView {
    void showJackpotList(List<? extends RoomJpItemBean> list, boolean more, boolean loading);

    void showEmpty();
}
