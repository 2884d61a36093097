/*
 * Gives a tappable image press feedback and turns a completed tap into a position pick. On press
 * the image shrinks to 90% over 140 ms. On release or cancel it springs back to full size over 50
 * ms. A release also records the chosen position in the activity's view model and sends the drop
 * message, but only if at least five seconds have passed since activity.currentTime.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

internal class ScaleTouchListener constructor(
    private val imageView: ImageView,
    private val position: Int,
    private val activity: ShootingRopeRoomActivity,
) :
    View.OnTouchListener {
    override fun onTouch(view: View, motion: MotionEvent): Boolean {
        when (motion.action) {
            MotionEvent.ACTION_DOWN -> {
                imageView.animate()
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(140)
                    .start()
            }
            // Cancel restores the scale like a release, but it never passes the release-only check
            // below.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                imageView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(50)
                    .start()
                // Ignore repeated taps within five seconds
                if (motion.action == MotionEvent.ACTION_UP && System.currentTimeMillis() - activity.currentTime >= 5000 ){
                    // The five-second window restarts only when a tap is accepted, so ignored taps
                    // do not extend it.
                    activity.currentTime = System.currentTimeMillis()
                    // Adds one to the position, so index 0 is stored as 1.
                    activity.viewModel.setMyPosition(position +1)
                    activity.sendDropMessage()
                }
            }
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true
    }
}
