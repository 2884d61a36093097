/*
 * Handles a tap on a ghost button by finding the bottom-bar slot whose index matches the id of the
 * tapped view's parent. For that slot it disables the badge, sends a room message, and stops its
 * animations and timer. It then plays the icon animation and starts a 1.9 s countdown registered
 * as a lifecycle observer.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.core.view.isVisible
import com.drabenix.wawaji.network.protocal.MessageBean

class GhostClickListener(val activity: GameRoomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = v!!.parent as View
        val each = activity.binding.bottomBar
        val childCount = each.childCount
        // Loops over as many slots as the bottom bar has children, so getPointList must hold at
        // least that many entries.
        for (i in 0 until childCount) {
            val child = GameRoomActivity.getPointList(activity)[i]
            if (view.id == child.index) {
                child.badge?.isEnabled = false
                activity.presenter.sendMessage(MessageBean().apply {
                    action = 36
                    event = 98
                    roomId = activity.presenter.room._id
                    userId = activity.presenter.userId
                    detectId = activity.currentGhostId
                    gamePos = activity.presenter.position
                    userName = activity.presenter.nickname
                })
                child.translateAnimation?.cancel()
                child.scaleAnimation?.cancel()
                child.titleText?.isVisible = false
                child.timer?.cancel()
                child.icon?.isVisible = true
                (child.icon?.drawable as AnimationDrawable).start()
                GhostSlotCountdownTimer(this, child, view, 1900, 500).apply {
                    activity.lifecycle.addObserver(this)
                }.start()
            }
        }
    }
}
