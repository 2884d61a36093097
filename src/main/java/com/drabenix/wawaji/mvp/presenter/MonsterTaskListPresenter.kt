/*
 * Drives the monster task screen. It loads the task feed along with monsters and dolls, opens a
 * game room to collect a monster, and marks tasks as finished. Each action launches a coroutine in
 * the view's lifecycle scope. reqTaskList keeps its paging cursor in nextId across calls, and a
 * successful finish reloads the feed from the first page. Exceptions end in a generic error toast.
 */
package com.drabenix.wawaji.mvp.presenter

import android.content.Context
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity
import com.drabenix.wawaji.mvp.view.acitvity.MonsterTaskView
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.monsterRequest
import com.drabenix.wawaji.network.nextIdRequest
import com.drabenix.wawaji.network.taskRequest
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class MonsterTaskListPresenter(baseView: MonsterTaskView) : BasePresenter<MonsterTaskView?>(baseView) {

    // Paging cursor for the next request; null starts from the first page
    var nextId: Long? = null;


    fun gotoCollect(monster_id:String){
        this.view2?.lifecycleScope?.launch {
            try {
                val resp = ApiClient2.getService().getRoomMonsterTaskFeed(monsterRequest(monster_id))
                if (resp.shouldContinue()) {
                    // A successful response without a room does nothing.
                    if (resp.room != null) {
                        // The view is cast to Context to start the activity. A view that is not a
                        // Context throws here, which ends in the error toast.
                        GameRoomActivity.launch(this@MonsterTaskListPresenter.view2 as Context, resp.room._id)
                    }
                } else {
                    ToastUtils.show(resp.message)
                }
            } catch (e: Exception) {
                ToastUtils.showError()
            }
        }

    }

    fun reqTaskList(loadMore: Boolean = false) {
        this.view2?.lifecycleScope?.launch {
            try {
                if (!loadMore) {
                    nextId = null
                }
                val resp = ApiClient2.getService().getMonsterTaskFeed(nextIdRequest(nextId))
                if (resp.shouldContinue()) {
                    nextId = resp.nextId
                    // Each side list is pushed only when it is present and non-empty, so an empty
                    // list leaves what the view already shows.
                    if (resp.user_monsters!=null&& !resp.user_monsters.isEmpty()){
                        view2?.showUserMonsters((resp.user_monsters))
                    }
                    if (resp.monsters!=null&& !resp.monsters.isEmpty()){
                        view2?.showMonsters((resp.monsters))
                    }
                    if (resp.dolls!=null&&!resp.dolls.isEmpty()){
                        view2?.showDolls((resp.dolls))
                    }
                    if (loadMore) {
                        view2?.setData(resp.tasks)
                    } else {
                        view2?.addData2(resp.tasks)
                    }
                }
                // This sits outside the shouldContinue check, so the refresh state follows hasMore
                // even when the response is rejected.
                view2?.setRefreshEnabled(resp.hasMore())
            } catch (e: Throwable) {
                ToastUtils.showError()
            } finally {
                // This runs after every outcome, including exceptions, so the loading indicator
                // never stays on.
                view2?.showEmpty()
                view2?.hideLoading()
            }
        }
    }

    fun markTaskAsFinish(taskid: String) {
        view2?.lifecycleScope?.launch {
            try {
                val response = ApiClient2.getService().finishMonsterTask(taskRequest(taskid))
                if (response.shouldContinue()) {
                    ToastUtils.show("任务完成")
                    // Uses the default loadMore of false, which clears nextId and reloads the
                    // first page so the finished task's new state appears.
                    reqTaskList()
                } else {
                    ToastUtils.show(response.message)
                }
            } catch (e: Exception) {
                ToastUtils.showError()
            }
        }
    }
}
