package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerDelegate
import cn.nodemedia.NodePlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.AppSettings
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.KeyIntPair
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R
import com.robinhood.ticker.TickerUtils
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), RoomGameView {

    private var isCatchPending = false
    private var startTime: Long = 0
    private val dollCounts = IntArray(16)
    private var playerViews = arrayOfNulls<View>(4)
    private val counter = AtomicInteger(0)
    private var dropCount: Int = 0
    private var backgroundLoaded: Boolean = false

    private var dropLoopTask: ThreadPool.SimpleTask<Any>? = null
    private var lastDelayCheckMillis: Long = 0

    private var livePullFragment: LivePullFragment? = null

    private lateinit var catchedEntities2: Map<String, CatchedEntity>

    class TouchPoint(private var x: Float, private var y: Float) {

        fun getX(): Float {
            return x
        }

        fun getY(): Float {
            return y
        }

        // The comparison is strict, so y equal to 50 does not count as above.
        fun isAboveThreshold(): Boolean {
            return y > 50
        }
    }

    override fun onMessageC(msg: MessageBean) {
        // KEY_STATUS must be present, since `!!` throws on null.
        EventBus.getDefault().post(KeyIntPair(msg.roomId, msg.KEY_STATUS!!))

    }
    override fun onTextMessage(text: String?) {
        // The pending flag is posted only when the text equals the current user id.
        if (text == UserUtils.getId()) {
            EventBus.getDefault().post(ExpiringValue(isCatchPending))
        }
    }

    fun findCachedView(id:Int):View?{
        if (cache==null){
            cache = HashMap()
        }
        // A cached null falls through to findViewById again, so a missing view is looked up on
        // every call rather than remembered.
        var view: View? = cache!![id]
        if (view == null){
            view = findViewById(id)
            cache!![id] = view
        }
        return view
    }



    override fun showLoading2() {
        livePullFragment = LivePullFragment.newInstance(mPresenter.roomsBean, LivePullFragment.PullType.ANDROID_WEBRTC)
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.OooO0O0()
        beginTransaction
            .OooO0O0(R.id.ijk_layout, livePullFragment!!, "LivePullFragment")
            .OooO0OO()
        binding.bgLeft.visibility = View.VISIBLE
        binding.bgRight.visibility = View.VISIBLE

        livePullFragment!!.initNodePlayer { nodePlayer, ijkFrontVideo ->
            ijkFrontVideo.setRenderType(NodePlayerView.RenderType.SURFACEVIEW)
            // Audio is only ever disabled here. When not muted, the player keeps its own default.
            if (AppPrefs.isMute) {
                nodePlayer.setAudioEnable(false)
            }
            nodePlayer.setBufferTime(33)
            nodePlayer.setMaxBufferTime(66)
            nodePlayer.setHWEnable(true)
            nodePlayer.setSubscribe(false)
            nodePlayer.setPlayerView(ijkFrontVideo)
            nodePlayer.setInputUrl(mPresenter.roomsBean.rtmp.pullurl)
            val renderView = ijkFrontVideo.renderView
            // Only a SurfaceView render view has its z-order cleared. This keeps the video surface
            // behind the window, so views drawn in the window, such as bgLeft and bgRight, stay
            // visible over it.
            if (renderView is SurfaceView) {
                val surfaceView = renderView
                surfaceView.setZOrderOnTop(false)
                surfaceView.setZOrderMediaOverlay(false)
            }
            nodePlayer.setNodePlayerDelegate(object : NodePlayerDelegate {
                override fun onEventCallback(player: NodePlayer?, event: Int, msg: String?) {
                    when (event) {
                        1003 -> {
                            livePullFragment?.reqNewRoomInfo()
                        }
                        1005 -> {
                            livePullFragment?.reqNewRoomInfo()
                        }
                        1001 -> {
                            ijkFrontVideo.postDelayed({
                                // This runs one second after the event and may land after the
                                // activity is destroyed, so the binding is not touched then.
                                if (isDestroyed) return@postDelayed
                                binding.ijkLayout.alpha = 1f
                                binding.bgLeft.visibility = View.VISIBLE
                                binding.bgRight.visibility = View.VISIBLE
                            }, 1000L)
                        }
                        else -> {}
                    }
                }
            })
            // Playback starts only after the view, URL and delegate are set, so the delegate is in
            // place before any event can arrive.
            nodePlayer.start()
        }


        setupTapListener()
        ThreadPool.schedule(loadTask, 1000, TimeUnit.MILLISECONDS)
    }

    fun setPendingTime(lastPendingTime: Long) {
        lastDelayCheckMillis = lastPendingTime
    }

    override fun onMessageD(msg: MessageBean) {
        // Room maintenance is checked before game maintenance and refreshes rather than only
        // showing a toast. Either flag, when non-null and non-zero, stops all further handling.
        if (msg.roomMaintained!=null&&msg.roomMaintained!=0){
            refresh()
           return
        }
        if (msg.gameMaintained!=null&&msg.gameMaintained!=0){
            ToastUtils.show("机位维护中")
            return
        }
        // A missing user id, or a status of exactly 0, ends handling here, showing any non-empty
        // message text first. A null status does not stop processing.
        if (msg.KEY_USER_ID == null || (msg.KEY_STATUS != null && msg.KEY_STATUS == 0)) {
            if (!TextUtils.isEmpty(msg.message)) {
                ToastUtils.show(msg.message)
            }
            return
        }
        if (msg.KEY_USER_ID == UserUtils.getId()) {
            mPresenter.sessionKey = msg.billId
            mPresenter.token = msg.grabId
            val pendingTime = msg.KEY_HB_DURATION
            // The heartbeat starts only for a non-null, non-zero duration, so a zero value starts
            // none.
            if (pendingTime != null && pendingTime != 0L) {
                mPresenter.startHeartBeat(pendingTime)
            }
            // A message for the current user must carry KEY_USER_COINS, since `!!` throws
            // otherwise.
            UserUtils.setCoins(msg.KEY_USER_COINS!!)
            binding.tvCurrentCoins.text = UserUtils.getCoins().toString() + ""
            if (binding.lottieCountdown.visibility == View.VISIBLE) {
                binding.lottieCountdown.visibility = View.GONE
            }
            hideCountdownViews()
            // Without a position in the message, slot 1 is assumed.
            showPlayerImage(if (msg.KEY_GAME_POS != null) msg.KEY_GAME_POS!! else 1)
            binding.d.isEnabled = true
        }
        val pos = msg.KEY_GAME_POS
        if (pos != null) {
            // KEY_GAME_POS is 1-based, so position 1 maps to dollCounts[0], and with 16 entries it
            // must fall in 1..16. A repeated message for a slot that is already marked skips the
            // relabel and the state refresh.
            if (dollCounts[pos - 1] != 1) {
                dollCounts[pos - 1] = 1
                setSlotLabel(pos - 1, msg.KEY_USER_ID!!)
                updateSlotStates()
            }
        }
    }

    override fun dismissLoading3() {


        binding.handlers = ViewEventHandler()
        binding.recyclerView.layoutManager = GridLayoutManager(WaApplication.getInstance(), 1, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.OooO00o(GameRoomSpacingDecoration())
        binding.recyclerView.adapter = userAdapter
        userAdapter.setNewData(mPresenter.roomsBean.users)

        setupLayout()

        // shadowimg
        Glide.with(this as Context)
            .load(mPresenter.roomsBean.shadowimg)
            .signature(ObjectKey(mPresenter.roomsBean.shadowtime))
            .into(binding.rightArrowImage)
        AppSettings.setRotate(false)

        val frameLayout = binding.cameraContainer

        setupLayout()
        DensityUtils.setCornerRadius(frameLayout, DensityUtils.dp2px(this, 4f))
        binding.tvCurrentCoins.setCharacterLists(TickerUtils.OooO0O0())
        binding.tvCurrentCoins.text = "" + UserUtils.getCoins()
        binding.tvCurrentWeapons.setCharacterLists(TickerUtils.OooO0O0())
        binding.tvCurrentWeapons.text = "0"

        binding.goldText.setStartColor(Color.parseColor("#fff53b"))
        binding.goldText.setEndColor(Color.parseColor("#d67300"))

        if (!mPresenter.roomsBean.monsterEnable()) {
            binding.btnCatchGhost.visibility = View.GONE
        }

        buildStartButtons()
        setupJoystick()
        bindFireButtons()
    }

    private var loadTask: ThreadPool.SimpleTask<*>? = null

    private var cache:HashMap<Int,View?>? = null
}
