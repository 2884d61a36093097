package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.ToastUtils2
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicInteger

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameRoomView {

    companion object

    private var roomCode: String? = null
    private var dropCount = 0
    private var countdownTimer: CountDownTimer? = null
    private var bubbleTimer: CountDownTimer? = null
    private var isCatching = false
    private var pendingCount = 0
    private var isCatchPending = false
    private var heartbeatTask: ThreadPool.SimpleTask<Any>? = null
    private var statusTask: ThreadPool.SimpleTask<Any>? = null
    private var isCatchAnimating = false
    private var pendingTask: ThreadPool.SimpleTask<Any>? = null
    private var coinsDialogShown = false
    private var isPaused = false
    private var currentGhostId: String? = null
    private lateinit var addView: View
    private var livePullFragment: LivePullFragment? = null
    private val dollCounts = IntArray(16)
    private var isAutoEnabled = true
    private var airViews: Array<View?> = arrayOfNulls(4)
    private val touchPoints: MutableList<Offset> = ArrayList()
    private val counter = AtomicInteger()

    private val autoRestoreTask = Runnable { runShowWinAnimation() }

    private var ghostHolders: MutableList<GhostSlot> = mutableListOf()
    private var refreshTask: ThreadPool.SimpleTask<*>? = null
    private val startTime: Long
    private val dismissRunnable: Runnable
    private val hideAutoRunnable: Runnable

    class Offset (
        var x: Float,
        var y: Float
    ) {
        /**
         * Strictly greater than 50, so a point at y = 50 counts as not beyond and takes the
         * mirrored branch in showResult.
         */
        fun isBeyondThreshold(): Boolean = y > 50
    }

    override fun onMessageG(msg: MessageBean) {
        if (msg.status == 0) {
            if (msg.actionFrom == 2) {
                presenter.isActive = false
                livePullFragment?.stop()
            }
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.show(msg.message)
            }
        } else {
            val beanUserNew =  UserBean ()
            // A null userId is stored as an empty string.
            msg.userId.also { beanUserNew.set_id(it ?: "") }
            beanUserNew.avatar =  msg.userAvatar
            beanUserNew.nickname =  msg.userName
            beanUserNew.vip =  msg.userVip ?: 0
            if (msg.userId == UserUtils.getId()) {
                if (msg.actionFrom == 1) {
                    ToastUtils.show("重连成功")
                }

                msg.players?.forEach { pos ->
                    val position = pos.gamePos
                    // gamePos is 1-based and dollCounts holds 16 slots, so a position outside
                    // 1..16 throws here.
                    dollCounts[position - 1] = 1
                    setSlotLabel(position - 1, pos._id)
                }
                val count = presenter.room.game?.count
                // A null or zero count skips marking entirely, so only the occupied-seat marks
                // from players remain.
                if (count != null && count > 0) {
                    val gameEps = msg.gameEps
                    if (gameEps != null) {
                        // Stops at the first position outside the room's range
                        for (achieved in gameEps) {
                            if (achieved in 1..count) {
                                val index = (achieved - 1)
                                dollCounts[index] = 2
                            } else {
                                break
                            }
                        }
                    }
                }
                // isAutoEnabled starts true and is cleared below for every own-user message, so
                // the delayed reveal is scheduled only for the first one.
                if (isAutoEnabled) {
                    binding.dynamicStartLayout.postDelayed({
                        // The post fires a second later and the activity may be gone by then.
                        if (isDestroyed) {
                            return@postDelayed
                        }
                        binding.dynamicStartLayout.visibility = View.VISIBLE
                        binding.btnChangeRooms.visibility = View.VISIBLE
                        if (presenter.room.monsterEnable()) {
                            binding.btnCatchRecord.visibility = View.VISIBLE
                        }
                        // A positive blockTime hides the start layout again right after it was
                        // shown.
                        if (msg.blockTime != null && msg.blockTime!! > 0) {
                            binding.dynamicStartLayout.visibility = View.GONE
                        }
                    }, 1000L)
                }
                updateSlotStates()
                isAutoEnabled = false
                EventBus.getDefault().post(ExpiringValue(isCatchPending))
            } else {
                // Messages about any other user only add that user to the list.
                userAdapter.addUser(beanUserNew)
            }
        }
    }

    override fun onMessageH(msg: MessageBean) {
        when (msg.event) {
            97 -> {
                if (msg.mode == 1) {
                    // The detect id is kept for every user's message, but only the current user
                    // gets the ghost view.
                    currentGhostId = msg.detectId
                    if (UserUtils.isCurrentUser(msg.userId)) {
                        addCatchGhostView(msg.icon)
                    }
                } else if (msg.mode == 2 || msg.mode == 3){
                    if (UserUtils.isCurrentUser(msg.userId)) {
                        // Modes 2 and 3 are answered at once with event 98, echoing detectId
                        // together with this seat's position and nickname.
                        val msgData = MessageBean()
                        msgData.action = 36
                        msgData.event = 98
                        msgData.roomId = presenter.room.get_id()
                        msgData.userId = presenter.userId
                        msgData.detectId = msg.detectId
                        msgData.gamePos = presenter.position
                        msgData.userName = presenter.nickname
                        presenter.sendMessage(msgData)
                    }
                }
            }
            20, 21 ->{
            }
            37 ->{
                livePullFragment?.reqNewRoomInfo()
            }
            19 ->{
                // Only the countdown for this user's own pending seat is handled. A null countDown
                // just hides the views.
                if (msg.userId == UserUtils.getId() && isCatchPending && msg.gamePos == presenter.position) {
                    hideCountdownViews()
                    msg.countDown?.let {
                        if (it != 0) {
                            startCountDown(it.toLong())
                        } else {
                            // coinsDialogShown keeps the dialog from opening more than once. The
                            // game still ends either way.
                            if (!coinsDialogShown) {
                                CoinsNotEnoughDialog.newInstance(0, 2).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                            }
                            hideCountdownViews()
                            onGameOver()
                        }
                    }
                }
            }
            65 ->{
                val timestamp = msg.timestamp
            }
            96 -> {
                msg.result?.let{ result ->
                    if (result == 1) {
                        // A success message must carry radix, soul and old, because the non-null
                        // assertions throw otherwise.
                        showSoulGain(msg.rate, msg.type, msg.name, msg.radix!!, msg.soul!!, msg.KEY_COUNT, msg.icon, msg.old!!, msg.total)
                    } else {
                        startEnableCatchTimer()
                        resetCatchUi()
                        ToastUtils2.makeToast(this, "收魂失败", R.drawable.jj01_pop_ups_bg, 1, Gravity.CENTER).show()
                    }
                }
            }

        }
    }


    override fun onMessageI(bean: MessageBean) {
        livePullFragment?.restart()
    }

    override fun onMessageJ(msg: MessageBean) {
        // A message with a null result is ignored entirely.
        msg.result?.let { result ->
            when (msg.event) {
                98 -> {
                    when (msg.mode) {
                        1 -> {
                            msg.result?.let { actualResult ->
                                if (actualResult == 1) {
                                    showSoulGain(
                                        msg.rate,
                                        msg.type,
                                        msg.name,
                                        msg.radix!!,
                                        msg.soul!!,
                                        msg.KEY_COUNT,
                                        msg.icon,
                                        msg.old!!,
                                        msg.total
                                    )
                                } else {
                                    // ghostHolders must have at least as many entries as the
                                    // container has children, or the index throws.
                                    val childCount = binding.layoutCatchGhostContainer.childCount
                                    for (i in 0 until childCount) {
                                        val ghost = ghostHolders[i]
                                        if (addView.id == ghost.index) {
                                            addView.animate()
                                                .alpha(0f)
                                                .setDuration(1100)
                                                .setListener(object : AnimatorListenerAdapter() {
                                                    override fun onAnimationEnd(animation: Animator?) {
                                                        addView.visibility = View.GONE
                                                    }
                                                })
                                                .start()
                                        }
                                    }
                                    resetCatchUi()
                                    ToastUtils2.makeToast(this, "收魂失败", R.drawable.jj01_pop_ups_bg, 1, Gravity.CENTER).show()
                                }
                            }
                        }
                        2 -> {
                            msg.result.let{ actualResult ->
                                if (actualResult == 1) {
                                    showWeaponCard(msg.icon, msg.KEY_COUNT!!)
                                    addCatchedEntity(msg.thumb, msg.name, msg.KEY_COUNT!!)
                                }
                            }
                        }
                        3 -> {
                            msg.result?.let{ actualResult ->
                                if (actualResult == 1) {
                                    showWeaponCard(msg.icon, msg.KEY_COUNT!!)
                                    // Mode 3 counts the drop and keeps msg.thumb as roomCode
                                    // instead of adding a caught entity.
                                    dropCount++
                                    roomCode = msg.thumb
                                }
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * All four repeating tasks stop here, so nothing keeps ticking while the reward is shown.
     */
    override fun showReward() {
        stopHeartbeatTask()
        stopCountdownTicker()
        stopStatusTask()
        stopPendingTask()
    }

    fun setLoading(isAnimating: Boolean) {
        isCatchAnimating = isAnimating
    }

    fun setPaused(isPaused: Boolean) {
        this.isPaused = isPaused
    }

    override fun isRunning(): Boolean {
        return isCatchPending
    }


    override fun showResult() {
        // The controls are hidden even when no catch is pending. Only the continue point depends
        // on it.
        binding.controlLayout.visibility = View.GONE
        if (!isCatchPending) {
            return
        }
        // touchPoints is read by the 1-based seat position, so it needs an entry for every seat.
        val offset = touchPoints[presenter.position - 1]
        binding.layoutContinue.visibility = View.VISIBLE
        val layoutParams = binding.pointContinue.layoutParams as ConstraintLayout.LayoutParams
        // Offsets are on a 0 to 100 scale and become 0 to 1 biases. For example, x = 30, y = 60
        // gives 0.3 and 0.6, while x = 30, y = 20 gives the mirrored 0.7 and 0.8.
        if (offset.isBeyondThreshold()) {
            layoutParams.horizontalBias = offset.x / 100f
            layoutParams.verticalBias = offset.y / 100f
        } else {
            layoutParams.horizontalBias = 1f - offset.x / 100f
            layoutParams.verticalBias = 1f - offset.y / 100f
        }
        binding.pointContinue.layoutParams = layoutParams
    }

}
