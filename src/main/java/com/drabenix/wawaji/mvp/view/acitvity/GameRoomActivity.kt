/*
 * Runs the game room screen. It reads the ROOM_ID extra and asks GameRoomPresenter to load the
 * room, then plays the room's live stream through LivePullFragment and NodePlayer. Seat buttons,
 * the joystick and the hold buttons become presenter press commands and socket messages. Socket
 * results come back through the onMessageA–J callbacks, which update the seat table (dollCounts,
 * dollNames), the coin balance, the round flag isCatchPending and the soul and item tallies that
 * the settlement dialog receives. dismissLoading3 builds touchPoints, which showPlayerImage,
 * showResult and the rotate handlers index with presenter.position - 1.
 */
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
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import com.drabenix.wawaji.activities.WebViewActivity
import androidx.constraintlayout.widget.ConstraintSet
import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.EventTracker
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import java.util.concurrent.TimeUnit
import android.annotation.SuppressLint
import android.view.MotionEvent
import com.drabenix.wawaji.fragments.ExitConfirmDialog
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.widget.Joystick
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.DialogInterface
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.fragments.WithdrawDialog
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.utils.DialogHelper
import android.text.TextUtils
import android.view.SurfaceView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerDelegate
import cn.nodemedia.NodePlayerView
import com.bumptech.glide.signature.ObjectKey
import com.drabenix.wawaji.utils.AppSettings
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.KeyIntPair
import com.robinhood.ticker.TickerUtils
import org.greenrobot.eventbus.EventBus
import com.drabenix.wawaji.utils.PlaceholderI
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenix.wawaji.utils.ToastUtils2
import android.os.Build
import android.os.SystemClock
import android.view.WindowManager
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.utils.BaseSettleEvent
import com.drabenix.wawaji.utils.ExitEvent
import com.drabenix.wawaji.utils.RotateBackEvent
import com.drabenix.wawaji.utils.RotateEvent
import com.drabenix.wawaji.utils.SoundChangeEvent
import com.drabenix.wawaji.utils.StatusBarUtils
import com.drabenix.wawaji.utils.TopupSuccessEvent
import com.drabenix.wawaji.utils.WithdrawEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.drabenix.wawaji.activities.MainCNActivity
import com.drabenix.wawaji.fragments.InGameTopupDialog
import com.drabenix.wawaji.fragments.WebViewDialogFragment
import com.drabenix.wawaji.mvp.base.IntentsKt
import com.drabenix.wawaji.mvp.view.dialog.MonsterRecordDialog
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.response.NextRoomResp
import com.drabenix.wawaji.utils.ExitPkEvent
import com.drabenix.wawaji.utils.ActivityNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), RoomGameView {

    /**
     * Holds one seat point as percentages of the control panel, x from the left and y from the
     * top; buildStartButtons turns each into a constraint bias by dividing by 100. The getter
     * functions, the JvmName properties and the aliases all return the same two values.
     */
    class Offset(private val offsetX : Float , private val offsetY :Float){

        fun getX (): Float {
            return offsetX
        }

        fun getY (): Float{
            return offsetY
        }

        /**
         * Same test as the isBeyondThreshold property. With y counted from the top, the fallback
         * point (12, 76) is beyond it and (12, 24) is not, and y = 50 exactly counts as not
         * beyond.
         */
        fun isBeyondThreshold(): Boolean {
            return  offsetY > 50
        }

        // JVM getter names differ from getX/getY/isBeyondThreshold above, which share the Kotlin
        // names' JVM signatures.
        @get:JvmName("xValue")
        val x: Float
            get() = offsetX
        @get:JvmName("yValue")
        val y: Float
            get() = offsetY
        // Point lies in the lower half
        @get:JvmName("beyondThreshold")
        val isBeyondThreshold: Boolean
            get() = offsetY > 50

        /**
         * getXOffset, getYOffset, x() and y() are further aliases of offsetX and offsetY.
         */
        fun getXOffset() = x
        fun getYOffset() = y

        fun x(): Float {
            return offsetX
        }
        fun y(): Float {
            return offsetY
        }
    }

    companion object {
        /**
         * Key for the room id extra. launch, startWithType and onViewReady spell the same literal
         * "ROOM_ID" directly, so the two must stay equal.
         */
        private const val ROOM_NUMBER = "ROOM_ID"

        /**
         * Starts the room screen for roomNumber. A null room number is still put in the intent;
         * onViewReady then shows room_info_abnormal and finishes.
         */
        @JvmStatic
        fun start(context: Context, roomNumber: String?) {
            val intent = Intent(context, GameRoomActivity::class.java).apply {
                putExtra(ROOM_NUMBER, roomNumber)
            }
            context.startActivity(intent)
        }

        /**
         * The functions from here to runDismissDialog let listener objects reach private members.
         * Each forwards to the member called in its body, and the function's own name does not
         * always say which: runShowResult calls showFireAuto, and resetCatchState calls
         * tryStartGame.
         */
        fun getCatchGhostView(activity: GameRoomActivity): View {
            // The !! throws until addCatchGhostView has inflated at least one ghost view.
            return activity.catchGhostView!!
        }
        /**
         * Direction codes 1 to 4 become press-down indices 0 to 3. Any other code, such as the
         * joystick's resting -1, falls through the when and sends nothing.
         */
        fun invokeSendCommand(activity: GameRoomActivity, i: Int) {
            return activity.sendWebRtcCommand(i)
        }
        /**
         * Same code mapping as invokeSendCommand, but releases the direction with sendPressUp.
         */
        fun invokeOperateCommand(activity: GameRoomActivity, i: Int) {
            return activity.sendOperateCommand(i)
        }
        /**
         * Returns the soul tallies that updateCatchedSoul keeps, keyed by soul name.
         */
        fun getCaughtMap(activity: GameRoomActivity): MutableMap<String, CatchedEntity> {
            return activity.catchedEntities
        }
        fun setSelectedIndex(activity: GameRoomActivity, i: Int) {
            activity.selectedIndex = i
        }
        fun getSessionState(activity: GameRoomActivity): io.reactivex.disposables.CompositeDisposable {
            return activity.disposables
        }
        /**
         * Returns the item tallies that addCatchedEntity keeps, keyed by item name; this is a
         * different map from the soul map that getCaughtMap returns.
         */
        fun getCaughtEntities(activity: GameRoomActivity): MutableMap<String, CatchedEntity> {
            return activity.catchedEntities2
        }
        /**
         * Queues catchCount start requests through queueDrops.
         */
        fun triggerRoundEnd(activity: GameRoomActivity, catchCount: Int) {
            return activity.queueDrops(catchCount)
        }
        fun asContext(activity: GameRoomActivity): Context {
            // The getActivityContext result is discarded, and the activity itself is returned.
            activity.getActivityContext()
            return activity
        }
        fun getWeaponFragment(activity: GameRoomActivity): WithdrawResultDialog? {
            return activity.controlFragment
        }
        fun getLivePullFragment(activity: GameRoomActivity): LivePullFragment? {
            return activity.livePullFragment
        }
        /**
         * Returns the live list of ghost slots that bindGhostSlot fills; no copy is made.
         */
        fun getPointList(activity: GameRoomActivity): MutableList<GhostSlot> {
            return activity.ghostHolders
        }
        fun invokeStateUpdate(activity: GameRoomActivity) {
            return activity.hideContinueLayout()
        }
        /**
         * Calls showDropCounts, which pops in the three drop-count chips and restarts their 3 s
         * hide timer.
         */
        fun invokeHideEffects(activity: GameRoomActivity) {
            return activity.showDropCounts()
        }
        fun invokeHideNotice(activity: GameRoomActivity) {
            return activity.hideNotice()
        }
        /**
         * Sends one start request through tryStartGame.
         */
        fun resetCatchState(activity: GameRoomActivity) {
            return activity.tryStartGame()
        }
        fun runShowResult(activity: GameRoomActivity) {
            return activity.showFireAuto()
        }
        /**
         * Starts the scheduled hold of press code 4 through startHeartbeatTask.
         */
        fun runStopAnimation(activity: GameRoomActivity) {
            return activity.startHeartbeatTask()
        }
        /**
         * Cancels the code 4 hold, and sends its release if the hold had already been sent.
         */
        fun runRefreshButtons(activity: GameRoomActivity) {
            return activity.stopHeartbeatTask()
        }
        /**
         * Starts the scheduled hold of press code 5 through startStatusTask.
         */
        fun runCancelHideTimer(activity: GameRoomActivity) {
            return activity.startStatusTask()
        }
        /**
         * Cancels the code 5 hold; runShowLoading below does exactly the same.
         */
        fun runResetState(activity: GameRoomActivity) {
            return activity.stopStatusTask()
        }
        fun runShowLoading(activity: GameRoomActivity) {
            return activity.stopStatusTask()
        }
        /**
         * Starts the task that repeats tryStartGame every 250 ms (startCountdownTicker).
         */
        fun runShowWinAnimation(activity: GameRoomActivity) {
            return activity.startCountdownTicker()
        }
        /**
         * Cancels the repeating start-request task.
         */
        fun runOnCountdownEnd(activity: GameRoomActivity) {
            return activity.stopCountdownTicker()
        }
        /**
         * Hides the round countdown text and animation, and cancels and clears their timer.
         */
        fun runDismissDialog(activity: GameRoomActivity) {
            return activity.hideCountdownViews()
        }

        /**
         * 启动房间Activity
         */
        @JvmStatic
        fun launch(ctx: Context, room_id: String) {
            // Builds the intent through IntentsKt.createIntent rather than the Intent constructor,
            // and puts in the same ROOM_ID extra as start.
            val intent = IntentsKt.createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
        /**
         * This uses the same ROOM_ID key as launch and only adds the type extra.
         */
        fun startWithType(ctx: Context, room_id: String, type: Int) {
            val intent = IntentsKt.createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            intent.putExtra("type", type)
            ctx.startActivity(intent)
        }
    }

    /**
     * Set from the thumb field of a successful mode 3 result in onMessageJ, and passed on to
     * WithdrawResultDialog.
     */
    private var roomCode: String? = null
    /**
     * True while tryStartGame's low-coin dialog counts as shown. Repeated start attempts, for
     * example from the drop loop, therefore open the dialog only once.
     */
    private var dialogShown = false
    /**
     * Counts successful mode 3 results in the round. It is cleared on a WithdrawEvent and when
     * event 20 frees this user's seat.
     */
    private var dropCount = 0
    /**
     * Timer from startFinishCountDown, which shows the start panel when it ends;
     * cancelPendingTimer cancels it and clears the field.
     */
    private var catchTimer: CountDownTimer? = null
    private var roundCount = 0
    /**
     * Timer of startWeaponsCountdown, which clears the round's tallies after 10 s.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Timer of startCountDown for the round countdown; hideCountdownViews cancels it and clears
     * the field.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Time of the last accepted seat-button tap. Seat taps within 5 s of it are ignored.
     */
    private var lastStartTapMillis = 0L
    private var backgroundLoaded = false
    private var pendingCount = 0
    /**
     * True from the moment onMessageD grants this user a seat until onGameOver. Back press,
     * showResult, getNoticeType, isRunning and event 19 all read it.
     */
    private var isCatchPending = false
    /**
     * Task of startHeartbeatTask, which holds press code 4.
     */
    private var delayMonitorTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * Task of startStatusTask, which holds press code 5.
     */
    private var catchTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * Task of startCountdownTicker, which repeats tryStartGame.
     */
    private var fireTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * Task of queueDrops, which drains counter.
     */
    private var dropLoopTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * Set when the code 4 hold task has run. stopHeartbeatTask sends the (4, 0) release only for a
     * hold that was actually sent.
     */
    private var heartbeatActive = false
    /**
     * Set by the code 5 hold task; stopStatusTask sends the (5, 0) release only while this is
     * true.
     */
    private var isCatchAnimating = false
    private var refreshTask : ThreadPool.SimpleTask<Any>? = null
    private var coinsDialogShown = false
    private var isPaused = false
    /**
     * Ghost id from the latest event 97 with mode 1. It is sent back as detectId when the catch
     * ghost button is tapped.
     */
    var currentGhostId: String? = null
    /**
     * Used as both the id and the insertion index of each ghost view in bottomBar, then
     * incremented, so the ghost views get ids 0, 1, 2 and so on.
     */
    private var coinCount = 0
    private var catchGhostView: View? = null
    private var livePullFragment: LivePullFragment? = null
    private var lastClickTime = 0L
    private var controlFragment: WithdrawResultDialog? = null
    private var betCount = 0
    /**
     * One label per seat, with seat n at index n - 1. The same array is handed to GameUserAdapter,
     * so setSlotLabel edits it in place and then notifies the adapter.
     */
    val dollNames = arrayOf("", "", "", "", "", "", "", "")
    /**
     * Seat state by index: 0 is free, 1 is taken by a player, and 2 is set from gameEps.
     * updateSlotStates shows the seat button only for 0. Only the first seat-count entries are
     * used.
     */
    private val dollCounts = IntArray(16)
    /**
     * Cleared after this user's first successful join, so only that join schedules the delayed
     * reveal of the start panel.
     */
    private var isAutoEnabled = true
    /**
     * Seat button views by seat index. buildStartButtons replaces the array with one sized to the
     * button count.
     */
    private var slotViews: Array<View?> = Array(4) { null }
    /**
     * Seat points in seat order, so seat n is touchPoints[n - 1]; buildStartButtons fills it.
     */
    private val touchPoints = mutableListOf<Offset>()
    /**
     * Start requests still to be sent. queueDrops adds to it, and its loop takes one every 250 ms.
     */
    val counter = AtomicInteger(0)

    /**
     * Posted by showNotice so the notice hides at its end time.
     */
    private val autoRestoreTask = Runnable { invokeHideNotice(this) }
    private var catchSlotViews: MutableList<View> = ArrayList()
    /**
     * Created on first use. It shares dollNames, so label edits reach the list without copying.
     */
    val userAdapter: GameUserAdapter by lazy {
        GameUserAdapter(R.layout.item_viewer_portrait_game, null, this@GameRoomActivity.dollNames)
    }

    // Samples the stream delay into a rolling window, restarts the player when it lags and
    // reports a signal level (0 good, 1 slow, 2 bad).
    private var delayCheckTask: ThreadPool.SimpleTask<*> = object : ThreadPool.SimpleTask<Any>() {
        // Time of the last player restart; restarts are kept at least 45 s apart.
        private var lastResetMillis = 0L
        private var sampleCount = 0
        // Ring of the last five delay samples. Slots not yet filled stay 0 and pull the sum down.
        private val delays = LongArray(5)

        override fun doInBackground(): Any {
            checkDelay()
            return Unit
        }

        fun checkDelay() {
            if (livePullFragment != null) {
                // Ring index: the seventh sample (sampleCount 6) lands in slot 6 % 5 = 1 and
                // overwrites the second one.
                val index = sampleCount % delays.size
                delays[index] = livePullFragment!!.delay
                sampleCount++
                var level = 1
                var total = 0L
                for (delay in delays) {
                    total += delay
                }
                // The player restarts when the five samples sum past 2000 (an average above 400)
                // and 45 s have passed since the last restart. Five samples of 450 sum to 2250 and
                // trigger it.
                if (total > delays.size * 400 && System.currentTimeMillis() - lastResetMillis > 45000) {
                    LogUtil.log("PLAYER RESET")
                    lastResetMillis = System.currentTimeMillis()
                    livePullFragment?.restart()
                }
                // The level comes from the same sum: up to 2500 is 0, above 2500 up to 10000 is 1,
                // and above 10000 is 2. A first sample of 3000 with four empty slots sums to 3000
                // and gives level 1.
                if (total > delays.size * 500) {
                    if (total > delays.size * 2000) {
                        level = 2
                    }
                } else {
                    level = 0
                }
                // The check runs on a pool thread; updateNetworkSignal moves the view change onto
                // the main thread.
                updateNetworkSignal(level)
            }
        }
    }

    /**
     * Started by onPause while the stream plays and cancelled by onResume. If 40 s pass in the
     * background, it stops the stream and sets needRestartStream so that onResume restarts it.
     */
    private var idleTimer: CountDownTimer = object : CountDownTimer(40000L, 1000L) {
        override fun onFinish() {
            setPaused(true)
            livePullFragment?.stop()
            needRestartStream = true
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    private val hideDelay = 300L

    /**
     * Shrinks the three drop chips to nothing in 200 ms, then hides chipLayout. Only drop20
     * carries the end listener, which is enough because all three use the same duration.
     * restartHideTimer posts this through dismissRunnable.
     */
    private val hideDropCountRunnable = Runnable {
        // Runs after a delay, possibly after the activity is destroyed; the check keeps it away
        // from the views then.
        if (!isDestroyed) {
            // 8 is View.GONE, so an already hidden chip row is left alone.
            if (binding.chipLayout.visibility != 8) {
                binding.drop5.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(null).setDuration(200L).start()
                binding.drop10.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(null).setDuration(200L).start()
                binding.drop20.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.chipLayout.visibility = 8
                        }
                    }).setDuration(200L).start()
            }
        }
    }

    /**
     * Soul tallies by soul name. LinkedHashMap keeps the order of first catch when the map is
     * passed to WithdrawResultDialog.
     */
    private var catchedEntities: MutableMap<String, CatchedEntity> = LinkedHashMap()
    private var previousCatchedEntities: MutableMap<String, CatchedEntity> = LinkedHashMap()

    /**
     * Calls hideMonsterDrawer once its 10 s run ends.
     */
    private val monsterDrawerTimer = object : CountDownTimer(10000L, 500L) {
        override fun onFinish() {
            hideMonsterDrawer()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Lock on the catch ghost button. It starts after a tap or a failed soul result, and
     * re-enables the button once 60 s have passed.
     */
    private val catchGhostCountDown = object : LifecycleCountDownTimer(60000L, 500L) {
        override fun onFinish() {
            runOnUiThread {
                binding.btnCatchGhost.isEnabled = true
            }
        }
    }

    init {
        // Registers the catch ghost countdown as a lifecycle observer at construction, before any
        // lifecycle callback.
        lifecycle.addObserver(catchGhostCountDown)
        val hideCatchTimer = object : LifecycleCountDownTimer(4000L, 500L) {
            override fun onFinish() {
                runOnUiThread { }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        lifecycle.addObserver(hideCatchTimer)
    }

    /**
     * Shrinks ivFireAuto, then hides footerLayout. showFireAuto schedules hideAutoRunnable
     * instead, which hides the footer without animation.
     */
    private val hideFireAutoRunnable = Runnable {
        if (!isDestroyed) {
            if (binding.footerLayout.visibility != 8) {
                binding.ivFireAuto.animate()
                    .setInterpolator(AccelerateInterpolator()).scaleX(0.0f).scaleY(0.0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.footerLayout.visibility = 8
                        }
                    }).setDuration(200L).start()
            }
        }
    }

    /**
     * If a drain loop is running (counter not 0), the count is only added, and the running loop
     * sends it. Otherwise the count is added, the drop button is disabled, and a pool task sends
     * one start request every 250 ms until counter reaches 0, then re-enables the button. drop10
     * sends ten requests over about 2.5 s; tapping drop5 meanwhile adds five more. A count of 0
     * starts a loop that ends at once.
     */
    private fun queueDrops(count: Int) {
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
                // tryStartGame calls stopPendingTask when coins run short. That sets counter to 0,
                // so this loop ends at its next check.
                while (counter.get() > 0) {
                    counter.getAndDecrement()
                    // Start requests touch views and dialogs, so each runs on the UI thread while
                    // the loop stays on the pool thread.
                    runOnUiThread { tryStartGame() }
                    binding.avatarImage.post(object : Runnable {
                        override fun run() {
                            val countText: TextView
                            val textSize: Float
                            // The remaining count is shown in timerText: at size 8 when above 99,
                            // and at size 10 otherwise.
                            if (counter.get() > 99) {
                                countText = binding.timerText
                                textSize = 8.0f
                            } else {
                                countText = binding.timerText
                                textSize = 10.0f
                            }
                            countText.setTextSize(textSize)
                            val countLabel = binding.timerText
                            countLabel.setText("" + counter.get().toString())
                        }
                    })
                    // Keeps 250 ms between sends; the sleep blocks only the pool thread.
                    Thread.sleep(250L)
                }
                // Runs after the loop, on the UI thread through a view post. It resets counter,
                // re-enables the drop button and clears the task.
                binding.avatarImage.post(object : Runnable {
                    override fun run() {
                        stopPendingTask()
                    }
                })
            }
        }
        ThreadPool.execute(dropLoopTask)
    }

    /**
     * One slot for each ghost view that addCatchGhostView adds to bottomBar, in the same order.
     * The loops below read ghostHolders[i] for each bottomBar child i, so every bottomBar child
     * needs a slot.
     */
    private var ghostHolders: MutableList<GhostSlot> = ArrayList()

    /**
     * Adds the gain between two readings of a counter that wraps at total: current - prev when
     * current is higher, otherwise total - prev + current. With total 10, prev 8 and current 3
     * give 5, prev 2 and current 6 give 4, and equal readings count as a full turn of 10. A null
     * name builds an entity that is never stored.
     */
    private fun updateCatchedSoul(prev: Int, current: Int, name: String?, icon: String?, total: Int) {
        val map = catchedEntities
        if (map.containsKey(name)) {
            val entity = catchedEntities.get(name)
            val soul: Int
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
            if (name != null) {
                catchedEntities.put(name, entity)
            }
        }
    }

    private fun setSlotLabel(index: Int, label: String) {
        // Notifies only on a change, so repeated messages for the same seat do not rebind the
        // list.
        if (dollNames[index] != label) {
            dollNames[index] = label
            userAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Registers view as a new ghost slot. The slot whose index equals the view's id then shows its
     * badge with the icon from url, grows the view in from 10% over 200 ms, shows its title and
     * starts a 10 s countdown. Last, tapping the badge marks it as selected.
     */
    private fun bindGhostSlot(view: View, url: String) {
        val slot = GhostSlot()
        // The view id is coinCount from addCatchGhostView, so each slot's index is unique.
        slot.index = view.getId()
        slot.icon = view.findViewById<ImageView>(R.id.btn_catch_ghost_anim)
        slot.titleText = view.findViewById<TextView>(R.id.tvCountDown)
        slot.badge = view.findViewById<ImageView>(R.id.iv_monster_avatar)
        slot.subtitleText = view.findViewById<TextView>(R.id.tvSoulCount)
        ghostHolders.add(slot)
        catchSlotViews.add(view)
        val layout = binding.bottomBar
        val childCount = layout.getChildCount()
        for (i in 0 until childCount) {
            val existing = ghostHolders.get(i)
            if (view.getId() == existing.index) {
                val visibleBadge = existing.badge
                if (visibleBadge != null) {
                    visibleBadge.setVisibility(0)
                }
                val iconBadge = existing.badge
                if (iconBadge != null) {
                    // Glide shows trool_icon001 until the image from url has loaded.
                    val requestBuilder = Glide.with(iconBadge).load(url)
                        .placeholder(R.drawable.trool_icon001)
                    val badgeView = existing.badge!!
                    requestBuilder.into(badgeView)
                }
                // Scales from 0.1 to 1 on both axes. Type 1 is Animation.RELATIVE_TO_SELF, so the
                // pivot is the view's center.
                val animation = ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, 1, 0.5f, 1, 0.5f)
                animation.duration = 200L
                view.setAnimation(animation)
                animation.start()
                // Kept on the slot until GhostScaleListener clears it when the animation ends.
                existing.scaleAnimation = animation
                animation.setAnimationListener(GhostScaleListener(existing))
                val titleView = existing.titleText
                if (titleView != null) {
                    titleView.setVisibility(0)
                }
                // start() returns the timer itself. It stays on the slot until GhostSlotTitleTimer
                // clears it in onFinish.
                existing.timer = GhostSlotTitleTimer(existing, view, 10000L, 1000L).start()
            }
        }
        val badge = slot.badge
        if (badge != null) {
            // Each tap clears the selected state of the focused bottomBar child and selects the
            // tapped badge.
            badge.setOnClickListener(GhostBadgeSelectListener(this))
        }
    }

    private var autoFinishTimer: CountDownTimer? = null
    /**
     * Written only through setSelectedIndex, and reset to 0 by the weapons countdown.
     */
    private var selectedIndex = 0
    /**
     * Item tallies by item name from mode 2 results; sent to WithdrawResultDialog together with
     * the soul map.
     */
    private var catchedEntities2 = mutableMapOf<String, CatchedEntity>()
    /**
     * The same object as catchGhostCountDown, so cancelCatchTimer stops the catch ghost lock.
     */
    private val catchTimer2 = catchGhostCountDown
    private var loadTask: ThreadPool.SimpleTask<*>? = null
    /**
     * Since this is a val fixed at 0L, the balance tap check in setupTapListener always passes.
     */
    private val startTime = 0L
    /**
     * Plays the reward card for an item result. The card shows url, or icon_exchange_laser on
     * error, while catchImage spins; the card bounces up, waits 400 ms, then shrinks and moves
     * onto overlayLayout over 1 s and hides. Only then is gameCount added to countTicker, so the
     * number changes when the card arrives.
     */
    private fun showWeaponCard(url: String, gameCount: Int) {
        val nStreamContainer = binding.effectContainer
        nStreamContainer.visibility = View.VISIBLE
        Glide.with(binding.upArrowImage)
            .load(url)
            .error(R.drawable.icon_exchange_laser)
            .into(binding.upArrowImage)
        val nScoreTicker = binding.countTicker
        nScoreTicker.background = getDrawable(R.drawable.img_game_arms_box01)
        // One full turn every 2 s around the image center, repeated without end.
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
            binding.effectContainer,
            "translationY",
            0f, -100f, 10f
        )
        // Bounces through translationY 0, -100 and 10 in 1 s. The listener attached right after
        // start still receives the end of the run.
        animator.interpolator = BounceInterpolator()
        animator.setDuration(1000)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                val timer = object : LifecycleCountDownTimer(400, 100) {
                    override fun onFinish() {
                        // The four-argument ScaleAnimation pivots at the top-left corner and
                        // shrinks the card to 30%.
                        val anim1: Animation = ScaleAnimation(
                            1.0f,
                            0.3f,
                            1.0f,
                            0.3f
                        )
                        // Horizontal distance from the card to overlayLayout's x, so the card ends
                        // at overlayLayout's left edge.
                        val dx: Float =
                            binding.overlayLayout.x - binding.effectContainer.x
                        // height is an Int, so height / 3 is integer division before it is added
                        // to the Float. With the coins at y=800 and height 100 and the card at
                        // y=500, dy = 300 + 33 = 333.
                        val dy: Float =
                            binding.overlayLayout.y - binding.effectContainer.y + binding.overlayLayout.height / 3
                        val anim2: Animation = TranslateAnimation(0F, dx, 0F, dy)
                        // The set passes its 1000 ms duration to both the scale and the move,
                        // which run together.
                        val set = AnimationSet(true)
                        set.duration = 1000
                        set.addAnimation(anim1)
                        set.addAnimation(anim2)
                        binding.effectContainer.startAnimation(set)
                        set.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationRepeat(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                binding.effectContainer.visibility = View.GONE
                                // The ticker text must hold digits only, as set in dismissLoading3
                                // and here: "3" with gameCount 2 becomes "5". Any non-digit text
                                // makes toInt throw.
                                binding.countTicker.text =
                                    (binding.countTicker.text.toString()
                                        .toInt() + gameCount).toString()
                                binding.countTicker.background =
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
        // Adds count to the tally for type and creates the tally with icon the first time the type
        // is seen: ("a", 2) then ("a", 3) leaves a count of 5. A null type is never stored.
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
    /**
     * Shows a scrolling notice. time is an absolute deadline in epoch milliseconds, and the notice
     * hides then. A tap opens url only when url starts with "http".
     */
    private fun showNotice(text: String?, action: String?, url: String?, time: Long) {
        // 设置跑马灯文字
        binding.noticeText.text = text
        binding.noticeText.setRndDuration(10000)
        binding.noticeText.setScrollMode(100)
        binding.messageList.visibility = View.VISIBLE

        // Without this, a scroll paused earlier would keep the new text still.
        if (binding.noticeText.isPaused()) {
            binding.noticeText.resumeScroll()
        }

        // A deadline 8000 ms ahead posts the hide 8 s later; a past deadline or 0 leaves the
        // notice up. The earlier post is removed first, so only the newest deadline counts.
        if (time > System.currentTimeMillis()) {
            binding.messageList.removeCallbacks(autoRestoreTask)
            binding.messageList.postDelayed(
                autoRestoreTask,
                time - System.currentTimeMillis()
            )
        }

        // Without a usable link the click listener is cleared, so a previous notice's link is not
        // reused.
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            binding.messageList.setOnClickListener(null)
            return
        }
        binding.messageList.setOnClickListener {
            WebViewActivity.start(asContext(this), "", url, 99)
        }
    }
    /**
     * Shows the round countdown after clearing any earlier one. seconds becomes milliseconds, and
     * each 500 ms tick stores and shows the whole seconds left, so 4600 ms left shows 4. Under 5 s
     * the loading animation plays once from frame 0.
     */
    private fun startCountDown(seconds: Long) {
        hideCountdownViews()
        countdownTimer = object : CountDownTimer(seconds * 1000, 500) {
            private var lowTimeWarned = false
            override fun onTick(millisUntilFinished: Long) {
                binding.resultText.visibility = View.VISIBLE
                setCatchIndex((millisUntilFinished / 1000).toInt())
                binding.resultText.text = "倒计时:${catchIndex}s"
                // Play the countdown animation once fewer than 5 seconds remain
                if (millisUntilFinished / 1000 < 5 && !lowTimeWarned) {
                    binding.loadingAnimation.visibility = View.VISIBLE
                    binding.loadingAnimation.frame = 0
                    binding.loadingAnimation.playAnimation()
                    lowTimeWarned = true
                }
            }

            override fun onFinish() {
                // When AppSettings.getRotate() is false, the text and animation stay up until
                // hideCountdownViews runs.
                if (!AppSettings.getRotate()) {
                    return
                }
                binding.resultText.visibility = View.INVISIBLE
                binding.loadingAnimation.visibility = View.GONE
            }
        }.also { it.start() }
    }
    /**
     * Adds one ghost to the catch bar. The inflated view becomes both catchGhostView and addView
     * and gets coinCount as its id and index. bindGhostSlot then loads fitMode as the icon url,
     * with null turned into an empty string.
     */
    private fun addCatchGhostView(fitMode: String?) {
        // Inflate the catch ghost view and add it to the container
        layoutInflater.inflate(R.layout.catch_ghost, null)
            .also { catchGhostView = it; addView = it }
            .also { it.id = coinCount }
            .also { binding.bottomBar.addView(catchGhostView, coinCount) }
        bindGhostSlot(catchGhostView!!, fitMode.orEmpty())
        coinCount += 1

    }
    // 更新网络信号
    private fun updateNetworkSignal(quality: Int) {
        // Level 0, 1 or 2 picks the text, color and icon, and other values change nothing. This is
        // called from the pool thread, so views are touched only inside runOnUiThread, and not
        // after destroy.
        if (isDestroyed) return
        runOnUiThread {
            when (quality) {
                0 -> {//信号强
                    binding.titleText.text = getString(R.string.network_fine)
                    binding.titleText.setTextColor(Color.parseColor("#40e642"))
                    binding.closeButton.setImageResource(R.drawable.icon_wifi_fullscreen_01)
                }

                1 -> {//信号中
                    binding.titleText.text = getString(R.string.network_common)
                    binding.titleText.setTextColor(Color.parseColor("#ffcc33"))
                    binding.closeButton.setImageResource(R.drawable.icon_wifi_fullscreen_02)
                }

                2 -> {//信号差
                    binding.titleText.text = getString(R.string.network_poor)
                    binding.titleText.setTextColor(Color.parseColor("#ffcc33"))
                    binding.closeButton.setImageResource(R.drawable.icon_wifi_fullscreen_03)
                }
            }
        }
    }
    /**
     * Replaces any earlier finish timer; when millis have passed, showLoading shows the start
     * panel. Win results pass the timeout in seconds times 1000, so 6 gives 6000 ms.
     */
    private fun startFinishCountDown(millis: Long) {
        cancelPendingTimer()
        catchTimer = object : CountDownTimer(millis, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                showLoading()
            }
        }.also { it.start() }
    }
    private fun showRoomMessage(text: String?) {
        // text is a user id here, since onMessageF passes msg.userId.
        userAdapter.removeUser(text)
        updateViewerCount()
    }
    private fun sendWebRtcCommand(i: Int) {
        when (i) {
            1 -> presenter.sendPressDown(0)
            2 -> presenter.sendPressDown(1)
            3 -> presenter.sendPressDown(2)
            4 -> presenter.sendPressDown(3)
        }
    }
    private fun sendOperateCommand(i: Int) {
        when (i) {
            1 -> presenter.sendPressUp(0)
            2 -> presenter.sendPressUp(1)
            3 -> presenter.sendPressUp(2)
            4 -> presenter.sendPressUp(3)
        }
    }

    private var secondCountDownTimer: CountDownTimer? = null
    private var isPlaying = false
    private var countdownSeconds = 0
    private var isWaiting = false
    private val slotLabels = arrayOf("", "", "", "", "", "", "", "")
    private val slotValues = IntArray(16)
    private var scheduledTask: ThreadPool.SimpleTask<*>? = null
    private fun startPulseAnimation() {
        // Cancels the previous pulse so that quick calls do not stack up.
        stopRefreshTask()
        refreshTask = object : ThreadPool.SimpleTask<Any>() {
            // Runs once, 250 ms after scheduling, and hands the animation to the UI thread through
            // a post.
            override fun doInBackground() {
                postAnimation()
            }

            fun postAnimation() {
                binding.balanceText.post {
                    if (isDestroyed) {
                        return@post
                    }
                    // Grows the balance text to 130% in 140 ms, then back to 100%. The second
                    // setDuration call wins, so the shrink takes 100 ms.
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

        ThreadPool.schedule(refreshTask, 250, TimeUnit.MILLISECONDS)

    }
    private val dismissRunnable: Runnable = hideDropCountRunnable
    /**
     * Each call pushes the chip hide to 3 s after the latest call.
     */
    private fun restartHideTimer() {
        binding.messageList.removeCallbacks(dismissRunnable)
        binding.messageList.postDelayed(dismissRunnable, 3000)
    }
    // Check if start conditions are met, then send start game command
    private fun tryStartGame() {
        // Checks the VIP level and coins against the room first. The request itself is a
        // MessageBean with action 35 that carries the seat (presenter.position), the bill and grab
        // ids, and the doll.
        if (UserUtils.getVip() < presenter.room.vip) {
            ToastUtils.show("贵族等级不足~")
            return
        }
        // With too few coins the drop loop is stopped as well, so a queued run of starts ends at
        // the first shortfall.
        if (UserUtils.getCoins() < presenter.room.price) {
            stopPendingTask()
            val fragment = supportFragmentManager
                .findFragmentByTag("GameCoinsNotEnoughFragment") as CoinsNotEnoughDialog?
            val diaLogFragment = CoinsNotEnoughDialog.newInstance(presenter.room.price, 0)
            // The flag keeps repeated attempts from stacking dialogs.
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
        if (binding.betRecordLayout.visibility == View.VISIBLE) {
            hideContinueLayout()
        }

        // If the countdown is visible, hide it
        if (binding.loadingAnimation.visibility == View.VISIBLE) {
            binding.loadingAnimation.visibility = View.GONE
        }
        // The drop is reported with the seat before the message is sent.
        EventTracker.reportDropCoin(presenter.room._id, presenter.position)
        presenter.sendMessage(
            MessageBean()
                .setUserId(presenter.userId)
                .setAction(35)
                .setUserAvatar(presenter.avatar)
                .setUserName(presenter.nickname)
                .setRoomId(presenter.room._id)
                .setBillId(presenter.sessionKey)
                .setGrabId(presenter.token)
                .setTimestamp(System.currentTimeMillis())
                .setUserVip(presenter.vip)
                .setDollId(presenter.room.doll?._id)
                .setDollName(presenter.room.doll?.name)
                .setGamePos(presenter.position)
                .setRoomType(presenter.room.type)
                .setRoomSubtype(presenter.room.subtype)
        )
    }
    private fun buildStartButtons() {
        var coords = presenter.room.game.coords
        // Coordinates come in x, y pairs. A missing, empty or odd-length list falls back to the
        // built-in layouts for 4 or 8 seats; any other seat count builds no buttons.
        if (coords == null || coords.isEmpty() || coords.size % 2 != 0) {
            when (presenter.room.game?.count) {
                4 -> coords =
                    floatArrayOf(12f, 76f, 37f, 76f, 62f, 76f, 87f, 76f)
                // Eight-seat fallback: seats 1 to 4 run left to right along y 76, and seats 5 to 8
                // run right to left along y 24.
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
        val count = presenter.room.game?.count!!.coerceAtMost(coords.size / 2)

        // A seat count of 8 with six coordinate values gives min(8, 3) = 3 buttons. A null count
        // makes the !! above throw.
        slotViews = arrayOfNulls(count)
        for (i in 0 until count) {
            val x = coords[2 * i]
            val y = coords[2 * i + 1]
            val point = Offset(x, y)
            // Points are appended in seat order. The list must start empty for seat n to sit at
            // index n - 1; dismissLoading3 calls this method once.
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
            // All seat buttons share lastStartTapMillis, so after a tap on any seat, every seat
            // ignores taps for 5 s.
            v.setOnClickListener {
                // Ignore clicks within 5 seconds of the previous one
                val gap = System.currentTimeMillis() - lastStartTapMillis
                if (gap < 5 * 1000) {
                    return@setOnClickListener
                }

                setPendingTime(System.currentTimeMillis())
                // The seat is stored 1-based before the start request reads it.
                presenter.position = i + 1
                resetCatchState(this)
            }
            // Two-digit seat number: seat 3 gives "03" and seat 12 gives "12".
            val indexStr = ((if (i + 1 < 10) "0" else "") + (i + 1))

            // Set button image
            val startBtn = v.findViewById<ImageView>(R.id.start_btn)!!
            // Seats above 8 reuse the 08 image, and a drawable name that is missing gives id 0.
            startBtn.setImageResource(resources.getIdentifier(
                "qc_start0${(i + 1).coerceAtMost(8)}_bt",
                "drawable",
                packageName
            ))

            // The button and anchor ids must exist as resources named dynamic_start_NN and
            // dynamic_start_NN_p; both views take their ids from them.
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
            // ConstraintSet sides 6, 7, 3 and 4 are START, END, TOP and BOTTOM, and 0 is the
            // parent. The 1×1 anchor spans the panel and its biases decide where it sits; the
            // button is then centered on the anchor through the same four sides.
            cs.connect(btn2Id, 6, 0, 6)
            cs.connect(btn2Id, 7, 0, 7)
            cs.connect(btn2Id, 3, 0, 3)
            cs.connect(btn2Id, 4, 0, 4)
            cs.connect(btnId, 6, btn2Id, 6)
            cs.connect(btnId, 7, btn2Id, 7)
            cs.connect(btnId, 3, btn2Id, 3)
            cs.connect(btnId, 4, btn2Id, 4)

            // The anchor is 1 px square, so the bias places a point rather than a box.
            cs.constrainHeight(btn2Id, 1)
            cs.constrainWidth(btn2Id, 1)

            // -2: wrap content
            cs.constrainHeight(btnId, -2)
            cs.constrainWidth(btnId, -2)

            // Button position
            cs.setHorizontalBias(btn2Id, (point.x / 100))
            // Percent becomes bias: (12, 76) gives horizontal 0.12 and vertical 0.76.
            cs.setVerticalBias(btn2Id, (point.y / 100))
            // Both views are added before applyTo, so the set can find them by id.
            binding.controlPanel.addView(bv)
            binding.controlPanel.addView(v)
            cs.applyTo(binding.controlPanel)
        }
    }
    private fun hideContinueLayout() {
        binding.betRecordLayout.visibility = View.GONE
    }

    private var gameCountDownTimer: CountDownTimer? = null
    private var pollTask: ThreadPool.SimpleTask<Any>? = null
    private var isReady = false
    private var machineId: String? = null
    private var remainTime = 0
    private val statusTexts = arrayOf("", "", "", "", "", "", "", "")
    private var directionViews = arrayOfNulls<View>(4)
    private var animatedViews: MutableList<View> = ArrayList()
    private var delayTask: ThreadPool.SimpleTask<*>? = null
    private var hideCountDownTimer: CountDownTimer? = null
    /**
     * A point with the same y > 50 test as Offset.
     */
    class TouchPosition(val x: Float, val y: Float) {

        fun isBeyondThreshold(): Boolean = y > 50
    }
    @SuppressLint("ClickableViewAccessibility")

    private fun bindFireButtons() {

        // Fire button. A press shows the pressed image, starts the code 4 hold (first sent after
        // 500 ms) and shows the auto-fire button once held for 1 s. A release cancels that 1 s
        // show, stops the hold, and sends click 4 when the press lasted under 400 ms.
        binding.topBannerImage.setOnTouchListener(object : View.OnTouchListener {
            private val pressThresholdMs = 500
            private var downTime = 0L
            private var lastUpTime = 0L
            private var lastInterval: Long = 1000
            
            private val longPressRunnable = object : Runnable {
                override fun run() {
                    if (!isDestroyed) {
                        runShowResult(this@GameRoomActivity)
                    }
                }
            }
            
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.logDebug("Fire DOWN")
                        downTime = System.currentTimeMillis()
                        binding.topBannerImage.setImageResource(R.drawable.fire_bt01)
                        // 延迟执行长按逻辑
                        binding.topBannerImage.postDelayed(longPressRunnable, 1000L)
                        runStopAnimation(this@GameRoomActivity)
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 移除长按任务
                        binding.topBannerImage.removeCallbacks(longPressRunnable)
                        // Also shows auto-fire when this release is within 500 ms of the last one
                        // and the previous gap was under 500 ms too, so releases at 0, 300 and 600
                        // ms pass only on the third.
                        if (System.currentTimeMillis() - lastUpTime < pressThresholdMs && lastInterval < pressThresholdMs) {
                            runShowResult(this@GameRoomActivity)
                        }
                        lastInterval = System.currentTimeMillis() - lastUpTime
                        lastUpTime = System.currentTimeMillis()
                        binding.topBannerImage.setImageResource(R.drawable.fire_bt)
            
                            // stopHeartbeatTask sends the (4, 0) release only if the hold task had
                            // already run, that is, after a press of 500 ms or more.
                            runRefreshButtons(this@GameRoomActivity)

                            // downTime comes from the ACTION_DOWN of this same press.
                            if (System.currentTimeMillis() - downTime < 400)
                                presenter.sendPressClicked(4)
                        }
                    else -> binding.topBannerImage.setImageResource(R.drawable.fire_bt01)
            }
            return true
        }

        })
        // Double button: the same press-and-hold scheme with code 5. Here lastUpTime records the
        // down time, so the 400 ms test measures how long the press lasted.
        binding.hintImage.setOnTouchListener(object : View.OnTouchListener{
            
                private var lastUpTime = 0L
            
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A press on either control button hides the first-visit tip.
                        if (binding.hiddenGroup.visibility == View.VISIBLE)
                            binding.hiddenGroup.visibility = View.GONE
                        lastUpTime = System.currentTimeMillis()
                        binding.hintImage.setImageResource(R.drawable.double_bt01)
                        runCancelHideTimer(this@GameRoomActivity)
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.hintImage.setImageResource(R.drawable.double_bt)
                           
                                runResetState(this@GameRoomActivity)

                                if (System.currentTimeMillis() - lastUpTime < 400)
                                    presenter.sendPressClicked(5)
                            }
                    else -> binding.hintImage.setImageResource(R.drawable.double_bt01)
                }
                return true
            }

        })
        // Drop button. While it is pressed, tryStartGame repeats every 250 ms from the first
        // moment, so a 1 s hold sends about five start requests. Holding for 1 s, or three quick
        // releases by the same rule as the fire button, also shows the drop-count chips.
        binding.avatarImage.setOnTouchListener(object : View.OnTouchListener {
            private val pressThresholdMs = 500
            private var lastUpTime = 0L
            private var lastInterval: Long = 1000
            
            private val longPressRunnable = object : Runnable {
                override fun run() {
                    if (!isDestroyed) {
                        invokeHideEffects(this@GameRoomActivity)
                    }
                }
            }
            
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (binding.hiddenGroup.visibility == View.VISIBLE)
                            binding.hiddenGroup.visibility = View.GONE
                        binding.avatarImage.postDelayed(longPressRunnable, 1000L)
                        binding.avatarImage.setImageResource(R.drawable.upperscore_bt01)
                        runShowWinAnimation(this@GameRoomActivity)
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.avatarImage.removeCallbacks(longPressRunnable)
                        if (System.currentTimeMillis() - lastUpTime < pressThresholdMs && lastInterval < pressThresholdMs) {
                            invokeHideEffects(this@GameRoomActivity)
                        }
                        lastInterval = System.currentTimeMillis() - lastUpTime
                lastUpTime = System.currentTimeMillis()
                binding.avatarImage.setImageResource(R.drawable.upperscore_bt)
                    runOnCountdownEnd(this@GameRoomActivity)
                }

                else -> binding.avatarImage.setImageResource(R.drawable.upperscore_bt01)

            }
            return true
        }
        })
    }
    /**
     * Hides the scroller and its container; autoRestoreTask and hideNoticeRunnable both end here.
     */
    private fun hideNotice() {
        binding.noticeText.hide()
        binding.messageList.visibility = View.GONE
    }
    private fun setupJoystick() {
        // Maps the joystick to direction codes: angles in (-45, 45] are right (4), (45, 135] are
        // up (1), (-135, -45] are down (2), and the rest are left (3). Entering a new sector
        // releases the old direction and then presses the new one; staying in a sector sends
        // nothing. Moving from 100° to 10° releases 1 (press-up 0), then presses 4 (press-down 3).
        binding.joystick.setJoystickListener(object : Joystick.JoystickListener {

            private var isPressed: Boolean = true
            private var position: Int = -1

            // Releases the held direction. With none held, position -1 sends nothing.
            override fun onRelease() {
                isPressed = true
                LogUtil.logDebug("onJoyStickUp")
                reset()
                binding.helpImage.visibility = View.INVISIBLE
                binding.photoImage.visibility = View.INVISIBLE

                invokeOperateCommand(this@GameRoomActivity, position)
                position = -1
            }

            // Puts all four arrow images back to the idle image before one of them is highlighted.
            private fun reset() {
                binding.soundImage.setImageResource(R.drawable.jj_control)
                binding.shareImage.setImageResource(R.drawable.jj_control)
                binding.ruleImage.setImageResource(R.drawable.jj_control)
                binding.chatImage.setImageResource(R.drawable.jj_control)
            }

            override fun onMove(angle: Float, strength: Float) {
                // A strength under 0.2 counts as centered and releases the held direction.
                if(strength < 0.2f)//如果靠近中心，说明摇杆回归了
                {
                    if (position != -1) {
                        reset()
                        invokeOperateCommand(this@GameRoomActivity, position)
                        position = -1
                    }
                    return
                }

                if (isPressed) {
                    isPressed = false
                }

                if (angle > -45f && angle <= 45) {
                    LogUtil.logDebug("drag right")
                    if (position == 4)
                        return
                    reset()
                    binding.chatImage.setImageResource(R.drawable.jj_control_r001)
                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 4)
                    position = 4
                } else if (angle > 45 && angle <= 135) {
                    LogUtil.logDebug("drag up")
                    if (position == 1)
                        return
                    reset()
                    binding.soundImage.setImageResource(R.drawable.jj_control_r001)

                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 1)
                    position = 1
                } else if (angle > -135 && angle <= -45) {
                    LogUtil.logDebug("drag down")
                    if (position == 2)
                        return
                    reset()
                    binding.shareImage.setImageResource(R.drawable.jj_control_r001)

                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 2)
                    position = 2
                } else {
                    LogUtil.logDebug("drag left")
                    if (position == 3)
                        return
                    reset()
                    binding.ruleImage.setImageResource(R.drawable.jj_control_r001)

                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 3)
                    position = 3
                }
            }

            override fun onPress() {
                LogUtil.logDebug("onDown")
                binding.helpImage.visibility = View.INVISIBLE
                binding.photoImage.visibility = View.INVISIBLE
            }
        })
    }
    
    
    /**
     * Opened by back press during a round; the tag lookup stops a second dialog while one is
     * visible.
     */
    private fun showExitConfirm() {
        // 检查Fragment是否已经显示
        val exitConfirmFragment = supportFragmentManager.findFragmentByTag("GameExitConfirmFragment") as ExitConfirmDialog?
        if (exitConfirmFragment != null && exitConfirmFragment.isVisible) {
            // 如果Fragment已经可见，直接返回，不再重复显示
            return
        }
        
        // 使用工厂方法创建实例
        val newFragment = ExitConfirmDialog.newDefaultInstance()
        
        // 显示Fragment
        newFragment.show(supportFragmentManager, "GameExitConfirmFragment")
    }
    /**
     * Pops in the hidden chips: each grows from 0 to 110% in 300 ms, then settles to 100% in 200
     * ms. Chips already visible keep their scale. In both cases the 3 s hide restarts.
     */
    private fun showDropCounts() {
        if (binding.chipLayout.visibility != View.VISIBLE) {
            binding.chipLayout.visibility = View.VISIBLE
            // 为每个按钮设置入场动画（缩放从0开始）
            val buttons = arrayOf(binding.drop5, binding.drop10, binding.drop20)
            buttons.forEach { v ->
                v.scaleX = 0f
                v.scaleY = 0f
            }

            binding.drop5.animate()
                .scaleX(1.1f).scaleY(1.1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 同时缩放回1.0
                        binding.drop5.animate()
                            .scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
            binding.drop10.animate()
                .scaleX(1.1f).scaleY(1.1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 同时缩放回1.0
                        binding.drop10.animate()
                            .scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
            binding.drop20.animate()
                .scaleX(1.1f).scaleY(1.1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 同时缩放回1.0
                        binding.drop20.animate()
                            .scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
        }

        restartHideTimer()
    }
    
    private fun showTipOnce() {
        // The preference is written at once, so the tip shows only in the first game, even across
        // launches, and hides after 5 s.
        if (!AppPrefs.isGameTipShown()) {
            binding.hiddenGroup.visibility = View.VISIBLE
            binding.hiddenGroup.postDelayed({
                // 检查Activity是否已销毁
                if (!isDestroyed) {
                    binding.hiddenGroup.visibility = View.GONE
                }
            }, 5000)
            AppPrefs.setGameTipShown(true)
        }
    }

    /**
     * Hides the auto-fire footer without animation, 3 s after the last showFireAuto.
     */
    private val hideAutoRunnable: Runnable = Runnable { binding.footerLayout.visibility = View.GONE }
    private var pendingTask: ThreadPool.SimpleTask<*>? = null
    /**
     * Latest ghost view from addCatchGhostView. Reading it before the first ghost throws; the
     * loops that read it run only while bottomBar has children.
     */
    private lateinit var addView: View
    private fun hideCountdownViews() {
        binding.resultText.visibility = View.INVISIBLE
        binding.loadingAnimation.visibility = View.GONE
        countdownTimer?.let { it.cancel(); countdownTimer = null }
    }
    /**
     * Cancels without clearing the field; startWeaponsCountdown then replaces it.
     */
    private fun cancelWeaponsTimer() {
        countDownTimer?.cancel()
    }
    private fun cancelPendingTimer() {
        catchTimer?.let {
            it.cancel()
            catchTimer = null
        }
    }
    /**
     * Undoes disableDropButton and stops the balance pulse.
     */
    private fun enableDropButton() {
        binding.avatarImage.isEnabled = true
        binding.avatarImage.setImageResource(R.drawable.upperscore_bt)
        binding.timerText.visibility = View.GONE
        stopRefreshTask()
    }
    private fun updateViewerCount() {
        // With 12 entries in the adapter, the label starts with 12 followed by the fixed suffix.
        binding.titleStrokeText.text = "${userAdapter.data.size}人\n在房间"
    }
    /**
     * Shows the hidden auto-fire button with the same pop-in as the chips. Every call restarts the
     * 3 s hide.
     */
    private fun showFireAuto() {
        if (binding.footerLayout.visibility != View.VISIBLE) {
            binding.footerLayout.visibility = View.VISIBLE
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

        binding.footerLayout.removeCallbacks(hideAutoRunnable)
        binding.footerLayout.postDelayed(hideAutoRunnable, 3000)
    }
    private fun startWeaponsCountdown() {
        // 10 s after settlement it clears both tallies, resets the ticker to 0 and dismisses the
        // result dialog. Callers cancel the previous timer first, so only the newest settlement's
        // reset runs.
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                this@GameRoomActivity.catchedEntities.clear()
                this@GameRoomActivity.catchedEntities2.clear()
                this@GameRoomActivity.selectedIndex = 0
                binding.countTicker.text = "0"
                this@GameRoomActivity.controlFragment?.dismiss()
                this@GameRoomActivity.autoFinishTimer?.cancel()
            }
        }.start()
    }
    /**
     * Replaces any earlier hold. The task first runs after 500 ms and then only every 3,000,000 ms
     * (50 min), so a press of 500 ms or more sends one (4, 1) message. The countdown views hide at
     * the same time.
     */
    private fun startHeartbeatTask() {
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
        ThreadPool.schedule(task, 500, 50 * 60 * 1000L, TimeUnit.MILLISECONDS)
    }
    private fun stopRefreshTask() {
        refreshTask?.let {
            it.cancel()
            refreshTask = null
        }
    }
    private fun updateSlotStates() {
        // Loops over the seat buttons only. State 0 shows and enables a seat, 1 or 2 hides and
        // disables it, and any other value leaves it as it is.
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
    override fun onMessageB(msg: MessageBean) {
        // Type 17 stops the stream and ends the round: it hides the seat buttons and the settings
        // and grab images, and shows countText. Type 18 reverses this and restarts the stream.
        // Type 33 shows a notice; a null noticeTime there makes the !! throw.
        when (msg.type) {
            17 -> {
                livePullFragment?.stop()
                onGameOver()
                binding.controlPanel.visibility = View.GONE
                binding.countText.visibility = View.VISIBLE
                binding.settingImage.visibility = View.GONE
                binding.grabImage.visibility = View.GONE

            }

            18 -> {
                binding.controlPanel.visibility = View.VISIBLE
                binding.settingImage.visibility = View.VISIBLE
                binding.grabImage.visibility = View.VISIBLE
                livePullFragment?.restart()
                binding.countText.visibility = View.GONE
            }

            33 -> {
                if (msg.notice != null) {
                    showNotice(msg.noticeTitle, msg.noticeContent, msg.noticeLink, msg.noticeTime!!)
                }
            }

            else -> {}
        }
    }
    fun dismissWithdrawDialog() {
        // Dismisses the withdraw dialog that handleWithdraw opened, if there is one.
        val dialog: WithdrawDialog? =
            supportFragmentManager?.findFragmentByTag("GameWithDrawFragment") as WithdrawDialog?
        dialog?.dismiss()
    }
    override fun onMessageA(msg: MessageBean) {
        // Status 2 with roomOut takes this user out: the presenter is turned off, the chat
        // container goes invisible, and the socket closes with 1000, the WebSocket normal-closure
        // code. The stream stops for any message that reaches this method.
        if (msg.status == 2 && msg.roomOut != null) {
            presenter.setActive(false)
            livePullFragment?.stop()
            binding.chatFragmentContainer.alpha = 0f
            presenter.socket?.close(1000, "room_out")
        }
        livePullFragment?.stop()
    }
    override fun refresh() {
        // Shows the machine_in_repairing message; confirming it finishes the activity.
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
    override fun showUser(user: UserBean) {
        userAdapter.addUser(user)
        updateViewerCount()
    }
    /**
     * Counts a soul gain. updateCatchedSoul stores it, then the slot of the newest ghost view
     * (addView) shows its counter, and a ValueAnimator counts from 0 to the gain in 850 ms. The
     * gain uses the same wrap as updateCatchedSoul: total 10, old 8 and new 3 give 5. Arguments
     * other than soulName, soulIcon, total, newCount and oldCount are not read.
     */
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
        for (i in 0 until binding.bottomBar.childCount) {
            val slot = ghostHolders[i]
            // Only the newest ghost's slot is updated; it is found by comparing ids.
            if (addView.id == slot.index) {
                slot.subtitleText?.visibility = View.VISIBLE
                betCount = if (newCount > oldCount) {
                    newCount - oldCount
                } else {
                    total - oldCount + newCount
                }
                val updater = ValueAnimator.ofInt(0, betCount)
                updater.setDuration(850)
                        .addUpdateListener(GameRoomValueUpdateListener(slot))
                updater.addListener(GameRoomBounceListener(slot))
                updater.start()
            }
        }
    }
    /**
     * Hold of code 5, with the same 500 ms start and 50 min period as startHeartbeatTask.
     */
    private fun startStatusTask() {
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
        // Setting counter to 0 also ends a running drain loop at its next check.
        if (counter.get() != 0) counter.set(0)
        enableDropButton()
        dropLoopTask?.let {
            it.cancel()
            dropLoopTask = null
        }
    }
    private fun disableDropButton() {
        binding.avatarImage.isEnabled = false
        binding.timerText.visibility = View.VISIBLE
        // The balance text pulses once when a drop run starts.
        startPulseAnimation()

    }
    private fun startCountdownTicker() {
        stopCountdownTicker()
        // Hides the warning animation before the repeats begin.
        if (binding.loadingAnimation.visibility == View.VISIBLE) {
            binding.loadingAnimation.visibility = View.GONE
        }
        val task: ThreadPool.SimpleTask<Any> = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any {
                runOnUiThread { tryStartGame() }
                return Unit
            }
        }
        fireTask = task
        // First run at once, then every 250 ms until stopCountdownTicker.
        ThreadPool.schedule(task, 0, 250, TimeUnit.MILLISECONDS)
    }
    private fun stopStatusTask() {
        catchTask?.let {
            it.cancel()
            catchTask = null
        }
        // Sends the (5, 0) release only after a code 5 hold task has run.
        if (isCatchAnimating) presenter.sendPressLong(5, 0)
    }
    private fun stopHeartbeatTask() {
        delayMonitorTask?.let {
            it.cancel()
            delayMonitorTask = null
        }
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
    /**
     * Fades the icon, count and badge together over 500 ms; GameRoomHideOnEndListener receives the
     * view for the end of the fade.
     */
    fun animateGhostOut(holder: GhostSlot, view: View) {
        val fadeIcon = ObjectAnimator.ofFloat(holder.icon, "alpha", 1f, 0f)
        val fadeSubtitle = ObjectAnimator.ofFloat(holder.subtitleText, "alpha", 1f, 0f)
        val fadeBadge = ObjectAnimator.ofFloat(holder.badge, "alpha", 1f, 0f)
        val animSet = AnimatorSet()
        animSet.setDuration(500)
        animSet.play(fadeIcon).with(fadeSubtitle).with(fadeBadge)
        animSet.addListener(GameRoomHideOnEndListener(view))
        animSet.start()
    }

    private var playerViews = arrayOfNulls<View>(4)
    /**
     * A point with getters and a y > 50 test named isAboveThreshold.
     */
    class TouchPoint(private var x: Float, private var y: Float) {

        fun getX(): Float {
            return x
        }

        fun getY(): Float {
            return y
        }

        fun isAboveThreshold(): Boolean {
            return y > 50
        }
    }
    override fun onMessageC(msg: MessageBean) {
        // Forwards the room id and status on the event bus. A null status makes the !! throw.
        EventBus.getDefault().post(KeyIntPair(msg.roomId, msg.status!!))

    }
    override fun onTextMessage(text: String?) {
        // Only a text equal to this user's id posts the current playing flag.
        if (text == UserUtils.getId()) {
            EventBus.getDefault().post(ExpiringValue(isCatchPending))
        }
    }
    /**
     * Caches lookups by id. A miss stores null, and null counts as a miss, so absent ids are
     * looked up again on every call.
     */
    fun findCachedView(id:Int):View?{
        if (cache==null){
            cache = HashMap()
        }
        var view: View? = cache!![id]
        if (view == null){
            view = findViewById(id)
            cache!![id] = view
        }
        return view
    }
    override fun showLoading2() {
        // Creates the player fragment for the room. commitNow attaches it synchronously, so
        // initNodePlayer below can use it.
        livePullFragment = LivePullFragment.newInstance(presenter.room, LivePullFragment.PullType.ANDROID_WEBRTC)
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        beginTransaction
            .replace(R.id.ijk_layout, livePullFragment!!, "LivePullFragment")
            .commitNow()
        binding.settingImage.visibility = View.VISIBLE
        binding.grabImage.visibility = View.VISIBLE

        livePullFragment!!.initNodePlayer { nodePlayer, ijkFrontVideo ->
            ijkFrontVideo.setRenderType(NodePlayerView.RenderType.SURFACEVIEW)
            // Audio starts off when the mute preference is set; onSoundChange changes it later.
            if (AppPrefs.isMute()) {
                nodePlayer.setAudioEnable(false)
            }
            nodePlayer.setBufferTime(33)
            nodePlayer.setMaxBufferTime(66)
            nodePlayer.setHWEnable(true)
            nodePlayer.setSubscribe(false)
            nodePlayer.setPlayerView(ijkFrontVideo)
            nodePlayer.setInputUrl(presenter.room.rtmp.pullurl)
            val renderView = ijkFrontVideo.renderView
            if (renderView is SurfaceView) {
                val surfaceView = renderView
                // The surface is neither on top nor a media overlay, so the room's views draw over
                // the video.
                surfaceView.setZOrderOnTop(false)
                surfaceView.setZOrderMediaOverlay(false)
            }
            nodePlayer.setNodePlayerDelegate(object : NodePlayerDelegate {
                override fun onEventCallback(player: NodePlayer?, event: Int, msg: String?) {
                    // Events 1003 and 1005 ask for fresh room info. Event 1001 reveals the chat
                    // container and the two buttons 1 s later, after a destroyed check.
                    when (event) {
                        1003 -> {
                            livePullFragment?.reqNewRoomInfo()
                        }
                        1005 -> {
                            livePullFragment?.reqNewRoomInfo()
                        }
                        1001 -> {
                            ijkFrontVideo.postDelayed({
                                if (isDestroyed) return@postDelayed
                                binding.chatFragmentContainer.alpha = 1f
                                binding.settingImage.visibility = View.VISIBLE
                                binding.grabImage.visibility = View.VISIBLE
                            }, 1000L)
                        }
                        else -> {}
                    }
                }
            })
            nodePlayer.start()
        }


        // The delay check starts 1 s after the player setup and repeats every second.
        setupTapListener()
        ThreadPool.schedule(delayCheckTask, 1000, 1000, TimeUnit.MILLISECONDS)
    }
    fun setPendingTime(lastPendingTime: Long) {
        lastStartTapMillis = lastPendingTime
    }
    /**
     * Seat grant result. Maintenance flags show the dialog or a toast and stop here; a null user
     * or status 0 is a refusal, with a toast only when there is a message.
     */
    override fun onMessageD(msg: MessageBean) {
        if (msg.roomMaintained!=null&&msg.roomMaintained!=0){
            refresh()
           return
        }
        if (msg.gameMaintained!=null&&msg.gameMaintained!=0){
            ToastUtils.show("机位维护中")
            return
        }
        if (msg.userId == null || (msg.status != null && msg.status == 0)) {
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.show(msg.message)
            }
            return
        }
        // For this user: the round starts, the bill and grab ids are kept for later messages, the
        // presenter heartbeat gets the duration when it is not 0, the coin balance updates, and
        // the seat image and top bar show. userCoins must be present, or the !! throws.
        if (msg.userId == UserUtils.getId()) {
            isCatchPending = true
            presenter.sessionKey = msg.billId
            presenter.token = msg.grabId
            val pendingTime = msg.duration
            if (pendingTime != null && pendingTime != 0) {
                presenter.startHeartBeat(pendingTime.toLong())
            }
            UserUtils.setCoins(msg.userCoins!!)
            binding.balanceTicker.text = UserUtils.getCoins().toString() + ""
            if (binding.loadingAnimation.visibility == View.VISIBLE) {
                binding.loadingAnimation.visibility = View.GONE
            }
            hideCountdownViews()
            showPlayerImage(if (msg.gamePos != null) msg.gamePos!! else 1)
            // Re-enables the withdraw button that handleWithdraw disabled.
            binding.d.isEnabled = true
        }
        val pos = msg.gamePos
        // For any user, the seat is marked taken and labelled with the user id: gamePos 3 sets
        // dollCounts[2] to 1 and hides slotViews[2]. A repeated message for a seat already taken
        // does nothing.
        if (pos != null) {
            if (dollCounts[pos - 1] != 1) {
                dollCounts[pos - 1] = 1
                setSlotLabel(pos - 1, msg.userId!!)
                updateSlotStates()
            }
        }
    }
    override fun dismissLoading3() {


        // Builds the room UI once the room has loaded: the click handlers, a one-row horizontal
        // user list, the shadow image, the tickers and colors, and then the seats, joystick and
        // hold buttons.
        binding.handlers = ViewEventHandler()
        binding.recyclerList.layoutManager = GridLayoutManager(WaApplication.getInstance(), 1, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.addItemDecoration(GameRoomSpacingDecoration())
        binding.recyclerList.adapter = userAdapter
        userAdapter.setNewData(presenter.room.users)

        updateViewerCount()

        // shadowimg
        Glide.with(this as Context)
            .load(presenter.room.shadowimg)
            .signature(ObjectKey(presenter.room.shadowtime))
            .into(binding.rightArrowImage)
        // Each room starts unrotated; onRotate sets the flag for an upper-half seat.
        AppSettings.setRotate(false)

        val frameLayout = binding.chatFragmentContainer

        updateViewerCount()
        DensityUtils.setCornerRadius(frameLayout, DensityUtils.dp2px(this, 4f).toFloat())
        binding.balanceTicker.setCharacterLists(TickerUtils.provideNumberList())
        binding.balanceTicker.text = "" + UserUtils.getCoins()
        binding.countTicker.setCharacterLists(TickerUtils.provideNumberList())
        // The count ticker starts at "0", which showWeaponCard later parses as a number.
        binding.countTicker.text = "0"

        binding.resultText.setFillColor(Color.parseColor("#fff53b"))
        binding.resultText.setStrokeColor(Color.parseColor("#d67300"))

        if (!presenter.room.monsterEnable()) {
            binding.btnCatchGhost.visibility = View.GONE
        }

        // buildStartButtons fills touchPoints, which showPlayerImage, showResult and the rotate
        // handlers index by seat.
        buildStartButtons()
        setupJoystick()
        bindFireButtons()
    }
    private var cache:HashMap<Int,View?>? = null

    private var catchIndex = 0
    private var playerImageUpdated = false
    /**
     * Switches the screen into playing mode for seat position. The seat image is set once per
     * round, because onGameOver clears the flag; seats 1 to 7 have their own image and any other
     * value uses the 8 image. The user's portrait loads once per activity.
     */
    fun showPlayerImage(position: Int) {
        // 游戏结束前只设置一次机位图片
        if (!playerImageUpdated) {
            val imageRes = when (position) {
                1 -> R.drawable.qc_1p
                2 -> R.drawable.qc_2p
                3 -> R.drawable.qc_3p
                4 -> R.drawable.qc_4p
                5 -> R.drawable.qc_5p
                6 -> R.drawable.qc_6p
                7 -> R.drawable.qc_7p
                else -> R.drawable.qc_8p
            }
            binding.doorImage.setImageResource(imageRes)
        }

        playerImageUpdated = true
        binding.btnChangeRooms.visibility = View.GONE
        binding.btnCatchRecord.visibility = View.GONE
        binding.topBar.visibility = View.VISIBLE
        if (!backgroundLoaded) {
            Glide.with(this).load(UserUtils.getPortrait()).into(binding.backImage)
            backgroundLoaded = true
        }
        // An upper-half seat (y ≤ 50) opens CoinsNotEnoughDialog(0, 5) while pendingCount is not
        // 180; a lower-half seat shows bottomPanel instead. This needs presenter.position ≥ 1 and
        // touchPoints already built.
        if (!touchPoints[presenter.position - 1].isBeyondThreshold) {
            if (pendingCount != 180) {
                CoinsNotEnoughDialog.newInstance(0, 5).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
            }
        } else {
            binding.bottomPanel.visibility = View.VISIBLE
        }
        binding.controlPanel.visibility = View.GONE

        showTipOnce()
    }
    /**
     * Settlement results. For this user, status 0 is a failed settle on this seat, event 21 is a
     * score-out with or without a win, and event 20 ends this user's round. After that, event 20
     * frees its seat for every user.
     */
    override fun onMessageE(msg: MessageBean) {
        if (msg.userId != null && msg.userId == UserUtils.getId()) {
            // A result without a score posts a PlaceholderI event.
            if (msg.score == null) {
                EventBus.getDefault().post(PlaceholderI())
            }
            // msg.status = 0 表示结算失败
            if (msg.status != null && msg.status == 0) {
                if (msg.gamePos != null && msg.gamePos == presenter.position) {
                    showLoading()
                    // settleStatus 0 picks the settle-failure text and anything else picks the
                    // score-out failure text; the dialog shows while coinsDialogShown is false.
                    if (msg.settleStatus != null && msg.settleStatus == 0) {
                        if (!coinsDialogShown) {
                            CoinsNotEnoughDialog.newInstance(
                                "结算失败",
                                "当前机位结算失败，机位将进入维护状态，请联系客服进行结算"
                            )
                                .show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                        }
                    } else {
                        if (!coinsDialogShown) {
                            CoinsNotEnoughDialog.newInstance(
                                "下分失败",
                                "当前机位下分失败，机位将进入维护状态"
                            )
                                .show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                        }
                    }
                    if (msg.message != null) {
                        ToastUtils.show(msg.message)
                    }
                    onGameOver()
                }
                return
            }

            val resultText = "onReceiveResult: 收到结算成功消息 $msg"
            // Event 21: the new balance is shown first when it is present.
            if (msg.event != null && msg.event == 21) {
                if (msg.userCoins != null) {
                    val userCoins: Long = msg.userCoins!!
                    UserUtils.setCoins(userCoins)
                    binding.balanceTicker.text = "" + userCoins
                }

                // 没中奖
                if (msg.winCoins == null || msg.winCoins == 0) {
                    // No win: if nothing was caught, only the start panel and the continue layout
                    // show. If any soul or item was caught, the result dialog opens with 0 coins
                    // and true as its last argument, or, if it is already added, shows its ready
                    // status.
                    if (catchedEntities2.isEmpty() && catchedEntities.isEmpty()) {
                        // 没抓到
                        showLoading()
                        showResult()
                        controlFragment?.showReadyStatus()
                    } else {
                        // 有战绩，显示结算界面
                        showLoading()
                        if (controlFragment?.isAdded != true) {
                            controlFragment = WithdrawResultDialog.newInstance(
                                presenter.position,
                                0,
                                catchedEntities,
                                catchedEntities2,
                                dropCount,
                                roomCode,
                                true
                            )
                            controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                        } else {
                            controlFragment?.showReadyStatus()
                        }
                        showResult()
                    }
                    // In both no-win cases the 10 s tally reset restarts, and the ticker and fire
                    // image reset.
                    cancelWeaponsTimer()
                    startWeaponsCountdown()

                    binding.countTicker.text = "0"
                    binding.topBannerImage.setImageResource(R.drawable.selector_fire_bt)
                    return
                }

                // 中奖了，显示结算界面
                cancelWeaponsTimer()
                if (msg.gamePos != null && msg.gamePos == presenter.position) {
                    // Win on this seat: the start panel returns after timeout seconds, or after
                    // 4000 ms when there is no timeout; timeout 6 gives 6000 ms.
                    startFinishCountDown(if (msg.timeout != null) msg.timeout!! * 1000 else 4000L)
                    if (!coinsDialogShown) {
                        // Both branches build the same dialog with the win coins; only the branch
                        // with an added withdraw dialog shows the start panel first.
                        val withdrawFragment = supportFragmentManager.findFragmentByTag("GameWithDrawFragment") as WithdrawDialog?
                        if (withdrawFragment != null && withdrawFragment.isAdded) {
                            showLoading()
                            controlFragment = WithdrawResultDialog.newInstance(
                                presenter.position,
                                msg.winCoins!!,
                                catchedEntities,
                                catchedEntities2,
                                dropCount,
                                roomCode,
                                false
                            )
                            controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                        } else {
                            controlFragment = WithdrawResultDialog.newInstance(
                                presenter.position,
                                msg.winCoins!!,
                                catchedEntities,
                                catchedEntities2,
                                dropCount,
                                roomCode,
                                false
                            )
                            controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                        }
                    }
                }
                // A cooldown (blockTime above 0) hides the continue layout and the seat buttons.
                if (msg.blockTime != null && msg.blockTime > 0.0) {
                    binding.betRecordLayout.visibility = View.GONE
                    binding.controlPanel.visibility = View.GONE
                }
            } else if (msg.event != null && msg.event == 20) {
                // Event 20 on this seat brings the balance, the start panel, the end of the round,
                // the ready status and the 10 s tally reset.
                if (msg.gamePos != null && msg.gamePos == presenter.position) {
                    if (msg.userCoins != null) {
                        val userCoins: Long = msg.userCoins!!
                        UserUtils.setCoins(userCoins)
                        binding.balanceTicker.text = "" + userCoins
                    }
                    showLoading()
                    onGameOver()
                    controlFragment?.showReadyStatus()
                    cancelWeaponsTimer()
                    startWeaponsCountdown()
                    if (msg.blockTime != null && msg.blockTime > 0.0) {
                        binding.betRecordLayout.visibility = View.GONE
                        binding.controlPanel.visibility = View.GONE
                    }
                }
            }
        }
        if (msg.event != null && msg.event == 20) {
            // Frees the seat for everyone: gamePos 2 clears dollCounts[1] and its label, which
            // shows that seat's button again.
            if (msg.gamePos != null) {
                // 更新娃娃进度
                dollCounts[msg.gamePos - 1] = 0
                setSlotLabel(msg.gamePos - 1, "")
                updateSlotStates()
                // The tallies are cleared only when the freed seat belonged to this user.
                if (UserUtils.isCurrentUser(msg.userId)) {
                    catchedEntities.clear()
                    catchedEntities2.clear()
                    dropCount = 0
                    binding.countTicker.text = "0"
                }
            }
            // 有冷却则隐藏按钮
            if (msg.blockTime != null && msg.blockTime > 0.0) {
                binding.betRecordLayout.visibility = View.GONE
                binding.controlPanel.visibility = View.GONE
            }
        }
    }
    override fun showError() {
        binding.controlPanel.visibility = View.GONE
    }
    /**
     * The connection dropped or a settlement failed: the start controls show again.
     */
    override fun showLoading() {
        binding.controlPanel.visibility = View.VISIBLE
    }
    override fun onMessageF(msg: MessageBean) {
        // A user left. When it is this user and actionFrom is 2, the presenter and stream stop;
        // the user is removed from the list in every case.
        if (msg.actionFrom != null && msg.actionFrom == 2 && UserUtils.getId() == msg.userId) {
            presenter.setActive(false)
            livePullFragment?.stop()
        }
        showRoomMessage(msg.userId)
    }
    fun setLivePlaying(isPlaying: Boolean) {
        // Set to true by each run of the code 4 hold task, and back to false by its release.
        heartbeatActive = isPlaying
    }
    override fun onGameOver() {
        // Ends the round locally. It clears the playing flag and the bill and grab ids, lets the
        // next round set the seat image again, stops the ghost button lock, and switches from the
        // playing bars back to the seat buttons.
        isCatchPending = false
        presenter.sessionKey = null
        presenter.token = null
        playerImageUpdated = false
        hideContinueLayout()
        cancelEnableCatchTimer()

        binding.btnCatchGhost.isEnabled = true
        binding.topBar.visibility = View.GONE
        binding.btnChangeRooms.visibility = View.VISIBLE
        if (presenter.room.monsterEnable()) {
            binding.btnCatchRecord.visibility = View.VISIBLE
        }

        binding.controlPanel.visibility = View.VISIBLE
        binding.bottomPanel.visibility = View.GONE
    }
    fun setCatchIndex(index: Int) {
        catchIndex = index
    }

    private var bubbleTimer: CountDownTimer? = null
    private var isCatching = false
    private var heartbeatTask: ThreadPool.SimpleTask<Any>? = null
    private var statusTask: ThreadPool.SimpleTask<Any>? = null
    private var airViews: Array<View?> = arrayOfNulls(4)
    override fun onMessageG(msg: MessageBean) {
        // Join result. Status 0 is a refusal, and actionFrom 2 also stops the presenter and the
        // stream.
        if (msg.status == 0) {
            if (msg.actionFrom == 2) {
                presenter.setActive(false)
                livePullFragment?.stop()
            }
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.show(msg.message)
            }
        } else {
            val beanUserNew =  UserBean ()
            msg.userId.also { beanUserNew.set_id(it ?: "") }
            beanUserNew.avatar =  msg.userAvatar
            beanUserNew.nickname =  msg.userName
            beanUserNew.vip =  msg.userVip ?: 0
            // For this user the seat table is rebuilt: each listed player marks a seat as taken
            // and labels it with the player's id.
            if (msg.userId == UserUtils.getId()) {
                if (msg.actionFrom == 1) {
                    ToastUtils.show("重连成功")
                }

                msg.players?.forEach { pos ->
                    val position = pos.gamePos
                    // gamePos must be 1 or more, or the index goes below 0.
                    dollCounts[position - 1] = 1
                    setSlotLabel(position - 1, pos.userId)
                }
                val count = presenter.room.game?.count
                // gameEps entries mark seats with state 2.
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
                // Only the first join, and not a later reconnect, reveals the start panel and room
                // buttons after 1 s. The panel hides again if a cooldown is set.
                if (isAutoEnabled) {
                    binding.controlPanel.postDelayed({
                        if (isDestroyed) {
                            return@postDelayed
                        }
                        binding.controlPanel.visibility = View.VISIBLE
                        binding.btnChangeRooms.visibility = View.VISIBLE
                        if (presenter.room.monsterEnable()) {
                            binding.btnCatchRecord.visibility = View.VISIBLE
                        }
                        if (msg.blockTime != null && msg.blockTime!! > 0) {
                            binding.controlPanel.visibility = View.GONE
                        }
                    }, 1000L)
                }
                updateSlotStates()
                isAutoEnabled = false
                // Posts the playing flag, as onTextMessage does.
                EventBus.getDefault().post(ExpiringValue(isCatchPending))
            } else {
                // Other users join the viewer list.
                userAdapter.addUser(beanUserNew)
            }
        }
    }
    override fun onMessageH(msg: MessageBean) {
        // Event 97 with mode 1 announces a ghost: its id is kept for the catch button, and for
        // this user it is added to the catch bar. Modes 2 and 3 make this user's client send the
        // catch request (action 36, event 98) at once, with the same fields as onCatchGhostClick.
        when (msg.event) {
            97 -> {
                if (msg.mode == 1) {
                    currentGhostId = msg.detectId
                    if (UserUtils.isCurrentUser(msg.userId)) {
                        addCatchGhostView(msg.icon)
                    }
                } else if (msg.mode == 2 || msg.mode == 3){
                    if (UserUtils.isCurrentUser(msg.userId)) {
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
            // Events 20 and 21 do nothing here.
            20, 21 ->{
            }
            37 ->{
                livePullFragment?.reqNewRoomInfo()
            }
            19 ->{
                // Event 19 applies only to this user's own running seat. A non-zero countDown
                // starts the countdown in seconds; 0 opens CoinsNotEnoughDialog(0, 2) and ends the
                // round; null does nothing.
                if (msg.userId == UserUtils.getId() && isCatchPending && msg.gamePos == presenter.position) {
                    hideCountdownViews()
                    msg.countDown?.let {
                        if (it != 0) {
                            startCountDown(it.toLong())
                        } else {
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
                // Event 96 soul result. Result 1 counts the gain, with radix as the wrap total and
                // old and soul as the two readings. Any other result restarts the 60 s lock,
                // re-enables the ghost badges and shows a toast.
                msg.result?.let{ result ->
                    if (result == 1) {
                        showSoulGain(msg.rate, msg.type, msg.name, msg.radix!!, msg.soul!!, msg.count, msg.icon, msg.old!!, msg.total)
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
        // Restarts the stream whatever the message holds.
        livePullFragment?.restart()
    }
    override fun onMessageJ(msg: MessageBean) {
        // Event 98 results, read only when result is present. Mode 1 souls: success counts the
        // gain, and failure fades the newest ghost over 1100 ms, hides it and re-enables the
        // badges. Mode 2 items play the card and add to the item tally by name, with thumb as the
        // icon. Mode 3 plays the card, counts dropCount and keeps thumb as roomCode.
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
                                        msg.count,
                                        msg.icon,
                                        msg.old!!,
                                        msg.total
                                    )
                                } else {
                                    val childCount = binding.bottomBar.childCount
                                    for (i in 0 until childCount) {
                                        val ghost = ghostHolders[i]
                                        if (addView.id == ghost.index) {
                                            addView.animate()
                                                .alpha(0f)
                                                .setDuration(1100)
                                                .setListener(object : AnimatorListenerAdapter() {
                                                    override fun onAnimationEnd(animation: Animator) {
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
                                    showWeaponCard(msg.icon, msg.count!!)
                                    addCatchedEntity(msg.thumb, msg.name, msg.count!!)
                                }
                            }
                        }
                        3 -> {
                            msg.result?.let{ actualResult ->
                                if (actualResult == 1) {
                                    showWeaponCard(msg.icon, msg.count!!)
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
    override fun showReward() {
        // Stops all four repeating or held actions and sends the hold releases that apply.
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
        // bottomPanel hides in every case; the continue layout shows only during a round.
        binding.bottomPanel.visibility = View.GONE
        if (!isCatchPending) {
            return
        }
        val offset = touchPoints[presenter.position - 1]
        binding.betRecordLayout.visibility = View.VISIBLE
        val layoutParams = binding.coverView.layoutParams as ConstraintLayout.LayoutParams
        // A lower-half seat places coverView at the seat's own point, and an upper-half seat uses
        // the mirrored point: (12, 24) gives biases 0.88 and 0.76.
        if (offset.isBeyondThreshold()) {
            layoutParams.horizontalBias = offset.x / 100f
            layoutParams.verticalBias = offset.y / 100f
        } else {
            layoutParams.horizontalBias = 1f - offset.x / 100f
            layoutParams.verticalBias = 1f - offset.y / 100f
        }
        binding.coverView.layoutParams = layoutParams
    }

    var roomStatus = 0
        private set
    private var rotationDegrees = 0
    private var needRestartStream = false
    var roomName: String? = null
        private set
    private var floatingView: View? = null
    private var roomTimeMillis = 0L
    val seatNames = arrayOf("", "", "", "", "", "", "", "")
    private var seatViews = arrayOfNulls<View>(4)
    private val offsets = ArrayList<Offset>()
    val catchCounter = AtomicInteger(0)
    private val hideNoticeRunnable = Runnable { hideNotice() }
    private var loopTask: ThreadPool.SimpleTask<*>? = null
    private val bannerRunnable: Runnable = hideNoticeRunnable
    private val tipRunnable: Runnable = Runnable { binding.hiddenGroup.visibility = View.GONE }
    override fun getNoticeType(): Int {
        // 1 during a round, otherwise 0.
        return if (isCatchPending) 1 else 0
    }
    override fun getLayoutId(): Int = R.layout.activity_game_room_new
    override fun onViewReady() {
        super.onViewReady()
        StatusBarUtils.setTransparent(this)
        hideSystemUi()
        // A missing room id shows room_info_abnormal and finishes; otherwise the room is reported
        // and loaded through the presenter.
        val roomId = intent.getStringExtra("ROOM_ID")
        if (roomId == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0)
            finish()
        } else {
            EventTracker.reportRoomIn(roomId)
            presenter.loadRoomInfo(roomId)
        }
        // Tapping auto-fire switches the fire image and starts the code 4 hold. The hold lasts
        // until a fire release, showReward or onDestroy stops it.
        binding.ivFireAuto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.topBannerImage.setImageResource(R.drawable.selector_fire_bt_2)
                runStopAnimation(this@GameRoomActivity)
            }
        })
        binding.photoImage.isEnabled = false

    }
    override fun isEventBusEnabled(): Boolean = true
    override fun applyNavBarColor() {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWithdrawDialog(event: WithdrawEvent) {
        // A WithdrawEvent clears both tallies and the drop count.
        catchedEntities.clear()
        catchedEntities2.clear()
        dropCount = 0
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exit(event: ExitEvent) {
        // The game-over message is sent before the screen closes.
        presenter.sendGameOver()
        finish()
    }
    override fun finish() {
        // Clears the rotation flag so the next screen does not start rotated.
        AppSettings.setRotate(false)
        super.finish()
    }
    override fun getActivity(): BaseActivity<*> {
        return this
    }
    override fun createPresenter(): GameRoomPresenter {
        return GameRoomPresenter(this)
    }
    fun cancelCatchTimer() {
        catchTimer2.cancel()
    }
    /**
     * Restarts the 60 s lock from the beginning.
     */
    fun startEnableCatchTimer() {
        cancelEnableCatchTimer()
        catchGhostCountDown.start()
    }
    fun hideMonsterDrawer() {
        runOnUiThread {
            // Slides the drawer 173 dp to the left over 500 ms, then hides it and the video
            // container, leaving it shifted for the next time it is shown.
            binding.playerInfoLayout.animate()
                .translationX(-DensityUtils.dp2px(this@GameRoomActivity, 173f).toFloat())
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.btnCatchGhost.isEnabled = true
                        binding.videoContainer.visibility = View.GONE
                        binding.playerInfoLayout.visibility = View.GONE
                        binding.playerInfoLayout.setTranslationX((-DensityUtils.dp2px(this@GameRoomActivity, 173f)).toFloat())
                    }
                })
                .start()
        }
    }
    fun setupTapListener() {
        binding.balanceTicker.setOnClickListener {
            val current = SystemClock.uptimeMillis()
            if (current - roomTimeMillis >= startTime) {
                roomTimeMillis = current
            } else {
                // A second tap within the interval toggles the timer text
                binding.timerText.visibility = if (binding.timerText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
    override fun isStatusBarTintEnabled(): Boolean {
        return false
    }
    override fun onBackPressed() {
        // During a round, back asks for confirmation instead of leaving.
        if (isCatchPending) {
            showExitConfirm()
        } else {
            super.onBackPressed()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseSettle(event: BaseSettleEvent) {
        // Sends the settle request (action 36, event 21) for this seat, as handleWithdraw does,
        // but this one also carries the bill id.
        val bean = MessageBean()
        bean.setAction(36)
        bean.setUserId(presenter.getUserId())
        bean.setBillId(presenter.getSessionKey())
        bean.setGamePos(presenter.getPosition())
        bean.setRoomId(presenter.getRoom().get_id())
        bean.setEvent(21)
        presenter.sendMessage(bean)
    }
    override fun onDestroy() {
        LogUtil.logDebug("RoomLiveGameFragment onDestroy")
        // Disconnects first, then removes the posted runnables and cancels the timers and pool
        // tasks. The stop calls may still send the hold releases through stopHeartbeatTask and
        // stopStatusTask.
        presenter.disconnect()
        binding.messageList.removeCallbacks(hideNoticeRunnable)
        binding.hiddenGroup.removeCallbacks(tipRunnable)
        idleTimer.cancel()
        cancelPendingTimer()
        stopHeartbeatTask()
        stopCountdownTicker()
        stopPendingTask()
        stopStatusTask()
        cancelCatchTimer()
        stopRefreshTask()
        binding.noticeText.removeCallbacks(bannerRunnable)
        hideCountdownViews()
        loopTask?.cancel()
        cancelWeaponsTimer()
        delayCheckTask.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventTracker.reportRoomOut(presenter.getRoom().get_id())
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        LogUtil.logDebug("onPause")
        // Audio is muted while paused, and the 40 s idle timer starts only if the stream is
        // playing.
        isPaused = true
        if (livePullFragment != null) {
            livePullFragment!!.setAudioEnable(false)
            if (livePullFragment!!.isPlaying()) {
                idleTimer.start()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        isPaused = false
        idleTimer.cancel()
        // Restarts only a stream that idleTimer stopped and that is not already playing again.
        if (needRestartStream) {
            if (livePullFragment != null) {
                if (!livePullFragment!!.isPlaying()) {
                    livePullFragment?.restart()
                }
            }
            needRestartStream = false
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRotate(event: RotateEvent) {
        // Runs only when the presenter's position maps to a valid seat index (position - 1 >= 0),
        // that seat's offset is not beyond the threshold, and the room is not already flipped. A
        // repeated RotateEvent is therefore a no-op. The seat's point is the start button's (touchPoints).
        if (presenter.getPosition() - 1 >= 0 && !touchPoints[presenter.getPosition() - 1].isBeyondThreshold() && rotationDegrees != 180) {
            // The flip: both top views slide 300 px up in 300 ms. The header slides back, while
            // the end of the chat container's slide rotates rootLayout by 180°, slides the
            // container back and fades bottomPanel in over 300 ms. The rotate flag also lets
            // button d withdraw and makes the countdown hide when it ends.
            rotationDegrees = 180
            AppSettings.setRotate(true)
            binding.controlPanel.visibility = View.GONE
            binding.headerLayout.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.headerLayout.animate().translationY(0f)
                            .setDuration(300).setListener(null).start()
                    }
                }).start()
            binding.chatFragmentContainer.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.rootLayout.rotation = 180f
                        binding.chatFragmentContainer.animate().translationY(0f)
                            .setDuration(300).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.bottomPanel.alpha = 0f
                                    binding.bottomPanel.visibility = View.VISIBLE
                                    binding.bottomPanel.animate().alpha(1f)
                                        .setDuration(300).start()
                                }
                            }).start()
                    }
                }).start()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRotateBack(event: RotateBackEvent) {
        // Reverse of onRotate for an upper-half seat. Rotation returns to 0, and at the end the
        // seat buttons show again instead of bottomPanel.
        if (presenter.getPosition() - 1 >= 0 && !touchPoints[presenter.getPosition() - 1].isBeyondThreshold() && rotationDegrees != 0) {
            rotationDegrees = 0
            AppSettings.setRotate(false)
            binding.controlPanel.visibility = View.GONE
            binding.headerLayout.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.headerLayout.animate().translationY(0f)
                            .setDuration(300).setListener(null).start()
                    }
                }).start()
            binding.chatFragmentContainer.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.rootLayout.rotation = 0f
                        binding.chatFragmentContainer.animate().translationY(0f)
                            .setDuration(300).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.controlPanel.visibility = View.VISIBLE
                                }
                            }).start()
                    }
                }).start()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoundChange(event: SoundChangeEvent) {
        if (livePullFragment != null) {
            // Audio follows the event's mute setting.
            livePullFragment!!.setAudioEnable(!event.isMuted())
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopupSuccess(event: TopupSuccessEvent) {
        // Shows the balance that UserUtils holds after the top-up.
        binding.balanceTicker.setText("" + UserUtils.getCoins().toString())
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi()
        if (hasFocus) {
            // Keeps the screen on while the window has focus, and makes the status bar transparent
            // from API 22.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        if (Build.VERSION.SDK_INT > 21) {
            window.statusBarColor = 0
        }
    }
    fun cancelEnableCatchTimer() {
        catchGhostCountDown.cancel()
    }
    /**
     * After a failed soul catch the slots in the catch bar take taps again: GhostClickListener
     * disables a slot's badge once the slot is reported.
     */
    private fun resetCatchUi() {
        for (slot in ghostHolders) {
            slot.badge?.isEnabled = true
        }
    }

    private var overlayView: View? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInGameTopup(event: ExitPkEvent) {
        // Opens the in-game top-up dialog on each ExitPkEvent.
        InGameTopupDialog.newInstance().show(this.supportFragmentManager, "InGameTopupFragment")
    }
    /**
     * Click handlers assigned to binding.handlers in dismissLoading3; the layout's bindings call
     * them with the tapped view.
     */
    inner class ViewEventHandler {

        fun onBackClick(view: View) {
            onBackPressed()
        }

        fun onCatchGhostClick(view: View) {
            // Disables the button, starts the 60 s lock and asks to catch the current ghost with
            // action 36, event 98. If no ghost has been seen, detectId is null.
            binding.btnCatchGhost.isEnabled = false
            startEnableCatchTimer()
            val presenter = presenter
            val req = MessageBean().apply {
                action = 36
                event = 98
                roomId = presenter.room._id
                userId = presenter.userId
                detectId = this@GameRoomActivity.currentGhostId
                gamePos = presenter.position
                userName = presenter.nickname
            }
            presenter.sendMessage(req)
        }

        fun onRecordClick(view: View) {
            // Opens the monster record dialog for this room.
            MonsterRecordDialog.newInstance(presenter.room._id).show(supportFragmentManager, "RoomMonsterRecordDialog")
        }

        fun onNextRoomClick(view: View) {
            // Asks the server for the next room, and the subscription joins disposables. On
            // success the socket disconnects, this screen finishes, the rotation is cleared and
            // the new room is launched from this activity. A refusal or an error shows
            // nomore_room.
            ApiClient2.service.nextRoom(UserUtils.getToken(), presenter.room._id, presenter.room.doll?._id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<NextRoomResp>() {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(next: NextRoomResp) {
                        if (next.isOk) {
                            presenter.disconnect()
                            // Falls back to this activity while it is alive if the main activity is gone
                            val target = if (ActivityNavigator.findActivity(MainCNActivity::class.java) == null && !isDestroyed)
                                this@GameRoomActivity
                            else
                                ActivityNavigator.findActivity(MainCNActivity::class.java)
                            if (target != null) {
                                if (!isDestroyed) {
                                    finish()
                                }
                                AppSettings.setRotate(false)
                                val temp = next.room
                                val subte = temp.subtype
                                launch(this@GameRoomActivity, next.room._id)
                            }
                        } else {
                            ToastUtils.show(getString(R.string.nomore_room))
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.show(getString(R.string.nomore_room))
                    }
                })
        }

        fun onControlToggleClick(view: View) {
            // Hides the continue layout, shows bottomPanel and sends one more start request.
            invokeStateUpdate(this@GameRoomActivity)
            binding.bottomPanel.visibility = View.VISIBLE
            resetCatchState(this@GameRoomActivity)
        }

        fun onAdviseClick(view: View) {
            // Advice page URL: the app name and nickname are URL-encoded in UTF-8, while the user
            // id and the consume value are appended as they are.
            val builder = StringBuilder()
            builder.append(ApiClient.urlConfig.baseUrl()).append("doc/wcss/message.html")
            builder.append("?").append("appName=" + URLEncoder.encode(resources.getString(R.string.app_name), "UTF-8"))
            builder.append("&").append("userName=" + URLEncoder.encode(UserUtils.getNickname().toString(), "UTF-8"))
            builder.append("&").append("userId=" + UserUtils.getUid())
            builder.append("&").append("totalValue=" + UserUtils.getConsume())
            builder.append("&").append("scaleParameter=1")
            WebViewDialogFragment.newInstance(builder.toString()).show(this@GameRoomActivity.supportFragmentManager, "WebViewAdviseDialogFragment")
        }

        fun onDropClick(view: View) {
            // Stops a running drop hold, shows the chips again and queues 5, 10 or 20 starts. Any
            // other view queues 0, which only disables and re-enables the drop button.
            runOnCountdownEnd(this@GameRoomActivity)
            invokeHideEffects(this@GameRoomActivity)
            val count = when (view.id) {
                R.id.drop5 -> 5
                R.id.drop10 -> 10
                R.id.drop20 -> 20
                else -> 0
            }
            triggerRoundEnd(this@GameRoomActivity, count)
        }

        fun onControlButtonClick(view: View) {
            // a clears the countdown and clicks 4, b clicks 5, drop sends one start, and d
            // withdraws only while the screen is rotated.
            when (view.id) {
                R.id.a -> {
                    runDismissDialog(this@GameRoomActivity)
                    presenter.sendPressClicked(4)
                }

                R.id.b -> presenter.sendPressClicked(5)
                R.id.drop -> resetCatchState(this@GameRoomActivity)
                R.id.d -> {
                    if (AppSettings.getRotate()) {
                        runDismissDialog(this@GameRoomActivity)
                        handleWithdraw()
                    }
                }
            }
        }

        private fun handleWithdraw() {
            // The holds and the repeating start stop before the throttle check, so they stop even
            // when the withdraw itself is skipped.
            runOnCountdownEnd(this@GameRoomActivity)
            runShowLoading(this@GameRoomActivity)
            runRefreshButtons(this@GameRoomActivity)
            // At most one withdraw request every 10 seconds
            if (System.currentTimeMillis() - lastWithdrawTime < 10000L) {
                return
            }
            // Taps at 0, 6 and 11 s: the first and third get this far. The bill id is cleared, the
            // button stays disabled until onMessageD, the withdraw dialog opens, and the settle
            // request is sent 2 s later from the pool.
            presenter.sessionKey = null
            lastWithdrawTime = System.currentTimeMillis()
            EventTracker.reportUserScore(presenter.room._id, presenter.position)
            binding.d.isEnabled = false
            WithdrawDialog.newInstance(presenter.position, 0, true).show(supportFragmentManager, "GameWithDrawFragment")
            ThreadPool.schedule(object : ThreadPool.SimpleTask<Any>() {
                override fun doInBackground(): Any {
                    sendUserScore()
                    return Unit
                }

                fun sendUserScore() {
                    val presenter = presenter
                    val req = MessageBean()
                        .setAction(36)
                        .setUserId(presenter.userId)
                        .setUserName(presenter.nickname)
                        .setGamePos(presenter.position)
                        .setRoomId(presenter.room._id)
                        .setEvent(21)
                    presenter.sendMessage(req)
                }
            }, 2, TimeUnit.SECONDS)
        }

        /**
         * Belongs to this handler object, so a new ViewEventHandler starts without the throttle.
         */
        private var lastWithdrawTime: Long = 0

        fun onRuleClick(v: View) {
            // Rule page URL with the room id, type, subtype and monster flag appended without
            // encoding.
            WebViewDialogFragment.newInstance(ApiClient.urlConfig.baseUrl() + "doc/arc/arcRuleV2.html?room_id=" +
                    presenter.room._id + "&type=" + presenter.room.type + "&sub_type=" + presenter.room.subtype + "&monster=" + presenter.room.monster
            ).show(supportFragmentManager, "WebViewDialogFragment")
        }

        fun onTopupClick(v: View) {
            // Opens the top-up dialog unless one is already visible.
            val existing =
                supportFragmentManager.findFragmentByTag("InGameTopupFragment") as InGameTopupDialog?
            if (null != existing && existing.isVisible) {
                return
            }
            InGameTopupDialog.newInstance().show(supportFragmentManager, "InGameTopupFragment")
        }

    }
    /**
     * Views and animations of one ghost in the catch bar. index is the ghost view's id, which is
     * matched against addView.id.
     */
    inner class GhostSlot {
        var index: Int = -1
        var icon: ImageView? = null
        var badge: ImageView? = null
        var titleText: TextView? = null
        var subtitleText: TextView? = null
        var timer: CountDownTimer? = null
        var translateAnimation: TranslateAnimation? = null
        var scaleAnimation: ScaleAnimation? = null
    }
}

/**
 * Clears the slot's scaleAnimation when the grow-in ends.
 */
private class GhostScaleListener(
    private val slot: GameRoomActivity.GhostSlot
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        slot.scaleAnimation = null
    }
}

private class GhostBadgeSelectListener(
    private val activity: GameRoomActivity
) : View.OnClickListener {
    /**
     * findFocus returns null when nothing in bottomBar has focus, and then only the tapped badge
     * is selected.
     */
    override fun onClick(view: View) {
        val child = activity.binding.bottomBar.findFocus()
        child?.setSelected(false)
        view.setSelected(true)
    }
}

/**
 * Title countdown for a ghost slot: each tick shows the whole seconds left, so 7400 ms shows 7. At
 * the end it clears the view's animation, hides the title and clears slot.timer.
 */
private class GhostSlotTitleTimer(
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
        slot.timer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        val titleView = slot.titleText
        if (titleView != null) {
            titleView.setText((millisUntilFinished / 1000).toString())
        }
    }
}
