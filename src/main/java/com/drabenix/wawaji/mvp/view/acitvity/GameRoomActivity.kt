package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.adapter.GameUserAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.utils.LifecycleCountDownTimer
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R
import java.util.concurrent.atomic.AtomicInteger

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameRoomView {

    class Offset(private val offsetX : Float , private val offsetY :Float){

        fun getX (): Float {
            return offsetX
        }

        fun getY (): Float{
            return offsetY
        }

        /**
         * Only the vertical offset is compared. X plays no part in the threshold.
         */
        fun isBeyondThreshold(): Boolean {
            return  offsetY > 50
        }
    }

    companion object {
        private const val ROOM_NUMBER = "room_number"

        @JvmStatic
        fun start(context: Context, roomNumber: String?) {
            val intent = Intent(context, GameRoomActivity::class.java).apply {
                // roomNumber may be null, and it is passed through as the extra unchanged.
                putExtra(ROOM_NUMBER, roomNumber)
            }
            context.startActivity(intent)
        }
    }

    private var roomCode: String? = null
    private var dialogShown = false
    private var dropCount = 0
    private var catchTimer: CountDownTimer? = null
    private var roundCount = 0
    private var countDownTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null
    private var lastDelayCheckMillis = 0L
    private var backgroundLoaded = false
    private var pendingCount = 0
    private var isCatchPending = false
    private var delayMonitorTask: ThreadPool.SimpleTask<Any>? = null
    private var catchTask: ThreadPool.SimpleTask<Any>? = null
    private var fireTask: ThreadPool.SimpleTask<Any>? = null
    private var dropLoopTask: ThreadPool.SimpleTask<Any>? = null
    private var heartbeatActive = false
    private var isCatchAnimating = false
    private var refreshTask : ThreadPool.SimpleTask<Any>? = null
    private var coinsDialogShown = false
    private var isPaused = false
    private var currentGhostId: String? = null
    private var coinCount = 0
    private var catchGhostView: View? = null
    private var livePullFragment: LivePullFragment? = null
    private var lastClickTime = 0L
    private var controlFragment: WithdrawResultDialog? = null
    private var betCount = 0
    val dollNames = arrayOf("", "", "", "", "", "", "", "")
    private val dollCounts = IntArray(16)
    private var isAutoEnabled = true
    private var slotViews: Array<View?> = Array(4) { null }
    private val touchPoints = mutableListOf<Offset>()
    val counter = AtomicInteger(0)

    /**
     * This runnable is kept in a field so the same instance can be posted and later removed.
     */
    private val autoRestoreTask = Runnable { invokeHideNotice() }
    private var catchSlotViews: MutableList<View> = ArrayList()
    val userAdapter: GameUserAdapter by lazy {
        GameUserAdapter(R.layout.item_viewer_portrait_game, null, this@GameRoomActivity.dollNames)
    }

    // Samples the stream delay into a rolling window, restarts the player when it lags and
    // reports a signal level (0 good, 1 slow, 2 bad).
    private var delayCheckTask: ThreadPool.SimpleTask<*> = object : ThreadPool.SimpleTask<Any>() {
        private var lastResetMillis = 0L
        private var sampleCount = 0
        private val delays = LongArray(5)

        override fun doInBackground(): Any {
            checkDelay()
            return Unit
        }

        fun checkDelay() {
            if (livePullFragment != null) {
                // The five-slot ring overwrites the oldest sample. Until five samples exist, the
                // zero slots pull the average down.
                val index = sampleCount % delays.size
                delays[index] = livePullFragment!!.delay
                sampleCount++
                var level = 1
                var total = 0L
                for (delay in delays) {
                    total += delay
                }
                // Five samples are summed, so this means an average delay above 400 ms. Restarts
                // happen at most once every 45 s, so a lagging stream is not restarted on every
                // sample.
                if (total > delays.size * 400 && System.currentTimeMillis() - lastResetMillis > 45000) {
                    LogUtil.log("PLAYER RESET")
                    lastResetMillis = System.currentTimeMillis()
                    livePullFragment?.restart()
                }
                // Average above 500 ms gives level 1 and above 2000 ms gives level 2. Anything at
                // or below 500 ms gives level 0.
                if (total > delays.size * 500) {
                    if (total > delays.size * 2000) {
                        level = 2
                    }
                } else {
                    level = 0
                }
                updateNetworkSignal(level)
            }
        }
    }

    /**
     * After 40 s the room is paused and the stream stopped. Only onFinish acts.
     */
    private var idleTimer: CountDownTimer = object : CountDownTimer(40000L, 1000L) {
        override fun onFinish() {
            setPaused(true)
            livePullFragment?.stop()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    private val hideDelay = 300L

    private val hideDropCountRunnable = Runnable {
        // This runs delayed, so it checks that the activity still exists before touching views.
        if (!isDestroyed) {
            // 8 is View.GONE. Only the bubble's listener hides the layout, so the layout goes GONE
            // once, after the 200 ms shrink.
            if (binding.layoutDropCount.visibility != 8) {
                binding.dropCountIcon.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(null).setDuration(200L).start()
                binding.dropCountTitle.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(null).setDuration(200L).start()
                binding.dropCountBubble.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.layoutDropCount.visibility = 8
                        }
                    }).setDuration(200L).start()
            }
        }
    }

    private var catchedEntities: MutableMap<String, CatchedEntity> = LinkedHashMap()
    private var previousCatchedEntities: MutableMap<String, CatchedEntity> = LinkedHashMap()

    private val monsterDrawerTimer = object : CountDownTimer(10000L, 500L) {
        override fun onFinish() {
            hideMonsterDrawer()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * The catch button is re-enabled 60 s after the timer starts. Being lifecycle-bound, the timer
     * is registered as an observer in init.
     */
    private val catchGhostCountDown = object : LifecycleCountDownTimer(60000L, 500L) {
        override fun onFinish() {
            // onFinish may not run on the main thread here, so the button change is posted to it.
            runOnUiThread {
                binding.btnCatchGhost.isEnabled = true
            }
        }
    }

    init {
        lifecycle.addObserver(catchGhostCountDown)
        val hideCatchTimer = object : LifecycleCountDownTimer(4000L, 500L) {
            override fun onFinish() {
                runOnUiThread { }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        lifecycle.addObserver(hideCatchTimer)
    }

    private val hideFireAutoRunnable = Runnable {
        if (!isDestroyed) {
            if (binding.layoutFireAuto.visibility != 8) {
                binding.fireAutoIcon.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.layoutFireAuto.visibility = 8
                        }
                    }).setDuration(200L).start()
            }
        }
    }

    private fun queueDrops(count: Int) {
        // A nonzero counter means a drop loop is already running. The new drops are only added so
        // that loop picks them up, and no second loop starts.
        if (counter.get() != 0) {
            counter.getAndAdd(count)
            return
        }
        counter.getAndAdd(count)
        disableDropButton()
        binding.avatarImage.setImageResource(R.drawable.upperscore_bt02)
        dropLoopTask = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any {
                runDropLoop()
                return Unit
            }

            fun runDropLoop() {
                // Each pass uses one queued drop and then sleeps 250 ms. Queueing 4 drops
                // therefore takes about one second.
                while (counter.get() > 0) {
                    counter.getAndDecrement()
                    tryStartGame()
                    binding.avatarImage.post(object : Runnable {
                        override fun run() {
                            val countText: TextView
                            val textSize: Float
                            // Counts above 99 use the smaller 8 sp text size.
                            if (counter.get() > 99) {
                                countText = binding.dropLeftCount
                                textSize = 8.0f
                            } else {
                                countText = binding.dropLeftCount
                                textSize = 10.0f
                            }
                            countText.setTextSize(textSize)
                            val countLabel = binding.dropLeftCount
                            countLabel.setText("" + counter.get().toString())
                        }
                    })
                    Thread.sleep(250L)
                }
                // This runs on the UI thread once the counter reaches zero.
                binding.avatarImage.post(object : Runnable {
                    override fun run() {
                        runShowStartButtons()
                    }
                })
            }
        }
        ThreadPool.execute(dropLoopTask)
    }

    private var ghostHolders: MutableList<GhostSlot> = ArrayList()

    private fun updateCatchedSoul(prev: Int, current: Int, name: String?, icon: String?, total: Int) {
        val map = catchedEntities
        if (map.containsKey(name)) {
            val entity = catchedEntities.get(name)
            val soul: Int
            // When current does not exceed prev, the source counter is treated as having wrapped
            // at total. With total 100, prev 90 and current 5, the gain is 100 - 90 + 5 = 15.
            // Equal values count as one full cycle of total.
            if (current > prev) {
                if (entity == null) {
                    return
                }
                soul = entity.soul + current - prev
            } else {
                if (entity == null) {
                    return
                }
                soul = entity.soul + total - prev + current
            }
            entity.soul = soul
        } else {
            val entity = CatchedEntity()
            if (current > prev) {
                entity.soul = current - prev
            } else {
                entity.soul = total - prev + current
            }
            entity.name = name
            entity.icon = icon
            // A null name creates an entity but never stores it.
            if (name != null) {
                catchedEntities.put(name, entity)
            }
        }
    }

    private fun setSlotLabel(index: Int, label: String) {
        // The adapter is only refreshed when the label actually changes.
        if (dollNames[index] != label) {
            dollNames[index] = label
            userAdapter.notifyDataSetChanged()
        }
    }

    private fun bindGhostSlot(view: View, url: String) {
        val slot = GhostSlot()
        slot.index = view.getId()
        slot.icon = view.findViewById<ImageView>(R.id.btn_catch_ghost_anim)
        slot.titleText = view.findViewById<TextView>(R.id.tvCountDown)
        slot.badge = view.findViewById<ImageView>(R.id.iv_monster_avatar)
        slot.subtitleText = view.findViewById<TextView>(R.id.tvSoulCount)
        ghostHolders.add(slot)
        catchSlotViews.add(view)
        val layout = binding.layoutCatchGhostContainer
        val childCount = layout.getChildCount()
        // Holders are read by container child position. ghostHolders must have at least as many
        // entries as the container has children. Matching is by view id, so every holder sharing
        // the new view's id is animated.
        for (i in 0 until childCount) {
            val existing = ghostHolders.get(i)
            if (view.getId() == existing.index) {
                val visibleBadge = existing.badge
                if (visibleBadge != null) {
                    // 0 is View.VISIBLE.
                    visibleBadge.setVisibility(0)
                }
                val iconBadge = existing.badge
                if (iconBadge != null) {
                    val requestBuilder = Glide.with(iconBadge).load(url)
                        .placeholder(R.drawable.trool_icon001)
                    val badgeView = existing.badge!!
                    requestBuilder.into(badgeView)
                }
                // The view grows from 10% to full size about its own centre, since type 1 is
                // relative to self.
                val animation = ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, 1, 0.5f, 1, 0.5f)
                animation.duration = 200L
                view.setAnimation(animation)
                animation.start()
                existing.scaleAnimation = animation
                animation.setAnimationListener(GhostScaleListener(existing))
                val titleView = existing.titleText
                if (titleView != null) {
                    titleView.setVisibility(0)
                }
                // Each matched slot shows a 10 s countdown that updates every second.
                existing.timer = GameRoomCountdownTimer(existing, view, 10000L, 1000L).start()
            }
        }
        val badge = slot.badge
        if (badge != null) {
            badge.setOnClickListener(GhostClickListener(this))
        }
    }
}

private class GhostScaleListener(
    private val slot: GameRoomActivity.GhostSlot
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Clearing the reference marks the scale animation as finished for this slot.
        slot.scaleAnimation = null
    }
}

private class GhostClickListener(
    private val activity: GameRoomActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // findFocus returns the focused view inside the container, if any. That view is deselected
        // so only the clicked badge stays selected.
        val child = activity.binding.layoutCatchGhostContainer.findFocus()
        child?.setSelected(false)
        view.setSelected(true)
    }
}

private class GameRoomCountdownTimer(
    private val slot: GameRoomActivity.GhostSlot,
    private val ghostView: View,
    startTime: Long,
    tick: Long
) : CountDownTimer(startTime, tick) {

    override fun onFinish() {
        ghostView.clearAnimation()
        val titleView = slot.titleText
        if (titleView != null) {
            titleView.setVisibility(View.GONE)
        }
        // Clearing the timer lets callers tell that this slot's countdown has ended.
        slot.timer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        val titleView = slot.titleText
        if (titleView != null) {
            // Remaining time is truncated to whole seconds, so 9400 ms shows "9".
            titleView.setText((millisUntilFinished / 1000).toString())
        }
    }
}
