package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.mvp.adapter.GameUserAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.AppSettings
import com.drabenix.wawaji.utils.BaseSettleEvent
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.EventTracker
import com.drabenix.wawaji.utils.ExitEvent
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.RotateBackEvent
import com.drabenix.wawaji.utils.RotateEvent
import com.drabenix.wawaji.utils.SoundChangeEvent
import com.drabenix.wawaji.utils.StatusBarUtils
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.TopupSuccessEvent
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.utils.WithdrawEvent
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R
import kotlinx.android.synthetic.main.activity_game_room_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicInteger

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), RoomGameView {

    companion object

    class Offset(private val x: Float, private val y: Float) {
        fun getX(): Float {
            return x
        }

        fun getY(): Float {
            return y
        }

        // True when y exceeds 50
        fun isBeyondThreshold(): Boolean {
            return y > 50
        }
    }

    private var dropCount = 0

    var roomStatus = 0
        private set

    var countDownTimer: CountDownTimer? = null
        private set

    var startTime = 0L
        private set

    private var rotationDegrees = 0

    var isCatchPending = false
        private set

    private var statusTask: ThreadPool.SimpleTask<Any>? = null

    private var refreshTask: ThreadPool.SimpleTask<Any>? = null

    private var isPaused = false

    private var needRestartStream = false

    var roomName: String? = null
        private set

    private var floatingView: View? = null

    private var livePullFragment: LivePullFragment? = null

    private var roomTimeMillis = 0L

    private var pendingCount = 0

    val seatNames = arrayOf("", "", "", "", "", "", "", "")

    private var seatViews = arrayOfNulls<View>(4)

    private val offsets = ArrayList<Offset>()

    val catchCounter = AtomicInteger(0)

    private val hideNoticeRunnable = Runnable { hideNotice() }

    private val userAdapterLazy: Lazy<GameUserAdapter>

    private var loopTask: ThreadPool.SimpleTask<*>

    private var pauseTimer: CountDownTimer

    private val bannerRunnable: Runnable

    private var catchedEntities: MutableMap<String, CatchedEntity>

    private var catchedEntities2: MutableMap<String, CatchedEntity>

    private val catchTimer2: CountDownTimer

    private val enableCatchGhostCountDown: CountDownTimer

    private val tipRunnable: Runnable

    val userAdapter: GameUserAdapter
        get() = userAdapterLazy.value

    override fun getNoticeType(): Int {
        // Notice type is 1 while a catch is pending and 0 otherwise.
        return if (isCatchPending) 1 else 0
    }

    override fun getLayoutId(): Int = R.layout.activity_game_room_new

    override fun onViewReady() {
        super.onViewReady()
        StatusBarUtils.setTransparent(this)
        hideSystemUi()
        val roomId = intent.getStringExtra("ROOM_ID")
        // With no ROOM_ID the activity toasts and finishes. The listeners below are still set,
        // because finish() does not return early.
        if (roomId == null) {
            ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0)
            finish()
        } else {
            EventTracker.reportRoomIn(roomId)
            presenter.loadRoomInfo(roomId)
        }
        iv_fire_auto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.topBannerImage.setImageResource(R.drawable.selector_fire_bt_2)
                runStopAnimation()
            }
        })
        binding.photoImage.isEnabled = false

    }

    override fun isEventBusEnabled(): Boolean = true

    override fun applyNavBarColor() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWithdrawDialog(event: WithdrawEvent) {
        // A withdraw event clears both caught maps and resets dropCount together.
        catchedEntities.clear()
        catchedEntities2.clear()
        dropCount = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exit(event: ExitEvent) {
        // Game over is sent before finishing, while the presenter is still alive.
        presenter.sendGameOver()
        finish()
    }

    override fun finish() {
        // Every exit path through finish() clears the stored rotate flag.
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

    fun startEnableCatchTimer() {
        // The countdown is cancelled before it is started, so only one countdown runs when this is
        // called repeatedly.
        cancelEnableCatchTimer()
        enableCatchGhostCountDown.start()
    }

    fun hideMonsterDrawer() {
        runOnUiThread {
            // The drawer slides 173dp to the left over 500ms. When it ends, the catch button is
            // re-enabled, both layouts are hidden, and the drawer stays at its off-screen offset.
            binding.layoutMonsterDrawer.animate()
                .translationX(-DensityUtils.dp2px(this@GameRoomActivity, 173f).toFloat())
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.btnCatchGhost.isEnabled = true
                        binding.layoutCatchedMonster.visibility = View.GONE
                        binding.layoutMonsterDrawer.visibility = View.GONE
                        binding.layoutMonsterDrawer.setTranslationX((-DensityUtils.dp2px(this@GameRoomActivity, 173f)).toFloat())
                    }
                })
                .start()
        }
    }

    fun setupTapListener() {
        binding.tvCurrentCoins.setOnClickListener {
            val current = SystemClock.uptimeMillis()
            // The first tap, or any tap at least startTime ms after the last recorded one, just
            // records the tap time. Taps within that window do not update roomTimeMillis, so each
            // of them toggles again. With startTime 500, a tap at 1000 is recorded and a tap at
            // 1300 toggles.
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
        // While a catch is pending, back asks for confirmation instead of leaving.
        if (isCatchPending) {
            showExitConfirm()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseSettle(event: BaseSettleEvent) {
        // The message carries the presenter's current uid, session, position and room id.
        val bean = MessageBean()
        bean.setType(36)
        bean.setUid(presenter.getUid())
        bean.setSessionId(presenter.getSessionId())
        bean.setPosition(presenter.getPosition())
        bean.setRoomId(presenter.getRoom().get_id())
        bean.setEvent(21)
        presenter.sendMessage(bean)
    }

    override fun onDestroy() {
        LogUtil.d("RoomLiveGameFragment onDestroy")
        // The presenter leaves and is released first. Posted runnables, timers and tasks are then
        // stopped so nothing runs against destroyed views.
        presenter.leaveRoom()
        presenter.release()
        binding.noticeView.removeCallbacks(hideNoticeRunnable)
        binding.tipView.removeCallbacks(tipRunnable)
        pauseTimer.cancel()
        cancelPendingTimer()
        stopHeartbeatTask()
        stopCountdownTicker()
        stopPendingTask()
        stopStatusTask()
        cancelCatchTimer()
        stopRefreshTask()
        binding.bannerView.removeCallbacks(bannerRunnable)
        hideCountdownViews()
        loopTask.cancel()
        // Unregistering is guarded, so destroying without a registration does nothing here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventTracker.reportRoomOut(presenter.getRoom().get_id())
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("onPause")
        isPaused = true
        if (livePullFragment != null) {
            // Audio is muted on pause. The pause timer starts only while the stream is playing,
            // and onResume cancels it.
            livePullFragment!!.setAudioEnable(false)
            if (livePullFragment!!.isPlaying()) {
                pauseTimer.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        pauseTimer.cancel()
        // When needRestartStream is set, the stream restarts only if it is not already playing.
        // The flag is cleared either way.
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
        // repeated RotateEvent is therefore a no-op. offsets must hold an entry at position - 1.
        if (presenter.getPosition() - 1 >= 0 && !offsets[presenter.getPosition() - 1].isBeyondThreshold() && rotationDegrees != 180) {
            rotationDegrees = 180
            AppSettings.setRotate(true)
            binding.dynamicStartLayout.visibility = View.GONE
            // The header slides up 300px and back in two 300ms steps. It runs alongside the
            // live-layout slide but does not wait for the rotation.
            binding.headerLayout.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.headerLayout.animate().translationY(0f)
                            .setDuration(300).setListener(null).start()
                    }
                }).start()
            // The root layout is turned 180° only when the live layout has finished sliding 300px
            // up, so the flip happens off position. The layout then slides back, and the control
            // layout fades in from alpha 0 over 300ms.
            binding.liveLayout.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.rootLayout.rotation = 180f
                        binding.liveLayout.animate().translationY(0f)
                            .setDuration(300).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.controlLayout.alpha = 0f
                                    binding.controlLayout.visibility = View.VISIBLE
                                    binding.controlLayout.animate().alpha(1f)
                                        .setDuration(300).start()
                                }
                            }).start()
                    }
                }).start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRotateBack(event: RotateBackEvent) {
        // This mirrors onRotate with the same seat and offset checks. It only acts when the room
        // is currently flipped.
        if (presenter.getPosition() - 1 >= 0 && !offsets[presenter.getPosition() - 1].isBeyondThreshold() && rotationDegrees != 0) {
            rotationDegrees = 0
            AppSettings.setRotate(false)
            binding.dynamicStartLayout.visibility = View.GONE
            binding.headerLayout.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.headerLayout.animate().translationY(0f)
                            .setDuration(300).setListener(null).start()
                    }
                }).start()
            // The root is set back to 0° while the live layout is raised. dynamicStartLayout
            // reappears only after the slide back down completes.
            binding.liveLayout.animate().translationY(-300f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.rootLayout.rotation = 0f
                        binding.liveLayout.animate().translationY(0f)
                            .setDuration(300).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.dynamicStartLayout.visibility = View.VISIBLE
                                }
                            }).start()
                    }
                }).start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoundChange(event: SoundChangeEvent) {
        if (livePullFragment != null) {
            // Stream audio follows the event's mute state.
            livePullFragment!!.setAudioEnable(!event.isMuted())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopupSuccess(event: TopupSuccessEvent) {
        binding.tvCurrentCoins.setText("" + UserUtils.getCoins().toString())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi()
        // System UI is hidden again on every focus change. The keep-screen-on flag is added only
        // when focus is gained.
        if (hasFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The status bar colour is set to 0 only above API 21.
        if (Build.VERSION.SDK_INT > 21) {
            window.statusBarColor = 0
        }
    }

    fun cancelEnableCatchTimer() {
        enableCatchGhostCountDown.cancel()
    }

}
