/*
 * Thread-pool task that sends a room message through the activity's view model, built from the
 * user's id and nickname, the room id and the stored game position. user, room and activity are
 * lateinit and must all be set before doInBackground runs, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.ThreadPool

class FruitsToSkyWithdrawTask : ThreadPool.SimpleTask<Any>() {
    lateinit var user: UserBean
    lateinit var room: RoomBean
    lateinit var activity: FruitsToSkyRoomActivity

    override fun doInBackground(): Any {
        sendWithdraw()
        return Unit
    }

    fun sendWithdraw() {
        val model = activity.viewModel
        // Action 36 with event 21 carries the position currently stored in viewModel.gamePos.
        model.sendMessage(
            MessageBean()
                .setAction(36)
                .setUserId(user._id)
                .setUserName(user.nickname)
                .setGamePos(activity.viewModel.gamePos)
                .setRoomId(room._id)
                .setEvent(21)
        )
    }
}
