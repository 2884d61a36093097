package com.drabenix.wawaji.user.home;

import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.response.ArcadeGameStatus;

import java.util.List;

/**
 * The arcade game list contract: ArcadeGameListPresenter hands it each polled game status.
 */
public interface ArcadeGameListView extends BaseView {
    void updateGameStatus(List<ArcadeGameStatus> statuses);
}
