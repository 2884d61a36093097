package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.WithdrawDialog
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.DialogHelper
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(),
    GameRoomView {
    private val hideAutoRunnable: Runnable = Runnable { binding.layoutFireAuto.visibility = View.GONE }

    private var countdownTimer: CountDownTimer? = null
    private var refreshTask: ThreadPool.SimpleTask<Any>? = null
    private var dropLoopTask: ThreadPool.SimpleTask<Any>? = null
    private var pendingTask: ThreadPool.SimpleTask<*>? = null
    private var countDownTimer: CountDownTimer? = null
    private var catchTimer: CountDownTimer? = null
    private var fireTask: ThreadPool.SimpleTask<Any>? = null
    private var catchTask: ThreadPool.SimpleTask<Any>? = null
    private var delayMonitorTask: ThreadPool.SimpleTask<Any>? = null
    private var heartbeatActive = false
    private var isCatchAnimating = false
    private var controlFragment: WithdrawResultDialog? = null
    private var livePullFragment: LivePullFragment? = null

    private var slotViews = arrayOfNulls<View>(4)
    private var betCount = 0

    private val dollCounts = IntArray(16)
    private val counter = AtomicInteger(0)
    private lateinit var addView: View
    private var ghostHolders = mutableListOf<GhostSlot>()
    class Offset(private var x: Float, private var y: Float) {
        // Only y is tested, and the check is strict: exactly 50 is not beyond.
        fun isBeyondThreshold() = y > 50
        fun getXOffset() = x
        fun getYOffset() = y
    }

    private fun hideCountdownViews() {
        binding.tvCountDown.visibility = View.INVISIBLE
        binding.lottieCountdown.visibility = View.GONE
        // Nulling the timer after cancelling makes later calls no-ops.
        countdownTimer?.let { it.cancel(); countdownTimer = null }
    }

    private fun cancelWeaponsTimer() {
        countDownTimer?.cancel()
    }

    private fun cancelPendingTimer() {
        catchTimer?.let {
            it.cancel()
            catchTimer = null
        }
    }

    private fun enableDropButton() {
        binding.drop.isEnabled = true
        binding.drop.setImageResource(R.drawable.upperscore_bt)
        binding.dropLeftCount.visibility = View.GONE
        stopRefreshTask()
    }

    private fun updateViewerCount() {
        binding.viewerNum.text = "${userAdapter.data.size}人\n在房间"
    }

    private fun showFireAuto() {
        // The pop-in only plays when the layout was hidden. A call while it is showing only
        // extends the hide delay.
        if (binding.layoutFireAuto.visibility != View.VISIBLE) {
            binding.layoutFireAuto.visibility = View.VISIBLE
            binding.ivFireAuto.scaleX = 0f
            binding.ivFireAuto.scaleY = 0f
            binding.ivFireAuto.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.ivFireAuto.animate().scaleX(1f).scaleY(1f)
                            .setListener(null).setDuration(200).start()
                    }
                }).start()

        }

        // Removing the pending hide before posting it again restarts the 3 second window, so
        // repeated calls keep the layout up until 3 s after the last one.
        binding.layoutFireAuto.removeCallbacks(hideAutoRunnable)
        binding.layoutFireAuto.postDelayed(hideAutoRunnable, 3000)
    }

    private fun startWeaponsCountdown() {
        // The timer runs 10 s with 1 s ticks that do nothing. Only onFinish acts, clearing the
        // caught items and the weapon selection.
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                this@GameRoomActivity.caughtMap.clear()
                this@GameRoomActivity.caughtEntities.clear()
                this@GameRoomActivity.selectedIndex = 0
                binding.tvCurrentWeapons.text = "0"
                this@GameRoomActivity.controlFragment?.dismiss()
                this@GameRoomActivity.weaponSelectTimer?.cancel()
            }
        }.start()
    }

    private fun startHeartbeatTask() {
        // Stopping first keeps at most one heartbeat task. Otherwise the old one would be replaced
        // without being cancelled.
        stopHeartbeatTask()
        val task: ThreadPool.SimpleTask<Any> = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any {
                setLivePlaying(true)
                presenter.sendPressLong(4, 1)
                return Unit
            }
        }
        delayMonitorTask = task
        hideCountdownViews()
        // The delay values are 500 ms and 50 * 60 * 1000 = 3,000,000 ms, which is 50 minutes.
        ThreadPool.schedule(task, 500, 50 * 60 * 1000L, TimeUnit.MILLISECONDS)
    }

    private fun stopRefreshTask() {
        refreshTask?.let {
            it.cancel()
            refreshTask = null
        }
    }

    private fun updateSlotStates() {
        // Only slotViews.indices (0 to 3) are checked, so just the first four of the 16 dollCounts
        // entries matter. Counts other than 0, 1 and 2 leave the slot as it was.
        for (i in slotViews.indices) {
            if (dollCounts[i] == 0) {
                slotViews[i]?.visibility = View.VISIBLE
                slotViews[i]?.isEnabled = true
            } else if (dollCounts[i] == 1) {
                slotViews[i]?.visibility = View.GONE
                slotViews[i]?.isEnabled = false
            } else if (dollCounts[i] == 2) {
                slotViews[i]?.visibility = View.GONE
                slotViews[i]?.isEnabled = false
            }
        }
    }

    override fun onMachineStatusChanged(msg: MessageBean) {
        when (msg.type) {
            // Type 17 stops the stream, ends the game and shows the maintenance view. Type 18
            // undoes those view changes and restarts the stream.
            17 -> {
                livePullFragment?.stop()
                onGameOver()
                binding.dynamicStartLayout.visibility = View.GONE
                binding.tvMaintance.visibility = View.VISIBLE
                binding.bgLeft.visibility = View.GONE
                binding.bgRight.visibility = View.GONE

            }

            18 -> {
                binding.dynamicStartLayout.visibility = View.VISIBLE
                binding.bgLeft.visibility = View.VISIBLE
                binding.bgRight.visibility = View.VISIBLE
                livePullFragment?.restart()
                binding.tvMaintance.visibility = View.GONE
            }

            33 -> {
                if (msg.notice != null) {
                    // This requires noticeTime to be non-null whenever notice is set. The !!
                    // throws otherwise.
                    showNotice(msg.noticeTitle, msg.noticeContent, msg.noticeLink, msg.noticeTime!!)
                }
            }

            else -> {}
        }
    }

    override fun dismissWithdrawDialog() {
        // The lookup gives null when no dialog with this tag is attached, and then nothing is
        // dismissed.
        val dialog: WithdrawDialog? =
            supportFragmentManager?.findFragmentByTag("GameWithDrawFragment") as WithdrawDialog?
        dialog?.dismiss()
    }

    override fun onRoomOut(msg: MessageBean) {
        // Auto-reconnect is turned off before the socket is closed. 1000 is the WebSocket
        // normal-closure code.
        if (msg.status == 2 && msg.roomOut != null) {
            presenter.setAutoReconnect(false)
            livePullFragment?.stop()
            binding.ijkLayout.alpha = 0f
            presenter.webSocketClient?.close(1000, "room_out")
        }
        // The stream is stopped on every room-out message, whatever its status.
        livePullFragment?.stop()
    }

    override fun refresh() {
        DialogHelper.showMessageDialog(
            this,
            WaApplication.getInstance().getString(R.string.machine_in_repairing), false,
            WaApplication.getInstance().getString(R.string.confirm),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    finish()
                }

            })
    }

    override fun onUserEnter(user: UserBean) {
        userAdapter.addUser(user)
        updateViewerCount()
    }

    fun showSoulGain(
        avatarId: Int?,
        soulType: Int?,
        soulName: String?,
        total: Int,
        newCount: Int,
        gelIndex: Int?,
        soulIcon: String?,
        oldCount: Int,
        result: Int?
    ) {
        updateCatchedSoul(oldCount, newCount, soulName, soulIcon, total)
        // For each ghost in the catch container, check id match
        for (i in 0 until binding.layoutCatchGhostContainer.childCount) {
            // Holders are read by child position, so ghostHolders must have at least childCount
            // entries.
            val slot = ghostHolders[i]
            if (addView.id == slot.index) {
                slot.subtitleText?.visibility = View.VISIBLE
                betCount = if (newCount > oldCount) {
                    newCount - oldCount
                } else {
                    // When the count did not grow, it is taken to have wrapped past total. For
                    // example, total 10, old 8, new 3 gives 10 - 8 + 3 = 5. Equal counts give
                    // total.
                    total - oldCount + newCount
                }
                // The number climbs from 0 to betCount over 850 ms.
                val updater = ValueAnimator.ofInt(0, betCount)
                updater.setDuration(850)
                        .addUpdateListener(GameRoomValueUpdateListener(slot))
                updater.addListener(GameRoomBounceListener(slot))
                updater.start()
            }
        }
    }


    companion object

    private fun startStatusTask() {
        // Stopping first keeps at most one status task held in catchTask.
        stopStatusTask()
        val task: ThreadPool.SimpleTask<Any> = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any {
                setLoading(true)
                presenter.sendPressLong(5, 1)
                return Unit
            }
        }
        catchTask = task
        hideCountdownViews()
        ThreadPool.schedule(task, 500, 50 * 60 * 1000L, TimeUnit.MILLISECONDS)
    }

    private fun stopPendingTask() {
        // The counter is cleared before the drop button is re-enabled.
        if (counter.get() != 0) counter.set(0)
        enableDropButton()
        dropLoopTask?.let {
            it.cancel()
            dropLoopTask = null
        }
    }

    private fun disableDropButton() {
        binding.drop.isEnabled = false
        binding.dropLeftCount.visibility = View.VISIBLE
        startPulseAnimation()

    }

    private fun startCountdownTicker() {
        // Stopping first keeps at most one ticker task held in fireTask.
        stopCountdownTicker()
        if (binding.lottieCountdown.visibility == View.VISIBLE) {
            binding.lottieCountdown.visibility = View.GONE
        }
        val task: ThreadPool.SimpleTask<Any> = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any {
                resetCatchState()
                return Unit
            }
        }
        fireTask = task
        // The task starts with no delay and repeats every 250 ms.
        ThreadPool.schedule(task, 0, 250, TimeUnit.MILLISECONDS)
    }

    private fun stopStatusTask() {
        catchTask?.let {
            it.cancel()
            catchTask = null
        }
        // The release (value 0) for press 5 is sent only while isCatchAnimating is set.
        if (isCatchAnimating) presenter.sendPressLong(5, 0)
    }

    private fun stopHeartbeatTask() {
        delayMonitorTask?.let {
            it.cancel()
            delayMonitorTask = null
        }
        // Clearing the flag after sending the release means a second stop sends nothing.
        if (heartbeatActive) {
            presenter.sendPressLong(4, 0)
            heartbeatActive = false
        }
    }

    private fun stopCountdownTicker() {
        fireTask?.let {
            it.cancel()
            fireTask = null
        }
    }

    fun animateGhostOut(holder: GhostSlot, view: View) {
        val fadeIcon = ObjectAnimator.ofFloat(holder.icon, "alpha", 1f, 0f)
        val fadeSubtitle = ObjectAnimator.ofFloat(holder.subtitleText, "alpha", 1f, 0f)
        val fadeBadge = ObjectAnimator.ofFloat(holder.badge, "alpha", 1f, 0f)
        val animSet = AnimatorSet()
        animSet.setDuration(500)
        // The three fades run together for 500 ms. The listener receives the passed view.
        animSet.play(fadeIcon).with(fadeSubtitle).with(fadeBadge)
        animSet.addListener(GameRoomHideOnEndListener(view))
        animSet.start()
    }
}
