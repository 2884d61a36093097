package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.EventTracker
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.zww.R
import java.util.concurrent.TimeUnit

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(),
    GameRoomView {

    private var startTime: Long = 0
    private var countDownTimer: CountDownTimer? = null
    private var secondCountDownTimer: CountDownTimer? = null
    private var isPlaying = false
    private var countdownSeconds = 0
    private var isWaiting = false
    private val slotLabels = arrayOf("", "", "", "", "", "", "", "")
    private val slotValues = IntArray(16)
    private var scheduledTask: ThreadPool.SimpleTask<*>? = null
    private val baseTime: Long

    private fun startPulseAnimation() {
        stopRefreshTask()
        refreshTask = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground() {
                postAnimation()
            }

            fun postAnimation() {
                binding.balanceText.post {
                    // The post can run after the activity is destroyed, so views are left alone
                    // then.
                    if (isDestroyed) {
                        return@post
                    }
                    binding.balanceText
                        .animate()
                        .scaleX(1.3f)
                        .scaleY(1.3f)
                        .setDuration(140)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.balanceText.animate().scaleX(1.0f).scaleY(1.0f)
                                    .setDuration(50).setListener(null).setDuration(100).start()
                            }
                        })
                        .start()
                }
            }

        }

        // The pulse starts 250 ms later. It grows to 1.3x over 140 ms and shrinks back to normal
        // scale when that animation ends.
        ThreadPool.schedule(refreshTask, 250, TimeUnit.MILLISECONDS)

    }

    private val dismissRunnable: Runnable

    private fun restartHideTimer() {
        // Removing the pending runnable first means repeated calls push the 3 s dismissal back
        // instead of queueing several.
        binding.messageList.removeCallbacks(dismissRunnable)
        binding.messageList.postDelayed(dismissRunnable, 3000)
    }

    private var dialogShown = false

    // Check if start conditions are met, then send start game command
    private fun tryStartGame() {
        // The VIP check runs before the coin check. Either failure returns without sending the
        // start command.
        if (UserUtils.getVip() < mPresenter.roomsBean.vip) {
            ToastUtils.show("贵族等级不足~")
            return
        }
        if (UserUtils.getCoins() < mPresenter.roomsBean.price) {
            stopPendingTask()
            val fragment = supportFragmentManager
                .findFragmentByTag("GameCoinsNotEnoughFragment") as CoinsNotEnoughDialog?
            val diaLogFragment = CoinsNotEnoughDialog.newInstance(mPresenter.roomsBean.price, 0)
            // dialogShown stops a second coins dialog from being shown while one is already
            // flagged as shown.
            if (!dialogShown) {
                diaLogFragment.show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                dialogShown = true
            }
            diaLogFragment.setOnDismissListener {
                dialogShown = false
            }
            return
        }

        // If continue game is visible, hide it
        if (binding.layoutContinue.visibility == View.VISIBLE) {
            hideContinueLayout()
        }

        // If the countdown is visible, hide it
        if (binding.lottieCountdown.visibility == View.VISIBLE) {
            binding.lottieCountdown.visibility = View.GONE
        }
        // Reported only after both checks pass, just before the start command is sent.
        EventTracker.reportDropCoin(mPresenter.roomsBean._id, mPresenter.position)
        mPresenter.sendMessage(
            MessageBean()
                .setUid(UserUtils.getUid())
                .setCmd(35)
                .setMachineId(mPresenter.machineId)
                .setStreamId(mPresenter.streamId)
                .setRoomId(mPresenter.roomsBean._id)
                .setGameId(mPresenter.gameId)
                .setGroupId(mPresenter.groupId)
                .setTime(System.currentTimeMillis())
                .setMode(mPresenter.mode)
                .setDollId(mPresenter.roomsBean.doll?._id)
                .setDollName(mPresenter.roomsBean.doll?.name)
                .setPosition(mPresenter.position)
                .setRoomType(mPresenter.roomsBean.type)
                .setSubtype(mPresenter.roomsBean.subtype)
        )
    }

    private var pendingCount = 0
    private var refreshTask: ThreadPool.SimpleTask<Any>? = null

    // Position of a start button, in percent of its container
    class Offset(private var offsetX: Float, private var offsetY: Float) {
        val x: Float
            get() = offsetX

        val y: Float
            get() = offsetY

        // Point lies in the lower half
        val isBeyondThreshold: Boolean
            get() = offsetY > 50
    }

    private var slotViews = arrayOfNulls<View>(4)
    private val touchPoints = mutableListOf<Offset>()
    private fun buildStartButtons() {
        var coords = mPresenter.roomsBean.game.coords
        // Coordinates are flat x,y pairs. A missing, empty or odd-length array falls back to the
        // preset layouts for 4 or 8 buttons, and any other count builds no buttons at all.
        if (coords == null || coords.isEmpty() || coords.size % 2 != 0) {
            when (mPresenter.roomsBean.game?.count) {
                4 -> coords =
                    floatArrayOf(12f, 76f, 37f, 76f, 62f, 76f, 87f, 76f)
                8 -> coords = floatArrayOf(
                    12f,
                    76f,
                    38f,
                    76f,
                    62f,
                    76f,
                    88f,
                    76f,
                    88f,
                    24f,
                    62f,
                    24f,
                    38f,
                    24f,
                    12f,
                    24f
                )
                else -> return
            }
        }
        // Number of buttons, at most the number of coordinate pairs
        val count = mPresenter.roomsBean.game?.count!!.coerceAtMost(coords.size / 2)

        // Sized to count, so slot i holds the button for position i + 1.
        slotViews = arrayOfNulls(count)
        for (i in 0 until count) {
            val x = coords[2 * i]
            val y = coords[2 * i + 1]
            val point = Offset(x, y)
            touchPoints += point
            // Points in the lower half use the bottom layout
            val v = if (point.isBeyondThreshold) {
                layoutInflater.inflate(R.layout.item_start_bottom, null)
            } else {
                layoutInflater.inflate(R.layout.item_start_top, null)
            }
            // A point at (0, 0) is not displayed
            if (point.x == 0f && point.y == 0f) {
                v.visibility = View.GONE
            }
            slotViews[i] = v
            v.setOnClickListener {
                // Ignore clicks within 5 seconds of the previous one
                val gap = System.currentTimeMillis() - getStartTime()
                if (gap < 5 * 1000) {
                    return@setOnClickListener
                }

                setPendingTime(System.currentTimeMillis())
                // Positions are 1-based.
                mPresenter.position = i + 1
                resetCatchState(this)
            }
            // Two-digit index, for example 1 gives "01" and 12 gives "12", to match the resource
            // id names looked up below.
            val indexStr = ((if (i + 1 < 10) "0" else "") + (i + 1))

            // Set button image
            val startBtn = v.findViewById<ImageView>(R.id.start_btn)
            // The image index is capped at 8, so buttons past the eighth reuse the eighth image.
            startBtn.setImageResource(resources.getIdentifier(
                "qc_start0${(i + 1).coerceAtMost(8)}_bt",
                "drawable",
                packageName
            ))

            val btnId = resources.getIdentifier(
                "dynamic_start_$indexStr",
                "id",
                packageName
            )

            val btn2Id = resources.getIdentifier(
                "dynamic_start_${indexStr}_p",
                "id",
                packageName
            )
            //多了一个辅助view，用于多个按钮的约束外层，
            val bv = View(this).apply {
                id = btn2Id
            }
            v.id = btnId

            // Position the button by the point's percentages of the container
            val cs = ConstraintSet()
            // Pins the helper view to all four parent edges (0 is the parent id; 3, 4, 6 and 7 are
            // top, bottom, start and end), so a fraction can place it anywhere in the panel.
            cs.connect(btn2Id, 6, 0, 6)
            cs.connect(btn2Id, 7, 0, 7)
            cs.connect(btn2Id, 3, 0, 3)
            cs.connect(btn2Id, 4, 0, 4)
            // The button takes its edges from the helper view, so it follows the helper's
            // placement.
            cs.connect(btnId, 6, btn2Id, 6)
            cs.connect(btnId, 7, btn2Id, 7)
            cs.connect(btnId, 3, btn2Id, 3)
            cs.connect(btnId, 4, btn2Id, 4)

            cs.OooO00o(btn2Id, 1)
            cs.OooO0O0(btn2Id, 1)

            // -2: wrap content
            cs.OooO00o(btnId, -2)
            cs.OooO0O0(btnId, -2)

            // Button position
            cs.OooO00o(btn2Id, (point.x / 100))
            cs.OooO0O0(btn2Id, (point.y / 100))
            binding.controlPanel.addView(bv)
            binding.controlPanel.addView(v)
            cs.OooO00o(binding.controlPanel)
        }
    }

    private fun hideContinueLayout() {
        binding.layoutContinue.visibility = View.GONE
    }

}
