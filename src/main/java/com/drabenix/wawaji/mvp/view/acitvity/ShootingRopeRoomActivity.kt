/*
 * Runs one game room screen: it plays the room's live video, shows coin and score tickers and up
 * to three player seats, and turns button presses into messages sent through
 * ShootingRoomViewModel. onViewReady reads ROOM_ID from the intent and asks the view model to load
 * the room. observeViewModel then binds every LiveData to the views, and bindListeners binds the
 * drop, drop-count, fire and close buttons. Coin drops take two paths, a hold-to-repeat
 * AutoDropTask and a counted loop in startDrop; both run on ThreadPool and share dropCount and
 * sendDropMessage. Lifecycle callbacks and main-thread EventBus subscribers handle pausing,
 * settling, timeouts and stream control, and onDestroy cancels every timer and task before the
 * activity is torn down.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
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
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerDelegate
import cn.nodemedia.NodePlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.databinding.ActivityShootingRopeBinding
import com.drabenix.wawaji.fragments.GameTimeoutDialogFragment
import com.drabenix.wawaji.fragments.ShootingCoinsNotEnoughDialog
import com.drabenix.wawaji.fragments.ShootingResultDialog
import com.drabenix.wawaji.fragments.WebViewDialogFragment
import com.drabenix.wawaji.fragments.charge.LifecycleViewModelFactory
import com.drabenix.wawaji.mvp.base.IntentsKt
import com.drabenix.wawaji.mvp.vm.ShootingRoomViewModel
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
import com.drabenix.zww.R
import com.robinhood.ticker.TickerUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShootingRopeRoomActivity : BaseActivity<ActivityShootingRopeBinding>() {
    /**
     * Built through a factory that takes this activity's lifecycle; the first access (onViewReady,
     * or getNoticeType if that runs earlier) creates it.
     */
    val viewModel: ShootingRoomViewModel by lazy {
        ViewModelProvider(
            this,
            LifecycleViewModelFactory(lifecycle)
        ).get(ShootingRoomViewModel::class.java)
    }

    /**
     * Replaced each time roomBeanLiveData emits and null until the first emission, so every use
     * goes through a null-safe call.
     */
    private var livePullFragment: LivePullFragment? = null
    /**
     * Set in onPause and cleared in onResume after coins are refreshed; while true, the
     * settle-failure dialogs and the timeout dialog are not shown.
     */
    var paused = false // 是否暂停
        private set
    /**
     * At most one timer is live: hideCountDownLayout cancels and clears it, and each new countdown
     * value calls that before starting a replacement.
     */
    var shootTimer: CountDownTimer? = null // 射击倒计时
    var savedCoins: Long = 0
    var pendingRestart = false
    var currentTime: Long = 0 // last seat tap, taps within 5 s are ignored
    /**
     * Non-null while a counted drop loop is running; startDrop uses it to choose between starting
     * a loop and only adding to dropCount, and the loop clears it only if it still points to that
     * same task.
     */
    private var dropTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * The pending one-shot pulse of the remaining-count label; stopPulse cancels it so rapid calls
     * leave only the latest one scheduled.
     */
    private var pulseTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * The repeating drop task that runs while the drop button is held; started on ACTION_DOWN and
     * cancelled on ACTION_UP or ACTION_CANCEL.
     */
    private var autoDropTask: ThreadPool.SimpleTask<Any>? = null

    override fun isEventBusEnabled() = true

    /**
     * Returns 1 while controlEnabledLiveData is true, and 0 otherwise, including before it holds
     * any value.
     */
    override fun getNoticeType(): Int {
        return if (viewModel.controlEnabledLiveData.value == true) {
            1
        } else {
            0
        }
    }

    override fun isDataBindingEnabled(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_shooting_rope
    }

    override fun onViewReady() {
        super.onViewReady()
        StatusBarUtils.setTransparent(this)
        hideSystemUi()

        val roomId = intent.getStringExtra("ROOM_ID")
        // With no ROOM_ID the screen shows a toast and calls finish, but finish does not end this
        // method, so the observers and listeners below are still bound.
        if (roomId == null) {
            ToastUtils.showWithDuration(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0)
            finish()
        } else {
            EventTracker.reportRoomIn(roomId)
            // Ticker character lists are set before any value arrives, so the digits animate when
            // they change; the score observer writes only once this has been done.
            binding.currentCoins.setCharacterLists(TickerUtils.provideNumberList())
            binding.currentScore.setCharacterLists(TickerUtils.provideNumberList())
            viewModel.loadRoomInfo(roomId)
        }
        observeViewModel()
        bindListeners()
    }

    private fun bindListeners() {
        // close
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

        // 游戏规则查看
        binding.gameRuleButton.setOnClickListener {
            // Does nothing until the room has loaded; the room's price is appended as a query
            // parameter to the rules page URL.
            if (viewModel.roomBeanLiveData.value != null) {
                val url =
                    ApiClient.getBaseUrl() + "doc/dawanjia/rule/lineRule.html?price=" + viewModel.roomBeanLiveData.value?.price
                WebViewDialogFragment.newInstance(url)
                    .show(supportFragmentManager, "WebViewDialogFragment")
            }
        }

        // 充值
        binding.payLayout.setOnClickListener {
            // Opens TopUpActivity; when the user comes back, onResume reloads coins from
            // UserUtils, and a TopupSuccessEvent also posts the new balance.
            startActivity(Intent().apply {
                setClass(this@ShootingRopeRoomActivity, TopUpActivity::class.java)
            })
        }

        // 下发：按住时连续下发，双击或长按显示下发数量选择
        binding.dropButton.setOnTouchListener(object : View.OnTouchListener {
            // State for spotting a quick tap sequence: lastUpTime is the time of the last release
            // and lastInterval is the gap between the two latest releases.
            private val clickWindow = 500 //ms
            private var lastUpTime = 0L
            private var lastInterval = 1000L
            // Posted 1000 ms after ACTION_DOWN and removed on release, so it only runs if the
            // button is held for a full second; it does nothing once the activity is destroyed.
            private val longPressTask = Runnable {
                if (isDestroyed) return@Runnable
                showDropCountLayout()
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The first touch hides the one-time tip overlay right away instead of
                        // waiting for its 5 s timer.
                        if (binding.tipGroup.isVisible) {
                            binding.tipGroup.visibility = View.GONE
                        }
                        binding.dropButton.setImageResource(R.drawable.btn_cast_pre)
                        binding.dropButton.postDelayed(longPressTask, 1000)
                        // Holding the button starts the repeating AutoDropTask at once; release
                        // stops it in the branch below.
                        startAutoDropTimer()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.dropButton.setImageResource(R.drawable.btn_cast1)
                        binding.dropButton.removeCallbacks(longPressTask)
                        // Both gaps must be under 500 ms. Trace: releases at T, T+300 and T+600.
                        // At T the gap from 0 is huge, so lastInterval becomes huge. At T+300 the
                        // gap is 300 but lastInterval is still huge, so nothing happens, and
                        // lastInterval becomes 300. At T+600 both values are 300, so the layout
                        // opens on the third quick release.
                        if (System.currentTimeMillis() - lastUpTime < clickWindow && lastInterval < clickWindow) {
                            showDropCountLayout()
                        }
                        lastInterval = System.currentTimeMillis() - lastUpTime
                        lastUpTime = System.currentTimeMillis()
                        stopAutoDropTask()
                    }
                }
                // Returning true consumes the whole gesture, so this listener also receives the UP
                // and CANCEL events it needs.
                return true
            }
        })

        // Each count button adds 5, 10 or 20 drops. An unknown id gives 0, and with no loop
        // running startDrop then runs an empty loop that only disables and re-enables the drop
        // button.
        for (item in arrayOf(binding.drop5Button, binding.drop10Button, binding.drop20Button)) {
            item?.setOnClickListener {
                val count = when (it.id) {
                    R.id.drop_5 -> 5
                    R.id.drop_10 -> 10
                    R.id.drop_20 -> 20
                    else -> 0
                }
                startDrop(count)
            }
        }

        // 操作按钮，左右中
        for (item in arrayOf<View?>(
            binding.fireLeftButton,
            binding.fireMiddleButton,
            binding.fireRightButton
        )) {
            // lastTime is written on each release but nothing shown here reads it.
            item?.setOnTouchListener(object : View.OnTouchListener {
                var lastTime: Long = 0

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            LogUtil.logDebug("Fire DOWN")
                            // Pressing only swaps in the pressed image; the control message is
                            // sent on release.
                            val pressedRes = when (v.id) {
                                R.id.iv_btn_fire_left -> R.drawable.btn_qmss_left_pre
                                R.id.iv_btn_fire_middle -> R.drawable.btn_qmss_middle_pre
                                R.id.iv_btn_fire_right -> R.drawable.btn_qmss_right_pre
                                else -> 0
                            }
                            (v as ImageView).setImageResource(pressedRes)
                        }
                        // The control is sent on release and also on cancel. Left, middle and
                        // right send 512, 513 and 514, and any other id sends 0.
                        // hideCountDownLayout runs first, so any running countdown is cancelled as
                        // soon as a fire button is released.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            lastTime = System.currentTimeMillis()
                            hideCountDownLayout()
                            val code = when (v.id) {
                                R.id.iv_btn_fire_left -> {
                                    512
                                }
                                R.id.iv_btn_fire_middle -> {
                                    513
                                }
                                R.id.iv_btn_fire_right -> {
                                    514
                                }
                                else -> 0
                            }
                            viewModel.sendRopeControl(code)
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                return true
                            }
                            val normalRes = when (v.id) {
                                R.id.iv_btn_fire_left -> R.drawable.btn_qmss_left
                                R.id.iv_btn_fire_middle -> R.drawable.btn_qmss_middle
                                R.id.iv_btn_fire_right -> R.drawable.btn_qmss_right
                                else -> 0
                            }
                            (v as ImageView).setImageResource(normalRes)
                        }
                    }
                    return true
                }
            })
        }

        // The three shoot buttons get listeners with indexes 0, 1 and 2, in the same order as
        // posSjViews.
        var index = 0
        for (item in posSjViews) {
            item.setOnTouchListener(com.drabenix.wawaji.mvp.view.acitvity.ScaleTouchListener(item, index++, this))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startDrop(count: Int) {
        if (dropTask == null) {
            dropCount.getAndAdd(count)

            // Disables the drop button while the loop runs; since a disabled view does not pass
            // touches to its OnTouchListener, holding or tapping it does nothing until
            // resetDropView.
            prepareDrop()

            binding.dropButton.setImageResource(R.drawable.btn_cast_pre)
            val task = object : ThreadPool.SimpleTask<Any>() {
                override fun doInBackground(): Any? {
                    run {
                        // The count is decremented before sending, so the label shows how many
                        // drops are still to come.
                        while (dropCount.get() > 0) {
                            dropCount.getAndDecrement()
                            sendDropMessage()
                            binding.dropButton.post {
                                binding.dropLeftCount.textSize =
                                    if (dropCount.get() > 99) 8f else 10f
                                binding.dropLeftCount.text = dropCount.get().toString()
                            }
                            Thread.sleep(250)
                        }
                    }
                    // Cleanup runs on the UI thread. The identity check skips it when stopDropTask
                    // has already cleared dropTask and reset the view, or when a newer loop has
                    // replaced this one.
                    binding.dropButton.post {
                        if (dropTask === this) {
                            dropTask = null
                            resetDropView()
                            // startDrop may add drops after the loop has read 0 but before this
                            // post runs. getAndSet(0) moves those drops into a fresh loop instead
                            // of leaving them in dropCount with nothing running.
                            if (dropCount.get() > 0) startDrop(dropCount.getAndSet(0))
                        }
                    }
                    return Unit
                }

            }
            dropTask = task
            ThreadPool.execute(task)
        } else {
            dropCount.getAndAdd(count)
        }
    }

    // 启动定时器
    private fun startAutoDropTimer() {
        // Cancels any earlier auto task first, so only one repeating drop task runs at a time; it
        // also hides the countdown animation.
        stopAutoDropTask()
        binding.countdownAnimation?.let {
            if (it.isVisible)
                it.visibility = View.GONE
        }
        autoDropTask = AutoDropTask()
        autoDropTask?.let {
            // Scheduled through ThreadPool with a 0 delay and 250 ms, so the first drop is sent as
            // soon as the button is pressed.
            ThreadPool.schedule(it, 0, 250, TimeUnit.MILLISECONDS)
        }
    }


    private fun showDropCountLayout() {
        // The pop-in runs only when the layout is hidden: all three buttons start at scale 0, grow
        // to 1.1 over 300 ms, and then settle to 1.0 over 200 ms.
        if (binding.dropCountLayout.visibility != View.VISIBLE) {
            binding.dropCountLayout.visibility = View.VISIBLE
            binding.drop5Button.scaleX = 0f
            binding.drop10Button.scaleX = 0f
            binding.drop20Button.scaleX = 0f
            binding.drop5Button.scaleY = 0f
            binding.drop10Button.scaleY = 0f
            binding.drop20Button.scaleY = 0f
            binding.drop5Button.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // setListener(null) is needed because a view's ViewPropertyAnimator keeps
                        // its listener across animate() calls; without it this settle animation
                        // would start itself again when it ends.
                        binding.drop5Button.animate().scaleX(1.0f).scaleY(1.0f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
            binding.drop10Button.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.drop10Button.animate().scaleX(1.0f).scaleY(1.0f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
            binding.drop20Button.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.drop20Button.animate().scaleX(1.0f).scaleY(1.0f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
        }
        // Runs even when the layout is already visible, so each call pushes the auto-hide back to
        // a full 5 s.
        scheduleNoticeHide()
    }

    /**
     * Shrinks the three count buttons to 0 over 200 ms. Only the last one's end listener sets the
     * layout to GONE; the other two clear their listeners so the earlier pop-in listener does not
     * start again.
     */
    private val dropCountHideTask = Runnable {
        if (isDestroyed) return@Runnable
        if (binding.dropCountLayout.visibility != View.GONE) {
            binding.drop5Button.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f)
                .scaleY(0f)
                .setListener(null)
                .setDuration(200)
                .start()
            binding.drop10Button.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f)
                .scaleY(0f)
                .setListener(null)
                .setDuration(200)
                .start()
            binding.drop20Button.animate().setInterpolator(AccelerateInterpolator()).scaleX(0f)
                .scaleY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.dropCountLayout.visibility = View.GONE
                    }
                })
                .setDuration(200)
                .start()
        }
    }

    /**
     * Only one hide is pending at a time: the earlier callback is removed before the new one is
     * posted.
     */
    private fun scheduleNoticeHide() {
        // 取消上一个
        binding.dropCountLayout.removeCallbacks(dropCountHideTask)
        // 发射一个新的延迟任务 5秒后执行
        binding.dropCountLayout.postDelayed(dropCountHideTask, 5000)
    }


    private fun prepareDrop() {
        binding.dropButton.isEnabled = false
        binding.dropLeftCount.visibility = View.VISIBLE

        pulseDropCount()
    }

    /**
     * Each run sends exactly one drop; all repetition comes from the way startAutoDropTimer
     * schedules it.
     */
    inner class AutoDropTask : ThreadPool.SimpleTask<Any>() {
        override fun doInBackground(): Any? {
            run {
                sendDropMessage()
            }
            return Unit
        }
    }

    /**
     * A single pulse 250 ms after the call: the label grows to 1.3 and shrinks back on the UI
     * thread, and nothing happens if the activity has been destroyed by then.
     */
    private fun pulseDropCount() {
        stopPulse()
        val task = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any? {
                binding.dropLeftCount.post {
                    if (isDestroyed) {
                        return@post
                    }
                    binding.dropLeftCount.animate()
                        .scaleX(1.3f).scaleY(1.3f)
                        .setDuration(140)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.dropLeftCount.animate()
                                    .scaleX(1.0f).scaleY(1.0f)
                                    .setDuration(50)
                                    .setListener(null)
                                    .setDuration(100)
                                    .start()
                            }
                        })
                        .start()
                }
                return Unit
            }
        }
        pulseTask = task
        ThreadPool.schedule(task, 250, TimeUnit.MILLISECONDS)
    }

    private fun stopPulse() {
        pulseTask?.let {
            it.cancel()
            pulseTask = null
        }
    }


    private fun observeViewModel() {
        // Each room emission reloads the background and builds a new live-stream fragment.
        viewModel.roomBeanLiveData.observe(this) { room ->
            showRoomShadow(room)
            showLivePull(room)
        }
        // distinctUntilChanged skips repeated equal values, so the ticker animates only on a real
        // change.
        Transformations.distinctUntilChanged(viewModel.coinsLiveData).observe(this) { coins ->
            binding.currentCoins.text = coins.toString()
        }
        // Each value first cancels the running countdown; null or 0 just leaves it hidden.
        viewModel.countdownLiveData.observe(this) { sec ->
            hideCountDownLayout()
            if (sec != null && sec > 0) {
                // Ticks every 500 ms. Example: sec = 30 gives 30000 ms; with 4999 ms left the
                // label shows 4s, and because that is at most 5 the Lottie animation starts once,
                // guarded by lottieStarted.
                shootTimer = object : CountDownTimer(sec * 1000L, 500L) {
                    private var lottieStarted = false

                    override fun onFinish() {
                        binding.countDownLayout.visibility = View.INVISIBLE
                        binding.countdownAnimation.visibility = View.GONE
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        binding.countDownLayout.visibility = View.VISIBLE
                        val seconds = millisUntilFinished / 1000
                        binding.countDownText.text = "倒计时:" + seconds.toInt() + "s"
                        // 最后5秒播放倒计时动画
                        if (seconds <= 5 && !lottieStarted) {
                            binding.countdownAnimation.visibility = View.VISIBLE
                            binding.countdownAnimation.frame = 0
                            binding.countdownAnimation.playAnimation()
                            lottieStarted = true
                        }
                    }
                }
                shootTimer?.start()
            }
        }

        // Any error message is shown as a toast and then closes the room.
        viewModel.errorLiveData.observe(this) { error ->
            ToastUtils.show(error)
            finish()
        }
        viewModel.maintenanceLiveData.observe(this) { under ->
            if (under) {
                // The dialog cannot be cancelled (false) and its only button closes the room.
                DialogHelper.showMessageDialog(
                    this@ShootingRopeRoomActivity,
                    WaApplication.getInstance().getString(R.string.machine_in_repairing),
                    false,
                    WaApplication.getInstance().getString(R.string.confirm),
                    DialogInterface.OnClickListener { _, _ -> finish() },
                )
            }
        }
        // When control is lost, the round id and token are cleared, so later drop messages carry
        // null for both, and the settle overlay is hidden; the player and viewer control layouts
        // switch visibility.
        Transformations.distinctUntilChanged(viewModel.controlEnabledLiveData).observe(this) { inGame ->
            if (inGame) {
                showTipGroupView()
            }
            if (!inGame) {
                viewModel.setRoundId(null)
                viewModel.setRoundToken(null)
                hideSettleLayout()
            }
            binding.controlGamersLayout.visibility = if (inGame) View.VISIBLE else View.GONE
            binding.controlViewerLayout.visibility = if (inGame) View.GONE else View.VISIBLE
            binding.scoreLayout.visibility = if (inGame) View.VISIBLE else View.GONE
        }
        Transformations.distinctUntilChanged(viewModel.viewerCountLiveData).observe(this) { count ->
            binding.viewerCountText.text = "${count}人"
        }
        // Position is index + 1, and positions 1 to 3 pick their own seat views. An empty seat
        // hides its avatar and header and turns off its preparing icon; a filled seat shows the
        // avatar with VIP frame at size 37.
        viewModel.gamersLiveData.observe(this) { viewers ->
            var playerPosition = 0
            var topLayout: ViewGroup? = null
            var avatar: ImageWithFrameView? = null
            for ((i, nullableBean) in viewers.withIndex()) {
                playerPosition = i + 1

                when (playerPosition) {
                    1 -> {
                        topLayout = binding.topLayout1p
                        avatar = binding.avatar1p
                    }
                    2 -> {
                        topLayout = binding.topLayout2p
                        avatar = binding.avatar2p
                    }
                    3 -> {
                        topLayout = binding.topLayout3p
                        avatar = binding.avatar3p
                    }
                }

                if (nullableBean == null) {
                    if (avatar != null) {
                        avatar.visibility = View.GONE
                    }
                    if (topLayout != null) {
                        topLayout.visibility = View.GONE
                    }

                    showPreparing(playerPosition, false)

                } else {
                    if (topLayout != null) {
                        topLayout.visibility = View.VISIBLE
                    }
                    if (avatar != null) {
                        avatar.visibility = View.VISIBLE
                        avatar.setPortraitUrl(nullableBean.avatar)
                        avatar.setDefAvatarStrokeResId(R.drawable.jj_onlookersbox)
                        avatar.setVip(nullableBean.vip)
                        avatar.setImgSize(37)
                    }
                }
            }
        }
        // Shows each seat's shoot button only when its position value is 0. The delay is read
        // while canRetry is still true, before it is reset, so a retry shows the buttons 1 s
        // later.
        viewModel.gamePosLiveData.observe(this) { posList ->
            binding.controlViewerLayout.postDelayed({
                for ((i, pos) in posList.withIndex()) {
                    val view: ImageView? = when (i + 1) {
                        1 -> binding.shootButton1p
                        2 -> binding.shootButton2p
                        3 -> binding.shootButton3p
                        else -> null
                    }
                    view?.visibility = if (pos == 0) View.VISIBLE else View.INVISIBLE
                }
            }, if (viewModel.canRetry) 1000L else 0L)
            viewModel.canRetry = false
        }
        Transformations.distinctUntilChanged(viewModel.winScoreLiveData).observe(this) { score ->
            if (binding.currentScore.isCharacterListsSet()) {
                binding.currentScore.text = score.toString()
            }
        }

        // Each action first hides the settle overlay and dismisses any timeout dialog, so a server
        // result replaces the waiting state shown by onTimeout.
        viewModel.actionLiveData.observe(this) { data ->
            if (data == null) return@observe
            hideSettleLayout()
            // 关闭已显示的超时弹窗
            val existingFragment = supportFragmentManager.findFragmentByTag("GameTimeOutDialogFragment")
            if (existingFragment != null) {
                try {
                    (existingFragment as DialogFragment).dismiss()
                } catch (e: Exception) {
                }
            }
            // status 0 shows a failure dialog, one text when code is 0 and another otherwise; both
            // use the same tag, and both are skipped while paused.
            if (data["status"] == 0) {
                if (data["code"] == 0 && !paused) {
                    ShootingCoinsNotEnoughDialog.FACTORY
                        .createWithMessage("结算失败", "当前机位结算失败，机位将进入维护状态，请联系客服进行结算")
                        .show(
                            supportFragmentManager,
                            "settle_failed"
                        )
                } else if (data["code"] != 0 && !paused) {
                    ShootingCoinsNotEnoughDialog.FACTORY
                        .createWithMessage("下分失败", "当前机位下分失败，机位将进入维护状态")
                        .show(
                            supportFragmentManager,
                            "settle_failed"
                        )
                }
                return@observe
            }

            if (data["event"] == 21) {
                val winCoins = data["win_coins"]
                if (winCoins != null) {
                    try {
                        // A win_coins value that is not an Int throws a ClassCastException here,
                        // which is caught and printed; a value of 0 or less shows no result
                        // dialog.
                        if (winCoins as Int > 0) {
                            ShootingResultDialog.newInstance(winCoins)
                                .showDialog(supportFragmentManager)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Event 21 shows the preparing icon at the player's own seat and event 20 hides
                // it; showPreparing ignores positions of 0 or below.
                showPreparing(viewModel.getMyPosition(), true)
            } else if (data["event"] == 20) {
                showPreparing(viewModel.getMyPosition(), false)
            }
        }
        viewModel.dialogLiveData.observe(this) { toast ->
            if (toast == null) return@observe
            // endTime must be present and numeric, since parseLong throws on anything else,
            // including the string "null".
            val endTime: Long =
                java.lang.Long.parseLong((toast["endTime"]).toString())//消息结束时间 用来控制消息什么时候消失的
            // A missing link becomes the string "null", which fails the http check below, so no
            // click handler is set.
            val link = toast["link"].toString()//消息点击后链接
            binding.noticeText.text = toast["title"] as String  //公告内容
            binding.noticeText.setRndDuration(10_000)
            binding.noticeText.setScrollMode(100)
            binding.noticeLayout.visibility = View.VISIBLE
            if (binding.noticeText.isPaused()) {
                binding.noticeText.startScroll()
            }
            //到结束时间后隐藏公告
            if (endTime > System.currentTimeMillis()) {
                binding.noticeLayout.removeCallbacks(noticeHideTask)
                binding.noticeLayout.postDelayed(
                    noticeHideTask,
                    endTime - System.currentTimeMillis()
                )
            }
            var clickListener: View.OnClickListener? = null
            if (!TextUtils.isEmpty(link)) {
                if (link.startsWith("http")) {
                    clickListener = View.OnClickListener {
                        WebViewActivity.start(
                            activityContext,
                            "",
                            link,
                            99
                        )
                    }
                }
            }
            // Passing null clears the handler left by an earlier notice that had a link.
            binding.noticeLayout.setOnClickListener(clickListener)
        }
        viewModel.toastLiveData.observe(this, ToastObserver)
        // A non-null message shows a progress dialog and null closes it, so the view model signals
        // the end of reconnecting by sending null.
        viewModel.reconnectLiveData.observe(this) { msg ->
            if (msg != null) {
                showProgress(msg, true)
            } else {
                dismissLoading()
            }
        }
    }

    val noticeHideTask = Runnable {
        hideNoticeLayout()
    }

    private fun hideNoticeLayout() {
        binding.noticeText.stop()
        binding.noticeLayout.visibility = View.GONE
    }

    // 更新机位准备状态
    fun showPreparing(playerPos: Int, show: Boolean) {
        // Positions start at 1 and map to index position - 1. Any exception, such as from a
        // position above 3 or a missing gamePos entry, is ignored.
        if (playerPos <= 0) return

        try {
            // The shoot button shows only when show is false and the seat's gamePos is 0. Example:
            // position 2, show false and gamePos [1, 0, 0] reads index 1, which is 0, so the
            // button becomes visible.
            posSjViews[playerPos - 1].visibility =
                if (!show && viewModel.gamePosLiveData.value?.get(playerPos - 1) == 0
                ) View.VISIBLE else View.INVISIBLE
            preparingViews[playerPos - 1].visibility =
                if (show) View.VISIBLE else View.INVISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Index 0 to 2 stands for seat positions 1 to 3; posSjViews below uses the same order.
     */
    private val preparingViews by lazy {
        arrayOf(
            binding.preparingIcon1p,
            binding.preparingIcon2p,
            binding.preparingIcon3p
        )
    }
    private val posSjViews by lazy {
        arrayOf(
            binding.shootButton1p,
            binding.shootButton2p,
            binding.shootButton3p
        )
    }


    // 加载房间背景图
    fun showRoomShadow(roomBean: RoomBean) {
        // The signature key is shadowtime, so a new shadowtime makes Glide load the image again
        // instead of using the cached copy of the same URL.
        Glide.with(activityContext)
            .load(roomBean.shadowimg)
            .signature(ObjectKey(roomBean.shadowtime))
            .into(binding.backgroundImage)
    }


    // 隐藏倒计时
    private fun hideCountDownLayout() {
        binding.countDownLayout.visibility = View.INVISIBLE
        binding.countdownAnimation.visibility = View.GONE
        // Clearing the field after cancel lets a later countdown value start a fresh timer.
        if (shootTimer != null) {
            shootTimer?.cancel()
            shootTimer = null
        }
    }

    // 恢复下发初始化
    private fun resetDropView() {
        // Undoes prepareDrop, stops any pending pulse and starts the 5 s countdown to hide the
        // drop-count buttons.
        binding.dropButton.isEnabled = true
        binding.dropButton.setImageResource(R.drawable.btn_cast1)
        binding.dropLeftCount.visibility = View.GONE

        stopPulse()
        scheduleNoticeHide()
    }

    /**
     * Written by the UI thread and read and decremented by the drop loop's background thread, so
     * it is an AtomicInteger.
     */
    val dropCount = AtomicInteger(0)
    /**
     * Called from ThreadPool tasks as well as the UI thread. It returns without sending when the
     * room has not loaded, when the user's VIP level is below the room's, or when coins are below
     * the room price.
     */
    fun sendDropMessage() {
        val room = viewModel.roomBeanLiveData.value ?: return
        if (UserUtils.getVip() < room.vip) {
            ToastUtils.show("贵族等级不足~")
            return
        }

        if (UserUtils.getCoins() < room.price) {
            // The dialog is shown at most once, found by its tag, and then every drop path is
            // stopped. The UI work is moved to the main thread because this method usually runs in
            // the background.
            runOnUiThread {
                val fragment =
                    supportFragmentManager.findFragmentByTag("ShootingCoinsNotEnoughFragment") as ShootingCoinsNotEnoughDialog?
                if (fragment == null || !fragment.isVisible) {
                    ShootingCoinsNotEnoughDialog.FACTORY.createWithPrice(room.price).show(
                        supportFragmentManager,
                        "ShootingCoinsNotEnoughFragment"
                    )
                }
                stopDropTask()
            }
            return
        }

        binding.countdownAnimation?.let {
            if (it.isVisible) {
                it.visibility = View.GONE
            }
        }
        EventTracker.reportDropCoin(room.get_id(), viewModel.getMyPosition())
        // The drop message carries the round id and token set for the current game, which are null
        // after control is lost, together with the player's seat from getMyPosition.
        viewModel.sendMessage(
            MessageBean().apply {
                setUserId(UserUtils.getId())
                setAction(35)
                setUserAvatar(viewModel.me.avatar)
                setUserName(viewModel.me.nickname)
                setRoomId(room.get_id())
                gameId = viewModel.getRoundId()
                gameCode = viewModel.getRoundToken()
                setTimestamp(System.currentTimeMillis())
                setUserVip(viewModel.me.vip)
                setDollId(room.doll?.get_id())
                setDollName(room.doll?.name)
                setGamePos(viewModel.getMyPosition())
                setRoomType(room.type)
                setRoomSubtype(room.subtype)
            }
        )
    }

    /**
     * Setting the count to 0 makes a running loop exit on its next check. Clearing dropTask makes
     * that loop's final post skip its own reset, because resetDropView has already run here.
     */
    private fun stopDropTask() {
        if (dropCount.get() != 0) {
            dropCount.set(0)
        }
        resetDropView()
        dropTask?.let {
            it.cancel()
            dropTask = null
        }
    }

    private fun stopAutoDropTask() {
        autoDropTask?.let {
            it.cancel()
            autoDropTask = null
        }
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this).apply {
            setTitle("提示")
            setMessage("退出将会下机，系统自动为您结算。子弹池中未消耗的子弹将由系统自动射击清空，所得金币将发放至您的账户。")
            setNegativeButton("取消") { dialog, which ->
            }
            // Confirming sends game over before the activity closes; Cancel only closes the
            // dialog.
            setPositiveButton("确认") { dialog, which ->
                viewModel.sendGameOver()
                finish()
            }
        }.create().apply {
            show()
            // The buttons are read after show() because an AlertDialog creates its buttons only
            // when it is shown.
            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorPrimary))
            getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.colorPrimary))
        }
    }

    override fun onBackPressed() {
        // While the player has control, back shows the exit confirmation instead of leaving right
        // away.
        if (viewModel.controlEnabledLiveData.value == true) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseSettle(event: BaseSettleEvent) {
        // 结算本次游戏
        viewModel.sendMessage(
            MessageBean().apply {
                // Sends action 36 with event 21 for the player's seat; the room id is null if the
                // room has not loaded.
                setAction(36)
                setUserId(viewModel.me.get_id())
                setUserName(viewModel.me.nickname)
                setGamePos(viewModel.getMyPosition())
                setRoomId(viewModel.roomBeanLiveData.value?.get_id())
                setEvent(21)
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exit(event: ExitEvent) {
        // Like the confirm button in the exit dialog, sends game over and closes without asking.
        viewModel.sendGameOver()
        finish()
    }

    // 在后台40秒后停止拉流
    private val settleTimer = object : CountDownTimer(40_000, 1000) {
        // Ticks are not used; only the end of the 40 s period matters.
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Marks the stream for restart, so onResume brings it back after the stream was
            // stopped in the background.
            pendingRestart = true
            livePullFragment?.stop()
        }
    }


    override fun onDestroy() {
        // Calls that use binding run before super.onDestroy, while the views are still present.
        viewModel.disconnect()
        viewModel.stopHeartBeat()
        binding.noticeLayout.removeCallbacks(noticeHideTask)
        settleTimer.cancel()

        stopPulse()
        stopAutoDropTask()
        stopDropTask()
        binding.dropCountLayout.removeCallbacks(dropCountHideTask)
        hideCountDownLayout()
        // Checked first so unregistering does not happen for an activity that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventTracker.reportRoomOut(viewModel.roomBeanLiveData.value?.get_id())
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        livePullFragment?.apply {
            setAudioEnable(false)
            if (isPlaying()) {
                // Started only while the stream is playing; coming back within 40 s cancels it in
                // onResume, so the stream keeps playing.
                settleTimer.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // Coins may have changed elsewhere while paused, for example by a top-up, so the value
            // is reloaded from UserUtils.
            viewModel.coinsLiveData.setValue(UserUtils.getCoins())
            paused = false
        }
        settleTimer.cancel()
        if (pendingRestart) {
            // Restarts only when the fragment exists and is no longer playing, then clears the
            // flag whether or not a restart happened.
            if (livePullFragment != null && !livePullFragment!!.isPlaying()) {
                livePullFragment?.restart()
            }
            pendingRestart = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPullStatusUpdate(event: ServiceMessage) {
        when (event.action) {
            ServiceMessage.ServiceAction.STOP -> {
                livePullFragment?.stop()
            }
            ServiceMessage.ServiceAction.RESTART -> {
                livePullFragment?.restart()
            }
            ServiceMessage.ServiceAction.UPDATE -> {
                livePullFragment?.reqNewRoomInfo()
            }
            else -> {}
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi()

        // Keeps the screen on only after the window gains focus; the flag is never cleared here.
        if (hasFocus) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Sets the status bar color only on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Each call replaces the fragment at fragment_container_pull, so a new room emission tears
     * down the old stream.
     */
    fun showLivePull(roomBean: RoomBean) {
        livePullFragment =
            LivePullFragment.newInstance(roomBean, LivePullFragment.PullType.ANDROID_WEBRTC)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container_pull, livePullFragment!!, "LivePullFragment")
        // commitNow attaches the fragment right away, so initNodePlayer below runs on a fragment
        // that is already in place.
        transaction.commitNow()
        binding.backgroundLeft.visibility = View.VISIBLE
        binding.backgroundRight.visibility = View.VISIBLE

        livePullFragment!!.initNodePlayer { nodePlayer, ijkFrontVideo ->
            ijkFrontVideo.setRenderType(NodePlayerView.RenderType.SURFACEVIEW)
            if (AppPrefs.isMute()) {
                nodePlayer.setAudioEnable(false)
            }
            // A short buffer with hardware decoding: the buffer time is 33 and the maximum is 66,
            // in the player library's own units.
            nodePlayer.setBufferTime(33)
            nodePlayer.setMaxBufferTime(66)
            nodePlayer.setHWEnable(true) // 启用硬解码
            nodePlayer.setSubscribe(false)
            nodePlayer.setPlayerView(ijkFrontVideo)
            nodePlayer.setInputUrl(roomBean.rtmp.pullurl)
            val view: View? = ijkFrontVideo.renderView
            if (view is SurfaceView) {
                val surfaceView: SurfaceView = view
                // Both z-order flags are off, so the video surface is drawn behind the activity's
                // views and the controls stay visible over it.
                surfaceView.setZOrderOnTop(false)
                surfaceView.setZOrderMediaOverlay(false)
            }
            nodePlayer.setNodePlayerDelegate(object : NodePlayerDelegate {
                override fun onEventCallback(
                    nodePlayer: NodePlayer?,
                    event: Int,
                    msg: String?
                ) {

                    when (event) {
                        // Event 1001 makes the stream container fully opaque after a 1 s delay,
                        // unless the activity has been destroyed by then.
                        1001 -> {
                            // 延迟1秒后显示画面
                            ijkFrontVideo.postDelayed({
                                if (isDestroyed) return@postDelayed
                                binding.fragmentContainerPull.alpha = 1.0f
                                binding.backgroundLeft.visibility = View.VISIBLE
                                binding.backgroundRight.visibility = View.VISIBLE
                            }, 1000L)
                        }
                        // Events 1003 and 1005 both ask the fragment to request new room info.
                        1003 -> {
                            livePullFragment?.reqNewRoomInfo()
                        }
                        1005 -> {
                            livePullFragment?.reqNewRoomInfo()
                        }
                    }
                }
            })
            nodePlayer.start() // 开始播放
        }
    }

    override fun isFullScreen(): Boolean = true

    /**
     * 游戏超时，显示结算中并弹出超时弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeout(event: EmptyModel) {
        // Timeouts are ignored when the player has no control or the screen is paused.
        if (viewModel.controlEnabledLiveData.value != true) return
        if (paused) return
        // 先检查是否已有Fragment显示，避免重复显示
        val existingFragment = supportFragmentManager.findFragmentByTag("GameTimeOutDialogFragment")
        // Only a visible dialog stops a new one. A dialog that exists but is not visible is left
        // in place, and a new one is shown with the same tag.
        if (existingFragment != null && existingFragment.isVisible) {
            return
        }

        // The settle overlay stays until an action result, the loss of control or another hide
        // call removes it.
        showSettleLayout()

        GameTimeoutDialogFragment().apply {
            setOnDismissCallback {
            }
        }.show(supportFragmentManager, "GameTimeOutDialogFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopupSuccess(event: TopupSuccessEvent) {
        // postValue delivers the new coin count on a later main-loop pass, even though this
        // handler already runs on the main thread.
        viewModel.coinsLiveData.postValue(UserUtils.getCoins())
    }

    class ScaleTouchListener(
        private val view: ImageView,
        private val type: Int,
        private val activity: ShootingRopeRoomActivity
    ) :
        View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    private fun showSettleLayout() {
        // Shown only by onTimeout; hidden by every action result and whenever control is lost.
        binding.inSettleLayout.visibility = View.VISIBLE
    }

    private fun hideSettleLayout() {
        binding.inSettleLayout.visibility = View.GONE
    }

    private fun showTipGroupView() {
        // The tip is shown once per install, as the flag is saved right away, and it disappears
        // after 5 s unless the drop button is touched first.
        if (!AppPrefs.isGameTipShown()) {
            binding.tipGroup.visibility = View.VISIBLE
            binding.tipGroup.postDelayed({
                if (isDestroyed) return@postDelayed
                binding.tipGroup.visibility = View.GONE
            }, 5000L)
            AppPrefs.setGameTipShown(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopAllOperateTasks(event: PlaceholderBean) {
        // Stops both drop paths when a PlaceholderBean event arrives, including a counted loop and
        // its remaining count.
        stopAutoDropTask()
        stopDropTask()
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context, room_id: String) {
            // The room id is put under the ROOM_ID extra, which onViewReady reads; without it the
            // screen closes right away.
            val intent = IntentsKt.createIntent(ShootingRopeRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
    }
}
