/*
 * Fetches the user's monsters, weapons and awards in one paged request and passes each list to a
 * MonsterWeaponAwardView. nextId holds the cursor across calls, and passing clear resets it so the
 * next request starts from the first page.
 */
package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.MonsterWeaponAwardView
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.utils.ToastUtils
import kotlinx.coroutines.launch

class TrophyPresenter(view: MonsterWeaponAwardView) :
    BasePresenter<MonsterWeaponAwardView>(view) {

    var nextId: Long? = null

    fun reqMonsterAndWeaponsList(clear: Boolean) {
        if (clear) {
            nextId = null
        }
        view2?.lifecycleScope?.launch {
            try {
                if (clear) {
                    nextId = null
                }
                val res =
                    ApiClient2.service2.getUserMonsterListV2(ApiRequests.nextIdRequest(nextId))
                if (res.shouldContinue()) {
                    // nextId still holds the value sent with this request, so null here tells the
                    // view it is the first page. The cursor is replaced only after all three lists
                    // are shown.
                    view2?.showMonsters(res.user_monsters, nextId == null)
                    view2?.showWeapons(res.user_weapons, nextId == null)
                    view2?.showAwards(res.user_awards)
                    nextId = res.getNextId()
                    // A cursor of 0 is stored as null, so a later call asks for the first page
                    // again.
                    if (nextId == 0L) {
                        nextId = null
                    }
                    view2?.setRefreshing(res.hasMore())
                }
            } catch (e: Exception) {
                ToastUtils.showError()
            }
        }
    }
}
