/*
 * Loads a room's monster records one page at a time into a PagedListView, and nextId carries the
 * paging cursor between calls. Each call launches on the view's lifecycle scope and fetches one
 * page for the given room and type. It then updates the cursor and the list. The finally block
 * asks the view to show its empty state and hide loading whether the request succeeded or threw.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.base.PagedListView
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class RoomMonsterRecordPresenter(baseView: PagedListView<UserMonsterBean>) :
    BasePresenter<PagedListView<UserMonsterBean>>(baseView) {

    /**
     * Cursor for the next page; null requests the first page.
     */
    var nextId: Long? = null

    fun reqRoomRecord(loadMore: Boolean, roomId: String?, type: Int?) {
        view2?.lifecycleScope?.launch {
            try {
                if (!loadMore) {
                    // A fresh load drops the cursor so the request starts from the first page.
                    nextId = null
                }
                val res =
                    ApiClient2.service2.getMonsterRoomRecord(
                        ApiRequests.roomNextRequest(
                            nextId,
                            roomId,
                            type
                        )
                    )
                if (res.shouldContinue()) {
                    nextId = res.getNextId()
                    if (loadMore) {
                        view2?.setData(res.monster_records)
                    } else {
                        view2?.addData2(res.monster_records)
                    }
                }
                // This sits outside the shouldContinue check, so refresh is set from hasMore even
                // when the page itself is not applied.
                view2?.setRefreshEnabled(res.hasMore())
            } catch (e: Throwable) {
                ToastUtils.showError()
            } finally {
                // Because this is in finally, it runs after success and after a caught error
                // alike.
                view2?.showEmpty()
                view2?.hideLoading()
            }
        }
    }
}
