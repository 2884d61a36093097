/*
 * Runs the client side of a four-seat PK room. loadRoomInfo fetches the room over HTTP and retries
 * network errors; once roomBean is set, connectWebSocket opens the room's socket, sends a signed
 * join (action 33) and passes every incoming JSON message through one UI-thread dispatcher. That
 * dispatcher keeps shared state (pkState, the match id in roomId, players, viewers, seatStates,
 * myPos) in step with the server and pushes it to the GameView. Outgoing seat, button and
 * heartbeat messages read that state. destroy turns off reconnects and closes the socket with code
 * 1000, a code the close handler does not retry on.
 */
package com.drabenix.wawaji.mvp.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateUtils
import android.widget.Toast
import com.google.gson.Gson
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.AppFlags
import com.drabenix.wawaji.fragments.MessageBeanListener
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.GameView
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ResponseObserver

import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.data.pk.PkPlayerBean
import com.drabenix.wawaji.network.data.pk.PkRoomBean
import com.drabenix.wawaji.network.data.pk.PkRuleBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.network.response.PkRoomInfoResp
import com.drabenix.wawaji.utils.analytics.BuglyHelper
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.zww.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Every view call goes through view2 with ?., so updates are skipped while no view is attached.
 */
class WsyPkPresenter (view: GameView) : BasePresenter<GameView>(view){

    companion object {
        private const val TAG = "WsyPkPresenter"

        /**
         * Match phases held in pkState; the >= comparisons in onUserInfo and onRoomSync depend on
         * this order. Incoming extraSlot codes are one higher, so slot 2 maps to WAIT (1) and slot
         * 5 to REVIEW (4); RESULT is set only by status event 134.
         */
        private const val PK_STATUS_NONE = 0
        private const val PK_STATUS_WAIT = 1
        private const val PK_STATUS_ING = 2
        private const val PK_STATUS_END = 3
        private const val PK_STATUS_REVIEW = 4
        private const val PK_STATUS_RESULT = 5

        /**
         * Per-seat values stored in seatStates, alongside 0 for a free seat and -1 for seats
         * listed in gameEps; the numbers are labels only, and END sits below ING.
         */
        private const val SEAT_STATE_WAIT = 1
        private const val SEAT_STATE_END = 2
        private const val SEAT_STATE_ING = 3
    }

    /**
     * Set in onOpen, so sendMessage drops messages until the socket has opened; cleared by
     * destroy.
     */
    var webSocket: WebSocket? = null
    /**
     * 获取到的房间数据
     */
    lateinit var roomBean: PkRoomBean

    var nickname: String? = null
    var avatar: String? = null
    var userId: String? = null
    var vip = 0

    private var heartBeatTask: ThreadPool.SimpleTask<Any>? = null
    /**
     * 1：未开始， 2：开始游戏 3:结束游戏
     */
    var pkState = 0
    var roomId: String? = null
    var pkRule: PkRuleBean? = null
    /**
     * Cleared by destroy and by a rejected join that carries actionFrom 2; once false,
     * connectWebSocket returns at once, which also ends the retry loop.
     */
    var reconnectEnabled = true;
    /**
     * Atomic because socket callbacks and the UI thread both touch it; any incoming message resets
     * it to 0.
     */
    val retryCount = AtomicInteger(0)

    var players: MutableList<PkPlayerBean> = ArrayList()
    var viewers: MutableList<UserBean> = ArrayList()
    /**
     * Seat n lives at index n-1; a position outside 1..4 throws wherever it is indexed directly,
     * and the onMessage catch then skips that message.
     */
    val seatStates = IntArray(4)
    /**
     * Own seat, 1..4 once seated; any value below 1 is treated as spectating.
     */
    var myPos = -1

    /**
     * Every seat back to 0 (free), as a room holds no seats before its first status message.
     */
    fun resetSeats() {
        seatStates.fill(0)
    }

    /**
     * Copies the message's start and end stamps into roomBean, so later countdowns can fall back
     * on them when a message carries none.
     */
    private fun applyPkTimes(bean: MessageBean) {
        bean.extraTime?.let { roomBean.pk_start = it }
        bean.extraStamp?.let { roomBean.pk_end = it }
    }

    /**
     * Drops the message without notice after destroy, or before onOpen has set the socket.
     */
    fun sendMessage(msg: MessageBean){
        if (isDestroyed){
            return
        }
        LogUtil.logDebugWithTag("WebSocket Send:",""+ msg)
        webSocket?.send(msg.toJson())
    }

    /**
     * Must complete before connectWebSocket, which reads the lateinit roomBean. IO errors are
     * retried through RetryTransformer; a final error shows a toast and finishes the activity.
     */
    fun loadRoomInfo(roomId: String) {

        ApiClient2.service.withDefaultPkRoomInfo(UserUtils.getToken(), roomId)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<PkRoomInfoResp>() {
                    override fun onNext(response: PkRoomInfoResp) {
                        super.onNext(response)
                        // A response that is not ok changes nothing.
                        if (response.isOk) {
                            roomBean = response.room
                            // A room under maintenance stops here and leaves pkRule and viewers
                            // untouched.
                            if (roomBean.maintained == 1){
                                view2?.showLose()
                                return
                            }
                            //初始化PKRule
                            try {
                                // Round-trips the raw rule through Gson to turn it into a
                                // PkRuleBean; onPlayerJoined needs pkRule for the bet deduction.
                                pkRule = Gson().fromJson(Gson()
                                        .toJson(roomBean.pkRule),PkRuleBean::class.java)
                            }
                            catch (e: Exception){
                                e.printStackTrace()
                                // A failed parse only shows the lose view if no earlier load left
                                // a rule in place.
                                if(pkRule == null){
                                    view2?.showLose()
                                }
                            }

                            viewers.clear()
                            viewers.addAll(roomBean.users)

                            view2?.showCancel()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), Toast.LENGTH_SHORT)
                        view2?.activity?.finish()
                    }


                    // Registers the subscription so the base presenter can dispose of it.
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })

    }

    /**
     * 连接WebSocket
     *
     * @param reconnect
     */
    fun connectWebSocket(reconnect: Boolean) {
        // Stops destroy or a server rejection from being undone by a reconnect, including one from
        // a retry that is still sleeping. Each call builds a new OkHttpClient, and the connect
        // runs asynchronously.
        if(!reconnectEnabled){
            return
        }
        val client = OkHttpClient.Builder().build()

        val request = Request.Builder()
                .url(roomBean.websocket)
                .build()


        client.newWebSocket(request, object : WebSocketListener() {
            // Called on the socket callback thread from onClosed or onFailure. While the counter
            // is at most 15, it sleeps, reconnects and counts up, so 16 attempts (counts 0 to 15)
            // are made before the failure UI appears, unless a message arriving in between resets
            // the counter.
            private fun retryConnection() {
                LogUtil.logError("resolve socket failure")
                if (isDestroyed) {
                    return
                }

                view2?.dismissDialog()
                if (retryCount.get() <= 15) {
                    if (!isPaused) {
                        view2?.showProgress("重连中...", true)
                    }
                    try {
                        // Delays cycle through AppFlags.RETRY_DELAY_TIMES by attempt number; with five
                        // entries, attempt 7 would use index 2. The sleep blocks the socket
                        // callback thread that called this.
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[retryCount.get() % AppFlags.RETRY_DELAY_TIMES.size] as Long)
                    } catch (e1: InterruptedException) {
                        e1.printStackTrace()
                    }

                    connectWebSocket(true)
                    retryCount.getAndIncrement()
                    return
                }

                // The failure UI is posted to the UI thread and checks for destroy again there,
                // since the presenter may be torn down in the meantime.
                if (retryCount.get() != 62 && !isDestroyed) {
                    view2?.dismissProgress()
                    view2?.activity?.runOnUiThread {
                        if (!isDestroyed) {
                            view2?.hideLoading()
                            view2?.showReconnectFailed()
                            ToastUtils.show("重连失败")
                        }
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                // 1000 is the normal WebSocket close code, which destroy sends; any other code
                // starts the retry loop.
                if (code != 1000) {
                    retryConnection()
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                view2?.dismissProgress()
                // WebSocket连接响应回调
                this@WsyPkPresenter.webSocket = webSocket
                val timestamp = System.currentTimeMillis()
                // MD5 hex over user id, uid, timestamp, room id and token; the same timestamp goes
                // into the message so the server can check the sign against it.
                val userSign = DataUtil.md5Hex(userId + UserUtils.getUid() + timestamp
                        + roomBean._id
                        + UserUtils.getToken())
                notifyRoomId(null)
                val bean = MessageBean()
                bean.userAvatar = avatar
                bean.action = 33
                bean.userId = userId
                bean.userName = nickname
                bean.roomId = roomBean._id
                bean.userVip = vip
                bean.timestamp = timestamp
                bean.sign = userSign
                bean.version = 3
                bean.roomType = roomBean.type
                bean.userToken = UserUtils.getToken()
                // Marks a reconnect join with 0 and leaves the field null on a first join.
                bean.actionFrom = if (reconnect) 0 else null
                bean.pkStatus = 1
                bean.extraMark = 2

                sendMessage(bean)
                super.onOpen(webSocket, response)
            }
            // Binary frames are not parsed; they only reset the retry counter.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                retryCount.set(0)
            }

            override fun onMessage(webSocket: WebSocket, originResp: String) {
                // WebSocket通信的消息回调
                view2?.activity?.runOnUiThread {
                    if (retryCount.get() > 0) {
                        // 只要接收到消息，就清除重连次数
                        retryCount.set(0)
                    }

                    val l: MessageBeanListener? = view2

                    try {
                        // 校验消息是否为合法JSON
                        JSONObject(originResp)
                        if ("alpha" == AppPrefs.getVendor()) {
                            LogUtil.logDebugWithTag(TAG, "WebSocket onMessage: $originResp")
                        }
                        val bean = MessageBean.fromJson(originResp)
                        if ("alpha" == AppPrefs.getVendor()) {
                            LogUtil.logDebugWithTag(TAG, "WebSocket onMessage: $bean")
                        }
                        if (bean.message != null && "connected" == bean.message) {
                            LogUtil.logDebugWithTag(TAG, "WebSocket onMessage: connected")
                        }
                        if (bean.extraLabel != null) {
                            roomId = bean.extraLabel
                        }
                        // 2→WAIT, 3→ING, 4→END, 5→REVIEW; any other value, 1 included, resets the
                        // state to NONE.
                        bean.extraSlot?.let {
                            pkState = when (it) {
                                2 -> PK_STATUS_WAIT
                                3 -> PK_STATUS_ING
                                4 -> PK_STATUS_END
                                5 -> PK_STATUS_REVIEW
                                else -> PK_STATUS_NONE
                            }
                        }
                        applyPkTimes(bean)

                        if (bean.action != null) {
                            // Actions 3 and 64 are ignored; an action with no case only toasts its
                            // message text when that text is not empty.
                            when (bean.action) {
                                35 ->
                                    if (l != null) {
                                        l.onMessageD(bean)
                                    }
                                34 ->
                                    if (l != null) {
                                        l.onMessageF(bean)
                                    }
                                33 -> {
                                    // 用户上机成功/失败,进入房间信息
                                    LogUtil.logDebug("SocketTest UserIn:" + System.currentTimeMillis())
                                    onUserInfo(bean)
                                }
                                // Forwarded only when the message names this room.
                                36 ->
                                    if (bean.roomId == roomBean._id && l != null) {
                                        l.onMessageJ(bean)
                                    }
                                6 ->
                                    if (l != null) {
                                        l.onMessageC(bean)
                                    }
                                3 -> {}
                                4 ->
                                    if (l != null) {
                                        l.onMessageH(bean)
                                    }
                                20 ->
                                    if (l != null) {
                                        l.onMessageB(bean)
                                    }
                                2 ->
                                    if (l != null) {
                                        l.onMessageA(bean)
                                    }
                                1 ->
                                    if (l != null) {
                                        l.onMessageI(bean)
                                    }

                                37 -> if (l != null) {
                                    l.onTextMessage(bean.userId)
                                }

                                53 -> onPkEnded(bean)

                                55 -> onPkStarted(bean)

                                56 -> handleStatusMessage(bean)

                                57 -> onPlayerJoined(bean)

                                64 -> {}

                                else ->
                                    if (!TextUtils.isEmpty(bean.message)) {
                                        ToastUtils.show(bean.message)
                                    }
                            }
                        }

                        //刷新当前桌面状态
                        if(pkState == PK_STATUS_NONE && players.size > 0){
                            // This refresh runs after every parsed message and uses the state just
                            // updated: NONE with any player shows the countdown, WAIT with at
                            // least two players refreshes the start countdown, and every other
                            // case (for example WAIT with one player) calls showError.
                            view2?.showCountdown()
                        }
                        else if (pkState == PK_STATUS_WAIT && players.size > 1){
                            updateStartCountdown(bean)
                        }
                        else{
                            view2?.showError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // When a retry is due, retryConnection sleeps before it returns, so showLose and the
            // toast come after that delay.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                LogUtil.logError("Failure:" + t.message + response?.message())
                retryConnection()//连接失败就重连

                view2?.showLose()
                ToastUtils.show("PK赛已经开始，期间不能围观")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                LogUtil.logDebugWithTag(TAG, "onClosing: $reason")
                // 关闭WebSocke连接
                super.onClosing(webSocket, code, reason)
            }
        })
    }

    /**
     * Called for action 55, and from onRoomSync when a sync finds a running match with the user
     * seated. Spectators get the lose view, yet pkState and the seats are still updated for them.
     */
    private fun onPkStarted(data: MessageBean?) {
        if (myPos < 1) {
            view2?.showLose()
        }

        pkState = PK_STATUS_ING

        for (player in players) {
            seatStates[player.pos - 1] = SEAT_STATE_ING
        }
        view2?.showEmpty()
        view2?.showConfirm()
        view2?.showWin()
        view2?.showItems(null)

    }

    /**
     * Keeps the previous match id when the message has no label. Viewers shrink to users who also
     * hold a seat: viewers A, B, C with players B, D leave only B.
     */
    private fun onPkEnded(data: MessageBean?) {
        if (myPos < 1) {
            view2?.showLose()
        }

        pkState = PK_STATUS_END
        roomId = if(data?.extraLabel != null) data.extraLabel else roomId
        for (player in players) {
            seatStates[player.pos - 1] = SEAT_STATE_END
        }
        // 观众只保留参赛玩家
        viewers = viewers.filter { u ->
            players.any { p -> p.user._id == u._id }
        }.toMutableList()

        view2?.showItems(null)
        view2?.showConfirm()
        view2?.showWin()
        view2?.hideError()
        updateEndCountdown(data)
    }

    /**
     * Handles action 57, the server's seat confirmation. A missing roomId or gamePos throws, and
     * the onMessage catch skips the message.
     */
    private fun onPlayerJoined(bean: MessageBean) {
        val roomId = bean.roomId!!
        val user = UserBean()
        user._id = bean.userId
        user.avatar = bean.userAvatar
        user.nickname = bean.userName
        user.vip = bean.userVip ?: 0
        val gamePos = bean.gamePos!!
        val player = PkPlayerBean(roomId, user, gamePos)

        // An entry with the same user id is replaced in place (a seat change); otherwise the
        // player is appended.
        val pk = players.firstOrNull{ p -> p.user._id == player.user._id}
        if(pk != null) {
            for ((index, existing) in players.withIndex()) {
                if (existing.user._id == player.user._id) {
                    players[index] = player
                }
            }
        }
        else{
            players.add(player)
        }

        if (UserUtils.getId() == player.user._id) {
            myPos = player.pos
            // Deducts the bet from the locally cached coins; throws if pkRule was never loaded.
            UserUtils.setCoins(UserUtils.getCoins() - pkRule!!.curBet)
            view2?.showConfirm()
        }
        // getOrNull guards the index, so an out-of-range position skips the seat update instead of
        // throwing.
        if (seatStates.getOrNull(player.pos - 1) != null) {
            seatStates[player.pos - 1] = SEAT_STATE_WAIT
        }
        view2?.showWin()
        view2?.showItems(null)
        // A full table of four players shows the lose view to spectators and the retry view to
        // everyone.
        if (players.size >= 4){
            if (myPos < 1){
                view2?.showLose()
            }
            view2?.showRetry()
        }
        view2?.showExit()
    }

    /**
     * Button down (event 0) here and button up (event 1) in sendPressUp both need the match id
     * from extraLabel; until it arrives they only show a toast.
     */
    fun sendPressDown(option: Int) {
        if(roomId == null){
            ToastUtils.show("PK比赛还未开始")
            return
        }
        val bean = MessageBean()
        bean.action = 64
        bean.userId = userId
        bean.gamePos = myPos
        bean.roomId = roomBean._id
        bean.extraLabel = roomId
        bean.option = option.toLong()
        bean.event = 0
        sendMessage(bean)
    }

    fun sendPressUp(option: Int) {
        if(roomId == null){
            ToastUtils.show("PK比赛还未开始")
            return
        }
        val bean = MessageBean()
        bean.action = 64
        bean.userId = userId
        bean.gamePos = myPos
        bean.roomId = roomBean._id
        bean.extraLabel = roomId
        bean.option = option.toLong()
        bean.event = 1
        sendMessage(bean)
    }

    /**
     * Asks the server for seat pos; local state changes only when the 57 reply reaches
     * onPlayerJoined.
     */
    fun sendJoinSeat(pos: Int) {
        val bean = MessageBean()
        bean.userAvatar = avatar
        bean.action = 57
        bean.userId = userId
        bean.userName = nickname
        bean.roomId = roomBean._id
        bean.roomType = roomBean.type
        bean.roomSubtype = roomBean.subtype
        bean.gamePos = pos
        bean.userVip = vip
        bean.version = 3
        bean.userToken = UserUtils.getToken()
        sendMessage(bean)
    }

    /**
     * Handles action 33 replies for any user. status 0 is a rejection: actionFrom 2 turns off
     * reconnects and shows rank -1, and any message text is toasted.
     */
    private fun onUserInfo(bean: MessageBean) {
        if (bean.status != null && bean.status == 0) {
            if (bean.actionFrom != null && bean.actionFrom == 2){
                reconnectEnabled = false
                view2?.showRank(-1)
            }
            if (!TextUtils.isEmpty(bean.message)) {
                ToastUtils.show(bean.message)
            }
            return
        }
        // Takes the seat from the players list only when the message concerns the current user.
        bean.players?.let {
            val p = it.firstOrNull{ p -> p.userId == bean.userId }
            if (p != null && UserUtils.getId() == p.userId){
                myPos = p.gamePos
            }
        }

        val user = UserBean()
        user._id = bean.userId ?: ""
        user.avatar = bean.userAvatar
        user.nickname = bean.userName
        user.vip = bean.userVip ?: 0
        // For the current user, a spectator who arrives once the match is running gets the lose
        // view and no showUser. Otherwise the identity fields are refreshed from the server and
        // the room is resynced.
        if (UserUtils.getId() == bean.userId) {
            if (myPos < 1 && pkState >= PK_STATUS_ING) {
                view2?.showLose()
                return
            }
            this.userId = user._id
            this.avatar = user.avatar
            this.nickname = user.nickname
            this.vip = user.vip
            if (bean.actionFrom != null && bean.actionFrom == 1) {
                ToastUtils.show("重连成功")
            }
            onRoomSync(bean)
        }
        view2?.showUser(user)
    }

    /**
     * Rebuilds players from the snapshot and replaces the list object. Seats follow pkState, with
     * ING mapped to WAIT here and raised by onPkStarted below; seats of players who are no longer
     * listed keep their old state.
     */
    private fun onRoomSync(data: MessageBean) {
        data.players?.let { playerData ->
            val pps = mutableListOf<PkPlayerBean>()
            for (it in playerData) {
                val roomId = data.roomId?: roomBean._id
                val user = UserBean()
                user._id = it.userId
                user.avatar = it.avatar
                user.nickname = it.nickname
                user.vip = it.vip
                val gamePos = it.gamePos
                val player = PkPlayerBean(roomId, user, gamePos)
                pps.add(player)
            }

            players = pps
            for(p in players){
                seatStates[p.pos - 1] = when (pkState) {
                    PK_STATUS_END -> SEAT_STATE_END
                    PK_STATUS_REVIEW, PK_STATUS_RESULT -> SEAT_STATE_ING
                    else -> SEAT_STATE_WAIT }
            }
        }
        // Marks listed seats -1; the loop stops at the first value outside 1..4, so [2, 5, 3]
        // marks only seat 2.
        data.gameEps?.let {
            for (it2 in it) {
                if (it2 < 1 || it2 > 4) {
                    break
                }
                seatStates[it2 - 1] = -1
            }
        }
        view2?.showWin()
        updateStartCountdown(data)
        updateEndCountdown(data)
        if (pkState == PK_STATUS_ING && myPos > 0) {
            onPkStarted(null)
        }
        else{
            view2?.showConfirm()
            view2?.showItems(null)
        }
        // Spectators get an EventBus post one second later; pkState is read when the post fires,
        // not now.
        if (myPos < 1) {
            Handler(Looper.getMainLooper()).postDelayed(
                    { EventBus.getDefault().post(ExpiringValue(pkState >= PK_STATUS_WAIT, "WsyPkRoomActivity")) }, 1000)
        }

    }

    /**
     * The duration is in milliseconds and can be negative: a start of 1,005,000 against a message
     * timestamp of 1,000,000 gives 5000. The message's extraTime and timestamp take precedence
     * over roomBean.pk_start and the local clock.
     */
    private fun updateStartCountdown(data: MessageBean) {
        val pkStart = data.extraTime ?: roomBean.pk_start
        if (pkState == PK_STATUS_WAIT && pkStart != null) {
            val timestamp = data.timestamp ?: System.currentTimeMillis()
            val duration = pkStart - timestamp
            view2?.showBalance(duration)
        }
    }

    /**
     * Runs only for seated players after the match has ended. The result is whole seconds,
     * truncated: 30,500 ms left gives 30.
     */
    private fun updateEndCountdown(data: MessageBean?) {
        val pkEnd = data?.extraStamp ?: roomBean.pk_end
        if (myPos > 0 && pkState == PK_STATUS_END && pkEnd != null) {
            val timestamp = data!!.timestamp ?: System.currentTimeMillis()
            val duration = (pkEnd - timestamp) / DateUtils.SECOND_IN_MILLIS
            view2?.showDuration(duration)
        }
    }

    /**
     * Handles action 56 by event; unlisted events do nothing. The new pkState also drives the
     * refresh at the end of onMessage.
     */
    private fun handleStatusMessage(data: MessageBean) {
        when(data.event){
            19 -> {
                pkState = PK_STATUS_WAIT
                val countDown = data.countDown
                if(countDown != null) {
                    // Passes countDown exactly as the server sent it, while updateEndCountdown
                    // passes seconds to the same view method.
                    view2?.showDuration(countDown.toLong())
                }
            }
            131 -> {
                pkState = PK_STATUS_WAIT
            }
            133 -> {
                pkState = PK_STATUS_REVIEW
                for(p in players){
                    seatStates[p.pos - 1] = SEAT_STATE_ING
                }
                view2?.showConfirm()
            }
            134 -> {
                pkState = PK_STATUS_RESULT
                // Fetches user info before the result is shown; a missing scoreboard shows the
                // lose view.
                UserUtils.fetchUserInfo(null)
                if(data.scoreboards != null){
                    view2?.showScoreboard(data.scoreboards!!.toTypedArray())
                }
                else{
                    view2?.showLose()
                }
            }
            135 -> {
                view2?.onPkClosed()
            }
        }
    }


    fun notifyRoomId(roomId: String?) {
    }

    fun onNoopString(data: String?) {
    }

    /**
     * Counts IO failures per instance: each one retries after 1000 ms (10 * 100), and the eleventh
     * fails the stream. Any other error fails at once.
     */
    private class RetryFunction : Function<Throwable, ObservableSource<*>> {
        private var attempts = 0 // 保存重试次数
        private val maxAttempts = 10
        override fun apply(throwable: Throwable): ObservableSource<*> {
            // 若出现网络异常，则重试
            return if (throwable is IOException) {
                if (++attempts > maxAttempts) Observable.error<Any>(throwable) else Observable.timer(10 * 100L, TimeUnit.MILLISECONDS)
            } else Observable.error<Any>(throwable)
        }
    }


    /**
     * 重连机制
     */
    private object RetryTransformer : Function<Observable<Throwable>, ObservableSource<*>> {
        /**
         * Creating a new RetryFunction here gives each loadRoomInfo subscription its own budget of
         * 10 retries.
         */
        override fun apply(throwableObservable: Observable<Throwable>): ObservableSource<*> {
            return throwableObservable.flatMap(RetryFunction())
        }
    }

    /**
     * 心跳包
     */
    class HeartBeatTask : ThreadPool.SimpleTask<Any>() {

        /**
         * Must be set before the task runs.
         */
        lateinit var presenter: WsyPkPresenter

        override fun doInBackground(): Any? {
            doHeartBeat()
            return Unit
        }

        /**
         * Sends only while a socket is set and pkState is past NONE, using the presenter's current
         * seat and room.
         */
        fun doHeartBeat() {
            if (presenter.webSocket != null && presenter.pkState > 0) {
                val bean = MessageBean()
                bean.action = 36
                bean.event = 65
                bean.userId = presenter.userId
                bean.gamePos = presenter.myPos
                bean.roomId = presenter.roomBean._id
                presenter.sendMessage(bean)
            }
        }


    }

    fun cancelHeartBeat() {
        if(heartBeatTask != null) {
            heartBeatTask!!.cancel()
            heartBeatTask = null
        }
    }

    /**
     * reconnectEnabled goes false first, so neither the close nor a sleeping retry can reopen the
     * socket; close code 1000 also keeps onClosed from retrying. Close errors are reported, and
     * the reference is cleared either way.
     */
    fun destroy(){
        reconnectEnabled = false
        if (webSocket != null) {
            try {
                webSocket?.close(1000, "destroy")
                webSocket = null
            } catch (e: Exception) {
                BuglyHelper.getInstance(WaApplication.getInstance())
                    .reportException(e)
                e.printStackTrace()
            }
            webSocket = null
        }

    }
}
