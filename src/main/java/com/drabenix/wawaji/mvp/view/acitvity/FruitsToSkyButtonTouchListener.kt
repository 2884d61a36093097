/*
 * Gives a bet button press feedback and throttles bets: a down touch shrinks the image to 0.9, and
 * up or cancel restores it. Only an up touch at least five seconds after activity.startTime resets
 * that time and places a bet.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

class FruitsToSkyButtonTouchListener(
    private val imageView: ImageView,
    private val position: Int,
    private val activity: FruitsToSkyRoomActivity,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                imageView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start()
                // Accept at most one press every five seconds
                if (event.action == MotionEvent.ACTION_UP &&
                    System.currentTimeMillis() - activity.startTime >= 5 * 1000
                ) {
                    activity.startTime = System.currentTimeMillis()
                    // Stores the one-based position, so position 0 becomes gamePos 1.
                    activity.viewModel.gamePos = position + 1
                    activity.canPlaceBet()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                imageView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(140).start()
            }
        }
        return true
    }
}
