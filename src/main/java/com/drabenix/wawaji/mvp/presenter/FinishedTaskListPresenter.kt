/*
 * Loads the user's finished monster tasks into a PagedListView page by page, and keeps the paging
 * cursor in nextId between calls. Each call runs in the view's lifecycle scope, so nothing happens
 * when the view or its scope is absent.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.base.PagedListView
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.nextIdRequest
import com.drabenix.wawaji.network.data.MonsterTaskBean
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class FinishedTaskListPresenter(baseView: PagedListView<MonsterTaskBean>) :
    BasePresenter<PagedListView<MonsterTaskBean>?>(baseView) {

    // Paging cursor for the next request; null starts from the first page
    var nextId: Long? = null

    fun finishedTasks(loadMore: Boolean) {
        this.view2?.lifecycleScope?.launch {
            try {
                if (!loadMore) {
                    // A fresh load drops the cursor, so the request starts again from the first
                    // page.
                    nextId = null
                }
                val resp = ApiClient2.getService().getUserMonsterTaskList(nextIdRequest(nextId))
                if (resp.shouldContinue()) {
                    // The server's cursor is stored only on a successful response, so a failed
                    // page is requested again from the same point.
                    nextId = resp.nextId
                    if (loadMore) {
                        view2?.setData(resp.user_tasks)
                    } else {
                        view2?.addData2(resp.user_tasks)
                    }
                    this@FinishedTaskListPresenter.view2?.setRefreshEnabled(resp.hasMore())

                }
            } catch (e: Throwable) {
                ToastUtils.showError()
            } finally {
                // These run after success, failure and exception alike, so the loading state is
                // always cleared.
                view2?.showEmpty()
                view2?.hideLoading()
            }
        }
    }
}
