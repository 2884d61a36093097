/*
 * Runs one game room screen. loadRoomInfo fetches the room over REST, stores the room, this user
 * and the room's user list, and then opens a WebSocket whose onOpen sends a signed action 33 join
 * frame. Each incoming text frame is parsed into a MessageBean and handed by its action to an
 * onMessage* override. These overrides update the room user list, the seat lists and the LiveData
 * fields the UI observes, and post EventBus events for other components. Button presses, game-over
 * and heartbeat frames all go out through sendMessage on the current WebSocketClient. Failures and
 * abnormal closes call retryConnect, which sleeps and reopens the socket; leaveRoom clears
 * connectable so that no later reopen goes through.
 */
package com.drabenix.wawaji.mvp.vm

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.LoginActivity
import com.drabenix.wawaji.AppFlags
import com.drabenix.wawaji.fragments.MessageBeanListener
import com.drabenix.wawaji.fragments.charge.BaseLifecycleViewModel
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ResponseObserver

import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.network.response.RoomInfoResp
import com.drabenix.wawaji.utils.ActivityNavigator
import com.drabenix.wawaji.utils.analytics.BuglyHelper
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.GameOverEvent
import com.drabenix.wawaji.utils.KeyIntPair
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.NetworkUtils
import com.drabenix.wawaji.utils.EmptyModel
import com.drabenix.wawaji.utils.PlaceholderBean
import com.drabenix.wawaji.utils.PlaceholderI
import com.drabenix.wawaji.utils.ServiceMessage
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

import org.greenrobot.eventbus.EventBus

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Implements MessageBeanListener so the dispatcher in openWebSocket can route each action code to
 * an override here; the room-info subscription's Disposable is handed to addDisposable.
 */
class FruitsToSkyRoomViewModel(lifecycle: Lifecycle) : BaseLifecycleViewModel(lifecycle),
    MessageBeanListener {

    /**
     * Builds the seat snapshot when this user's own join frame comes back. spaceType holds one
     * code per seat (0 free, 1 taken by a known room user, 2 listed in gameEps), and users holds
     * the seated UserBean or null; both are indexed by the 1-based seat number minus one.
     */
    private fun initSeats(roomUserCount: Int, roomMessage: MessageBean) {
        val spaceType = ArrayList<Int>(roomUserCount)
        for (i in 0 until roomUserCount) {
            spaceType.add(0)
        }
        val users = ArrayList<UserBean?>(roomUserCount)
        for (i in 0 until roomUserCount) {
            users.add(null)
        }
        // Both lists are built before this check, but with a count of zero or less nothing is
        // posted, so usersLiveData and gamePosLiveData keep their earlier values.
        if (roomUserCount <= 0) return

        //初始化 打开界面时 已在游戏的玩家
        for (gamer in roomMessage.players ?: emptyList()) {
            // Players whose seat number is past the seat count are skipped. For example, with 6
            // seats a player at gamePos 3 fills index 2, and a player at gamePos 7 is ignored.
            if (gamer.gamePos <= users.size) {
                val pos = gamer.gamePos - 1
                // this.users is the room-wide list, not the local users list that shadows it here.
                // A player missing from the room list leaves that seat null with code 0.
                val viewer = this.users.firstOrNull { it._id == gamer.userId }
                if (viewer != null) {
                    spaceType[gamer.gamePos - 1] = 1
                }
                users[pos] = viewer //没有用户 采用null填充
            }
        }
        //初始化 打开界面时 已在预留的机位
        for (s in roomMessage.gameEps ?: emptyList()) {
            // Seats from gameEps overwrite the occupied code, so a seat that appears in both lists
            // ends as 2; values outside 1..roomUserCount are ignored.
            if (1 <= s && roomUserCount >= s) {
                spaceType[s - 1] = 2
            }
        }
        // postValue is used because this runs on the WebSocket callback thread, not the main
        // thread.
        usersLiveData.postValue(users)
        gamePosLiveData.postValue(spaceType)
    }


    /**
     * Receives localized error strings from loadRoomInfo on the main thread.
     */
    val errorLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Set only by a successful loadRoomInfo. openWebSocket and onOpen dereference its value with
     * !!, so it must hold a room before any connect.
     */
    val roomLiveData: MutableLiveData<RoomBean> by lazy { MutableLiveData<RoomBean>() }

    //连接webSocket
    private fun openWebSocket(isReconnect: Boolean) {
        // Once leaveRoom, onMessageF, onMessageG or onMessageJ has cleared connectable, this also
        // stops every reconnect attempt started by retryConnect.
        if (!connectable) return
        // A new OkHttpClient is built on every call, including each reconnect.
        val builder = OkHttpClient.Builder()
        val okHttpClient = builder.build()
        // Each attempt gets a fresh uuid, which goes into the URL query and into the
        // WebSocketClient wrapper created in onOpen.
        uuid = WebSocketUtil.generateRandomKey()
        val request = Request.Builder().url("${roomLiveData.value!!.websocket}?uuid=${uuid}").build()
        okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                // Clears the reconnecting hint as soon as the socket is open.
                reconnectLiveData.postValue(null)
                // The wrapper is assigned only here. Until then, sendMessage drops frames through
                // its safe call, and onMessage ignores incoming text.
                this@FruitsToSkyRoomViewModel.webSocket = WebSocketClient(webSocket, uuid)
                val timestamp = System.currentTimeMillis()
                // The sign is the MD5 hex of id, uid, timestamp, room id and token joined in that
                // order. The same timestamp is also set on the join frame.
                val sign = DataUtil.md5Hex("${UserUtils.getId()}${UserUtils.getUid()}$timestamp${roomLiveData.value!!._id}${UserUtils.getToken()}")
                // Every open clears the ids of the previous game. They stay null until a new
                // action 35 frame for this user fills them in onMessageD.
                gameId = null
                sessionId = null
                val roomMessage = MessageBean()
                roomMessage.setUserAvatar(user.avatar)
                roomMessage.setAction(33)
                roomMessage.setUserId(UserUtils.getId())
                roomMessage.setUserName(user.nickname)
                roomMessage.setRoomId(roomLiveData.value!!._id)
                roomMessage.setUserVip(user.vip)
                roomMessage.setTimestamp(timestamp)
                roomMessage.setSign(sign)
                roomMessage.setVersion(3)
                roomMessage.setRoomType(roomLiveData.value!!.type)
                roomMessage.setUserToken(UserUtils.getToken())
                // actionFrom is 0 on reconnects and absent on the first connect. When onMessageG
                // gets its own echo with 0, it shows the reconnect-success text.
                roomMessage.setActionFrom(if (isReconnect) 0 else null)

                sendMessage(roomMessage)
                // Adds this user to the room list; updateUser ignores the add if the id is already
                // there.
                updateUser(user, true)
                super.onOpen(webSocket, response)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                // Code 1000 is the close code that leaveRoom and onMessageJ send; any other close
                // code starts a reconnect.
                if (code!=1000)
                {
                    retryConnect()
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                // A binary frame only resets the retry counter; its content is not read.
                retryCount.set(0)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Text frames that arrive before onOpen has set the wrapper are dropped.
                if (this@FruitsToSkyRoomViewModel.webSocket == null) return
                // Any text frame resets the counter, so after a successful reconnect the retry
                // budget and the delay index in retryConnect start over from 0.
                if (retryCount.get() > 0) {
                    retryCount.set(0)
                }
                try {
                    // The wrapper unwraps the raw text before JSON parsing. Any exception from
                    // parsing or from a handler is caught below and only printed, so one bad frame
                    // neither stops later frames nor closes the socket.
                    val roomMessage: MessageBean = MessageBean.fromJson(this@FruitsToSkyRoomViewModel.webSocket!!.getWebsocketMessage(text))
                    // Logs every parsed frame only when the stored vendor is "alpha".
                    if ("alpha" == AppPrefs.getVendor()) LogUtil.logDebugWithTag(
                        "GameRoomPresenter",
                        "WebSocket onMessage: $roomMessage"
                    )
                    if (roomMessage.message != null && "connected" == roomMessage.message) LogUtil.logDebugWithTag(
                        "GameRoomPresenter",
                        "WebSocket onMessage: connected"
                    )
                    //按消息的 action 分发
                    when (roomMessage.action ?: return) {
                        // A null action returns before dispatch. Unlisted actions only show their
                        // message as a toast, and only when it is non-empty.
                        35 -> onMessageD(roomMessage)
                        34 -> onMessageF(roomMessage)
                        33 -> {
                            LogUtil.logDebug("SocketTest UserIn:${System.currentTimeMillis()}")
                            onMessageG(roomMessage)
                        }
                        // Action 36 frames are forwarded only when they name the current room;
                        // onMessageA has an empty body.
                        36 -> if (roomMessage.roomId == roomLiveData.value?._id) onMessageA(roomMessage)
                        6 -> onMessageC(roomMessage)
                        3 -> onMessageE(roomMessage)
                        4 -> onMessageH(roomMessage)
                        20 -> onMessageB(roomMessage)
                        2 -> onMessageJ(roomMessage)
                        1 -> onMessageI(roomMessage)
                        // Action 37 passes only the sender's id; onTextMessage acts only when that
                        // id is this user's.
                        37 -> onTextMessage(roomMessage.userId)
                        else -> if (!TextUtils.isEmpty(roomMessage.message)) ToastUtils.show(roomMessage.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Like an abnormal close, a failure calls retryConnect on OkHttp's callback thread, so
            // the retry delay sleeps that thread.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                LogUtil.logError("Failure:${t.message}${response?.message()}")
                retryConnect()
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
            }
        })
    }


    //重连中提示
    val reconnectLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    //维修中
    val maintainedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }


    //所有的消息
    val messageLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    //更新钱
    val timeLiveData: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    //赢得的分数
    val winScoreLiveData: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    /**
     * Running total of the scores from event 144 frames. Each new total goes to winScoreLiveData,
     * and onMessageE sets it back to 0 when it posts a round result.
     */
    private val winScoreTotal = AtomicLong(0L)

    //在线用户
    val userCountLiveData: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    //是否正在游戏
    val connectedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    //房间内的增删改查
    private var users: MutableList<UserBean> = mutableListOf()

    //游戏倒计时
    val scoreLiveData: MutableLiveData<Long?> by lazy { MutableLiveData<Long?>() }

    //座位上的用户
    val usersLiveData: MutableLiveData<List<UserBean?>> by lazy { MutableLiveData<List<UserBean?>>() }
    //座位
    val gamePosLiveData: MutableLiveData<MutableList<Int>> by lazy { MutableLiveData<MutableList<Int>>() }
    //控制、连接信息结果
    val resultLiveData: MutableLiveData<Map<String, Any?>> by lazy { MutableLiveData<Map<String, Any?>>() }
    //公告
    val popupLiveData: MutableLiveData<Map<String, Any?>> by lazy { MutableLiveData<Map<String, Any?>>() }



    /**
     * 重连次数
     */
    var retryCount = AtomicInteger(0)
        /**
         * Only the reference is read-only from outside; callers can still change the count through
         * the AtomicInteger itself.
         */
        private set
    /**
     * Set in onOpen and cleared by leaveRoom. While it is null, sendMessage sends nothing and the
     * heartbeat task skips its frame.
     */
    var webSocket: WebSocketClient? = null

    /**
     * 是否允许连接
     */
    private var connectable = true

    var keepAlive = true


    /**
     * 用户相关
     */
    lateinit var user: UserBean

    /**
     * 游戏相关
     */
    var gamePos = -1
    /**
     * gameId comes from billId and sessionId from grabId in onMessageD. Both are cleared on every
     * socket open and when this user's seat gets event 20.
     */
    var gameId: String? = null
    var sessionId: String? = null

    /**
     * Set true by event 145 only while state is 0 or below and this user is in a game; event 145
     * sets it false whenever state is above 0.
     */
    var allowDrop = false
    var autoDropEnabled = false
    /**
     * onMessageD turns 2 into 1 when this user's game starts, and onMessageH compares it with 0.
     */
    var state = 0
    private var uuid         = ""

    /**
     * Null until the room is loaded or when the room has no game config.
     */
    val autoDropCount: Int?
        get() = roomLiveData.value?.game?.auto_drop_count

    /**
     * 0 until a room is loaded.
     */
    val price: Int
        get() = roomLiveData.value?.price ?: 0

    /**
     * 是否已开始心跳
     */
    private var heartBeatStarted: Boolean = false

    /**
     * 心跳任务
     */
    private var heartBeatTask: ThreadPool.SimpleTask<*>? = null


    /***************************************
     **************** WebSocket ************
     ****************************************/

    override fun onMessageA(roomMessage: MessageBean?) {
    }

    /*
    房间维护状态变化、公告
     */
    override fun onMessageB(roomMessage: MessageBean?) {
        // Frames without an event are ignored.
        val event = roomMessage?.event ?: return
        when (event) {
            // Event 17 tells the service to stop and marks the room as maintained and not in play;
            // event 18 restarts the service and clears the maintained flag.
            17 -> {
                EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
                connectedLiveData.postValue(false)
                maintainedLiveData.postValue(true)
            }
            18 -> {
                EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.RESTART))
                maintainedLiveData.postValue(false)
            }
            // Event 33 posts the notice fields as a map. A missing noticeEndTime throws here, and
            // onMessage's catch then drops the popup.
            33 -> popupLiveData.postValue(
                mapOf<String, Any?>(
                    "title" to roomMessage.noticeTitle,
                    "content" to roomMessage.noticeContent,
                    "link" to roomMessage.noticeLink,
                    "endTime" to roomMessage.noticeEndTime!!
                )
            )
        }
    }

    /**
     * Forwards the room id and status as a KeyIntPair. A null message or status throws, and
     * onMessage's catch then drops the frame.
     */
    override fun onMessageC(roomMessage: MessageBean?) {
        val key = roomMessage?.roomId
        val status = roomMessage?.status!!
        EventBus.getDefault().post(KeyIntPair(key, status))
    }

    /**
     * Only this user's own action 37 frame posts the current in-game flag, wrapped in
     * ExpiringValue.
     */
    override fun onTextMessage(userId: String?) {
        if (userId == UserUtils.getId()) {
            EventBus.getDefault().post(ExpiringValue(connectedLiveData.value))
        }
    }

    /**
     * Handles action 35. Room maintenance is checked before seat maintenance. A frame with no user
     * or with status 0 only shows its message. For this user, the frame records the game ids,
     * coins and seat and may start the heartbeat. For any user with a gamePos, it marks that seat
     * taken.
     */
    override fun onMessageD(roomMessage: MessageBean?) {
        roomMessage ?: return
        val status: Int? = roomMessage.status
        // The let and == true form treats a null flag as not maintained.
        if (roomMessage.roomMaintained?.let { it != 0 } == true) {
            maintainedLiveData.postValue(true)
            return
        } else if (roomMessage.gameMaintained?.let { it != 0 } == true) {
            messageLiveData.postValue("机位维护中")
            return
        }

        if (roomMessage.userId == null || status == 0) {
            messageLiveData.postValue(roomMessage.message)
            return
        }

        // Posts -1 to scoreLiveData before any countdown value from onMessageH arrives.
        if (roomMessage.userId == user._id) {
            scoreLiveData.postValue(-1L)
            gameId = roomMessage.billId
            sessionId = roomMessage.grabId

            val extraCount: Long? = roomMessage.extraCount
            // The heartbeat starts only when extraCount is present and non-zero; startHeartBeat
            // uses it as the delay in milliseconds.
            if (extraCount != null && extraCount != 0L) {
                startHeartBeat(extraCount)
            }

            timeLiveData.postValue(roomMessage.userCoins)
            UserUtils.setCoins(roomMessage.userCoins!!)
            // With no seat in the frame, this user is assumed to be at seat 1.
            gamePos = roomMessage.gamePos ?: 1
            connectedLiveData.postValue(true)
            // The only place in this class where state changes.
            if (state == 2) state = 1
        }
        if (roomMessage.gamePos != null) {
            // updateGamePos dereferences gamePosLiveData with !!, so it relies on initSeats having
            // posted the seat codes first.
            updateGamePos(roomMessage.userId, roomMessage.gamePos!!, true)
        }
    }

    /**
     * Sets connectable to false first, so that the close below, or a failure callback already
     * running, cannot reopen the socket through openWebSocket.
     */
    fun leaveRoom() {
        connectable = false
        if (webSocket != null) {
            try {
                val leaveMessage = MessageBean()
                leaveMessage.setUserAvatar(user.avatar)
                leaveMessage.setAction(34)
                leaveMessage.setUserId(user._id)
                leaveMessage.setUserName(user.nickname)
                leaveMessage.setRoomType(roomLiveData.value?.type)
                leaveMessage.setRoomId(roomLiveData.value?._id)
                leaveMessage.setActionFrom(1)
                // The action 34 leave frame with actionFrom 1 is sent before the close. The close
                // uses 1000, so onClosed does not start a reconnect.
                sendMessage(leaveMessage)
                webSocket?.close(1000,"destroy")
                webSocket = null
            }catch (e:Exception){
                // Any exception while sending or closing is reported through BuglyHelper and
                // printed; the reference is still cleared below.
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e)
                e.printStackTrace()
            }
        }
        // Clears the reference even when building or sending the leave frame threw.
        webSocket = null
    }

    /*
    游戏状态消息：余币、游戏结束、得分
     */
    override fun onMessageE(roomMessage: MessageBean?) {
        // Handles action 3. Frames for this user's own seat post round results and reset the win
        // total. Event 20 frames for other seats free those seats in the seat lists.
        roomMessage ?: return
        val userId = roomMessage.userId
        val event: Int? = roomMessage.event
        val pos: Int? = roomMessage.gamePos
        // For this user, a frame without a score posts PlaceholderI whatever the seat.
        if (userId != null && userId == UserUtils.getId()) {
            if (roomMessage.score == null) {
                EventBus.getDefault().post(PlaceholderI())
            }
            // This user's frames without a seat stop after the PlaceholderI check.
            if (pos == null) return
            roomMessage.userCoins?.let {
                UserUtils.setCoins(it)
                timeLiveData.postValue(it)
            }

            // Only frames for the seat this user plays can post results.
            if (pos == gamePos) {
                val status: Int? = roomMessage.status
                // Status 0 posts a result with the option code, then still falls through to the
                // round-end result below.
                if (status == 0) {
                    resultLiveData.postValue(
                        mapOf(
                            "status" to 0,
                            "code" to roomMessage.option
                        )
                    )
                } else if (event == 21) {
                    // Event 21 reaches the round-end result below only while this user is in a
                    // game.
                    if (connectedLiveData.value != true) return
                    if (pos != gamePos) return
                } else if (event == 20) {
                    // Event 20 clears the game ids and frees this user's seat. When not in a game,
                    // it posts a result without win coins and stops; otherwise it falls through to
                    // the round-end result with win coins.
                    gameId = null
                    sessionId = null
                    updateGamePos(roomMessage.userId, pos!!, false)
                    if (connectedLiveData.value != true || pos != gamePos) {
                        resultLiveData.postValue(
                            mapOf(
                                "status" to "b",
                                "event" to event
                            )
                        )
                        return
                    }
                } else if (event == 144) {
                    // Event 144 adds to the running total without ending the round. For example,
                    // scores 5 then 3 post 5 and then 8, and a null score adds 0.
                    winScoreLiveData.postValue(
                        winScoreTotal.addAndGet((roomMessage.score ?: 0).toLong())
                    )
                    return
                }

                //本局结束
                resultLiveData.postValue(
                    mapOf(
                        "status" to "b",
                        "win_coins" to (roomMessage.winCoins ?: 0),
                        "event" to roomMessage.event
                    )
                )
                // The total is reset after the result is posted, so the next round starts counting
                // from 0.
                winScoreTotal.set(0L)
                winScoreLiveData.postValue(0L)
                messageLiveData.postValue(roomMessage.message)
                connectedLiveData.postValue(false)
            }
        }

        //其他机位结束游戏后释放座位
        if (event == 20 && pos != null
            && pos <= usersLiveData.value!!.size && pos != gamePos
        ) {
            // Runs for any sender, this user included, whose event 20 names a seat other than
            // gamePos. It dereferences usersLiveData with !!, so seats must already have been
            // initialised.
            updateGamePos(
                roomMessage.userId,
                roomMessage.gamePos!!, false
            )

        }
    }

    /**
     * Handles action 34. If actionFrom is 2 and the frame names this user, reconnects are blocked
     * and the service is told to stop. The sender is then removed from the room list by id, which
     * is why only _id is set on the temporary bean.
     */
    override fun onMessageF(roomMessage: MessageBean) {
        if (roomMessage.actionFrom?.let { it == 2 } == true && UserUtils.getId() == roomMessage.userId) {
            connectable = false
            EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
        }
        val user = UserBean()
        user._id = roomMessage.userId
        updateUser(user, false)
    }

    /**
     * Handles action 33. A failed join only shows its message. This user's own echo rebuilds the
     * seats from the room's seat count. Any other user is added to the room list.
     */
    override fun onMessageG(roomMessage: MessageBean?) {
        roomMessage ?: return
        //进入失败
        if (roomMessage.status?.let { it == 0 } == true) {
            if (roomMessage.actionFrom?.let { it == 2 } == true) {
                connectable = false
                EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
            }
            messageLiveData.postValue(roomMessage.message)
            return
        }
        val user = UserBean()

        // A missing id becomes an empty string, so the own-user check below fails and the entry is
        // added as another user.
        user._id =  roomMessage.userId ?: ""
        user.avatar = roomMessage.userAvatar
        user.nickname= roomMessage.userName
        user.vip = roomMessage.userVip ?: 0
        // On this user's own echo, actionFrom 0 marks a reconnect, which shows the success text
        // and re-adds this.user (a no-op if already listed). Without room game config, the seats
        // are left as they were.
        if (user._id == UserUtils.getId()) {
            if (roomMessage.actionFrom?.let { it == 0 } == true) {
                messageLiveData.postValue("重连成功")
                updateUser(this.user, true)
            }
            roomLiveData.value?.game?.let {
                initSeats(it.count, roomMessage)
            }
            EventBus.getDefault().post(ExpiringValue(connectedLiveData.value))
        } else {
            updateUser(user, true)
        }
    }

    /**
     * Matches entries only by _id and posts the list size after every call, whether or not the
     * list changed. It mutates the same list from socket callbacks and from loadRoomInfo's chain.
     */
    fun updateUser(user: UserBean, isAdd: Boolean) {
        val user1 = users.firstOrNull { it._id == user._id }
        // Adds only when no entry with that id exists; an add for an id already present keeps the
        // entry. A removal drops the matching entry, and when nothing matches the list is
        // unchanged.
        if (isAdd && user1 == null) {
            users.add(user)
        } else if (!isAdd) {
            users.remove(user1)
        }
        userCountLiveData.postValue(users.size)
    }

    /**
     * Handles action 4. Event 37 asks the service to update, event 19 drives this user's
     * countdown, and event 145 sets allowDrop.
     */
    override fun onMessageH(roomMessage: MessageBean?) {
        val event = roomMessage?.event ?: return
        if (event == 37) {
            EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.UPDATE))
        } else if (event == 19) {
            // Event 19 counts only for this user while in a game and at the seat this user plays.
            if (roomMessage.userId == UserUtils.getId() && connectedLiveData.value==true) {
                val pos: Int? = roomMessage.gamePos
                if (pos == gamePos) {
                    val extraTime: Long? = roomMessage.extraTime
                    // A non-zero extraTime becomes the new countdown; zero posts PlaceholderBean
                    // (stop the firing) and EmptyModel (the time-out) and then 0; null posts 0.
                    if (extraTime != null) {
                        if (extraTime != 0L) {
                            scoreLiveData.postValue(roomMessage.extraTime?.toLong())
                            return
                        }
                        EventBus.getDefault().post(PlaceholderBean())
                        EventBus.getDefault().post(EmptyModel())
                    }
                    scoreLiveData.postValue(0L)
                }
            }
        } else if (event == 145) {
            // Any positive state blocks the drop, whoever sent the frame.
            if (state > 0) {
                allowDrop = false
                return
            }
            if (roomMessage.userId == UserUtils.getId() && connectedLiveData.value==true) {
                allowDrop = true
            }
        }
    }

    /**
     * Action 1 always asks the service to restart, whatever the frame holds.
     */
    override fun onMessageI(roomMessage: MessageBean?) {
        EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.RESTART))
    }

    /**
     * Action 2 always tells the service to stop. It also blocks reconnects and closes with 1000
     * only when actionFrom is 2 and the frame has a roomMaintained value.
     */
    override fun onMessageJ(roomMessage: MessageBean?) {
        if (roomMessage != null && roomMessage.actionFrom != null) {
            if (roomMessage.actionFrom?.let { it == 2 } == true && roomMessage.roomMaintained != null) {
                connectable = false
                webSocket?.close(1000, "room_out")
            }
        }
        EventBus.getDefault().post(ServiceMessage(ServiceMessage.ServiceAction.STOP))
    }

    /**
     * Every outgoing frame is logged, but before onOpen or after leaveRoom the safe call sends
     * nothing.
     */
    fun sendMessage(msg: MessageBean) {
        LogUtil.logDebugWithTag("WebSocket Send:", msg.toString())
        webSocket?.send(msg.toJson())
    }


    /***************************************
     **************** UI ********************
     ****************************************/

    fun sendPressClick(buttonId: Int) {
        // The four press methods build the same action 36 frame for this user's seat and room and
        // differ only in event: 2 here, 1 for up, 0 for down, and 3 plus autoMode for long.
        // gamePos stays -1 until onMessageD assigns a seat, and user must already be set by
        // loadRoomInfo, or the lateinit access throws.
        val message = MessageBean()
        message.setAction(36)
        message.setUserId(user._id)
        message.setUserName(user.nickname)
        message.setGamePos(gamePos)
        message.setRoomId(roomLiveData.value?._id)
        message.setOption(buttonId)
        message.setEvent(2)
        sendMessage(message)
    }

    /**
     * Same frame as sendPressClick, with event 1.
     */
    fun sendPressUp(buttonId: Int) {
        val message = MessageBean()
        message.setAction(36)
        message.setUserId(user._id)
        message.setUserName(user.nickname)
        message.setGamePos(gamePos)
        message.setRoomId(roomLiveData.value?._id)
        message.setOption(buttonId)
        message.setEvent(1)
        sendMessage(message)
    }

    /**
     * Same frame as sendPressClick, with event 0.
     */
    fun sendPressDown(buttonId: Int) {
        val message = MessageBean()
        message.setAction(36)
        message.setUserId(user._id)
        message.setUserName(user.nickname)
        message.setGamePos(gamePos)
        message.setRoomId(roomLiveData.value?._id)
        message.setOption(buttonId)
        message.setEvent(0)
        sendMessage(message)
    }

    /**
     * The only press frame that carries autoMode, taken from mode, with event 3.
     */
    fun sendPressLong(buttonId: Int, mode: Int) {
        val message = MessageBean()
        message.setAction(36)
        message.setUserId(user._id)
        message.setUserName(user.nickname)
        message.setGamePos(gamePos)
        message.setRoomId(roomLiveData.value?._id)
        message.setOption(buttonId)
        message.setAutoMode(mode)
        message.setEvent(3)
        sendMessage(message)
    }

    /**
     * Runs on the thread of the failing callback and sleeps it before calling openWebSocket
     * directly. The counter goes up after the open request is made, and any received frame sets it
     * back to 0. Counts 0 through 15 give 16 attempts in a row before the failure branch is
     * reached.
     */
    fun retryConnect() {
        LogUtil.logError("resolve socket failure")
        if (retryCount.get() <= 15) {
            reconnectLiveData.postValue("重连中...")
            try {
                // Delays cycle through AppFlags.RETRY_DELAY_TIMES by modulo; with four entries, attempt
                // 5 would use index 1.
                val retryDelayTime = AppFlags.RETRY_DELAY_TIMES[retryCount.get() % AppFlags.RETRY_DELAY_TIMES.size]
                Thread.sleep(retryDelayTime)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            openWebSocket(true)
            retryCount.getAndIncrement()
        } else if (retryCount.get() != 62) {
            reconnectLiveData.postValue(null)
            connectedLiveData.postValue(false)
            messageLiveData.postValue("重连失败")
        }
    }

    /**
     * GameOverEvent is posted locally before the action 36 event 20 frame is handed to
     * sendMessage, so local listeners get it even if the frame is never sent.
     */
    fun sendGameOver() {
        EventBus.getDefault().post(GameOverEvent())
        val message = MessageBean()
        message.setAction(36)
        message.setRoomId(roomLiveData.value?._id)
        message.setUserId(user._id)
        message.setUserName(user.nickname)
        message.setTimestamp(System.currentTimeMillis())
        message.setRoomType(roomLiveData.value?.type)
        message.setGamePos(gamePos)
        message.setEvent(20)
        sendMessage(message)
    }

    /**
     * Starts the room screen. On success it sets user, roomLiveData and the room user list, and
     * then opens the socket; everything else in this class depends on that order.
     */
    fun loadRoomInfo(roomId: String) {
        ApiClient2.getService().getRoomInfo(
            UserUtils.getToken(),
            roomId
        )
            .subscribeOn(Schedulers.io())
            .retryWhen { throwableObservable ->
                //网络异常时每秒重试一次，最多10次
                var retryTimes = 0
                // The retry counter lives inside the retryWhen lambda, so each subscription gets
                // its own budget of 10. For example, an 11th IOException in a row reaches onError.
                var maxRetryTimes = 10
                // Each IOException within the budget emits a one-second timer, which resubscribes
                // to the request. Any other error, or one past the budget, ends the stream through
                // onError.
                throwableObservable.flatMap<Any> { throwable ->
                    if (throwable is IOException && ++retryTimes <= maxRetryTimes) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error(throwable)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RoomInfoResp>() {
                override fun onSubscribe(d: Disposable) {
                    // Hands the subscription to addDisposable.
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Runs on the main thread because of observeOn, so setting the value directly
                    // is allowed here.
                    errorLiveData.value = WaApplication.getInstance().getString(R.string.room_info_abnormal)
                }

                override fun onNext(response: RoomInfoResp) {
                    super.onNext(response)
                    // user is set before the maintenance check, so it is filled even when the room
                    // turns out to be under maintenance.
                    if (response.isOk) {
                        val user = UserBean()
                        user._id = UserUtils.getId()
                        user.nickname = UserUtils.getNickname()
                        user.vip = UserUtils.getVip()
                        user.avatar = UserUtils.getPortrait()
                        this@FruitsToSkyRoomViewModel.user = user
                        if (!NetworkUtils.isWifiConnected()) ToastUtils.show(WaApplication.getInstance().getString(R.string.mobile_network_tip))
                        // A maintained room stops here, so roomLiveData stays unset and no socket
                        // is opened.
                        if (response.room.maintained != 0) {
                            maintainedLiveData.value = true
                            return
                        }
                        // roomLiveData must be set before openWebSocket, which dereferences its
                        // value.
                        roomLiveData.value = response.room
                        setUsers(response.room.users)
                        // The coin count comes from local storage until a socket frame brings
                        // userCoins.
                        timeLiveData.value = UserUtils.getCoins()
                        openWebSocket(false)
                    } else {
                        // Code 8108 clears the stored user and opens LoginActivity; any other
                        // failure code shows the room-not-existed text.
                        if (response.code == 8108) UserUtils.clear()
                        if (response.code == 8108) ActivityNavigator.navigate(
                            LoginActivity::class.java
                        ) else errorLiveData.value = WaApplication.getInstance().getString(R.string.room_not_existed)
                    }
                }
            })
    }

    /**
     * Stores a mutable copy, so later updateUser calls do not change the list passed in.
     */
    fun setUsers(users: List<UserBean>) {
        this.users = users.toMutableList()
        userCountLiveData.postValue(this.users.size)
    }

    /**
     * 更新座位上的用户和座位状态
     *
     * @param userId
     * @param gamePos
     * @param isEntry 是否入座
     */
    fun updateGamePos(userId: String?, gamePos: Int, isEntry: Boolean) {
        // Copies the seat user list with one slot replaced at index gamePos - 1, and sets that
        // slot's code in place in the current seat-code list. For a removal, changed starts true;
        // for an entry, it becomes true only when a different id takes the seat. For example, if
        // seat 2 already holds user A and A enters seat 2 again, the user list is not reposted. A
        // seat number with no matching index leaves both lists as they were.
        val posList = gamePosLiveData.value!!
        var changed = !isEntry
        val seatUsers = usersLiveData.value
        if (seatUsers != null) {
            val newUsers = seatUsers.mapIndexed { index, seatUser ->
                var viewer = seatUser
                if (index == gamePos - 1) {
                    if (isEntry) {
                        posList[index] = 1
                        if (seatUser?._id != userId) {
                            changed = true
                        }
                        // The seated user is looked up in the room list, so an unknown id leaves
                        // the slot null while its code is still 1.
                        viewer = users.firstOrNull { it._id == userId }
                    } else {
                        posList[index] = 0
                        viewer = null
                    }
                }
                viewer
            }
            if (changed) {
                usersLiveData.postValue(newUsers)
                gamePosLiveData.postValue(posList)
            }
        }
        // The seat codes are reposted in every case, including when nothing changed.
        gamePosLiveData.postValue(posList)
    }

    /**
     * 开始心跳
     *
     */
    @Synchronized
    fun startHeartBeat(timeStamp: Long) {
        // The flag is checked and set under the instance lock, so of two concurrent calls only one
        // goes on to schedule a task.
        if (heartBeatStarted) return
        heartBeatStarted = true
        // Cancels any earlier task before a new one is stored.
        stopHeartBeatTask()

        // When it runs, the task sends one action 36 event 65 frame for this user's seat, and only
        // while a socket exists and the user is in a game.
        val task = object : ThreadPool.SimpleTask<Unit>() {
            override fun doInBackground() {
                //心跳消息
                if (webSocket != null && connectedLiveData.value == true) {
                    val message = MessageBean()
                    message.setAction(36)
                    message.setEvent(65)
                    message.setUserId(user._id)
                    message.setGamePos(gamePos)
                    message.setRoomId(roomLiveData.value?._id)
                    sendMessage(message)
                }
            }
        }
        heartBeatTask = task

        // timeStamp is the delay in milliseconds. A zero delay stores the task without scheduling
        // it.
        if (timeStamp != 0L) {
            ThreadPool.schedule(task, timeStamp, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Cancels the stored task if there is one and clears the reference; with no task stored, it
     * does nothing.
     */
    fun stopHeartBeatTask() {
        heartBeatTask?.cancel()
        heartBeatTask = null
    }

}
