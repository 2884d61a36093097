package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.bumptech.glide.Glide
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.utils.LifecycleCountDownTimer
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(),
    RoomGameView {

    private var livePullFragment: LivePullFragment? = null
    private var controlFragment: WithdrawResultDialog? = null
    private var roomCode: String? = null
    private var countdownTimer: CountDownTimer? = null
    private var autoFinishTimer: CountDownTimer? = null
    private var catchTimer: CountDownTimer? = null

    private var dialogShown: Boolean = false

    /**
     * There are four slots, so valid indexes are 0–3.
     */
    private var slotViews = arrayOfNulls<View>(4)
    private var coinCount = 0
    private var selectedIndex = 0
    private val autoRestoreTask = Runnable {
        hideNotice()
    }
    private var catchedEntities = mutableMapOf<String, CatchedEntity>()

    private var ghostHolders = mutableListOf<GhostSlot>()
    private lateinit var catchGhostView: View
    private var catchedEntities2 = mutableMapOf<String, CatchedEntity>()
    private val catchTimer2 = CatchTimer()

    private val catchGhostCountDown = EnableCatchGhostCountDown1()

    private var loadTask: ThreadPool.SimpleTask<*>? = null
    /**
     * Since this is a val fixed at 0L, getStartTime always returns 0.
     */
    private val startTime = 0L

    class Offset(private val x: Float, private val y: Float) {
        fun getX(): Float {
            return x
        }

        fun getY(): Float {
            return y
        }

        /**
         * The comparison is strict: y must exceed 50, so exactly 50 is not beyond.
         */
        fun isBeyondThreshold(): Boolean {
            return y > 50
        }
    }

    private fun showWeaponCard(url: String, gameCount: Int) {
        val nStreamContainer = binding.layoutWeaponsCard
        nStreamContainer.visibility = View.VISIBLE
        Glide.with(binding.upArrowImage)
            .load(url)
            .OooO00o(R.drawable.icon_exchange_laser)
            .into(binding.upArrowImage)
        val nScoreTicker = binding.tvCurrentWeapons
        nScoreTicker.background = getDrawable(R.drawable.img_game_arms_box01)
        // The image spins about its own centre, one full turn every 2 s, and repeats until
        // cleared.
        val nanim1 = RotateAnimation(
            0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        nanim1.duration = 2000
        nanim1.interpolator = LinearInterpolator()
        nanim1.repeatCount = Animation.INFINITE
        nanim1.repeatMode = Animation.RESTART
        binding.catchImage.startAnimation(nanim1)
        // 执行向上拽动画
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.layoutWeaponsCard,
            "translationY",
            0f, -100f, 10f
        )
        // The bounce runs 0 to -100 and back to 10, so the card settles 10 px below where it
        // started.
        animator.interpolator = BounceInterpolator()
        animator.setDuration(1000)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // This waits 400 ms after the bounce ends before the shrink-and-fly starts. The
                // 100 ms ticks do nothing.
                val timer = object : LifecycleCountDownTimer(400, 100) {
                    override fun onFinish() {
                        // No pivot is given, so the scale shrinks toward the view's top-left
                        // corner, down to 30% on both axes.
                        val anim1: Animation = ScaleAnimation(
                            1.0f,
                            0.3f,
                            1.0f,
                            0.3f
                        )
                        // These are the distances from the card's position to the coin layout, so
                        // the card flies toward the coins while shrinking.
                        val f1: Float =
                            binding.layoutCoins.x - binding.layoutWeaponsCard.x
                        // height is an Int, so height / 3 is integer division before it is added
                        // to the Float. With the coins at y=800 and height 100 and the card at
                        // y=500, f = 300 + 33 = 333.
                        val f: Float =
                            binding.layoutCoins.y - binding.layoutWeaponsCard.y + binding.layoutCoins.height / 3
                        val anim2: Animation = TranslateAnimation(0F, f1, 0F, f)
                        // With true, the children share the set's interpolator. The set's 1000 ms
                        // duration applies to both the scale and the translation.
                        val set = AnimationSet(true)
                        set.duration = 1000
                        set.addAnimation(anim1)
                        set.addAnimation(anim2)
                        binding.layoutWeaponsCard.startAnimation(set)
                        set.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationRepeat(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                binding.layoutWeaponsCard.visibility = View.GONE
                                // The counter text must parse as an Int, or toInt throws
                                // NumberFormatException. The new value is the old count plus
                                // gameCount, e.g. "3" with gameCount 2 becomes "5".
                                binding.tvCurrentWeapons.text =
                                    (binding.tvCurrentWeapons.text.toString()
                                        .toInt() + gameCount).toString()
                                binding.tvCurrentWeapons.background =
                                    getDrawable(R.drawable.img_game_arms_box)
                            }
                        })
                    }
                }
                timer.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun addCatchedEntity(icon: String, type: String?, count: Int) {
        // When type is null, containsKey is false and the new entity is never stored, so the catch
        // is dropped.
        if (catchedEntities2.containsKey(type)) {
            val entity = catchedEntities2[type]
            if (entity != null) {
                entity.setCount(entity.count + count)
            }
        } else {
            val entity = CatchedEntity()
            entity.setIcon(icon)
            entity.setName(type)
            entity.setCount(count)
            if (type != null) {
                catchedEntities2.put(type, entity)
            }
        }
    }
    private fun showNotice(text: String?, action: String?, url: String?, time: Long) {
        // 设置跑马灯文字
        binding.tvNotice.text = text
        binding.tvNotice.setRndDuration(10000)
        binding.tvNotice.setScrollMode(100)
        binding.layoutNotice.visibility = View.VISIBLE

        if (binding.tvNotice.isPaused()) {
            binding.tvNotice.resumeScroll()
        }

        // The time parameter is an absolute wall-clock time in epoch milliseconds, not a delay.
        // For example, time = now + 3000 hides the notice after about 3000 ms. Any earlier pending
        // hide is removed first, so only the latest one runs. If time is not in the future, no
        // hide is scheduled and the notice stays up.
        if (time > System.currentTimeMillis()) {
            binding.layoutNotice.removeCallbacks(autoRestoreTask)
            binding.layoutNotice.postDelayed(
                autoRestoreTask,
                time - System.currentTimeMillis()
            )
        }

        // Only URLs starting with "http" (which includes "https") get a click handler. Otherwise
        // the listener is cleared so a click cannot open the link from a previous notice.
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            binding.layoutNotice.setOnClickListener(null)
            return
        }
        binding.layoutNotice.setOnClickListener {
            WebViewActivity.start(asContext(this), "", url, 99)
        }
    }

    private fun startCountDown(seconds: Long) {
        hideCountdownViews()
        countdownTimer = object : CountDownTimer(seconds * 1000, 500) {
            private var lowTimeWarned = false
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountDown.visibility = View.VISIBLE
                // The timer ticks every 500 ms, so the same whole-second value is usually passed
                // twice.
                setCatchIndex((millisUntilFinished / 1000).toInt())
                binding.tvCountDown.text = "倒计时:${getRoundCount()}s"
                // Play the countdown animation once fewer than 5 seconds remain
                if (millisUntilFinished / 1000 < 5 && !lowTimeWarned) {
                    binding.lottieCountdown.visibility = View.VISIBLE
                    binding.lottieCountdown.frame = 0
                    binding.lottieCountdown.OooO0o()
                    lowTimeWarned = true
                }
            }

            override fun onFinish() {
                // When isRotated() is false, the countdown views stay visible after the timer
                // ends.
                if (!isRotated()) {
                    return
                }
                binding.tvCountDown.visibility = View.INVISIBLE
                binding.lottieCountdown.visibility = View.GONE
            }
        }.also { it.start() }
    }

    private fun addCatchGhostView(fitMode: String?) {
        // Inflate the catch ghost view and add it to the container
        layoutInflater.inflate(R.layout.catch_ghost, null)
            .also { catchGhostView = it }
            .also { it.id = coinCount }
            .also { binding.bottomBar.addView(catchGhostView, coinCount) }
        bindGhostSlot(catchGhostView, fitMode)
        coinCount += 1

    }

    // 更新网络信号
    private fun updateNetworkSignal(quality: Int) {
        if (isDestroyed) return
        // runOnUiThread runs the block at once if already on the UI thread; otherwise it posts it.
        // Quality values other than 0–2 leave the display unchanged.
        runOnUiThread {
            when (quality) {
                0 -> {//信号强
                    binding.nicknameText.text = getString(R.string.network_fine)
                    binding.nicknameText.setTextColor(Color.parseColor("#40e642"))
                    binding.closeButton.setImageResource(R.drawable.icon_wifi_fullscreen_01)
                }

                1 -> {//信号中
                    binding.nicknameText.text = getString(R.string.network_common)
                    binding.nicknameText.setTextColor(Color.parseColor("#ffcc33"))
                    binding.closeButton.setImageResource(R.drawable.icon_wifi_fullscreen_02)
                }

                2 -> {//信号差
                    binding.nicknameText.text = getString(R.string.network_poor)
                    binding.nicknameText.setTextColor(Color.parseColor("#ffcc33"))
                    binding.closeButton.setImageResource(R.drawable.icon_wifi_fullscreen_03)
                }
            }
        }
    }

    private fun startFinishCountDown(millis: Long) {
        cancelPendingTimer()
        // Ticks are ignored; showLoading runs once after millis elapse.
        catchTimer = object : CountDownTimer(millis, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                showLoading()
            }
        }.also { it.start() }
    }

    private fun showRoomMessage(text: String?) {
        userAdapter.addMessage(text)
        updateViewerCount()
    }

    /**
     * Buttons 1–4 map to press-down indexes 0–3; other values send nothing.
     */
    private fun sendWebRtcCommand(i: Int) {
        when (i) {
            1 -> presenter.sendPressDown(0)
            2 -> presenter.sendPressDown(1)
            3 -> presenter.sendPressDown(2)
            4 -> presenter.sendPressDown(3)
        }
    }

    /**
     * This mirrors sendWebRtcCommand with press-up, using the same 1–4 to 0–3 mapping.
     */
    private fun sendOperateCommand(i: Int) {
        when (i) {
            1 -> presenter.sendPressUp(0)
            2 -> presenter.sendPressUp(1)
            3 -> presenter.sendPressUp(2)
            4 -> presenter.sendPressUp(3)
        }
    }
    /**
     * These static helpers give outside code access to the activity's private fields and methods.
     */
    companion object {
        fun getCatchGhostView(activity: GameRoomActivity): View {
            return activity.catchGhostView
        }

        fun invokeSendCommand(activity: GameRoomActivity, i: Int) {
            return activity.sendWebRtcCommand(i)
        }

        fun getStartTime(activity: GameRoomActivity): Long {
            return activity.startTime
        }

        fun invokeOperateCommand(activity: GameRoomActivity, i: Int) {
            return activity.sendOperateCommand(i)
        }

        fun getCaughtMap(activity: GameRoomActivity): MutableMap<String, CatchedEntity> {
            return activity.catchedEntities
        }

        fun setSelectedIndex(activity: GameRoomActivity, i: Int) {
            activity.selectedIndex = i
        }

        fun getSessionState(activity: GameRoomActivity): OooO0o.OooO00o.OooOOo.OooO00o {
            return activity.getSessionState()
        }

        fun getCaughtEntities(activity: GameRoomActivity): MutableMap<String, CatchedEntity> {
            return activity.catchedEntities2
        }

        fun triggerRoundEnd(activity: GameRoomActivity, catchCount: Int) {
            return activity.queueDrops(catchCount)
        }

        /**
         * The result of getActivityContext is not used; the activity itself is returned as the
         * Context.
         */
        fun asContext(activity: GameRoomActivity): Context {
            activity.getActivityContext()
            return activity
        }

        fun getWeaponFragment(activity: GameRoomActivity): WithdrawResultDialog? {
            return activity.controlFragment
        }

        fun getLivePullFragment(activity: GameRoomActivity): LivePullFragment? {
            return activity.livePullFragment
        }
        fun getPointList(activity: GameRoomActivity): MutableList<GhostSlot> {
            return activity.ghostHolders
        }
        fun invokeStateUpdate(activity: GameRoomActivity) {
            return activity.hideContinueLayout()
        }

        fun invokeHideEffects(activity: GameRoomActivity) {
            return activity.showDropCounts()
        }

        fun invokeHideNotice(activity: GameRoomActivity) {
            return activity.hideNotice()
        }
    }
}
