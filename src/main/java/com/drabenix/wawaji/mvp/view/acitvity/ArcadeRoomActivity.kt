package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.nodemedia.NodePlayer
import com.drabenix.wawaji.activities.BaseActivity
import com.drabenix.wawaji.databinding.ActivityArcadeRoomBinding
import com.drabenix.wawaji.mvp.adapter.ArcadeUserAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.data.ArcadeGameBean
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.widget.Joystick
import com.drabenix.zww.R
import com.google.gson.Gson

/**
 * One machine of the arcade hall. The arcade room list (or the resume-game dialog) opens it with
 * the room id and its game. The machine is driven like the claw rooms, through GameRoomPresenter:
 * room info, the room websocket, the live picture, and press/release controls on the joystick and
 * the grab button. The result of a round arrives as a room_ret message.
 */
class ArcadeRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityArcadeRoomBinding>(), RoomGameView {

    companion object {
        private const val ROOM_ID = "room_id"
        private const val GAME = "game"
        private const val CREATED = "created"

        /**
         * created is true when the user has just opened the room from the list's create flow, so
         * the controls show at once.
         */
        @JvmStatic
        fun start(roomId: String?, game: ArcadeGameBean, context: Context, created: Boolean) {
            val intent = Intent(context, ArcadeRoomActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(GAME, Gson().toJson(game))
            intent.putExtra(CREATED, created)
            context.startActivity(intent)
        }
    }

    private lateinit var userAdapter: ArcadeUserAdapter
    private var nodePlayer: NodePlayer? = null
    private var playing = false

    override fun getLayoutId(): Int = R.layout.activity_arcade_room

    override fun createPresenter(): GameRoomPresenter = GameRoomPresenter(this)

    override fun onViewReady() {
        super.onViewReady()
        val game = Gson().fromJson(intent.getStringExtra(GAME), ArcadeGameBean::class.java)
        val handlers = ClickHandlers()
        binding.handlers = handlers
        binding.ivBack.setOnClickListener(handlers::onBackClick)
        binding.ivGrab.setOnClickListener(handlers::onGrabClick)
        binding.tvRoomName.text = game?.name
        binding.tvPrice.text = game?.price?.toString()
        binding.tvCoinCount.text = UserUtils.getCoins().toString()
        binding.layoutControls.visibility = if (intent.getBooleanExtra(CREATED, false)) View.VISIBLE else View.GONE
        userAdapter = ArcadeUserAdapter(R.layout.item_viewer_portrait, ArrayList(), arrayOf())
        binding.rvPlayers.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPlayers.adapter = userAdapter
        setupJoystick()
        val roomId = intent.getStringExtra(ROOM_ID)
        if (roomId == null) {
            finish()
            return
        }
        presenter.loadRoomInfo(roomId)
    }

    /**
     * Angle sectors as in the claw room: right, up, down, left send press indexes 3, 0, 1, 2; the
     * held direction is released when the stick moves on or returns to the centre.
     */
    private fun setupJoystick() {
        binding.joystick.setJoystickListener(object : Joystick.JoystickListener {
            private var position = -1

            override fun onPress() {}

            override fun onRelease() {
                if (position != -1) presenter.sendPressUp(position)
                position = -1
            }

            override fun onMove(degrees: Float, power: Float) {
                if (power < 0.2f) {
                    onRelease()
                    return
                }
                val next = when {
                    degrees > -45f && degrees <= 45f -> 3
                    degrees > 45f && degrees <= 135f -> 0
                    degrees > -135f && degrees <= -45f -> 1
                    else -> 2
                }
                if (next == position) return
                if (position != -1) presenter.sendPressUp(position)
                position = next
                presenter.sendPressDown(next)
            }
        })
    }

    override fun getActivity(): BaseActivity<*> = this

    /** Room info arrived or the socket is reconnecting: (re)start the live picture. */
    override fun showLoading() {
        val pullUrl = presenter.room.rtmp?.pullurl ?: return
        if (nodePlayer == null) {
            nodePlayer = NodePlayer(this).apply {
                setAudioEnable(!AppPrefs.isMute())
                setPlayerView(binding.playerView)
                setInputUrl(pullUrl)
                start()
            }
        }
    }

    override fun showLoading2() {
        binding.layoutControls.visibility = View.VISIBLE
    }

    override fun dismissLoading3() {
        binding.layoutControls.visibility = View.GONE
    }

    override fun showUser(user: UserBean) {
        userAdapter.addUser(user)
    }

    override fun showError() {
        binding.layoutControls.visibility = View.GONE
    }

    override fun showReward() {
        binding.tvWinCount.visibility = View.VISIBLE
    }

    override fun showResult() {
        binding.tvCoinCount.text = UserUtils.getCoins().toString()
    }

    override fun isRunning(): Boolean = playing

    override fun onGameOver() {
        playing = false
        binding.layoutControls.visibility = View.GONE
    }

    override fun refresh() {
        ToastUtils.showToast(getString(R.string.machine_in_repairing))
        finish()
    }

    /** room_out: the machine was taken away from this room. */
    override fun onMessageA(msgBean: MessageBean) {
        nodePlayer?.stop()
    }

    /** admin_opt: maintenance. */
    override fun onMessageB(msgBean: MessageBean) {
        if (msgBean.roomMaintained != null && msgBean.roomMaintained != 0) refresh()
    }

    override fun onMessageC(msgBean: MessageBean) {}

    /** user_drop: the server accepted the coin; for this user the round starts. */
    override fun onMessageD(msgBean: MessageBean) {
        if (msgBean.status == 0) {
            if (!msgBean.message.isNullOrEmpty()) ToastUtils.showToast(msgBean.message)
            return
        }
        if (msgBean.userId == UserUtils.getId()) {
            playing = true
            msgBean.userCoins?.let { UserUtils.setCoins(it) }
            binding.tvCoinCount.text = UserUtils.getCoins().toString()
            showLoading2()
        }
    }

    /** room_ret: the round's result for this user. */
    override fun onMessageE(msgBean: MessageBean) {
        if (msgBean.userId != UserUtils.getId()) return
        msgBean.userCoins?.let { UserUtils.setCoins(it) }
        binding.tvWinCount.text = (msgBean.winCoins ?: 0).toString()
        showReward()
        showResult()
        onGameOver()
    }

    override fun onMessageF(msgBean: MessageBean) {
        userAdapter.removeUser(msgBean.userId)
    }

    override fun onMessageG(msgBean: MessageBean) {
        val user = UserBean()
        user.set_id(msgBean.userId ?: "")
        user.nickname = msgBean.userName
        user.avatar = msgBean.userAvatar
        user.vip = msgBean.userVip ?: 0
        showUser(user)
    }

    override fun onMessageH(msgBean: MessageBean) {}

    /** room_in: the machine is back; restart the picture. */
    override fun onMessageI(msgBean: MessageBean) {
        nodePlayer?.start()
    }

    override fun onMessageJ(msgBean: MessageBean) {}

    override fun onTextMessage(text: String?) {}

    override fun onDestroy() {
        nodePlayer?.stop()
        nodePlayer?.release()
        nodePlayer = null
        presenter.disconnect()
        super.onDestroy()
    }

    /** Bound as the layout's handlers variable. */
    inner class ClickHandlers {
        fun onBackClick(v: View) {
            onBackPressed()
        }

        /** Inserts a coin: the press of the grab button while no round runs starts one. */
        fun onGrabClick(v: View) {
            if (!playing) {
                if (UserUtils.getCoins() < presenter.room.price) {
                    ToastUtils.showToast(getString(R.string.balance_not_enough))
                    return
                }
                presenter.sendMessage(MessageBean().setAction(35).setUserId(UserUtils.getId())
                    .setRoomId(presenter.room._id).setGamePos(presenter.position))
                return
            }
            presenter.sendPressClicked(4)
        }
    }
}
