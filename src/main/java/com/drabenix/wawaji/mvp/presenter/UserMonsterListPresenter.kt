/*
 * Pages through the user's monster list into a PagedListView, with nextId as the cursor between
 * calls. Each call launches on the view's lifecycle scope. Its finally block calls showEmpty and
 * hideLoading on the view whether the request succeeded or threw.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.base.PagedListView
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class UserMonsterListPresenter(baseView: PagedListView<UserMonsterBean>) :
    BasePresenter<PagedListView<UserMonsterBean>>(baseView) {

    var nextId: Long? = null

    fun reqMonsterList(loadMore: Boolean) {
        view2?.lifecycleScope?.launch {
            try {
                if (!loadMore) {
                    // A load that is not loading more starts over, so the cursor is cleared before
                    // the request is built.
                    nextId = null
                }
                val res =
                    ApiClient2.service2.getUserMonsterList(ApiRequests.nextIdRequest(nextId))
                if (res.shouldContinue()) {
                    nextId = res.getNextId()
                    if (loadMore) {
                        view2?.setData(res.user_monsters)
                    } else {
                        view2?.addData2(res.user_monsters)
                    }
                }
                // This is called outside the shouldContinue check, so refresh follows hasMore for
                // every response that returns.
                view2?.setRefreshEnabled(res.hasMore())
            } catch (e: Exception) {
                ToastUtils.showError()
            } finally {
                view2?.showEmpty()
                view2?.hideLoading()
            }
        }
    }
}
