/*
 * Contract for the room list screen: loading state, room pages with a more flag, arcade room
 * statuses, opening an arcade game or a single room, and an empty state.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.ArcadeRoomStatus;

import java.util.List;

public interface RoomView extends BaseView {
    void showLoading(boolean isLoading);
    void showRoomList(List<? extends RoomBean> list, boolean more);
    void showRoomStatusList(List<ArcadeRoomStatus> list);
    void showArcadeGame(ArcadeGameBean gameBean);
    void showRoom(RoomBean bean);
    void showEmpty();
}
