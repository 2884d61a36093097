/*
 * Builds one message holding the user's id, nickname, game position and room id, and hands it to
 * the activity's view model for sending. The work runs in the task's doInBackground. The game
 * position is read from the view model when the message is built.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.ThreadPool

class WithdrawTask(
    private val room: RoomBean,
    private val activity: ShootingRopeRoomActivity,
    private val user: UserBean,
    ) : ThreadPool.SimpleTask<Unit>() {
    override fun doInBackground() {
        sendUserScore()
    }

    private fun sendUserScore() {
        val msg = MessageBean()
        // The action code is used as given, with no meaning defined here.
        msg.action = 36
        msg.userId = user._id
        msg.userName = user.nickname
        msg.gamePos = activity.viewModel.getMyPosition()
        msg.roomId = room._id
        // user score event
        msg.event = 21
        activity.viewModel.sendMessage(msg)
    }
}
