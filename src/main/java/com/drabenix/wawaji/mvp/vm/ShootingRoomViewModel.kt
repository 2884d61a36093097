/*
 * Runs a live game room: it fetches the room's details over HTTP, opens a WebSocket to the room,
 * and turns incoming socket messages into LiveData updates and EventBus posts. loadRoomInfo must
 * succeed first, because it fills `me` and roomBeanLiveData, which connectSocket and every
 * outgoing message read. onMessage decodes each text frame and dispatches on its action to the
 * onMessage handlers. Those handlers update the viewer list, the seat arrays, this player's round
 * state and the control flag. Socket failures go to handleSocketFailure, which sleeps and
 * reconnects up to a retry limit, and disconnect turns reconnection off before closing.
 */
package com.drabenix.wawaji.mvp.vm

import android.text.TextUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.LoginActivity
import com.drabenix.wawaji.fragments.MessageBeanListener
import com.drabenix.wawaji.fragments.charge.BaseLifecycleViewModel
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.BaseObserver
import com.drabenix.wawaji.network.TrustAllSocketFactory
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.network.response.RoomInfoResp
import com.drabenix.wawaji.utils.ActivityNavigator
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.EmptyModel
import com.drabenix.wawaji.utils.PlaceholderBean
import com.drabenix.wawaji.utils.GameOverEvent
import com.drabenix.wawaji.utils.PlaceholderI
import com.drabenix.wawaji.utils.ServiceMessage
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.NetworkUtils
import com.drabenix.wawaji.utils.KeyIntPair
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.utils.WebSocketUtil
import com.drabenix.wawaji.websocket.WebSocketClient
import com.drabenix.zww.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import org.greenrobot.eventbus.EventBus

/**
 * Implements MessageBeanListener so the dispatch inside connectSocket's listener can route each
 * action code to one of the handler methods below.
 */
class ShootingRoomViewModel constructor(lifecycle: Lifecycle) : BaseLifecycleViewModel(lifecycle), MessageBeanListener {

    /**
     * Set only in loadRoomInfo after a successful room response; the socket callbacks, the
     * heartbeat task and the send methods all read it, so none of them may run before that.
     */
    lateinit var me: UserBean
    val roomBeanLiveData: MutableLiveData<RoomBean> by lazy { MutableLiveData<RoomBean>() }
    val errorLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val reconnectLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val maintenanceLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    val toastLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val coinsLiveData: MutableLiveData<Long?> by lazy { MutableLiveData<Long?>() }
    val viewerCountLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>(0) }
    val controlEnabledLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    /**
     * Set to -1 when this player's round starts (onMessageD), to positive values while counting
     * down, and to 0 when the time runs out.
     */
    val countdownLiveData: MutableLiveData<Long?> by lazy { MutableLiveData<Long?>() }
    /**
     * Seat-indexed players, where index = gamePos - 1; null means the seat is empty or its player
     * is not in the viewer list.
     */
    val gamersLiveData: MutableLiveData<List<UserBean?>> by lazy { MutableLiveData<List<UserBean?>>() }
    /**
     * One entry per seat: 0 free, 1 taken by a known viewer, 2 listed in the message's gameEps.
     * updateGamePos writes into this same list in place.
     */
    val gamePosLiveData: MutableLiveData<MutableList<Int>> by lazy { MutableLiveData<MutableList<Int>>() }
    /**
     * Maps posted with "status" "b" at the end of a round, or with status 0 and a "code" on
     * failure.
     */
    val actionLiveData: MutableLiveData<Map<String, Any?>> by lazy { MutableLiveData<Map<String, Any?>>() }
    val dialogLiveData: MutableLiveData<Map<String, Any?>> by lazy { MutableLiveData<Map<String, Any?>>() }

    val winScoreLiveData: MutableLiveData<Long> by lazy { MutableLiveData<Long>(0L) }
    /**
     * Running sum of the 0x90 scores in the current round; it backs winScoreLiveData and is reset
     * to 0 when the round ends.
     */
    private val winScoreTotal = AtomicLong(0L)
    private var webSocket: WebSocketClient? = null

    /**
     * Room occupants matched by get_id; setViewers replaces the whole list and updateViewers keeps
     * ids unique.
     */
    private var viewers: MutableList<UserBean> = ArrayList()
    /**
     * Reconnect attempts since the last received frame; any incoming message resets it to 0, which
     * restarts the retry budget.
     */
    val retryCounter = AtomicInteger(0)
    /**
     * Once false, connectSocket returns at once, so no reconnect follows. disconnect and the
     * server's kick or maintenance messages clear it.
     */
    private var roomActive = true
    private var _roundId: String? = null
    var canRetry = true
    /**
     * Regenerated for each connection; sent as the uuid query parameter and passed to
     * WebSocketClient.
     */
    private var socketUuid: String = ""
    /**
     * This player's 1-based seat, or -1 until onMessageD assigns one.
     */
    private var _myPosition = -1
    private var _roundToken: String? = null
    /**
     * Latches on the first call, so every later startHeartBeat call returns immediately.
     */
    private var heartBeatStarted = false
    private var heartBeatTask: ThreadPool.SimpleTask<Any>? = null

    /**
     * Synchronized so two callers cannot both pass the heartBeatStarted check. The task sends a
     * heartbeat only if a client exists and control is enabled at the moment it runs. An interval
     * of 0 builds the task but never schedules it.
     */
    @Synchronized
    fun startHeartBeat(interval: Long) {
        if (heartBeatStarted) return
        heartBeatStarted = true
        // Cancels any earlier task before its reference is replaced.
        stopHeartBeat()
        heartBeatTask = object : ThreadPool.SimpleTask<Any>() {
            override fun doInBackground(): Any {
                if (webSocket != null && controlEnabledLiveData.value == true) {
                    val hrBeat = MessageBean()
                    hrBeat.setAction(36)
                    hrBeat.setEvent(65)
                    hrBeat.setUserId(me.get_id())
                    hrBeat.setGamePos(_myPosition)
                    hrBeat.setRoomId(roomBeanLiveData.value?.get_id())
                    sendMessage(hrBeat)
                }
                return Unit
            }
        }
        if (interval != 0L) {
            ThreadPool.schedule(heartBeatTask, interval, TimeUnit.MILLISECONDS)
        }
    }


    /**
     * With no task pending this only clears the field.
     */
    fun stopHeartBeat() {
        heartBeatTask?.cancel()
        heartBeatTask = null
    }

    /**
     * When exists is true the user is added only if its id is absent, so adding an id already
     * present changes nothing. When exists is false the entry with the same id is removed. The new
     * count is posted either way.
     */
    fun updateViewers(user: UserBean, exists: Boolean) {
        val existsUser = viewers.find { it.get_id() == user.get_id() }
        if (exists && existsUser == null) {
            viewers.add(user)
        } else if (!exists) {
            // If the id was not found, existsUser is null and the list is left unchanged.
            viewers.remove(existsUser)
        }
        viewerCountLiveData.postValue(viewers.size)
    }

    /**
     * Marks one 1-based seat as taken or freed, and needs gamePosLiveData to hold a value already.
     * Example, pos 2 with gaming true: positionStates[1] becomes 1 and gamer slot 1 becomes the
     * viewer with id uid (null if not a viewer); this posts only if the previous occupant's id
     * differed from uid. With gaming false the slot becomes null and the state 0, and it always
     * posts.
     */
    fun updateGamePos(uid: String?, pos: Int, gaming: Boolean) {
        val positionStates = gamePosLiveData.value!!
        // Freeing a seat always publishes; taking a seat publishes only when the occupant changes.
        var needUpdate = !gaming
        val data = gamersLiveData.value
        data?.mapIndexed { index, user ->
            return@mapIndexed if (index == pos - 1) {
                if (gaming) {
                    // This writes into the list held by gamePosLiveData, so the stored state
                    // changes even when nothing is posted.
                    positionStates[index] = 1
                    if (user?.get_id() != uid) {
                        needUpdate = true
                    }
                    viewers.firstOrNull { it.get_id() == uid }
                } else {
                    positionStates[index] = 0
                    null
                }
            } else {
                user
            }
        }?.let {
            if (needUpdate) {
                gamersLiveData.postValue(it)
                gamePosLiveData.postValue(positionStates)
            }
        }
    }

    /**
     * Rebuilds both seat arrays from a join message. Example with count 3, a player at gamePos 1
     * who is a viewer, one at gamePos 3 who is not, and gameEps [2]: states [1, 2, 0], gamers
     * [viewer, null, null].
     */
    private fun updateGamePositions(count: Int, msg: MessageBean) {
        val positionStates = MutableList(count) { 0 }
        val gamers = MutableList<UserBean?>(count) { null }
        // With a count of 0 or less nothing is posted and the previous arrays stay.
        if (count <= 0) {
            return
        }
        msg.players?.forEach { user ->
            val pos = user.gamePos
            // Players whose seat number exceeds count are ignored.
            if (pos <= count) {
                val userExists = viewers.firstOrNull { it.get_id() == user.userId }
                if (userExists != null) {
                    positionStates[user.gamePos - 1] = 1
                }
                gamers[pos - 1] = userExists
            }
        }
        "gamers --> " + Arrays.toString(gamers.toTypedArray())
        "eps --> " + Arrays.toString(msg.gameEps?.toTypedArray())
        msg.gameEps?.forEach { pos ->
            if (1 <= pos && count >= pos) {
                // A gameEps seat shows 2 even when a player occupies it, because this pass runs
                // after the players pass.
                positionStates[pos - 1] = 2
            }
        }
        gamersLiveData.postValue(gamers)
        gamePosLiveData.postValue(positionStates)
    }

    /**
     * Opens a new connection to the room's websocket URL; the client object is stored only once
     * onOpen fires. notifyOnly is true on reconnects and becomes actionFrom 0 in the join message,
     * which onMessageG treats as a reconnect when it sees it for this user.
     */
    private fun connectSocket(notifyOnly: Boolean) {
        if (!roomActive) {
            return
        }
        var sslParams: TrustAllSocketFactory? = null
        try {
            val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
            keystore.load(null, null)
            sslParams = TrustAllSocketFactory(keystore)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        val builder = OkHttpClient.Builder()
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.sslContext.socketFactory, sslParams.trustManager)
        }
        val okHttpClient = builder.build()
        socketUuid = WebSocketUtil.generateRandomKey()
        // Requires roomBeanLiveData to be set already; each connection uses a fresh uuid.
        val request: Request = Request.Builder().url(roomBeanLiveData.value!!.websocket + "?uuid=" + socketUuid).build()
        okHttpClient.newWebSocket(request, object : WebSocketListener() {

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                // A normal close with code 1000, which disconnect and onMessageA use, does not
                // trigger a reconnect; any other code does.
                if (code != 1000) {
                    handleSocketFailure()
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                LogUtil.logError("Failure:" + t.message + response?.message())
                handleSocketFailure()
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                // Clears the reconnecting notice once the socket is up.
                reconnectLiveData.postValue(null)
                this@ShootingRoomViewModel.webSocket = WebSocketClient(webSocket, socketUuid)
                val time = System.currentTimeMillis()
                // md5 of id, uid, timestamp, room id and token concatenated in that order; the
                // same time value is sent in the message, so both come from one read.
                val sign =
                    DataUtil.md5Hex(UserUtils.getId() + UserUtils.getUid() + time + roomBeanLiveData.value!!.get_id() + UserUtils.getToken())
                // A new connection starts without a round id until onMessageD sets one.
                _roundId = null
                val msg = MessageBean()
                msg.setUserAvatar(me.avatar)
                msg.setAction(0x21)
                msg.setUserId(UserUtils.getId())
                msg.setUserName(me.nickname)
                msg.setRoomId(roomBeanLiveData.value!!.get_id())
                msg.setUserVip(me.vip)
                msg.setTimestamp(time)
                msg.setSign(sign)
                msg.setVersion(0x3)
                msg.setRoomType(roomBeanLiveData.value!!.type)
                msg.setUserToken(UserUtils.getToken())
                msg.setActionFrom(if (notifyOnly) 0 else null)
                sendMessage(msg)
                // Adds self locally at once; a later join message for this user adds nothing,
                // since updateViewers matches by id.
                updateViewers(me, true)
                super.onOpen(webSocket, response)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                // Binary frames also count as activity and reset the retry budget.
                retryCounter.set(0)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Frames that arrive before onOpen has stored the client are dropped.
                getWebSocket() ?: return
                if (retryCounter.get() > 0) {
                    retryCounter.set(0)
                }
                try {
                    // The client transforms the raw frame before JSON parsing. Any parse or
                    // handler exception is caught below, and that frame is skipped.
                    val msg = MessageBean.fromJson(getWebSocket()!!.getWebsocketMessage(text))
                    if ("alpha" == AppPrefs.getVendor()) {
                        LogUtil.logDebugWithTag("GameRoomPresenter", "WebSocket onMessage: $msg")
                    }

                    if (msg.message != null && "connected" == msg.message) {
                        LogUtil.logDebugWithTag(
                            "GameRoomPresenter",
                            "WebSocket onMessage: connected"
                        )
                    }
                    msg.action?.let {
                        when (it) {
                            0x1 -> {
                                onMessageI(msg)
                            }
                            0x4 -> {
                                onMessageH(msg)
                            }
                            0x2 -> {
                                onMessageA(msg)
                            }
                            0x23 -> {
                                onMessageD(msg)
                            }
                            0x21 -> {
                                // 用户加入
                                LogUtil.logDebug("SocketTest UserIn:" + System.currentTimeMillis())
                                onMessageG(msg)
                            }
                            0x22 -> {
                                // 用户离开
                                onMessageF(msg)
                            }
                            0x24 -> {
                                // This action is handled only when it names the current room.
                                if (msg.roomId == roomBeanLiveData.value?.get_id()){
                                    onMessageJ(msg)
                                }
                            }
                            0x6 -> {
                                onMessageC(msg)
                            }
                            0x3 -> {
                                onMessageE(msg)
                            }
                            0x14 -> {
                                onMessageB(msg)
                            }
                            0x25 -> {
                                onTextMessage(msg.userId)
                            }
                            else -> {
                                // Unknown actions only show their message text, and only when it
                                // is present.
                                if (!TextUtils.isEmpty(msg.message)) {
                                    ToastUtils
                                        .show(msg.message)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Every call posts STOP. With actionFrom 2 and roomMaintained present, it first disables
     * reconnection and closes with 1000 so onClosing does not retry.
     */
    override fun onMessageA(msg: MessageBean?) {
        if (msg?.actionFrom == 2 && msg.roomMaintained != null) {
            roomActive = false
            this.webSocket?.close(1000, "room_out")
        }
        EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
    }


    /**
     * Events 0x12 and 0x11 toggle maintenance and post RESTART or STOP, and 0x11 also removes
     * control. 0x21 posts a notice map for a dialog; noticeEndTime must be present, or the
     * exception is caught in onMessage and no dialog appears. Other events are ignored.
     */
    override fun onMessageB(msg: MessageBean?) {
        if (msg == null) return
        when (msg.event) {
            0x12 -> {
                EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.RESTART))
                maintenanceLiveData.postValue(false)
            }
            0x11 -> {
                EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
                controlEnabledLiveData.postValue(false)
                maintenanceLiveData.postValue(true)
            }
            0x21 -> {
                dialogLiveData.postValue(mapOf(
                    "title" to msg.noticeTitle,
                    "content" to msg.noticeContent,
                    "link" to msg.noticeLink,
                    "endTime" to msg.noticeEndTime!!
                ))
            }
            else -> {
            }
        }
    }

    override fun onMessageC(msg: MessageBean?) {
        val roomId = msg?.roomId
        // status must be present; the pair is posted with whatever roomId the message carries.
        val status = msg?.status!!
        EventBus.getDefault().post(KeyIntPair(roomId, status))
    }

    override fun onTextMessage(text: String?) {
        // Reacts only when the id is this user's.
        if (text == UserUtils.getId()){
            EventBus.getDefault().post(ExpiringValue(controlEnabledLiveData.value))
        }
    }

    /**
     * Checks run in order: room maintenance, then seat maintenance, then round start, and the
     * first match ends handling. A nonzero status with a user id starts a round. For this user it
     * stores the round id and token, starts the heartbeat with duration, updates coins, takes the
     * seat (1 if gamePos is missing) and enables control. For any user, the seat is then marked as
     * taken.
     */
    override fun onMessageD(msg: MessageBean?) {
        if (msg == null) return
        if (msg.roomMaintained != null && msg.roomMaintained != 0) {
            maintenanceLiveData.postValue(true)
            return
        }
        if (msg.gameMaintained != null && msg.gameMaintained != 0) {
            toastLiveData.postValue("机位维护中")
            return
        }
        if (msg.userId != null && msg.status != 0) {
            if (msg.userId == me.get_id()) {
                // -1 marks the start of the round rather than a remaining time.
                countdownLiveData.postValue(-1L)
                _roundId = msg.gameId
                _roundToken = msg.gameCode
                msg.duration?.let {
                    if (it != 0) {
                        startHeartBeat(it.toLong())
                    }
                }
                coinsLiveData.postValue(msg.userCoins)
                // userCoins must be present here; a missing value throws, and the rest of this
                // branch is skipped.
                UserUtils.setCoins(msg.userCoins!!)
                _myPosition = msg.gamePos ?: 1
                controlEnabledLiveData.postValue(true)
            }
            msg.gamePos?.let {
                updateGamePos(msg.userId, it, true)
            }
        } else {
            // A zero status, or a message without a user id, only shows the server message.
            toastLiveData.postValue(msg.message)
        }
    }


    /**
     * Fetches room details. On success it prepares `me`, the viewers and the coins, then opens the
     * socket; a maintained room stops before connecting.
     */
    fun loadRoomInfo(roomId: String) {
        ApiClient.getService().getRoomInfo(UserUtils.getToken(), roomId)
                .subscribeOn(Schedulers.io())
                // Retry network errors up to 10 times, one second apart
                .retryWhen { throwableObservable ->
                    var retryCount = 0
                    val maxRetryCount = 10
                    // Only IOExceptions are retried: the 11th one, or any other error, reaches
                    // onError. retryCount is created per subscription, so each loadRoomInfo call
                    // starts again from 0.
                    throwableObservable.flatMap { throwable ->
                        if (throwable is IOException && ++retryCount <= maxRetryCount) {
                            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                        } else {
                            Observable.error<Long>(throwable)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<RoomInfoResp>() {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(roomInfoResp: RoomInfoResp) {
                        super.onNext(roomInfoResp)
                        if (roomInfoResp.isOk()) {
                            val loginUser = UserBean()
                            loginUser.set_id(UserUtils.getId())
                            loginUser.setNickname(UserUtils.getNickname())
                            loginUser.setVip(UserUtils.getVip())
                            loginUser.setAvatar(UserUtils.getPortrait())
                            // Built from stored login data; every socket method relies on this
                            // being set before connectSocket runs.
                            me = loginUser
                            if (!NetworkUtils.isWifiConnected()) {
                                ToastUtils.show(WaApplication.getInstance()
                                        .getString(R.string.mobile_network_tip))
                            }
                            if (roomInfoResp.getRoom()
                                            .getMaintained() != 0
                            ) {
                                // setValue is used here because observeOn delivers this callback
                                // on the main thread.
                                maintenanceLiveData.setValue(true)
                            } else {
                                roomBeanLiveData.setValue(
                                        roomInfoResp.getRoom())
                                setViewers(roomInfoResp.getRoom()
                                        .getUsers())
                                coinsLiveData.setValue(UserUtils.getCoins())
                                connectSocket(false)
                            }
                        } else if (roomInfoResp.getCode() == 8108) {
                            UserUtils.clear()
                            ActivityNavigator.navigate(LoginActivity::class.java)
                        } else {
                            errorLiveData.setValue(
                                    WaApplication.getInstance()
                                            .getString(R.string.room_not_existed))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        errorLiveData.setValue(
                                WaApplication.getInstance()
                                        .getString(R.string.room_info_abnormal))
                    }
                })

    }

    fun setViewers(users: List<UserBean>) {
        // Stores a copy, so later changes to the caller's list do not affect viewers.
        this.viewers = users.toMutableList()
        viewerCountLiveData.postValue(this.viewers.size)
    }

    /**
     * The first block handles round results for this user only. The last block frees other seats
     * for any user.
     */
    override fun onMessageE(msg: MessageBean?) {
        if (msg == null) return
        if (msg.userId != null && msg.userId == UserUtils.getId()) {
            if (msg.score == null) {
                // A message for this user without a score posts PlaceholderI.
                EventBus.getDefault().post(PlaceholderI())
            }
            msg.userCoins?.let {
                UserUtils.setCoins(it)
                coinsLiveData.postValue(it)
            }
            // Round handling runs only when the message is for this player's current seat.
            if (msg.gamePos == _myPosition) {
                if (msg.status != 0) {
                    when (msg.event) {
                        // 0x15 returns when control is off; when control is on, it falls through
                        // to the end-of-round block.
                        0x15 -> {
                            if (controlEnabledLiveData.value != true || msg.gamePos != _myPosition) {
                                return
                            }
                        }
                        // 0x14 clears the round and frees the seat. If control is already off it
                        // posts only a short "b" action without win_coins and returns; otherwise
                        // it goes on to the full end-of-round block.
                        0x14 -> {
                            _roundId = null
                            _roundToken = null
                            updateGamePos(msg.userId, msg.gamePos!!, false)

                            if (!(controlEnabledLiveData.value == true && msg.gamePos == _myPosition)) {
                                actionLiveData.postValue(mapOf(
                                    "status" to "b",
                                    "event" to msg.event
                                ))
                                return
                            }
                        }
                        0x90 -> {
                            // Adds to the round total without ending the round. Example: a total
                            // of 30 plus a score of 20 posts 50; a missing score adds 0.
                            winScoreLiveData.postValue(winScoreTotal.addAndGet((msg.score ?: 0).toLong()))
                            return
                        }
                    }
                } else {
                    // A zero status posts the failure code and then still runs the end-of-round
                    // block below.
                    actionLiveData.postValue(mapOf(
                        "status" to 0,
                        "code" to msg.extraCode
                    ))
                }
                // The round of this player has ended
                actionLiveData.postValue(mapOf(
                    "status" to "b",
                    "win_coins" to (msg.winCoins ?: 0),
                    "event" to msg.event
                ))
                // Clears the running score so the next round starts from 0.
                winScoreTotal.set(0L)
                winScoreLiveData.postValue(0L)
                toastLiveData.postValue(msg.message)
                controlEnabledLiveData.postValue(false)
            }
        }
        "其它机位消息 --》 ${msg.gamePos} $_myPosition ${gamersLiveData.value!!.size}"
        // Event 20 equals 0x14. Here it frees another player's seat; this player's own seat was
        // handled above. Requires gamersLiveData to hold a value.
        if (msg.event == 20 && msg.gamePos != null) {
            if (msg.gamePos!! <= gamersLiveData.value!!.size) {
                if (msg.gamePos != _myPosition) {
                    updateGamePos(msg.userId, msg.gamePos!!, false)
                }
            }
        }
    }

    fun setRoundId(id: String?) {
        _roundId = id
    }

    /**
     * Removes the leaving user by id. If this user is removed with actionFrom 2, reconnection is
     * also disabled and STOP is posted.
     */
    override fun onMessageF(msg: MessageBean) {
        if (msg.actionFrom == 2 && UserUtils.getId() == msg.userId) {
            roomActive = false
            EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
        }
        val leave = UserBean()
        leave.set_id(msg.userId)
        updateViewers(leave, false)
    }

    /**
     * 用户进入房间推送接口
     */
    override fun onMessageG(msg: MessageBean?) {
        "onUserIn ${msg?.players?.size} actionFrom-${msg?.actionFrom}"
        if (msg == null) return
        // A zero status means the join failed: the message is shown, and with actionFrom 2
        // reconnection is also disabled.
        if (msg.status == 0) {
            if (msg.actionFrom == 2) {
                roomActive = false
                EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
            }
            toastLiveData.postValue(msg.message)
            return
        }
        UserBean().let { userIn ->
            userIn.set_id(msg.userId ?: "")
            userIn.setAvatar(msg.userAvatar)
            userIn.setNickname(msg.userName)
            userIn.setVip(msg.userVip ?: 0)
            // For this user's own join, actionFrom 0 (set on reconnects) shows the reconnect toast
            // and re-adds self. The seats are then rebuilt from players using the room's game
            // count, and the current control flag is broadcast.
            if (userIn.get_id() == UserUtils.getId()) {
                if (msg.actionFrom == 0) {
                    toastLiveData.postValue("重连成功")
                    updateViewers(me, true)
                }
                roomBeanLiveData.value?.game?.let { updateGamePositions(it.count, msg) }
                EventBus.getDefault().post(ExpiringValue(controlEnabledLiveData.value))
            } else {
                // Anyone else is added as a viewer.
                updateViewers(userIn, true)
            }
        }
    }

    /**
     * Sends the control value with the current seat, which is -1 if no round has been assigned.
     */
    fun sendRopeControl(ctrl: Int) {
        val ctrlMsg = MessageBean()
        ctrlMsg.setAction(0x24)
        ctrlMsg.setUserId(me.get_id())
        ctrlMsg.setUserName(me.nickname)
        ctrlMsg.setGamePos(_myPosition)
        ctrlMsg.setRoomId(roomBeanLiveData.value?.get_id())
        ctrlMsg.setOption(ctrl)
        ctrlMsg.setEvent(137)
        sendMessage(ctrlMsg)
    }

    fun setRoundToken(token: String?) {
        _roundToken = token
    }

    fun setWebSocket(websocket: WebSocketClient?) {
        // sendMessage, the heartbeat and onMessage all use whichever client is stored here.
        webSocket = websocket
    }

    fun setMyPosition(position: Int) {
        _myPosition = position
    }

    /**
     * Event 0x13 changes the countdown only for this user, on the current seat, with control
     * enabled. Event 0x25 posts UPDATE whoever it names.
     */
    override fun onMessageH(msg: MessageBean?) {
        if (msg == null) return
        when (msg.event) {
            0x13 -> {
                if (msg.userId == UserUtils.getId()
                    && controlEnabledLiveData.value == true
                ) {
                    if (msg.gamePos == _myPosition) {
                        val countdown = msg.countDown
                        if (countdown != null) {
                            // A non-zero value updates the countdown. Zero posts PlaceholderBean
                            // (stop the drops) and EmptyModel (the time-out) and then 0. A missing
                            // value posts 0 without the events.
                            if (countdown != 0) {
                                countdownLiveData.postValue(countdown.toLong())
                                return
                            }
                            EventBus.getDefault().post(PlaceholderBean())
                            EventBus.getDefault().post(EmptyModel())
                        }
                        countdownLiveData.postValue(0L)
                    }
                }
            }
            0x25 -> EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.UPDATE))
        }
    }

    override fun onMessageI(data: MessageBean?) {
        // Posts RESTART for every 0x1 action, whatever its content.
        EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.RESTART))
    }

    override fun onMessageJ(data: MessageBean?) {

    }

    fun getRoundId(): String? {
        return _roundId
    }

    fun getMyPosition(): Int {
        return _myPosition
    }

    fun getRoundToken(): String? {
        return _roundToken
    }

    fun getWebSocket(): WebSocketClient? {
        return webSocket
    }

    /**
     * Runs on the socket listener's callback thread, so the sleep blocks that thread. Counter
     * values 0 through 15 each make one attempt, 16 in all, with the delay picked cyclically: with
     * 3 delays, a counter of 4 uses index 1. Any received frame resets the counter.
     */
    fun handleSocketFailure() {
        LogUtil.logError("resolve socket failure")
        if (retryCounter.get() <= 15) {
            reconnectLiveData.postValue("重连中...")
            try {
                val index = retryCounter.get() % com.drabenix.wawaji.AppFlags.RETRY_DELAY_TIMES.size
                Thread.sleep(com.drabenix.wawaji.AppFlags.RETRY_DELAY_TIMES[index])
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // connectSocket returns at once if roomActive went false during the sleep, so
            // disconnect stops the loop.
            connectSocket(true)
            // Incremented after the new connection starts; if that connection fails, this method
            // runs again with the higher count.
            retryCounter.getAndIncrement()
        } else {
            if (retryCounter.get() != 62) {
                reconnectLiveData.postValue(null)
                controlEnabledLiveData.postValue(false)
                toastLiveData.postValue("重连失败")
            }
        }
    }

    /**
     * roomActive is cleared first so failure callbacks during the close cannot reconnect. The
     * leave message (actionFrom 1) goes out before the close with code 1000, which onClosing
     * treats as normal. Exceptions go to crash reporting, and the field is cleared either way.
     */
    fun disconnect() {
        roomActive = false
        if (webSocket != null) {
            try {
                val user = me
                MessageBean().apply {
                    setUserAvatar(user.avatar)
                    setAction(0x22)
                    setUserId(user.get_id())
                    setUserName(user.nickname)
                    setRoomType(roomBeanLiveData.value?.type)
                    setRoomId(roomBeanLiveData.value?.get_id())
                    setActionFrom(1)
                    sendMessage(this)
                }
                webSocket?.close(1000, "destroy")
                webSocket = null
            } catch (e: Exception) {
                com.drabenix.wawaji.utils.analytics.BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e)
                e.printStackTrace()
            }
        }
        webSocket = null
    }

    /**
     * Posts GameOverEvent locally, then sends event 0x14 for this seat, the same event code
     * onMessageE handles as the end of a round.
     */
    fun sendGameOver() {
        EventBus.getDefault().post(GameOverEvent())
        MessageBean().let {
            it.setAction(0x24)
            it.setRoomId(roomBeanLiveData.value?.get_id())
            it.setUserId(me.get_id())
            it.setUserName(me.nickname)
            it.setTimestamp(System.currentTimeMillis())
            it.setRoomType(roomBeanLiveData.value?.type)
            it.setGamePos(_myPosition)
            it.setEvent(0x14)
            sendMessage(it)
        }
    }

    /**
     * Messages are dropped silently while no client is stored, for example before onOpen or after
     * disconnect.
     */
    fun sendMessage(msg: MessageBean) {
        "sendMessage ${msg.action} ${msg.event}"
        LogUtil.logDebugWithTag("WebSocket Send:", "${msg.action} ${msg.event}")
        webSocket?.send(msg.toJson())
    }

    companion object

}
