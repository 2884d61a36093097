/*
 * Runs the screen for one multi-seat PK claw room. It reads the room from the launching intent and
 * asks the presenter to load room info. When showCancel runs for a room that is not under
 * maintenance, it builds the seat buttons, the joystick and the live video player, then opens the
 * presenter's websocket. Server messages come back through the GameView callbacks, which redraw
 * seats, the viewer strip, countdowns and result dialogs from state held in the presenter: myPos,
 * pkState, seatStates, players and viewers. Joystick moves and seat taps go out through the
 * presenter's send methods. EventBus subscribers handle exit, top-up, sound and withdraw events.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerDelegate
import cn.nodemedia.NodePlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.drabenix.zww.R
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.activities.WsyPKListActivity
import com.drabenix.wawaji.databinding.ActivityRoomWsyPkBinding
import com.drabenix.wawaji.databinding.ItemPkStartLineAvatarBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.WithdrawDialog
import com.drabenix.wawaji.fragments.ExitConfirmDialog
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.fragments.PkCoinsNotEnoughDialog
import com.drabenix.wawaji.fragments.WebViewDialogFragment
import com.drabenix.wawaji.fragments.PkResultDialogFragment
import com.drabenix.wawaji.fragments.RoomMaintainDialogFragment
import com.drabenix.wawaji.fragments.InGameTopupDialog
import com.drabenix.wawaji.mvp.adapter.PKGameUserAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.IntentsKt
import com.drabenix.wawaji.mvp.presenter.WsyPkPresenter
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.data.pk.PkRoomBean
import com.drabenix.wawaji.network.data.pk.PkRuleBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.AppSettings
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.ExitEvent
import com.drabenix.wawaji.utils.ExitPkEvent
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.KeyIntPair
import com.drabenix.wawaji.utils.LifecycleCountDownTimer
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.NetworkUtils
import com.drabenix.wawaji.utils.ResultReceivedEvent
import com.drabenix.wawaji.utils.SoundChangeEvent
import com.drabenix.wawaji.utils.StatusBarUtils
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.TopupSuccessEvent
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.utils.WithdrawEvent
import com.drabenix.wawaji.utils.EventTracker
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.wawaji.widget.ImageWithFrameView
import com.drabenix.wawaji.widget.Joystick
import com.drabenix.wawaji.widget.LotoNodePlayerView
import com.robinhood.ticker.TickerUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The presenter drives this activity through the GameView interface. Most fields below are timers
 * and per-seat views that several callbacks start, cancel or rebuild, so they have to stay in step
 * across those callbacks.
 */
class WsyPkRoomActivity : BaseMvpActivity<WsyPkPresenter, ActivityRoomWsyPkBinding>(),
    GameView {

    companion object {
        @JvmStatic
        fun start(ctx: Context, pkRoomBean: PkRoomBean) {
            val intent = IntentsKt.createIntent(WsyPkRoomActivity::class)
            intent.putExtra("pkRoomBean", Gson().toJson(pkRoomBean))
            ctx.startActivity(intent)
        }
    }

    private val requestCounter = AtomicInteger(0)
    private val pendingUsers = arrayListOf<UserBean>()
    /**
     * Set in onPause and cleared in onResume. While it is true, the coins-not-enough, failure and
     * result dialogs are not shown, because a fragment transaction made after the activity has
     * saved its state can throw.
     */
    private var paused = false
    /**
     * Stops joinSeat from stacking coin dialogs on repeated taps. The dialog's dismiss listener
     * sets it back to false.
     */
    private var coinsDialogShown = false
    /**
     * Passed into WithdrawResultDialog. It is reset to 0 together with catchedEntities and
     * lostEntities.
     */
    private var playerPos = 0
    private var resultRemark: String? = null
    /**
     * Created by updateDoubleTap. When it finishes it closes the withdraw dialog, and
     * cancelGameTimer nulls it.
     */
    private var gameTimer: CountDownTimer? = null
    /**
     * It is non-null only between startCountdown and cancelCountdown. showExitConfirm reads that
     * null check to choose dialog type 2.
     */
    private var countDownTimer: CountDownTimer? = null //开始倒计时
    /**
     * The 10-second timer from startDismissTimer. When it finishes it clears the result maps and
     * dismisses the result dialog.
     */
    var dismissTimer: CountDownTimer? = null
        private set
    /**
     * Wall-clock time of the last seat tap. The start-button listeners ignore any tap that comes
     * within 5000 ms of it.
     */
    var lastTapTimeMillis = 0L
    /**
     * Uptime of the last tap on the score ticker. setupTapListener compares it with
     * doubleTapInterval to detect a double tap.
     */
    private var lastTapTime = 0L
    /**
     * Only the first showConfirm call delays showing the controls by one second. Every later call
     * shows them at once.
     */
    private var firstEntry: Boolean = true
    /**
     * Makes updateMeLayout load the user's portrait into the footer only once per activity.
     */
    private var avatarLoaded: Boolean = false
    private var livePullFragment: LivePullFragment? = null
    /**
     * Indexed by gamePos - 1 when event 20 arrives, so any gamePos outside 1..16 would throw an
     * index error.
     */
    private val bateStatus = IntArray(16)
    /**
     * Gates the event 19 handling in onMessageJ and the countdown's onFinish. Its value is also
     * posted from onTextMessage.
     */
    var onPkStartedFlag: Boolean = false
        private set
    /**
     * Set true when a countdown starts. In the last five seconds it is flipped on every tick to
     * make the countdown text blink.
     */
    var countdownRunning = false
    /**
     * Set when playerTimeoutTimer fires during a pause. onResume then restarts the stream and
     * clears it.
     */
    var needRestart = false
    /**
     * Set first thing in onDestroy. A later onResume that sees it finishes the activity
     * immediately.
     */
    private var destroyed = false
    /**
     * One view per seat, filled by setupStartPoints and sized to the seat count. showCountdown
     * walks startViews and expects inPkViews to have the same length with no null entries.
     */
    private var startViews: Array<View?> = arrayOfNulls(0)
    private var inPkViews: Array<View?> = arrayOfNulls(4)
    /**
     * Holds the start point of each seat built by setupStartPoints, appended in seat order.
     */
    private val coordinates = mutableListOf<StartPoint>()
    /**
     * Kept as a single instance so showNotice can remove a pending hide before it posts a new one.
     */
    private val hideNoticeRunnable: Runnable = Runnable { hideNoticeBar() }
    /**
     * Renames the JVM getter of this delegated property so it does not clash with the explicit
     * getViewerAdapter() function. The adapter is created on first access and is given
     * presenter.players.
     */
    @get:JvmName("viewerAdapterLazy")
    private val viewerAdapter: PKGameUserAdapter by lazy {
        PKGameUserAdapter(
            R.layout.item_viewer_portrait_game, null, presenter.players
        )
    }
    /**
     * Samples the live stream's delay into a ring of five slots and sums them. For example, five
     * samples of 450 give 2250. That is above 5 * 400 = 2000, so the player restarts if more than
     * 45 s have passed since the last restart. It is not above 5 * 500 = 2500, so the network
     * level stays 0. Five samples of 2100 give 10500, which is above 10000, so the level is 2.
     * Slots not yet filled count as 0.
     */
    private var delayMonitorTask: ThreadPool.SimpleTask<*> = object : ThreadPool.SimpleTask<Any>() {
        private val delays = LongArray(5)
        private var sampleIndex: kotlin.Int = 0
        private var lastRestartTime: kotlin.Long = 0L
        override fun doInBackground(): Any {
            sample()
            return Unit
        }

        private fun sample() {
            // Nothing is sampled until setupLivePlayer has created the fragment.
            val fragment = livePullFragment ?: return
            // sampleIndex modulo 5 overwrites the oldest sample once all five slots are full.
            delays[sampleIndex % delays.size] = fragment.delay
            sampleIndex++
            var sum = 0L
            var level = 0
            for (d in delays) sum += d
            // The 45-second gap keeps a stream that stays slow from being restarted on every
            // sample.
            if (sum > delays.size * 400 && System.currentTimeMillis() - lastRestartTime > 45_000) {
                LogUtil.logDebug("PLAYER RESET")
                lastRestartTime = System.currentTimeMillis()
                livePullFragment?.restart() //播放器缓冲过大
            }
            if (sum > delays.size * 2000) level = 2 else if (sum > delays.size * 500) level = 1
            // updateNetworkIcon switches to the UI thread itself, so it can be called from this
            // background task.
            updateNetworkIcon(level)
        }
    }
    /**
     * Started by onPause only while the stream is playing, and cancelled by onResume. If a pause
     * lasts the full 40 s, the player is stopped and needRestart tells onResume to bring it back.
     */
    private var playerTimeoutTimer: CountDownTimer = object : CountDownTimer(40000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            needRestart = true
            livePullFragment?.stop()
        }
    }
    private val doubleTapInterval = 300L
    private var toastTimer: LifecycleCountDownTimer? = null
    private var withdrawResultDialog: WithdrawResultDialog? = null
    /**
     * Both maps are LinkedHashMaps, so they keep insertion order when passed to
     * WithdrawResultDialog. They are cleared by WithdrawEvent, by the dismiss timer, and by event
     * 20 for the current user.
     */
    private var catchedEntities: MutableMap<String, CatchedEntity> = LinkedHashMap()
    private var lostEntities: MutableMap<String, CatchedEntity> = LinkedHashMap()

    /**
     * Maps level 0, 1 or 2 to the text, colour and wifi icon. Any other level leaves the badge
     * unchanged, and nothing is posted once the activity is destroyed.
     */
    private fun updateNetworkIcon(level: Int) {
        if (isDestroyed) return
        runOnUiThread {
            when (level) {
                0 -> {
                    binding.textName.setText(R.string.network_fine)
                    binding.textName.setTextColor(Color.parseColor("#40e642"))
                    binding.imageBadge.setImageResource(R.drawable.icon_wifi_fullscreen_01)
                }

                1 -> {
                    binding.textName.setText(R.string.network_common)
                    binding.textName.setTextColor(Color.parseColor("#ffcc33"))
                    binding.imageBadge.setImageResource(R.drawable.icon_wifi_fullscreen_02)
                }

                2 -> {
                    binding.textName.setText(R.string.network_poor)
                    binding.textName.setTextColor(Color.parseColor("#ffcc33"))
                    binding.imageBadge.setImageResource(R.drawable.icon_wifi_fullscreen_03)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_room_wsy_pk
    }

    override fun dismissDialog() {
        (supportFragmentManager?.findFragmentByTag("GameWithDrawFragment") as WithdrawDialog?)?.dismiss()
    }

    /**
     * A message with actionFrom 2 and kickInfo also turns off reconnect, hides the video and
     * closes the socket with the normal-closure code 1000. Any message then stops the stream. A
     * seated user falls back to the maintenance view, and an unseated one leaves the room with a
     * toast.
     */
    override fun onMessageA(msg: MessageBean) {
        if (msg.actionFrom == 2 && msg.kickInfo != null) {
            presenter.reconnectEnabled = false
            livePullFragment?.stop()
            binding.fragmentContainer.alpha = 0F

            presenter.webSocket?.close(1000, "room_out")
        }
        livePullFragment?.stop()
        if (presenter.myPos > 0) {
            onBackToList()
        } else {
            finish()
            ToastUtils.showShort("机器故障")
        }
    }

    /**
     * Drops every seat and list in the presenter, hides the controls and panel, then shows the
     * maintenance dialog. showRank(-1) is what stops and hides the video.
     */
    fun onBackToList() {
        showRank(-1)
        presenter.resetSeats()
        presenter.myPos = 0
        presenter.players.clear()
        presenter.viewers.clear()
        binding.constraintControls.visibility = View.GONE
        binding.constraintPanel.visibility = View.GONE
        showItems(null)
        RoomMaintainDialogFragment().show(supportFragmentManager, "WsyRoomMaintainDialog")
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun hideCountdown() {}

    override fun showReconnectFailed() {
        onBackToList()
    }

    private fun updateViewerCount() {
        // The text is the viewer list size followed by a fixed label, so it changes only when
        // presenter.viewers changes.
        binding.textStroke.text = "${presenter.viewers.size}人\n在房间"
    }

    /**
     * Shows the marquee notice and schedules it to hide at endTime. For example, an endTime 8 s
     * ahead posts the hide 8000 ms later, after removing any earlier pending hide. An endTime that
     * has already passed schedules nothing, so the bar stays up. A tap opens a web page only when
     * the url begins with "http", which also covers https.
     */
    private fun showNotice(
        title: String?, message: String?, url: String?, endTime: Long
    ) {
        binding.textMarquee.text = title
        binding.textMarquee.setRndDuration(10000)
        binding.textMarquee.setScrollMode(100)
        binding.layoutCenter.visibility = View.VISIBLE

        if (binding.textMarquee.isScrolling) {
            binding.textMarquee.stopScroll()
        }

        if (endTime > System.currentTimeMillis()) {
            binding.layoutCenter.removeCallbacks(hideNoticeRunnable)
            binding.layoutCenter.postDelayed(
                hideNoticeRunnable, endTime - System.currentTimeMillis()
            )
        }
        if (!TextUtils.isEmpty(url) && url!!.startsWith("http")) {
            binding.layoutCenter.setOnClickListener {
                WebViewActivity.start(this@WsyPkRoomActivity, "", url, 99)
            }
        } else binding.layoutCenter.setOnClickListener(null)
    }

    override fun showBalance(duration: Long) {
        showWaitCountdown(duration)
    }

    /**
     * The viewer is added to the front of presenter.viewers only if no entry has the same _id. The
     * adapter's addUser is called either way, and the count label is refreshed afterwards.
     */
    override fun showUser(userBean: UserBean) {
        getViewerAdapter().playerList = presenter.players
        val find = presenter.viewers.find { it._id == userBean._id }
        if (find == null) presenter.viewers.add(0, userBean)
        getViewerAdapter().addUser(userBean)
        updateViewerCount()
    }

    /**
     * Event 17 stops the stream, clears the user's seat, hides the controls and video overlay
     * images, and goes back to the maintenance view. Event 33 shows a notice only when noticeType
     * is set, and then noticeEndTime must be non-null.
     */
    override fun onMessageB(msg: MessageBean) {
        when (msg.event) {
            17 -> {
                livePullFragment?.stop()
                onSeatCleared()
                binding.constraintControls.visibility = View.GONE
                binding.fragmentContainer.alpha = 0F
                binding.imageRight.visibility = View.GONE
                binding.imageTop.visibility = View.GONE
                onBackToList()
            }

            33 -> {
                if (msg.noticeType != null) showNotice(
                    msg.noticeTitle, msg.noticeContent, msg.noticeLink, msg.noticeEndTime!!
                )
            }
        }
    }

    override fun showScoreboard(scoreBoard: Array<MessageBean.PKScoreboard>) {
        // The result dialog is built from presenter.players before the reset below clears that
        // list.
        PkResultDialogFragment.newInstance(
            scoreBoard, presenter.players
        ).show(supportFragmentManager, "WsyPKResultDialog")
        showRank(-1)
        presenter.resetSeats()
        presenter.myPos = 0
        presenter.players.clear()
        presenter.viewers.clear()
        binding.constraintControls.visibility = View.GONE
        binding.constraintPanel.visibility = View.GONE
        showItems(null)
    }

    /**
     * Event 37 asks the player fragment to fetch room info again. Event 19 acts only for the
     * current user, only after the PK has started, and only on the user's own seat. A non-zero
     * countDown restarts the countdown with that many seconds. Zero shows the coins-not-enough
     * dialog, unless paused, and clears the seat.
     */
    override fun onMessageJ(msg: MessageBean) {
        when (msg.event) {
            37 -> livePullFragment?.reqNewRoomInfo()
            19 -> if (msg.userId == UserUtils.getId() && onPkStartedFlag) {
                val pos = msg.gamePos
                if (pos != null && pos == presenter.myPos) {
                    cancelCountdown()
                    val countdown = msg.countDown
                    if (countdown != null) {
                        if (countdown != 0) {
                            startCountdown(countdown.toLong())
                        } else {
                            if (!paused) {
                                PkCoinsNotEnoughDialog.newInstanceWithRoomPrice(0, 2)
                                    .show(supportFragmentManager, "PkCoinsNotEnoughDialog")
                            }
                            cancelCountdown()
                            onSeatCleared()
                        }
                    }
                }
            }
        }
    }

    /** 更新旁观玩家头像列表 **/
    override fun showItems(list: List<UserBean>?) {
        // From pkState 2 upward the viewer strip is hidden. Below that it is rebuilt from
        // presenter.viewers and presenter.players, not from the list argument.
        if (presenter.pkState >= 2) {
            binding.layoutTop.visibility = View.GONE
        } else {
            binding.layoutTop.visibility = View.VISIBLE
            getViewerAdapter().playerList = presenter.players
            getViewerAdapter().replaceUsers(presenter.viewers)
            updateViewerCount()
        }
    }

    override fun showRank(rank: Int) {
        // Only -1 has an effect. It stops the stream and makes the video container fully
        // transparent.
        if (rank == -1) {
            livePullFragment?.stop()
            binding.fragmentContainer.alpha = 0F
        }
    }

    override fun showDuration(duration: Long) {
        startCountdown(duration)
    }

    override fun onMessageC(msg: MessageBean) {
        // Forwards the room id and status to EventBus subscribers. status must be non-null here.
        EventBus.getDefault().post(KeyIntPair(msg.roomId, msg.status!!))
    }

    override fun onTextMessage(id: String?) {
        // Posts only when the id is the current user's and the user holds no seat. myPos below 1
        // means unseated.
        if (id == UserUtils.getId() && presenter.myPos < 1) EventBus.getDefault()
            .post(ExpiringValue(onPkStartedFlag))
    }

    /**
     * Creates the WebRTC pull fragment and puts it in ijk_layout. It then configures the
     * NodePlayer path and schedules the first delay sample one second later. Both a link success
     * and NodePlayer event 1001 make the video visible. Event 1001 waits one more second and
     * checks isDestroyed first.
     */
    fun setupLivePlayer() {
        livePullFragment =
            LivePullFragment.newInstance(presenter.roomBean, LivePullFragment.PullType.ANDROID_WEBRTC)
        supportFragmentManager.beginTransaction().replace(R.id.ijk_layout, livePullFragment!!, "LivePullFragment").commit()
        // The video container stays transparent until the link reports success. The container and
        // overlay images become visible together.
        livePullFragment!!.setOnLinkSuccess {
            binding.fragmentContainer.alpha = 1F
            binding.imageRight.visibility = View.VISIBLE
            binding.imageTop.visibility = View.VISIBLE
        }
        livePullFragment?.initNodePlayer { nodePlayer: NodePlayer, ijkFrontVideo: LotoNodePlayerView ->
            ijkFrontVideo.setRenderType(NodePlayerView.RenderType.SURFACEVIEW)
            // The mute preference is applied before start, so a muted user never hears the first
            // frames.
            if (AppPrefs.isMute()) nodePlayer.setAudioEnable(false)
            nodePlayer.setBufferTime(33)
            nodePlayer.setMaxBufferTime(66)
            nodePlayer.setHWEnable(true)
            nodePlayer.setSubscribe(false)
            nodePlayer.setPlayerView(ijkFrontVideo)
            nodePlayer.setInputUrl(presenter.roomBean.rtmp.pullurl)
            val renderView = ijkFrontVideo.renderView
            // Turning z-order-on-top off keeps the SurfaceView below the seat buttons and controls
            // drawn over it.
            if (renderView is SurfaceView) {
                renderView.setZOrderOnTop(false)
                renderView.setZOrderMediaOverlay(false)
            }
            nodePlayer.setNodePlayerDelegate(object : NodePlayerDelegate {
                override fun onEventCallback(player: NodePlayer?, event: Int, msg: String?) {
                    when (event) {
                        // Events 1005 and 1003 both ask the fragment to fetch room info again, in
                        // the same way as message event 37.
                        1005, 1003 -> livePullFragment?.reqNewRoomInfo()
                        1001 -> ijkFrontVideo.postDelayed({
                            if (!isDestroyed) {
                                binding.fragmentContainer.alpha = 1F
                                binding.imageRight.visibility = View.VISIBLE
                                binding.imageTop.visibility = View.VISIBLE
                            }
                        }, 1000L)
                    }
                }
            })
            nodePlayer.start()
        }
        // The score double-tap listener is attached here, after the views exist.
        setupTapListener()
        ThreadPool.schedule(delayMonitorTask, 1000, TimeUnit.MILLISECONDS)
    }

    /**
     * Clears the wait hint and the player overlay. It cancels the wait timer and unregisters it
     * from the lifecycle before starting the coin animation.
     */
    override fun showEmpty() {
        binding.textHint.visibility = View.GONE
        binding.frameOverlay.visibility = View.GONE
        toastTimer?.let {
            lifecycle.removeObserver(it)
            it.cancel()
        }
        playPkAnimation()
    }

    /**
     * Bound to the layout through binding.handlers in initViews. Each method receives the clicked
     * view.
     */
    inner class ClickHandlers {
        fun onRuleClick(view: View) {
            // pkRule is serialised to JSON and appended as the pkrule query parameter of the rule
            // page under the API base url.
            WebViewDialogFragment.newInstance(
                ApiClient.getBaseUrl() + "doc/arc/pkRule.html?pkrule=${
                    Gson().toJson(presenter.pkRule)
                }"
            ).show(supportFragmentManager, "WebViewDialogFragment")
        }

        fun onBackClick(view: View) {
            onBackPressed()
        }

        fun onTopupClick(view: View) {
            // Returns early when the top-up dialog is already showing, so a second tap does not
            // open another one.
            val fragment = supportFragmentManager.findFragmentByTag("InGameTopupFragment") as InGameTopupDialog?
            if (fragment != null && fragment.isVisible) return

            InGameTopupDialog.newInstance().show(supportFragmentManager, "InGameTopupFragment")
        }
    }

    override fun onMessageH(bean: MessageBean) {}
    override fun onMessageG(msg: MessageBean) {}
    /**
     * Handles settlement messages. The labelled settle block runs only for the current user. A
     * plain return in it exits the whole function, while return@settle only leaves the block and
     * continues to the event 20 handling below. A status of 0 on the user's own seat shows a
     * failure dialog and clears the seat. Event 21 with no winnings shows readiness or the stored
     * results. Event 21 with winnings shows the result dialog. Event 20 refreshes coins and clears
     * the seat.
     */
    override fun onMessageD(msg: MessageBean) {
        val userId = msg.userId
        run settle@{
            if (userId != null && userId == UserUtils.getId()) {
                // A settlement message for this user with no gamePos is reported as
                // ResultReceivedEvent.
                if (msg.gamePos == null) EventBus.getDefault().post(ResultReceivedEvent())
                val status = msg.status
                if (status != null && status == 0) {
                    val pos = msg.gamePos
                    if (pos != null && pos == presenter.myPos) {
                        dismissDialog()
                        val resultType = msg.resultType
                        // resultType 0 selects the settlement-failure wording. Any other value,
                        // including null, selects the withdraw-failure wording.
                        if (resultType != null && resultType == 0) {
                            if (!paused) {
                                PkCoinsNotEnoughDialog.newInstanceWithMessage(
                                    "结算失败",
                                    "当前机位结算失败，机位将进入维护状态，请联系客服进行结算"
                                ).show(supportFragmentManager, "PkCoinsNotEnoughDialog")
                            }
                        } else if (!paused) {
                            PkCoinsNotEnoughDialog.newInstanceWithMessage(
                                "下分失败",
                                "当前机位下分失败，机位将进入维护状态"
                            ).show(supportFragmentManager, "PkCoinsNotEnoughDialog")
                        }
                        msg.errorMsg?.let { ToastUtils.showShort(it) }
                        onSeatCleared()
                    }
                    // Exits onMessageD entirely, so the event 20 handling after the block does not
                    // run for this message.
                    return
                }
                if (msg.event == 21) {
                    val userCoins = msg.userCoins
                    if (userCoins != null) {
                        UserUtils.setCoins(userCoins)
                        binding.tickerScore.text = "" + userCoins
                    }
                    val winCoins = msg.winCoins
                    // With no winnings, the no-result case only refreshes the existing dialog.
                    // Stored results reuse the dialog if it is still added and otherwise create
                    // one. Both paths restart the 10-second dismiss timer and return from the
                    // function.
                    if (winCoins == null || winCoins == 0) {
                        if (lostEntities.isEmpty() && catchedEntities.isEmpty()) {
                            dismissDialog()
                            withdrawResultDialog?.showReadyStatus()
                        } else {
                            dismissDialog()
                            val dialog = withdrawResultDialog
                            if (dialog == null || !dialog.isAdded) {
                                withdrawResultDialog = WithdrawResultDialog.newInstance(
                                    presenter.myPos, 0, catchedEntities, lostEntities,
                                    playerPos, resultRemark, true
                                )
                                withdrawResultDialog?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                            } else {
                                withdrawResultDialog?.showReadyStatus()
                            }
                        }
                        cancelDismissTimer()
                        startDismissTimer()
                        return
                    }
                    cancelDismissTimer()
                    val pos = msg.gamePos
                    if (pos != null && pos == presenter.myPos) {
                        val waitTime = msg.waitTime
                        // waitTime is in seconds. For example, 3 gives a 3000 ms timer before the
                        // withdraw dialog closes, and a missing value gives 4000 ms.
                        updateDoubleTap(if (waitTime != null) waitTime * 1000 else 4000L)
                        if (!paused) {
                            val fragment =
                                supportFragmentManager.findFragmentByTag("GameWithDrawFragment") as WithdrawDialog?
                            if (fragment != null && fragment.isAdded) {
                                dismissDialog()
                                withdrawResultDialog = WithdrawResultDialog.newInstance(
                                    presenter.myPos, msg.winCoins!!, catchedEntities, lostEntities,
                                    playerPos, resultRemark, false
                                )
                                withdrawResultDialog?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                            } else {
                                withdrawResultDialog = WithdrawResultDialog.newInstance(
                                    presenter.myPos, msg.winCoins!!, catchedEntities, lostEntities,
                                    playerPos, resultRemark, false
                                )
                                withdrawResultDialog?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                            }
                        }
                    }
                    val rate = msg.rate
                    // When rate is missing or not positive, the block ends here and the right
                    // layout and controls stay as they are.
                    if (rate == null || !(rate > 0.0)) return@settle
                } else {
                    // Apart from event 21, only event 20 for the user's own seat gets past these
                    // checks.
                    if (msg.event != 20) return@settle
                    val pos = msg.gamePos ?: return@settle
                    if (pos != presenter.myPos) return@settle
                    val userCoins = msg.userCoins
                    if (userCoins != null) {
                        UserUtils.setCoins(userCoins)
                        binding.tickerScore.text = "" + userCoins
                    }
                    dismissDialog()
                    onSeatCleared()
                    withdrawResultDialog?.showReadyStatus()
                    cancelDismissTimer()
                    startDismissTimer()
                    val rate = msg.rate
                    if (rate == null || !(rate > 0.0)) return@settle
                }
                // Reached only when rate is above 0 for this user's event 21 or event 20.
                binding.layoutRight.visibility = View.GONE
                binding.constraintControls.visibility = View.GONE
            }
        }
        // Runs for every user's event 20. It resets that seat's slot in bateStatus, and only the
        // current user's own result maps are cleared.
        if (msg.event == 20) {
            val pos = msg.gamePos
            if (pos != null) {
                bateStatus[pos - 1] = 0
                if (UserUtils.isCurrentUser(msg.userId)) {
                    catchedEntities.clear()
                    lostEntities.clear()
                    playerPos = 0
                }
            }
            val rate = msg.rate
            if (rate != null && rate > 0.0) {
                binding.layoutRight.visibility = View.GONE
                binding.constraintControls.visibility = View.GONE
            }
        }
    }

    override fun showLose() {
        binding.constraintControls.visibility = View.GONE
    }

    /**
     * A leave message. actionFrom 2 for the current user also stops the stream and disables
     * reconnect. Before pkState 1 the leaving player's seat goes back to state 0 and the seats are
     * redrawn. The user is removed from the viewers in every case.
     */
    override fun onMessageF(msg: MessageBean) {
        if (msg.actionFrom == 2 && UserUtils.getId() == msg.userId) {
            presenter.reconnectEnabled = false
            livePullFragment?.stop()
            binding.fragmentContainer.alpha = 0F
        }
        if (presenter.pkState < 1) {
            val player = presenter.players.find { it.user._id == msg.userId }
            if (player != null) {
                presenter.players.remove(player)
                presenter.seatStates[player.pos - 1] = 0
                showCountdown()
            }
        }
        removeViewer(msg.userId)
    }

    /**
     * Passes nulls to the presenter, hides the footer and panel, and shows the controls so the
     * seat buttons come back.
     */
    fun onSeatCleared() {
        presenter.notifyRoomId(null)
        presenter.onNoopString(null)
        binding.relativeFooter.visibility = View.GONE
        binding.constraintControls.visibility = View.VISIBLE
        binding.constraintPanel.visibility = View.GONE
    }

    override fun onMessageE(bean: MessageBean) {}

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWithdrawDialog(event: WithdrawEvent) {
        catchedEntities.clear()
        lostEntities.clear()
        playerPos = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exit(event: ExitEvent?) {
        if (presenter.myPos > 0 && presenter.pkState == 0) {
            UserUtils.setCoins(UserUtils.getCoins() + presenter.pkRule!!.curBet)
        } //退款
        finish()
        WsyPKListActivity.start(this@WsyPkRoomActivity)
    }

    // Maps joystick direction 1..4 to control codes 0..3
    private fun pressDirection(direction: Int) {
        when (direction) {
            1 -> presenter.sendPressDown(0)
            2 -> presenter.sendPressDown(1)
            3 -> presenter.sendPressDown(2)
            4 -> presenter.sendPressDown(3)
        }
    }

    /**
     * Releases use the same 1..4 to 0..3 mapping as pressDirection. Any other value, such as the
     * idle marker -1, sends nothing, so the unconditional releases in onMove and onRelease send
     * nothing when no direction was held.
     */
    private fun releaseDirection(direction: Int) {
        when (direction) {
            1 -> presenter.sendPressUp(0)
            2 -> presenter.sendPressUp(1)
            3 -> presenter.sendPressUp(2)
            4 -> presenter.sendPressUp(3)
        }
    }

    /**
     * Turns joystick angles into four directions, and strength below 0.2 counts as idle. For
     * example, angle 100 gives direction 1, which sends sendPressDown(0), while angle 180 or -170
     * falls into the else branch and gives direction 3. A new direction first releases the held
     * one and then presses the new one. Repeating the held direction returns early, so no
     * duplicate press is sent.
     */
    private fun setupJoystick() {
        binding.joystick.setJoystickListener(object : Joystick.JoystickListener {
            private var lastDirection = -1
            private var first = true
            override fun onMove(angle: Float, strength: Float) {
                // Inside the dead zone, the held direction is released once and lastDirection goes
                // back to -1.
                if (strength < 0.2) {
                    if (lastDirection != -1) {
                        resetArrows()
                        releaseDirection(lastDirection)
                        lastDirection = -1
                    }
                } else {
                    if (first) {
                        first = false
                    }
                    //down:-45~-135 up:45~135 right:-45~45 left: -135~180
                    val newDirection: Int
                    when {
                        angle > -45 && angle <= 45 -> {
                            LogUtil.logDebug("drag right")
                            newDirection = 4
                            if (newDirection == lastDirection) return
                            resetArrows()
                            binding.imageAvatar.setImageResource(R.drawable.jj_control_r001)
                        }

                        angle > 45 && angle <= 135 -> {
                            LogUtil.logDebug("drag up")
                            newDirection = 1
                            if (newDirection == lastDirection) return
                            resetArrows()
                            binding.imageClose.setImageResource(R.drawable.jj_control_r001)
                        }

                        angle > -135 && angle <= -45 -> {
                            LogUtil.logDebug("drag down")
                            newDirection = 2
                            if (newDirection == lastDirection) return
                            resetArrows()
                            binding.imageBottom.setImageResource(R.drawable.jj_control_r001)
                        }

                        else -> {
                            LogUtil.logDebug("drag left")
                            newDirection = 3
                            if (newDirection == lastDirection) return
                            resetArrows()
                            binding.imageBack.setImageResource(R.drawable.jj_control_r001)
                        }
                    }
                    releaseDirection(lastDirection)
                    pressDirection(newDirection)
                    lastDirection = newDirection
                }
            }

            // Pressing the stick hides the share and gift images.
            override fun onPress() {
                LogUtil.logDebug("onDown")
                binding.imageShare.visibility = View.INVISIBLE
                binding.imageGift.visibility = View.INVISIBLE
            }

            private fun resetArrows() {
                binding.imageClose.setImageResource(R.drawable.jj_control)
                binding.imageBottom.setImageResource(R.drawable.jj_control)
                binding.imageBack.setImageResource(R.drawable.jj_control)
                binding.imageAvatar.setImageResource(R.drawable.jj_control)
            }

            // Lifting the stick resets the arrow images and releases whatever direction was held.
            override fun onRelease() {
                first = true
                LogUtil.logDebug("onJoyStickUp")
                resetArrows()
                binding.imageShare.visibility = View.INVISIBLE
                binding.imageGift.visibility = View.INVISIBLE
                releaseDirection(lastDirection)
                lastDirection = -1
            }
        })
    }

    /**
     * coords is a flat list of x,y pairs in percent of the control area. If it is missing, empty
     * or has an odd length, a fixed four-seat row is used only when the room has 4 seats;
     * otherwise no seats are built. Each seat gets a start button at its point and an in-PK avatar
     * at a target point. The target x is shifted left by 9 for the second seat and by 8 for the
     * others, and the target y is always 95.5. For example, seat 2 at x 37 gets a target at 28,
     * 95.5.
     */
    private fun setupStartPoints() {
        var starts = presenter.roomBean.game?.coords

        if (starts == null || starts.isEmpty() || starts.size % 2 != 0) {
            val count = presenter.roomBean.game?.count

            if (count == 4) {
                starts = floatArrayOf(
                    12.0F, 76.0F, 37.0F, 76.0F, 62.0F, 76.0F, 87.0F, 76.0F
                )
            } else return
        }

        val target = starts.mapIndexed { index, i ->
            when {
                index % 2 == 0 -> {
                    i - if ((index / 2) == 1) 9f else 8f
                }

                else -> 95.5f
            }
        }.toFloatArray()

        // game.count must be non-null here. The seat count is capped by the number of coordinate
        // pairs, so 6 seats with 4 pairs build 4 seats.
        val count = presenter.roomBean.game?.count!!
        val seatCount = minOf(count, starts.size / 2)
        startViews = arrayOfNulls(seatCount)
        inPkViews = arrayOfNulls(seatCount)
        for (i in 0 until seatCount) {
            val start = StartPoint(starts[i * 2], starts[i * 2 + 1])
            val end = StartPoint(target[i * 2], target[i * 2 + 1])
            coordinates.add(start)
            val outer = layoutInflater.inflate(R.layout.item_start_bottom_pk, null)
            val inner = layoutInflater.inflate(R.layout.item_in_pk_bottom, null)
            // A point at 0,0 marks a seat with no position, so its views are built but hidden.
            if (start.getPosX() == 0f && start.getPosY() == 0f) {
                outer.visibility = View.GONE
                inner.visibility = View.GONE
            }

            startViews[i] = outer
            inPkViews[i] = inner
            // Captures this seat's index for the click listener. Seats are passed to joinSeat as
            // 1-based numbers.
            val currentIndex = i // 确保lambda捕获的是当前i的值

            outer.setOnClickListener {
                // 判断上次时间
                if (System.currentTimeMillis() - lastTapTimeMillis < 5000) {
                    return@setOnClickListener
                }
                lastTapTimeMillis = System.currentTimeMillis()
                joinSeat(currentIndex + 1)
            }
            val index = i + 1
            // Pads seat numbers to two digits, so seat 3 looks up resources named with "03".
            val id = if (index < 10) "0${index}" else "$index"
            outer.findViewById<ImageView>(R.id.start_btn)!!.setImageResource(
                resources.getIdentifier("btn_pk_start_${minOf(4, index)}p", "drawable", this@WsyPkRoomActivity.packageName)
            )

            // These ids are looked up by name, so the layout resources must define them. A missing
            // name returns 0.
            val startPID = resources.getIdentifier("dynamic_start_$id", "id", this@WsyPkRoomActivity.packageName)
            val startId = resources.getIdentifier("dynamic_start_${id}_p", "id", this@WsyPkRoomActivity.packageName)
            val avatarChild =
                resources.getIdentifier("dynamic_pk_avatar_${id}_p", "id", this@WsyPkRoomActivity.packageName)
            val avatarParent = resources.getIdentifier("dynamic_pk_avatar_$id", "id", this@WsyPkRoomActivity.packageName)

            val vOuter = View(this@WsyPkRoomActivity)
            val vInner = View(this@WsyPkRoomActivity)
            vOuter.id = startId
            vInner.id = avatarChild
            outer.id = startPID
            inner.id = avatarParent

            val constraint = ConstraintSet()
            // Target 0 is ConstraintSet.PARENT_ID, so each 1x1 anchor spans the whole parent and
            // its bias alone sets the position.
            constraint.connect(startId, ConstraintSet.START, 0, ConstraintSet.START)
            constraint.connect(startId, ConstraintSet.END, 0, ConstraintSet.END)
            constraint.connect(startId, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraint.connect(startId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

            constraint.connect(avatarChild, ConstraintSet.START, 0, ConstraintSet.START)
            constraint.connect(avatarChild, ConstraintSet.END, 0, ConstraintSet.END)
            constraint.connect(avatarChild, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraint.connect(avatarChild, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

            // Center the start button on its anchor view
            constraint.connect(startPID, ConstraintSet.START, startId, ConstraintSet.START)
            constraint.connect(startPID, ConstraintSet.END, startId, ConstraintSet.END)
            constraint.connect(startPID, ConstraintSet.TOP, startId, ConstraintSet.TOP)
            constraint.connect(startPID, ConstraintSet.BOTTOM, startId, ConstraintSet.BOTTOM)

            // Center the in-PK avatar on its anchor view
            constraint.connect(avatarParent, ConstraintSet.START, avatarChild, ConstraintSet.START)
            constraint.connect(avatarParent, ConstraintSet.END, avatarChild, ConstraintSet.END)
            constraint.connect(avatarParent, ConstraintSet.TOP, avatarChild, ConstraintSet.TOP)
            constraint.connect(avatarParent, ConstraintSet.BOTTOM, avatarChild, ConstraintSet.BOTTOM)

            // Anchors are 1 px square. The value -2 is ConstraintSet.WRAP_CONTENT, so the button
            // and avatar keep their natural size centred on the anchor.
            constraint.constrainWidth(startId, 1)
            constraint.constrainHeight(startId, 1)
            constraint.constrainWidth(avatarChild, 1)
            constraint.constrainHeight(avatarChild, 1)
            constraint.constrainWidth(startPID, -2)
            constraint.constrainHeight(startPID, -2)
            constraint.constrainWidth(avatarParent, -2)
            constraint.constrainHeight(avatarParent, -2)

            // Bias is the percent divided by 100. For example, x 12 and y 76 give a horizontal
            // bias of 0.12 and a vertical bias of 0.76.
            constraint.setHorizontalBias(startId, start.getPosX() / 100)
            constraint.setVerticalBias(startId, start.getPosY() / 100)
            constraint.setHorizontalBias(avatarChild, end.getPosX() / 100)
            constraint.setVerticalBias(avatarChild, end.getPosY() / 100)
            // The set places the views and leaves them shown or hidden as set above.
            constraint.setVisibilityMode(startPID, ConstraintSet.VISIBILITY_MODE_IGNORE)
            constraint.setVisibilityMode(avatarParent, ConstraintSet.VISIBILITY_MODE_IGNORE)
            binding.constraintControls.addView(vOuter)
            binding.constraintControls.addView(vInner)
            binding.constraintControls.addView(outer)
            // The in-PK avatar starts hidden. showCountdown shows it when the seat state is 2.
            inner.visibility = View.GONE
            binding.constraintControls.addView(inner)
            // Each pass applies a new ConstraintSet that holds only this seat's four ids.
            constraint.applyTo(binding.constraintControls)
        }
    }

    /**
     * Hides the wait hint and cancels the wait timer, without unregistering that timer from the
     * lifecycle.
     */
    override fun showError() {
        binding.textHint.visibility = View.GONE
        toastTimer?.cancel()
    }

    /**
     * Stops the wait countdown the same way showEmpty does, then rebuilds the row of joined
     * players.
     */
    override fun hideError() {
        binding.textHint.visibility = View.GONE
        binding.frameOverlay.visibility = View.GONE
        toastTimer?.let {
            lifecycle.removeObserver(it)
            it.cancel()
        }
        showRetry()
    }

    /**
     * Mutes the stream while the screen is in the background. The 40 s timeout starts only if the
     * stream was actually playing.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.logDebug("onPause")
        paused = true
        livePullFragment?.let {
            it.setAudioEnable(false)
            if (it.isPlaying()) playerTimeoutTimer.start()
        }
    }

    override fun onPkClosed() {
        // exit() in this activity receives this event while it is registered.
        EventBus.getDefault().post(ExitEvent())
    }

    override fun showWin() {
        binding.textHint.visibility = View.VISIBLE
        binding.textHint.text = "等待更多玩家加入PK..."
    }

    /**
     * Accepts either a full room as JSON under "pkRoomBean" or just a "room_id". With neither, the
     * activity finishes, and the isFinishing check below then skips the room load.
     */
    override fun onViewReady() {
        super.onViewReady()
        StatusBarUtils.setTransparent(this)
        applyTranslucentStatusBar()
        if (intent.getStringExtra("pkRoomBean") != null) {
            val roomBean = Gson().fromJson(
                intent.getStringExtra("pkRoomBean"), PkRoomBean::class.java
            )
            if (roomBean == null) {
                ToastUtils.show(
                    WaApplication.getInstance().getString(R.string.room_info_abnormal), 0
                )
                finish()
                return
            }
            presenter.roomBean = roomBean
            // pkRule is converted to PkRuleBean by writing it to JSON and reading it back.
            presenter.pkRule = Gson().fromJson(
                Gson().toJson(roomBean.pkRule), PkRuleBean::class.java
            )
            presenter.roomId = presenter.roomBean._id
        } else if (intent.getStringExtra("room_id") != null) {
            val stringExtra = intent.getStringExtra("room_id")
            presenter.roomId = stringExtra!!
        } else {
            finish()
        }
        if (!isFinishing) presenter.loadRoomInfo(presenter.roomId!!)
    }

    override fun applyNavBarColor() {
    }

    override fun showConfirm() {
        // Only the first call waits one second before showing the controls, and it checks
        // isDestroyed before doing so.
        if (firstEntry) binding.constraintControls.postDelayed({
            if (!isDestroyed) binding.constraintControls.visibility = View.VISIBLE
        }, 1000L) else binding.constraintControls.visibility = View.VISIBLE

        // The panel is shown only when pkState is exactly 3. From state 4 up the countdown text is
        // also hidden.
        if (presenter.pkState < 3 || presenter.pkState >= 4) binding.constraintPanel.visibility =
            View.GONE else binding.constraintPanel.visibility = View.VISIBLE
        firstEntry = false
        if (presenter.pkState >= 4) binding.textStrokeGradient.visibility = View.GONE
        updateMeLayout()
    }

    /**
     * A missing network connection only shows a toast and does not stop setup. A room marked
     * maintained falls back to the maintenance view. Otherwise the user's profile is copied into
     * the presenter before the views, the player and the websocket are created, in that order.
     */
    override fun showCancel() {
        val bean = presenter.roomBean
        if (!NetworkUtils.isNetworkConnected(this)) ToastUtils.showShort(
            WaApplication.getInstance().getString(R.string.mobile_network_tip)
        )
        if (bean.maintained != 0) {
            onBackToList()
        } else {
            presenter.userId = UserUtils.getId()
            presenter.avatar = UserUtils.getPortrait()
            presenter.vip = UserUtils.getVip()
            presenter.nickname = UserUtils.getNickname()
            initViews()
            setupLivePlayer()
            presenter.connectWebSocket(false)
        }
    }

    /**
     * Rebuilds the row of joined players sorted by seat. Every avatar except the last gets a 24 dp
     * right margin. For example, three players give margins to the first two only. The overlay
     * that holds the row is then shown.
     */
    override fun showRetry() {
        binding.layoutLeft.removeAllViews()
        val players = presenter.players.sortedBy { it.pos }
        for ((position, bean) in players.withIndex()) {
            val itemBinding = DataBindingUtil.inflate<ItemPkStartLineAvatarBinding>(
                layoutInflater, R.layout.item_pk_start_line_avatar, binding.layoutLeft, false
            )
            val avatar = itemBinding.avatar
            avatar.setPortraitUrl(bean.user.avatar)
            avatar.setDefAvatarStrokeResId(R.drawable.wsy_head_frame_silver)
            avatar.setVip(bean.user.vip)
            avatar.setImgSize(40)
            itemBinding.tvNickname.text = bean.user.nickname
            if (position < presenter.players.size - 1) {
                val layoutParam = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.rightMargin = dp2px(24F)
            }
            binding.layoutLeft.addView(itemBinding.root)
        }
        binding.frameOverlay.visibility = View.VISIBLE
    }

    override fun getActivity(): BaseActivity<*> {
        return this
    }

    override fun createPresenter(): WsyPkPresenter {
        return WsyPkPresenter(this)
    }

    override fun showExit() {
        updateMeLayout()
    }

    override fun getNoticeType(): Int {
        return 1
    }

    /**
     * Two taps on the score within 300 ms toggle the timer text. The second tap returns before
     * updating lastTapTime, so a third tap soon after the first also counts as a double tap.
     */
    fun setupTapListener() {
        binding.tickerScore.setOnClickListener {
            // 获取当前时间（毫秒）
            val currentTime = SystemClock.uptimeMillis()
            // 判断上次时间
            if (currentTime - lastTapTime < doubleTapInterval) {
                if (binding.textTimer.visibility == View.VISIBLE) binding.textTimer.visibility =
                    View.GONE else binding.textTimer.visibility = View.VISIBLE
                return@setOnClickListener
            }
            lastTapTime = currentTime
        }
    }

    /**
     * Binds the click handlers and sets up the viewer strip as a single horizontal row. The shadow
     * image uses shadowtime as its Glide cache signature, so a new shadowtime reloads it. Seat
     * views are built before the joystick, and they must exist before showCountdown runs.
     */
    fun initViews() {
        binding.handlers = ClickHandlers()
        binding.recyclerPlayers.layoutManager =
            GridLayoutManager(WaApplication.getInstance(), 1, RecyclerView.HORIZONTAL, false)
        binding.recyclerPlayers.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.recyclerPlayers.adapter = getViewerAdapter()
        Glide.with(this@WsyPkRoomActivity).load(presenter.roomBean.shadowimg)
            .signature(ObjectKey(presenter.roomBean.shadowtime)).into(binding.ivShadow)
        AppSettings.setRotate(false)
        binding.tickerScore.setCharacterLists(TickerUtils.provideNumberList())
        binding.tickerScore.text = "" + UserUtils.getCoins().toString()
        binding.textStrokeGradient.setFillColor(Color.parseColor("#fff53b"))
        binding.textStrokeGradient.setStrokeColor(Color.parseColor("#d67300"))

        setupStartPoints()
        setupJoystick()
    }

    fun getViewerAdapter(): PKGameUserAdapter {
        return viewerAdapter
    }

    override fun onMessageI(bean: MessageBean) {
        // Makes the video container visible again before restarting the stream.
        binding.fragmentContainer.alpha = 1F
        livePullFragment?.restart()
    }

    fun playPkAnimation() {
        binding.imageCoin.visibility = View.VISIBLE
        (binding.imageCoin.drawable as AnimationDrawable).start()
    }

    /**
     * countdown is in seconds, and the text refreshes every 500 ms as mm:ss. For example, 75000 ms
     * remaining shows 01:15. Below 5 seconds each tick flips countdownRunning, so the text blinks.
     * onFinish hides the text only after the PK has started.
     */
    private fun startCountdown(countdown: Long) {
        binding.frameOverlay.visibility = View.GONE
        cancelCountdown()
        countdownRunning = true
        countDownTimer = object : CountDownTimer(countdown * 1000, 500) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                binding.textStrokeGradient.visibility = View.VISIBLE
                val totalSeconds = millisUntilFinished / 1000

                val minutes = totalSeconds.toInt() / 60
                val remainingSeconds = totalSeconds.toInt() % 60
                binding.textStrokeGradient.text =
                    "倒计时:${if (minutes >= 10) "$minutes" else "0$minutes"}" + ":" + if (remainingSeconds >= 10) "$remainingSeconds" else "0${remainingSeconds}"

                if (totalSeconds < 5) {
                    binding.textStrokeGradient.visibility =
                        if (countdownRunning) View.INVISIBLE else View.VISIBLE
                    countdownRunning = !countdownRunning
                }
            }

            override fun onFinish() {
                if (!onPkStartedFlag) return
                binding.textStrokeGradient.visibility = View.INVISIBLE
                binding.lottieEffect.visibility = View.GONE
                countdownRunning = false
            }
        }
        countDownTimer?.start()
    }

    /**
     * Hides the countdown text and effect. Nulling the timer is what showExitConfirm later reads
     * as no countdown running.
     */
    private fun cancelCountdown() {
        binding.textStrokeGradient.visibility = View.INVISIBLE
        binding.lottieEffect.visibility = View.GONE
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * The coin balance is checked before the seat number. A short balance shows one
     * coins-not-enough dialog with the current bet, and later taps only re-attach the dismiss
     * listener until it closes.
     */
    private fun joinSeat(pos: Int) {
        if (UserUtils.getCoins() < presenter.pkRule!!.curBet) {
            supportFragmentManager.findFragmentByTag("PkCoinsNotEnoughDialog") as PkCoinsNotEnoughDialog?
            val dialog: PkCoinsNotEnoughDialog =
                PkCoinsNotEnoughDialog.newInstanceWithRoomPrice(presenter.pkRule!!.curBet, 0)
            if (!coinsDialogShown) {
                dialog.show(supportFragmentManager, "PkCoinsNotEnoughDialog")
                coinsDialogShown = true
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener { coinsDialogShown = false })
            return
        }
        if (pos < 1) return
        presenter.sendJoinSeat(pos)
    }

    private fun hideNoticeBar() {
        binding.textMarquee.pauseScroll()
        binding.layoutCenter.visibility = View.GONE
    }

    /**
     * Only seated users get the confirm dialog, and a visible one is not shown twice. A running
     * countdown always picks type 2. Otherwise pkState 0 picks 0, 1 or 2 picks 1, and any other
     * state picks 2.
     */
    private fun showExitConfirm() {
        if (presenter.myPos < 1) return
        val fragment = supportFragmentManager.findFragmentByTag("GameExitConfirmFragment") as ExitConfirmDialog?
        if (fragment != null && fragment.isVisible) return

        val type = if (countDownTimer == null) {
            when (presenter.pkState) {
                0 -> 0
                1, 2 -> 1
                else -> 2
            }
        } else 2

        ExitConfirmDialog.newPkInstance(type).show(supportFragmentManager, "GameExitConfirmFragment")
    }

    fun hasDownTitle(): Boolean {
        return false
    }

    /**
     * The footer is shown only for a seated user with pkState 3 or lower. Seats 1 to 7 get their
     * own badge, and any higher seat uses the 8p badge. The status reads "PK中" only in state 3.
     */
    fun updateMeLayout() {
        if (presenter.myPos < 1) {
            binding.relativeFooter.visibility = View.GONE
            return
        }
        if (presenter.pkState > 3) {
            binding.relativeFooter.visibility = View.GONE
            return
        } else binding.relativeFooter.visibility = View.VISIBLE
        when (presenter.myPos) {
            1 -> binding.imageMore.setImageResource(R.drawable.qc_1p)
            2 -> binding.imageMore.setImageResource(R.drawable.qc_2p)
            3 -> binding.imageMore.setImageResource(R.drawable.qc_3p)
            4 -> binding.imageMore.setImageResource(R.drawable.qc_4p)
            5 -> binding.imageMore.setImageResource(R.drawable.qc_5p)
            6 -> binding.imageMore.setImageResource(R.drawable.qc_6p)
            7 -> binding.imageMore.setImageResource(R.drawable.qc_7p)
            else -> binding.imageMore.setImageResource(R.drawable.qc_8p)
        }
        if (!avatarLoaded) {
            Glide.with(this).load(UserUtils.getPortrait()).into(binding.avatarCircle)
            avatarLoaded = true
        }
        if (presenter.pkState == 3) binding.textStatus.text = "PK中"
        else binding.textStatus.text = "准备中"
        binding.tickerScore.text = UserUtils.getCoins().toString()
    }

    /**
     * Callers cancel the previous dismiss timer before starting a new one.
     */
    private fun startDismissTimer() { //10s
        dismissTimer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() {
                catchedEntities.clear()
                lostEntities.clear()
                playerPos = 0
                withdrawResultDialog?.dismiss()
                dismissTimer?.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    override fun onBackPressed() {
        if (presenter.myPos < 1) {
            super.onBackPressed()
        } else {
            showExitConfirm()
        }
    }

    /**
     * Sets destroyed first, then releases seats, the heartbeat, every timer and the delay task,
     * and unregisters from EventBus before reporting room exit.
     */
    override fun onDestroy() {
        destroyed = true
        LogUtil.logDebug("RoomLiveGameFragment onDestroy")
        presenter.resetSeats()
        presenter.cancelHeartBeat()
        playerTimeoutTimer.cancel()
        cancelGameTimer()
        cancelCountdown()
        cancelDismissTimer()
        delayMonitorTask.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        EventTracker.reportRoomOut(presenter.roomBean._id)
        super.onDestroy()
    }

    override fun finish() {
        // Rotation is switched off on every finish path, including exit and the maintenance
        // fallbacks.
        AppSettings.setRotate(false)
        super.finish()
    }

    private fun cancelGameTimer() {
        if (gameTimer != null) {
            gameTimer!!.cancel()
            gameTimer = null
        }
    }

    private fun cancelDismissTimer() {
        dismissTimer?.cancel()
    }

    /**
     * Replaces gameTimer with one that closes the withdraw dialog after waitBeforeAddTime ms.
     */
    private fun updateDoubleTap(waitBeforeAddTime: Long) {
        cancelGameTimer()
        gameTimer = object : CountDownTimer(waitBeforeAddTime, 500) {
            override fun onFinish() {
                dismissDialog()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        gameTimer?.start()
    }

    /**
     * Negative durations are ignored, and any previous wait timer is unregistered and cancelled
     * first. Seconds use integer division, so 15500 ms shows 15. When the wait ends while pkState
     * is below 2, the joined-player row is shown.
     */
    fun showWaitCountdown(millis: Long) {
        if (millis < 0L) return
        toastTimer?.let {
            lifecycle.removeObserver(it)
            it.cancel()
        }
        binding.textHint.visibility = View.VISIBLE
        binding.textHint.text = "人多更好玩！请稍作等待，" + millis / 1000 + "秒后开始PK"
        toastTimer = object : LifecycleCountDownTimer(millis, 1000L) {
            override fun onFinish() {
                binding.textHint.visibility = View.INVISIBLE
                if (presenter.pkState < 2) {
                    showRetry()
                }
                toastTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                super.onTick(millisUntilFinished)
                binding.textHint.text =
                    "人多更好玩！请稍作等待，" + millisUntilFinished / 1000 + "秒后开始PK"
            }
        }
        // The new timer is registered as a lifecycle observer. Every path that cancels it also
        // removes it as an observer.
        lifecycle.addObserver(toastTimer!!)
        toastTimer!!.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoundChange(event: SoundChangeEvent) {
        // Audio is enabled whenever the event does not report muted.
        livePullFragment?.setAudioEnable(!event.isMuted())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopupSuccess(event: TopupSuccessEvent?) {
        // Re-reads the stored coin balance into the ticker after a top-up.
        binding.tickerScore.text = "" + UserUtils.getCoins().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInGameTopup(event: ExitPkEvent?) {
        // Opens the top-up dialog directly, without the visible-dialog check that onTopupClick
        // makes.
        InGameTopupDialog.newInstance().show(supportFragmentManager, "InGameTopupFragment")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyTranslucentStatusBar()
        // Keeps the screen on once the window has focus. The transparent status bar is applied
        // only on API levels above LOLLIPOP.
        if (hasFocus) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = 0
        }
    }

    /**
     * Cancelling the timeout here means a pause shorter than 40 s never stops the stream.
     * needRestart is set only if the timeout fired while paused.
     */
    override fun onResume() {
        super.onResume()
        if (destroyed) {
            finish()
            return
        }
        paused = false
        playerTimeoutTimer.cancel()
        if (needRestart) {
            livePullFragment?.restart()
            needRestart = false
        }
    }

    /**
     * Every seat's views are hidden first and then redrawn from seatStates[i]. State -1 hides the
     * seat. State 0 shows the start button only when the user holds no seat. State 1 shows the
     * waiting avatar. State 2 swaps to the in-PK avatar. State 3 hides the seat. seatStates must
     * have at least as many entries as startViews.
     */
    override fun showCountdown() {
        val seatStates = presenter.seatStates
        val players = presenter.players
        for (i in startViews.indices) {
            val startView = startViews[i]!!
            val startBtn = startView.findViewById<ImageView>(R.id.start_btn)!!
            val layoutPrepare = startView.findViewById<ConstraintLayout>(R.id.layout_prepare)!!
            val prepareAvatar = layoutPrepare.findViewById<ImageWithFrameView>(R.id.iv_prepare_avatar)!!
            val inPkView = inPkViews[i]!!
            val pkAvatar = inPkView.findViewById<ImageWithFrameView>(R.id.iv_pk_avatar)!!
            startBtn.visibility = View.GONE
            layoutPrepare.visibility = View.GONE
            inPkView.visibility = View.GONE
            startView.visibility = View.VISIBLE
            val player = players.find { it.pos == i + 1 }
            when (seatStates[i]) {
                -1 -> {
                    startBtn.isEnabled = false
                    startView.visibility = View.GONE
                }

                0 -> if (presenter.myPos > 0) {
                    startBtn.visibility = View.GONE
                    startBtn.isEnabled = false
                } else {
                    startBtn.visibility = View.VISIBLE
                    startBtn.isEnabled = true
                }

                1 -> {
                    layoutPrepare.visibility = View.VISIBLE
                    prepareAvatar.setPortraitUrl(player?.user?.avatar)
                    prepareAvatar.setImgSize(50)
                    prepareAvatar.setVip(player?.user?.vip ?: 0)
                }

                2 -> {
                    startBtn.isEnabled = false
                    startView.visibility = View.GONE
                    inPkView.visibility = View.VISIBLE
                    pkAvatar.setPortraitUrl(player?.user?.avatar)
                    pkAvatar.setImgSize(32)
                    pkAvatar.setVip(player?.user?.vip ?: 0)
                }

                3 -> startView.visibility = View.GONE
            }
        }
    }

    fun removeViewer(uid: String?) {
        // Refreshes the adapter's player list before removing the viewer. The adapter's removeUser
        // is called even when the id is not in presenter.viewers.
        getViewerAdapter().playerList = presenter.players

        val find = presenter.viewers.find { it._id == uid }
        if (find != null) presenter.viewers.remove(find)
        getViewerAdapter().removeUser(uid)
        updateViewerCount()
    }

    /**
     * A seat point in percent, 0 to 100, of the control area. setupStartPoints divides it by 100
     * to get a constraint bias.
     */
    class StartPoint(private var posX: Float, private var posY: Float) {
        fun getPosX(): Float = posX
        fun getPosY(): Float = posY
    }
}
