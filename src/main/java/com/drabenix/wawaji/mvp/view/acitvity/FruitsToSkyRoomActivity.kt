/*
 * Runs one room of a coin-drop game with a live video feed: a room id from the launching intent
 * loads the room through FruitsToSkyRoomViewModel, and that model's LiveData observers bind the
 * background, the controls, the seats and the LivePullFragment stream. Touch input from the fire
 * button, the long-press double button, the joystick and the seat buttons becomes viewModel send
 * calls. Repeated bets come from a pool-thread loop that counts down fireCount and posts each bet
 * to the UI thread. viewModel.state is shared by these paths and goes out as the event of every
 * bet. onPause and onResume stop the stream after 40 s away and restart it on return, and
 * onDestroy cancels every timer and task.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.databinding.ActivityFruitsToSkyBinding
import com.drabenix.wawaji.fragments.GameTimeOutDialogFragment
import com.drabenix.wawaji.fragments.GameTimeOutDialogFragment.GameTimeOutDialogFactory.TimeOutType
import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog
import com.drabenix.wawaji.fragments.WebViewDialogFragment
import com.drabenix.wawaji.fragments.FruitsSkyResultDialog
import com.drabenix.wawaji.fragments.charge.LifecycleViewModelFactory
import com.drabenix.wawaji.mvp.base.IntentsKt
import com.drabenix.wawaji.mvp.vm.FruitsToSkyRoomViewModel
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.BaseSettleEvent
import com.drabenix.wawaji.utils.DialogHelper
import com.drabenix.wawaji.utils.EmptyModel
import com.drabenix.wawaji.utils.EventTracker
import com.drabenix.wawaji.utils.ExitEvent
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.PlaceholderBean
import com.drabenix.wawaji.utils.ServiceMessage
import com.drabenix.wawaji.utils.StatusBarUtils
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.TopupSuccessEvent
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.wawaji.widget.ImageWithFrameView
import com.drabenix.wawaji.widget.Joystick
import com.drabenix.wawaji.widget.LotoNodePlayerView
import com.drabenix.zww.R
import com.robinhood.ticker.TickerUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FruitsToSkyRoomActivity : BaseActivity<ActivityFruitsToSkyBinding>() {
    /**
     * Set by autoStopTimer when it stops the stream in the background; onResume reads it, restarts
     * the stream if it is not playing, then clears it.
     */
    private var needRestart = false


    /**
     * Reports 1 while connectedLiveData is true and 0 otherwise, including before the first value
     * arrives (null).
     */
    override fun getNoticeType(): Int {
        return if (viewModel.connectedLiveData.value == true) 1 else 0
    }

    companion object {
        @JvmStatic
        fun startRoom(ctx: Context, roomId: String) {
            val intent = IntentsKt.createIntent(FruitsToSkyRoomActivity::class)
            intent.putExtra("ROOM_ID", roomId)
            ctx.startActivity(intent)
        }
    }


    override fun isDataBindingEnabled(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_fruits_to_sky
    }

    /**
     * Replaced on every roomLiveData emission by initPullFragment; stays null until the first room
     * arrives, so every use goes through ?.
     */
    private var pullFragment: LivePullFragment? = null

    /**
     * True between onPause and the next onResume; it suppresses result and timeout dialogs and
     * makes onResume reload the coin count.
     */
    private var paused = false


    /**
     * Timer behind the on-screen countdown; hideCountDown cancels it and sets it to null before
     * any new one starts, so at most one runs.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Observers and header clicks are bound even when the room id is missing, because finish()
     * does not stop the rest of this method.
     */
    override fun onViewReady() {
        super.onViewReady()
        StatusBarUtils.setTranslucent(this)
        applyNavBarColor()
        val roomId = intent.getStringExtra("ROOM_ID")
        if (roomId == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT)
            finish()
        } else {
            EventTracker.reportRoomIn(roomId)
            // Both tickers get their digit lists before loading starts, so the first setText
            // already animates; the score observer checks isCharacterListsSet for this reason.
            binding.currentCoins.setCharacterLists(TickerUtils.provideNumberList())
            binding.currentScore.setCharacterLists(TickerUtils.provideNumberList())
            viewModel.loadRoomInfo(roomId)
        }
        observeViewModel()
        bindHeaderClicks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exit(ee: ExitEvent) {
        viewModel.leaveRoom()
        finish()
    }

    override fun onBackPressed() {
        // While the user is in a game, back (and the close icon, which calls this) opens the exit
        // dialog instead of leaving.
        if (viewModel.connectedLiveData.value == true) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    var startTime = 0L
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseSettle(ooo: BaseSettleEvent) {
        viewModel.sendMessage(
            MessageBean()
                .setAction(36)
                .setUserId(viewModel.user._id)
                .setUserName(viewModel.user.nickname)
                .setGamePos(viewModel.gamePos)
                .setRoomId(viewModel.roomLiveData.value?._id)
                .setEvent(21)
        )
    }

    override fun onDestroy() {
        // Every timer, posted runnable and pool task is stopped here so none of them touches
        // binding after the activity is gone.
        viewModel.stopHeartBeatTask()
        viewModel.retryConnect()
        binding.layoutNotice.removeCallbacks(noticeHideRunnable)
        autoStopTimer.cancel()
        cancelDropTask()
        cancelStopTask()
        stopFiring()
        hideCountDown()
        // Guarded so a screen that never registered does not make unregister fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventTracker.reportRoomOut(viewModel.roomLiveData.value?._id)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        pullFragment?.setAudioEnable(false)
        // The stream keeps running in the background; only if it is still playing does the 40 s
        // auto-stop start.
        if (pullFragment?.isPlaying() == true) {
            autoStopTimer.start()
        }
    }

    /**
     * Runs only while paused: after 40000 ms it marks needRestart and stops the stream, and
     * onResume cancels it, so an absence under 40 s leaves the stream untouched.
     */
    private var autoStopTimer: CountDownTimer = object : CountDownTimer(40000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            setNeedRestart(true)
            pullFragment?.stop()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPullStatusUpdate(msg: ServiceMessage) {
        when (msg.action) {
            ServiceMessage.ServiceAction.STOP -> {
                pullFragment?.stop()
            }
            ServiceMessage.ServiceAction.RESTART -> {
                pullFragment?.restart()
            }
            ServiceMessage.ServiceAction.UPDATE -> {
                pullFragment?.reqNewRoomInfo()
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // Coins may have changed while away, for example on the top-up screen that layoutPay
            // opens, so the count is reloaded once per return.
            viewModel.timeLiveData.value = UserUtils.getCoins()
            paused = false
        }
        // Cancelled on every resume, so the stream is only stopped when the activity stays paused
        // for the full 40 s.
        autoStopTimer.cancel()
        if (needRestart) {
            // A stream that is already playing again is left alone; in both cases the flag is
            // cleared.
            if (pullFragment?.isPlaying() == false) {
                pullFragment?.restart()
            }
            needRestart = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeout(ee: EmptyModel) {
        if (viewModel.connectedLiveData.value != true) {
            return
        }
        showSettleLayout()
        if (!paused) {
            val fragment = GameTimeOutDialogFragment.factory.create(TimeOutType.OVER_TIME, 0)
            fragment.setDismissCallback { }
            fragment.showIfNotShowing(supportFragmentManager)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopupSuccess(ee: TopupSuccessEvent) {
        // postValue delivers on the main thread later; the coin observer's distinctUntilChanged
        // drops it if the value did not change.
        viewModel.timeLiveData.postValue(UserUtils.getCoins())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyNavBarColor()
        if (hasFocus) {
            // The keep-screen-on flag is added whenever focus returns and is never cleared here.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The status bar is made transparent only above LOLLIPOP, that is from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = 0
        }
    }


    override fun isFullScreen(): Boolean {
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindFireButtons() {
        binding.drop.visibility = View.GONE
        binding.ivBtnFire.setOnTouchListener(object : View.OnTouchListener {
            private var lastTime: Long = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.logDebug("Fire DOWN")
                        lastTime = System.currentTimeMillis()
                        binding.ivBtnFire.setImageResource(R.drawable.btn_sgzft_fire_pre)
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        binding.ivBtnFire.setImageResource(R.drawable.btn_sgzft_fire)
                        // Only a release within 400 ms of the press counts as a tap; a longer hold
                        // just restores the button image.
                        if (System.currentTimeMillis() - lastTime < 400) {
                            hideCountDown()
                            // onUserFire runs first because it may start a burst, which sets state
                            // to 3; the check below then leaves it alone and only turns 1 into 0.
                            val canFire = onUserFire()
                            if (viewModel.state == 1) {
                                viewModel.state = 0
                            }
                            if (canFire) {
                                viewModel.sendPressClick(4)
                            }
                        }
                    }
                }
                return true
            }
        })

        binding.doubleScore.setOnTouchListener(object : View.OnTouchListener {
            private var lastTime: Long = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTime = System.currentTimeMillis()
                        binding.doubleScore.setImageResource(R.drawable.btn_sgzft_doubled_pre)
                        // The press schedules auto-drop with a 500 ms delay. A release before 400
                        // ms counts as a click (5), a hold past 500 ms has already sent the
                        // long-press start, and a release between 400 and 500 ms sends nothing.
                        startAutoDrop()
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        binding.doubleScore.setImageResource(R.drawable.btn_sgzft_doubled1)
                        stopAutoDrop()
                        if (System.currentTimeMillis() - lastTime < 400) {
                            viewModel.sendPressClick(5)
                        }
                    }
                }
                return true
            }
        })

        // Each seat button gets its zero-based index; the seat views and the gamePos list are all
        // indexed as seat - 1.
        positionViews.forEachIndexed { index, view ->
            view.setOnTouchListener(FruitsToSkyButtonTouchListener(view, index, this))
        }

    }


    /**
     * Stops the pending or running auto-drop task. The long-press end (5, 0) goes out only if the
     * task had already sent the start, which a release under 500 ms prevents.
     */
    private fun stopAutoDrop() {
        mainTask?.cancel()
        mainTask = null
        if (autoDropEnabled) {
            viewModel.sendPressLong(5, 0)
            setAutoDropEnabled(false)
        }
    }

    private fun showExitDialog() {
        GameTimeOutDialogFragment.factory.create(TimeOutType.EXIT, 0).showIfNotShowing(supportFragmentManager)
    }

    private fun showSettleLayout() {
        binding.layoutInSettle.visibility = View.VISIBLE
    }

    private fun startAutoDrop() {
        // Clears any earlier task first so two presses never leave two scheduled tasks.
        stopAutoDrop()
        mainTask = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any {
                loop()
                return Unit
            }

            private fun loop() {
                // Runs on a pool thread after the 500 ms delay; setting the flag before sending
                // lets stopAutoDrop know that an end message is owed.
                setAutoDropEnabled(true)
                viewModel.sendPressLong(5, 1)
            }
        }
        ThreadPool.schedule(mainTask, 500, 25 * 60 * 2000L, TimeUnit.MILLISECONDS)
    }
    private fun cancelDropTask() {
        dropTask?.cancel()
        dropTask = null
    }
    private fun cancelStopTask() {
        stopTask?.cancel()
        stopTask = null
    }

    /**
     * INVISIBLE keeps the countdown's space in the layout while the animation view is fully
     * removed; the timer is cancelled so no later tick makes it visible again.
     */
    private fun hideCountDown() {
        binding.layoutCountDown.visibility = View.INVISIBLE
        binding.lottieCountdown.visibility = View.GONE
        countDownTimer?.cancel()
        countDownTimer = null
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopAllOperateTasks(ee: PlaceholderBean) {
        cancelStopTask()
        stopFiring()
    }

    private var fireTask: ThreadPool.SimpleTask<Any>? = null

    /**
     * Remaining bets in the current burst; the UI thread adds to it and the fire task counts it
     * down, so it is atomic.
     */
    val fireCount = AtomicInteger(0)

    /**
     * The first call starts one pool task; calls made while a burst runs only add to the counter.
     * Example: startFiring(3) then startFiring(2) during the first bet leaves one loop that sends
     * about five bets 250 ms apart.
     */
    private fun startFiring(count: Int) {
        if (fireCount.get() == 0) {
            fireCount.getAndAdd(count)
            viewModel.state = 3
            fireTask = object: ThreadPool.SimpleTask<Any>() {
                override fun doInBackground(): Any {
                    loop()
                    return Unit
                }

                @SuppressLint("SetTextI18n")
                private fun loop() {
                    while (fireCount.get() > 0) {

                        // Decremented before the UI-thread post, so the runnable sees the counter
                        // after this step and may already see 0 on the last pass.
                        fireCount.getAndDecrement()

                        runOnUiThread {
                            // canPlaceBet is evaluated first on every pass, so each iteration
                            // sends one bet. The burst is marked 2 only when that bet succeeds and
                            // no bets remain.
                            if (canPlaceBet() && fireCount.get() <= 0) {
                                viewModel.state = 2
                            }
                        }

                        // Spaces the bets 250 ms apart; a count of 4 takes about one second.
                        Thread.sleep(250)
                    }

                }

            }

            ThreadPool.execute(fireTask)
        } else {
            fireCount.getAndAdd(count)
        }
    }

    /**
     * Zeroing the counter makes a running loop exit after its current sleep, in addition to
     * cancel().
     */
    private fun stopFiring() {
        if (fireCount.get() != 0) {
            fireCount.set(0)
        }

        viewModel.state = 0
        fireTask?.cancel()
        fireTask = null
    }


    private var dropTask: ThreadPool.SimpleTask<Any>? = null
    private var stopTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * Holds the scheduled auto-drop task between the press and the release of the double button.
     */
    private var mainTask: ThreadPool.SimpleTask<Any>? = null

    /**
     * Created lazily through a factory that receives this activity's lifecycle; the first access
     * in onViewReady creates it.
     */
    val viewModel by lazy {
        ViewModelProvider(this,
            LifecycleViewModelFactory(lifecycle)).get(FruitsToSkyRoomViewModel::class.java)
    }

    /**
     * Set from the pool thread once a long press has been sent; it is separate from
     * viewModel.autoDropEnabled, which the fire button reads.
     */
    private var autoDropEnabled = false


    private fun observeViewModel() {
        // Each room emission rebinds the background and the controls and builds a new stream
        // fragment.
        viewModel.roomLiveData.observe(this) { room ->
            bindRoom(room)
            initPullFragment(room)
        }

        Transformations.distinctUntilChanged(viewModel.timeLiveData).observe(this) { l ->
            binding.currentCoins.setText(l.toString())
        }

        // The score value is treated as seconds for the countdown; a null value becomes 0, which
        // only hides any running countdown.
        viewModel.scoreLiveData.observe(this) { seconds ->
            showCountDownFromScore(seconds ?: 0L)
        }

        // A room that can't load is told and closed; other messages are only shown.
        viewModel.messageLiveData.observe(this, FruitsToSkyToastObserver)
        viewModel.errorLiveData.observe(this) { msg ->
            ToastUtils.show(msg)
            finish()
        }
        viewModel.maintainedLiveData.observe(this) { msg ->
            if (msg == true) {
                DialogHelper.showMessageDialog(
                    this@FruitsToSkyRoomActivity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    DialogInterface.OnClickListener { d, w -> finish() }
                )
            }

        }

        // Leaving a game clears the game and session ids and the settle overlay, then switches
        // between the player controls and the viewer controls.
        Transformations.distinctUntilChanged(viewModel.connectedLiveData).observe(this) { inGame ->
            if (!inGame) {
                viewModel.gameId = null
                viewModel.sessionId = null
                hideSettleLayout()
            }

            binding.layoutControlGamers.visibility = if (inGame) View.VISIBLE else View.GONE
            binding.layoutControlViewer.visibility = if (inGame) View.GONE else View.VISIBLE
            binding.layoutScore.visibility = if (inGame) View.VISIBLE else View.GONE
        }

        Transformations.distinctUntilChanged(viewModel.winScoreLiveData).observe(this) { winScore ->
            binding.tvViewerCount.text = "${winScore}人"
        }

        // Entries 0 to 2 map to slots 1p to 3p. A null entry hides that slot and refreshes its
        // seat button as not owned; a user fills the avatar at size 37.
        viewModel.usersLiveData.observe(this) {
            var layout: ViewGroup? = null
            var avatar: ImageWithFrameView? = null
            it.forEachIndexed { index, user ->
                when (index + 1) {
                    1 -> {
                        avatar = binding.ivAvatar1p
                        layout = binding.layoutTop1p
                    }
                    2 -> {
                        avatar = binding.ivAvatar2p
                        layout = binding.layoutTop2p
                    }
                    3 -> {
                        avatar = binding.ivAvatar3p
                        layout = binding.layoutTop3p
                    }
                }
                if (user == null) {
                    avatar?.visibility = View.GONE
                    layout?.visibility = View.GONE
                    updatePositionViews(index + 1, false)
                } else {
                    layout?.visibility = View.VISIBLE
                    avatar?.apply {
                        visibility = View.VISIBLE
                        setPortraitUrl(user.avatar)
                        setDefAvatarStrokeResId(R.drawable.jj_onlookersbox)
                        setVip(user.vip)
                        setImgSize(37)
                    }

                }
            }
        }

        // An entry of 0 shows that seat's button. The switch waits 1000 ms when allowDrop was set,
        // then allowDrop is cleared at once; the delay is chosen when the update is posted.
        viewModel.gamePosLiveData.observe(this) { poses ->
            binding.layoutControlViewer.postDelayed({
                poses.forEachIndexed { index, i ->
                    when (index + 1) {
                        1 -> {
                            binding.ivBtnSj1p.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
                        }
                        2 -> {
                            binding.ivBtnSj2p.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
                        }
                        3 -> {
                            binding.ivBtnSj3p.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
                        }
                    }
                }
            }, if (viewModel.allowDrop) 1000L else 0L)
            viewModel.allowDrop = false
        }
        Transformations.distinctUntilChanged(viewModel.scoreLiveData)
                .observe(this) {
                    if (binding.currentScore.isCharacterListsSet) {
                        binding.currentScore.setText(it.toString())
                    }
                }
        viewModel.resultLiveData
            .observe(this) { result ->
                if (result == null) return@observe
                // Any result ends the settle overlay and closes an open over-time dialog, found by
                // the tag formed from its ordinal.
                hideSettleLayout()
                val tag = "GameTimeOutDialogFragment${TimeOutType.OVER_TIME.ordinal}"
                supportFragmentManager.findFragmentByTag(tag)?.let {
                    try {
                        (it as DialogFragment).dismiss()

                    } catch (ignored: Exception) {

                    }
                }
                // A status of 0 is a failure: code 0 shows the settle-failed dialog and any other
                // code shows the score-withdrawal-failed one, both only while in the foreground.
                if (result["status"] == 0) {
                    if (result["code"] == 0) {
                        if (isPaused()) return@observe
                        val fragment = CoinsNotEnoughDialog.newInstance("结算失败", "当前机位结算失败，机位将进入维护状态，请联系客服进行结算")
                        fragment.show(supportFragmentManager, "settle_failed")
                    } else {
                        if (isPaused()) return@observe
                        val fragment = CoinsNotEnoughDialog.newInstance("下分失败", "当前机位下分失败，机位将进入维护状态")
                        fragment.show(supportFragmentManager, "settle_failed")
                    }
                } else {
                    var isOwn = false
                    var pos: Int = 0
                    // Event 21 marks this user's seat as their own and shows a win dialog when
                    // win_coins is above 0; event 20 marks it as not owned. Any other event leaves
                    // pos at 0, which updatePositionViews ignores.
                    if (result["event"] == 21) {
                        pos = viewModel.gamePos;
                        isOwn = true
                        if (result["win_coins"] != null) {
                            try {
                                if ((result["win_coins"] as Int) > 0) {
                                    val fragment = FruitsSkyResultDialog.newInstance((result["win_coins"] as Number).toInt())
                                    fragment.showDialog(supportFragmentManager)
                                }
                            } catch (ignored: java.lang.Exception) {
                                ignored.printStackTrace()
                            }
                        }
                    } else if (result["event"] == 20) {
                        pos = viewModel.gamePos;
                        isOwn = false
                    }
                    updatePositionViews(pos, isOwn)
                }
            }

        viewModel.popupLiveData.observe(this) { notice ->
            if (notice == null) return@observe
            // endTime and link are read through toString, so a missing key gives the text "null";
            // toLong on that text throws.
            val endAt = notice["endTime"].toString().toLong()
            val link = notice["link"].toString()
            binding.tvNotice.text = notice["title"] as String
            binding.tvNotice.setRndDuration(10000)
            binding.tvNotice.setScrollMode(100)
            binding.layoutNotice.visibility = View.VISIBLE
            if (!binding.tvNotice.isScrolling) binding.tvNotice.startScroll()
            // The bar hides itself at endTime. For example, an endTime 30000 ms ahead posts the
            // hide 30 s later; any earlier pending hide is removed first.
            if (endAt > System.currentTimeMillis()) {
                binding.layoutNotice.removeCallbacks(noticeHideRunnable)
                binding.layoutNotice.postDelayed(noticeHideRunnable, endAt - System.currentTimeMillis())
            }
            // Only links starting with "http" open in WebViewActivity; empty or other links clear
            // the click listener.
            binding.layoutNotice.setOnClickListener(
                if (TextUtils.isEmpty(link)) {
                    null
                } else if (link.startsWith("http")) {
                    View.OnClickListener {
                        WebViewActivity.start(this@FruitsToSkyRoomActivity, "", link, 99)
                    }
                } else {
                    null
                }
            )
        }

        viewModel.userCountLiveData.observe(this) {

        }
        // A reconnect shows a progress overlay; null dismisses it.
        viewModel.reconnectLiveData.observe(this) { msg ->
            if (msg != null) {
                showProgress(msg, true)
            } else {

                dismissLoading()
            }
        }

    }

    /**
     * Kept as a single instance so removeCallbacks in the notice observer and in onDestroy can
     * cancel the same runnable that was posted.
     */
    val noticeHideRunnable = Runnable {
        hideNoticeBar()
    }

    private val hideFireAutoRunnable = Runnable {
        // Skips work after destroy or when already hidden; the layout becomes GONE only after the
        // 200 ms shrink ends.
        if (isDestroyed || binding.layoutFireAuto.visibility == View.GONE) return@Runnable

        binding.ivFireAuto.animate()
            .setInterpolator(AccelerateInterpolator())
            .scaleX(0f)
            .scaleY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.layoutFireAuto.visibility = View.GONE
                }
            })
            .setDuration(200)
            .start()
    }

    private val hideDropCountRunnable = Runnable {
        if (isDestroyed || binding.layoutDropCount.visibility == View.GONE) return@Runnable

        binding.drop5.animate()
            .setInterpolator(AccelerateInterpolator())
            .scaleX(0f)
            .scaleY(0f)
            .setListener(null)
            .setDuration(200)
            .start()
        binding.drop20.animate()
            .setInterpolator(AccelerateInterpolator())
            .scaleX(0f)
            .scaleY(0f)
            .setListener(null)
            .setDuration(200)
            .start()
        binding.drop10.animate()
            .setInterpolator(AccelerateInterpolator())
            .scaleX(0f)
            .scaleY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.layoutDropCount.visibility = View.GONE
                }
            })
            .setDuration(200)
            .start()
    }



    private fun showCountDownFromScore(score: Long) {
        hideCountDown()
        if (score > 0) {
            // Example: a score of 12 makes a 12000 ms timer that ticks every 500 ms. The text
            // shows whole seconds, and the warning animation plays once, on the first tick where
            // the remaining time is under 6000 ms (5 s).
            countDownTimer = object : CountDownTimer(score * 1000, 500) {
                private var tipped = false
                override fun onTick(millisUntilFinished: Long) {
                    binding.layoutCountDown.visibility = View.VISIBLE
                    val second = millisUntilFinished / 1000

                    binding.tvCountDown.text = "倒计时:${second.toInt()}s"
                    if (second <= 5 && !tipped) {
                        binding.lottieCountdown.visibility = View.VISIBLE
                        binding.lottieCountdown.frame = 0
                        binding.lottieCountdown.playAnimation()

                        tipped = true
                    }
                }

                override fun onFinish() {
                    // On finish the countdown is hidden but countDownTimer keeps its reference
                    // until the next hideCountDown.
                    binding.layoutCountDown.visibility = View.INVISIBLE
                    binding.lottieCountdown.visibility = View.GONE
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * false: 无法进行投币操作，弹出充值dialog
     * true: 已发送投币消息
     * */
    fun canPlaceBet(): Boolean {
        // Checks run in this order: room loaded, VIP level, then coins against one bet's price. A
        // failed VIP check only shows a toast. A lack of coins also ends any burst, for example a
        // price of 10 with 8 coins.
        val room = viewModel.roomLiveData.value ?: return false
        if (UserUtils.getVip() < room.vip!!) {
            ToastUtils.show("贵族等级不足~")
            return false
        } else if (UserUtils.getCoins() < room.price!!) {
            GameTimeOutDialogFragment.factory.create(TimeOutType.COIN_NOT, room.price!!).showIfNotShowing(supportFragmentManager)
            stopFiring()
            return false
        }

        // A bet that goes through clears the last-seconds warning animation.
        if (binding.lottieCountdown.visibility == View.VISIBLE) {
            binding.lottieCountdown.visibility = View.GONE
        }
        EventTracker.reportDropCoin(room._id, viewModel.gamePos)
        val model = viewModel
        // The current viewModel.state goes out as the event, so bets in a burst carry 3 and a
        // single bet carries whatever state was set.
        model.sendMessage(
            MessageBean()
                .setUserId(UserUtils.getId())
                .setAction(35)
                .setUserAvatar(model.user.avatar)
                .setUserName(model.user.nickname)
                .setRoomId(room._id)
                .also { it.gameId = model.gameId }
                .setEvent(model.state)
                .setTimestamp(System.currentTimeMillis())
                .setUserVip(model.user.vip)
                .setDollId(room.doll?._id)
                .setDollName(room.doll?.name)
                .setGamePos(model.gamePos)
                .setRoomType(room.type)
                .setRoomSubtype(room.subtype)
        )
        return true
    }

    /**
     * 用户发起攻击
     * */
    private fun onUserFire(): Boolean {
        // Only when auto-drop is armed in the view model does a tap start a burst. Example: a
        // count of 10 at a price of 5 costs 50, so a user with 40 coins gets the coins dialog and
        // no burst.
        if (viewModel.autoDropEnabled) {
            val count = viewModel.autoDropCount ?: 0
            val totalCost = count * viewModel.price

            if (totalCost > UserUtils.getCoins()) {
                GameTimeOutDialogFragment.factory.create(TimeOutType.COIN_NOT, totalCost).showIfNotShowing(supportFragmentManager)
                stopFiring()
                return false
            }
            // The armed state is used up by this one burst; a later tap fires nothing extra until
            // it is armed again.
            viewModel.autoDropEnabled = false
            startFiring(viewModel.autoDropCount ?: 0)
        }
        return true
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun bindHeaderClicks() {
        // Goes through onBackPressed so closing during a game shows the same exit dialog.
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
        // Does nothing until a room has loaded; the room price is passed as a query parameter on
        // the rule page URL.
        binding.ivGameRule.setOnClickListener { v: View? ->
            if (viewModel.roomLiveData.value != null)
                WebViewDialogFragment.newInstance(
                    ApiClient.urlConfig.baseUrl + "doc/dawanjia/rule/fruitRule.html?price=" +
                            viewModel.roomLiveData.value?.price
                ).show(supportFragmentManager, "WebViewDialogFragment")
        }
        binding.layoutPay.setOnClickListener {
            val intent = Intent()
            intent.setClass(this@FruitsToSkyRoomActivity, TopUpActivity::class.java)
            startActivity(intent)
        }
    }

    private fun hideNoticeBar() {
        binding.tvNotice.stopScroll()
        binding.layoutNotice.visibility = View.GONE
    }

    private fun hideSettleLayout() {
        binding.layoutInSettle.visibility = View.GONE
    }

    // 方向按下
    private fun sendGameAction(action: Int) {
        // Joystick directions 1 to 4 map to press indices 0 to 3, so the index sent is the
        // direction minus 1; any other value, including -1, sends nothing.
        when (action) {
            1 -> viewModel.sendPressDown(0)
            4 -> viewModel.sendPressDown(3)
            2 -> viewModel.sendPressDown(1)
            3 -> viewModel.sendPressDown(2)
        }
    }

    // 方向松开
    private fun sendDropAction(action: Int) {
        when (action) {
            1 -> viewModel.sendPressUp(0)
            4 -> viewModel.sendPressUp(3)
            2 -> viewModel.sendPressUp(1)
            3 -> viewModel.sendPressUp(2)
        }
    }


    /**
     * Indexed by seat - 1, matching the seat numbers that updatePositionViews receives.
     */
    private val preparingViews by lazy { arrayOf(binding.ivPreparing1p, binding.ivPreparing2p, binding.ivPreparing3p) }
    private val positionViews by lazy { arrayOf(binding.ivBtnSj1p, binding.ivBtnSj2p, binding.ivBtnSj3p) }

    private fun setupJoystick() {
        binding.joystick.setJoystickListener(object : Joystick.JoystickListener {
            private var firstMove: Boolean = true
            private var lastDir = -1


            private fun resetArrows() {
                binding.btnUp.setImageResource(R.drawable.btn_sgzft_up)
                binding.btnDown.setImageResource(R.drawable.btn_sgzft_down)
                binding.btnLeft.setImageResource(R.drawable.btn_sgzft_left)
                binding.btnRight.setImageResource(R.drawable.btn_sgzft_right)
            }

            override fun onPress() {
                LogUtil.logDebug("onDown")
                binding.joyCenter0.visibility = View.INVISIBLE
                binding.joyCenter.visibility = View.INVISIBLE
            }

            override fun onMove(degrees: Float, offset: Float) {
                // A deflection below 0.2 counts as centred and releases the direction that was
                // held, so small wobbles send nothing.
                if (offset < 0.2) {
                    if (lastDir != -1) {
                        resetArrows()
                        sendDropAction(lastDir)
                        lastDir = -1
                    }
                    return
                }
                if (firstMove) {
                    firstMove = false
                }

                // Angles split into four 90-degree sectors: (-45, 45] is right (4), (45, 135] is
                // up (1) and (-135, -45] is down (2); everything else is left (3). Example: 90
                // degrees holds up.
                if (degrees > -45f && degrees <= 45f) {
                    LogUtil.logDebug("drag right")
                    // Staying in the same sector sends nothing; a change first releases the old
                    // direction, then presses the new one.
                    if (lastDir == 4) return
                    resetArrows()
                    binding.btnRight.setImageResource(R.drawable.btn_sgzft_right_pre)
                    sendDropAction(lastDir)
                    sendGameAction(4)
                    lastDir = 4
                } else if (degrees > 45f && degrees <= 135f) {
                    LogUtil.logDebug("drag up")
                    if (lastDir == 1) return
                    resetArrows()
                    binding.btnUp.setImageResource(R.drawable.btn_sgzft_up_pre)
                    sendDropAction(lastDir)
                    sendGameAction(1)
                    lastDir = 1
                } else if (degrees > -135f && degrees <= -45f) {
                    LogUtil.logDebug("drag down")
                    if (lastDir == 2) return
                    resetArrows()
                    binding.btnDown.setImageResource(R.drawable.btn_sgzft_down_pre)
                    sendDropAction(lastDir)
                    sendGameAction(2)
                    lastDir = 2
                } else {
                    LogUtil.logDebug("drag left")
                    if (lastDir == 3) return
                    resetArrows()
                    binding.btnLeft.setImageResource(R.drawable.btn_sgzft_left_pre)
                    sendDropAction(lastDir)
                    sendGameAction(3)
                    lastDir = 3
                }
            }

            override fun onRelease() {
                firstMove = true
                LogUtil.logDebug("onJoyStickUp")
                resetArrows()
                binding.joyCenter0.visibility = View.VISIBLE
                binding.joyCenter.visibility = View.VISIBLE
                // Releases whatever direction was held; when none was held lastDir is -1 and
                // sendDropAction ignores it.
                sendDropAction(lastDir)
                lastDir = -1
            }
        })
    }


    fun updatePositionViews(pos: Int, own: Boolean) {
        // Seats are numbered from 1; 0 or less is ignored, and a number past 3 throws inside the
        // try and is dropped.
        if (pos <= 0) return
        val turnOnFrame: ImageView
        try {
            turnOnFrame = positionViews[pos - 1]
            // The seat button shows only when the seat is not owned and its gamePos entry is 0. A
            // missing list counts as occupied (1). Example: pos 2, own false, gamePos [1,0,1]
            // shows ivBtnSj2p.
            turnOnFrame.visibility = if (own || (viewModel.gamePosLiveData.value?.get(pos - 1) ?: 1) != 0) View.INVISIBLE else View.VISIBLE
            val animationFrame = preparingViews[pos - 1]
            animationFrame.visibility = if (own) View.VISIBLE else View.INVISIBLE
        } catch (ignored: Exception) {
        }
    }


    fun bindRoom(roomDetail: RoomBean) {
        // The shadowtime signature makes Glide load the image again when the room's shadowtime
        // changes, even at the same URL.
        Glide.with(this)
            .load(roomDetail.shadowimg)
            .signature(ObjectKey(roomDetail.shadowtime))
            .into(binding.bgImg)

        setupJoystick()
        bindFireButtons()
    }

    fun initPullFragment(roomDetail: RoomBean) {
        // Each call replaces the fragment under the same container and tag, so only the newest
        // stream fragment stays attached.
        pullFragment = LivePullFragment.newInstance(roomDetail, LivePullFragment.PullType.ANDROID_WEBRTC)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_pull, pullFragment!!, "LivePullFragment")
            .commit()
        binding.bgLeft.visibility = View.VISIBLE
        binding.bgRight.visibility = View.VISIBLE
        pullFragment!!.initNodePlayer { nodePlayer: NodePlayer, ijkFrontVideo: LotoNodePlayerView ->
            ijkFrontVideo.renderType = NodePlayerView.RenderType.SURFACEVIEW
            // Mute from preferences is applied before start, so audio never begins when it is
            // muted.
            if (AppPrefs.isMute()) nodePlayer.setAudioEnable(false)
            nodePlayer.setBufferTime(33)
            nodePlayer.setMaxBufferTime(66)
            nodePlayer.setHWEnable(true)
            nodePlayer.setSubscribe(false)
            nodePlayer.setPlayerView(ijkFrontVideo)
            nodePlayer.setInputUrl(roomDetail.rtmp!!.pullurl)
            val rv = ijkFrontVideo.renderView
            // The video surface is kept out of the top z-order so the game controls drawn over it
            // stay visible.
            if (rv is SurfaceView) {
                rv.setZOrderOnTop(false)
                rv.setZOrderMediaOverlay(false)
            }
            nodePlayer.setNodePlayerDelegate { player, i, s ->
                when (i) {
                    // Delegate code 1001 reveals the stream container one second later, unless the
                    // activity has been destroyed by then; codes 1003 and 1005 ask for fresh room
                    // info.
                    1001 -> ijkFrontVideo.postDelayed({
                        if (isDestroyed) return@postDelayed
                        binding.fragmentContainerPull.alpha = 1.0f
                        binding.bgLeft.visibility = View.VISIBLE
                        binding.bgRight.visibility = View.VISIBLE
                    }, 1000)
                    1003 -> pullFragment?.reqNewRoomInfo()
                    1005 -> pullFragment?.reqNewRoomInfo()
                }
            }
            nodePlayer.start()
        }
    }


    fun setAutoDropEnabled(autoDropEnabled: Boolean) {
        this.autoDropEnabled = autoDropEnabled
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    fun isPaused(): Boolean {
        return this.paused
    }

    fun onLiveStatusChanged(playing: Boolean) {
    }

    fun setNeedRestart(needRestart: Boolean) {
        this.needRestart = needRestart
    }

}
