/*
 * Loads a room's details over HTTP, then keeps a WebSocket open to that room and sends user input
 * on it as JSON messages. loadRoomInfo fills the user and room fields, then calls
 * connectWebSocket. On open, the connection's listener sends a signed join message. It routes each
 * incoming text message to the view on the UI thread according to its action number. When the
 * connection fails, it reconnects after delays taken from AppFlags.RETRY_DELAY_TIMES. The press,
 * heartbeat, game-over, join and leave messages all pass through sendMessage, which drops them
 * once the presenter is destroyed or while no socket is set. retryCount is shared by the listener
 * thread and UI-thread runnables; it is reset when a message arrives, and it limits reconnect
 * attempts to counts 0 through 15. disconnect clears active and closes with code 1000, so
 * connectWebSocket stops opening new connections and onClosed does not start the reconnect path.
 */
package com.drabenix.wawaji.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.fragments.MessageBeanListener;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.mvp.view.acitvity.RoomGameView;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiService;
import com.drabenix.wawaji.network.ResponseObserver;

import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.protocal.MessageBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.NetworkUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WebSocketUtil;
import com.drabenix.wawaji.websocket.WebSocketClient;
import com.drabenix.zww.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

// 游戏相关presenter
public final class GameRoomPresenter extends BasePresenter<RoomGameView> {

    /**
     * The open connection, set only in onOpen and cleared by disconnect; while it is null,
     * sendMessage drops every message.
     */
    private WebSocketClient socket;
    private String nickname;
    private String avatar;
    private String userId;
    private int vip;
    /**
     * Set to null each time a connection opens; otherwise it changes only through setSessionKey.
     */
    private String sessionKey;
    private String token;
    /**
     * Replaced by the server's room in loadRoomInfo; until then every message carries the id and
     * type of this default bean.
     */
    private RoomBean room = new RoomBean();
    /**
     * Cleared only by disconnect; when it is false, connectWebSocket returns at once and a socket
     * that opens afterwards is closed straight away.
     */
    private boolean active = true;
    /**
     * Counts reconnect attempts since the last received message; the OkHttp listener thread and
     * UI-thread runnables both read and write it.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);

    public GameRoomPresenter(RoomGameView view) {
        super(view);
    }

    /**
     * Set by the first startHeartBeat call and not cleared by cancelHeartBeat, so later calls
     * return without building a task.
     */
    private boolean heartBeatStarted;

    private ThreadPool.SimpleTask<Object> heartBeatTask;
    /**
     * Random key from the latest connectWebSocket call; it is sent as the uuid query parameter and
     * given to the WebSocketClient wrapper.
     */
    private  String uuid="";

    /**
     * Game position stamped as gamePos into each game message; stays -1 until setPosition is
     * called.
     */
    private int position = -1;


    public final int getPosition() {
        return this.position;
    }



    // 点击事件
    public final  void   sendPressClicked(int client){
        // Action 36 with event 2; the control passed in as client goes into option, and gamePos
        // comes from the stored position.
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(nickname);
        messageBean.setGamePos(position);
        messageBean.setRoomId(room.get_id());
        messageBean.setOption(client);
        messageBean.setEvent(2);
        sendMessage(messageBean);

    }

    // 长按事件
    public final   void  sendPressLong(int client,int automode9){
        // Built like a click, but with event 3, plus automode9 passed through as autoMode.
        MessageBean messageBean = new MessageBean();
        messageBean.setAction(36);
        messageBean.setUserId(userId);
        messageBean.setUserName(nickname);
        messageBean.setGamePos(position);
        messageBean.setRoomId(room.get_id());
        messageBean.setOption(client);
        messageBean.setAutoMode(automode9);
        messageBean.setEvent(3);
        sendMessage(messageBean);
    }

    /**
     * Synchronized so two threads cannot both pass the started check. Only a nonzero delay
     * schedules the task; with a zero delay the task is built and stored but not scheduled here.
     */
    public final synchronized void startHeartBeat(long delay) {
        if (this.heartBeatStarted) {
        } else {
            this.heartBeatStarted = true;
            // Cancels any task left over from before the field is replaced, so at most one
            // heartbeat task is held.
            cancelHeartBeat();
            heartBeatTask = new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    sendHeartBeat();
                    return Unit.INSTANCE;
                }

                public void  sendHeartBeat() {
                    // Skips the beat while no socket is set. With a socket but no view it throws
                    // NullPointerException, and a view that is not running also skips the beat.
                    if (getSocket()  != null) {
                        BaseView baseView = getView2();
                        if (baseView == null) {
                            throw new NullPointerException();
                        }
                        if (!((RoomGameView) baseView).isRunning()) {
                            return;
                        }
                        // A heartbeat is action 36 with event 65, and carries only the user id,
                        // position and room id, without a user name.
                        GameRoomPresenter.this.sendMessage(new MessageBean().setAction(36).setEvent(65).setUserId(GameRoomPresenter.this.getUserId()).setGamePos(GameRoomPresenter.this.getPosition()).setRoomId(GameRoomPresenter.this.getRoom().get_id()));
                    }
                }
            };
            if (delay != 0) {
                ThreadPool.schedule(this.heartBeatTask, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    public final void cancelHeartBeat() {
        // Cancels the pending heartbeat, if any, and always clears the field, so a later
        // startHeartBeat would build a fresh task.
        ThreadPool.Task task = this.heartBeatTask;
        if (task != null) {
            task.cancel();
        }
        this.heartBeatTask = null;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final int getVip() {
        return this.vip;
    }

    /**
     * Shows the reward view first, then sends action 36 with event 20, carrying a current
     * timestamp and the room type.
     */
    public final void sendGameOver() {
        RoomGameView view = (RoomGameView) getView2();
        if (view != null) {
            view.showReward();
        }
        sendMessage(new MessageBean().setAction(36).setRoomId(this.room.get_id()).setUserId(this.userId).setUserName(this.nickname).setTimestamp(Long.valueOf(System.currentTimeMillis())).setRoomType(Integer.valueOf(this.room.getType())).setGamePos(this.position).setEvent(Integer.valueOf(20)));
    }

    public final AtomicInteger getRetryCount() {
        return this.retryCount;
    }

    public final RoomBean getRoom() {
        return this.room;
    }

    public final WebSocketClient getSocket() {
        return this.socket;
    }

    public final void setSocket( WebSocketClient webSocketClient) {
        this.socket = webSocketClient;
    }

    /**
     * The payload is the bean's JSON, handed to WebSocketClient.send. Nothing is queued, so a
     * message sent before onOpen, or after disconnect, is lost.
     */
    public final void sendMessage(MessageBean messageBean) {
        if (!isDestroyed()) {
            // 消息里带有用户 token 与签名，只在 alpha 渠道打印
            if ("alpha".equals(AppPrefs.getVendor())) {
                LogUtil.logDebugWithTag("WebSocket Send:", messageBean.toString());
            }
            WebSocketClient webSocketClient = this.socket;
            if (webSocketClient != null) {
                webSocketClient.send(messageBean.toJson());
            }
        }
    }

    // 按下事件
    public final void sendPressDown(int pos) {
        // Action 36 with event 0; pos is the pressed control and goes into option, while gamePos
        // is the stored position.
        MessageBean actionFrom = new MessageBean().setAction(36).setUserId(this.userId).setUserName(this.nickname).setGamePos(this.position).setRoomId(this.room.get_id()).setOption(pos).setEvent(0);
        sendMessage(actionFrom);
    }

    public final void setSessionKey( String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setRoom(RoomBean roomBean) {
        this.room = roomBean;
    }

    // 抬起事件
    public final void sendPressUp(int pos) {
        // Same fields as sendPressDown, but with event 1, so a press-down/press-up pair differs
        // only in the event value.
        MessageBean actionFrom = new MessageBean().setAction(36).setUserId(this.userId).setUserName(this.nickname).setGamePos(this.position).setRoomId(this.room.get_id()).setOption(pos).setEvent(1);
        sendMessage(actionFrom);
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setPosition(int pos) {
        this.position = pos;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }

/**
 * Opens a new connection to the room's websocket address with a fresh uuid. reconnect only sets
 * actionFrom on the join message: loadRoomInfo passes false and handleFailure passes true.
 */
public final void connectWebSocket(final boolean reconnect) {
        if (!this.active) {
            return;
        }
    // A new OkHttpClient is built on each call, so each connection attempt uses its own client.
    OkHttpClient client = new OkHttpClient.Builder().build();




       String uuid  = WebSocketUtil.generateRandomKey();
        this.uuid = uuid;
        // "?uuid=" is appended directly to room.getWebsocket(), which assumes that address carries
        // no query string of its own.
        Request myRequest=new Request.Builder().url(room.getWebsocket()+"?uuid="+this.uuid).build();

        // newWebSocket starts connecting and returns at once; the callbacks below run on OkHttp's
        // threads, not the UI thread.
        client.newWebSocket(myRequest,new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Code 1000 is treated as a normal close in onClosed, so closing here does not
                // start a reconnect.
                if (!active) {
                    webSocket.close(1000, "destroy");
                    return;
                }
                BaseView baseView = getView2();
                if (baseView != null) {
                    ((RoomGameView) baseView).dismissProgress();
                }
              // socket becomes non-null only here, and that lets the join message below be sent.
              setSocket((new WebSocketClient(webSocket, uuid)));
                long currentTimeMillis = System.currentTimeMillis();
               // The sign is the MD5 hex of userId, UserUtils.getUid(), the timestamp, the room id
               // and the token, joined in that order. The same currentTimeMillis value goes into
               // the message's timestamp, so the two match.
               final String sign= DataUtil.md5Hex(userId+
                       UserUtils.getUid()+currentTimeMillis+
                       room.get_id()+ UserUtils.getToken());
                setSessionKey(null);
                // The join is action 33 with version 3; actionFrom is 0 on a reconnect and left
                // null on the first connect.
                MessageBean MessageBean = new MessageBean().setUserAvatar(avatar).setAction(33).setUserId(userId).setUserName(nickname).setRoomId(room.get_id()).setUserVip(vip).setTimestamp(Long.valueOf(currentTimeMillis)).setSign(sign).setVersion(3).setRoomType(Integer.valueOf(room.getType())).setUserToken(UserUtils.getToken()).setActionFrom(reconnect ? Integer.valueOf(0) : null);
                sendMessage(MessageBean);

                RoomGameView view = (RoomGameView) getView2();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {

                        // showUser updates the view, so it is posted to the UI thread, built from
                        // the cached profile fields.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                RoomGameView view = (RoomGameView) getView2();
                                if (view != null) {
                                    UserBean bean = new UserBean();
                                    bean.set_id(userId);
                                    bean.setAvatar(avatar);
                                    bean.setNickname(nickname);
                                    bean.setVip(vip);
                                    view.showUser(bean);
                                }
                            }
                        });
                    }
                }

                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                getRetryCount().set(0);
            }
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WebSocketClient socket = getSocket();
                  // Decoding goes through the socket wrapper; with no socket, null is passed on to
                  // MessageBean.fromJson inside the try below.
                  String onMessage =socket!=null?socket.decode(text):null;

                RoomGameView view = (RoomGameView) getView2();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {
                        // Parsing and dispatch run on the UI thread, and only while a view with an
                        // activity exists; otherwise the frame is dropped and retryCount is not
                        // reset.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // A count above zero means this frame follows at least one
                                // reconnect attempt. For example, a count of 3 is reset to 0 and
                                // the result view is shown once.
                                if (getRetryCount().get() > 0) {
                                    getRetryCount().set(0);
                                    RoomGameView view = (RoomGameView) getView2();
                                    if (view != null) {
                                        view.showResult();
                                    }
                                }
                                // The view is used through its MessageBeanListener side; it is
                                // null after detach, so each branch below checks it.
                                MessageBeanListener listener = (RoomGameView) getView2();
                                // Any exception from parsing or from a listener is caught and
                                // printed, so one bad frame does not stop later frames.
                                try {
                                    if ("alpha".equals(AppPrefs.getVendor())) {
                                        LogUtil.logDebugWithTag("GameRoomPresenter", "WebSocket onMessage: " + onMessage);
                                    }
                                    MessageBean messageBean = MessageBean.fromJson(onMessage );
                                    if ("alpha".equals(AppPrefs.getVendor())) {
                                        LogUtil.logDebugWithTag("GameRoomPresenter", "WebSocket onMessage: " + messageBean);
                                    }
                                    // message 为 connected 时表示已连上 socket
                                    if (messageBean.message != null &&  "connected".equals(messageBean.message)) {
                                        LogUtil.logDebugWithTag("GameRoomPresenter", "WebSocket onMessage: connected");
                                    }

                                    // 按 action 分发给房间视图
                                    if (messageBean.action!=null) {
                                        Integer  i = messageBean.action;
                                        if (i == null || i.intValue() != 35) {
                                            if (i == null || i.intValue() != 34) {
                                                if (i == null || i.intValue() != 33) {

                                                    if (i == null || i.intValue() != 36) {
                                                        if (i == null || i.intValue() != 6) {
                                                            if (i == null || i.intValue() != 3) {
                                                                if (i == null || i.intValue() != 4) {
                                                                    if (i == null || i.intValue() != 20) {
                                                                        if (i == null || i.intValue() != 2) {
                                                                            if (i == null || i.intValue() != 1) {

                                                                                if (i == null || i.intValue() != 37) {
                                                                                    if (!TextUtils.isEmpty(messageBean.message)) {
                                                                                        ToastUtils.showToast(messageBean.message);
                                                                                    }
                                                                                } else if (listener != null) {
                                                                                    listener.onTextMessage(messageBean.userId);
                                                                                }

                                                                            } else if (listener != null) {
                                                                                listener.onMessageI(messageBean);
                                                                            }
                                                                        } else if (listener != null) {
                                                                            listener.onMessageA(messageBean);
                                                                        }
                                                                    } else if (listener != null) {
                                                                        listener.onMessageB(messageBean);
                                                                    }
                                                                } else if (listener != null) {
                                                                    listener.onMessageH(messageBean);
                                                                }
                                                            } else if (listener != null) {
                                                                listener.onMessageE(messageBean);
                                                            }
                                                        } else if (listener != null) {
                                                            listener.onMessageC(messageBean);
                                                        }
                                                    } else if (Objects.equals(messageBean.roomId, room.get_id()) && listener != null) {
                                                        listener.onMessageJ(messageBean);
                                                    }
                                                } else {
                                                    LogUtil.logDebug("SocketTest UserIn:" + System.currentTimeMillis());
                                                    if (listener != null) {
                                                        listener.onMessageG(messageBean );
                                                    }
                                                }
                                            } else if (listener != null) {
                                                listener.onMessageF(messageBean);
                                            }
                                        } else if (listener != null) {
                                            listener.onMessageD(messageBean);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket,int code, String reason) {
                LogUtil.logDebugWithTag("GameRoomPresenter", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket,int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // Code 1000 is the close used by disconnect and by onOpen after deactivation; any
                // other code goes through handleFailure.
                if (code != 1000) {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                StringBuilder sb = new StringBuilder();
                sb.append("Failure:");
                sb.append(t.getMessage());
                // With no response, the literal text "null" is appended after the throwable's
                // message.
                sb.append(response != null ? response.message() : null);
                LogUtil.logError(sb.toString());
                handleFailure();
            }

            // 按重试次数延时重连，超过上限则提示重连失败
            public final void handleFailure() {
                LogUtil.logError("resolve socket failure");
                if (isDestroyed()) {
                    return;
                }
                RoomGameView view = (RoomGameView) getView2();
                if (view != null) {
                    view.showLoading();
                }
                // Worked case: a failure at count 15 still reconnects and leaves the count at 16;
                // the next failure, at 16, goes to the give-up branch.
                if (getRetryCount().get() <= 15) {
                    // While paused, the reconnect still runs, but without the progress dialog.
                    if (!isPaused()) {
                        RoomGameView view2 = (RoomGameView) getView2();
                        if (view2 != null) {
                            view2.showProgress("重连中...", true);
                        }
                    }
                    try {
                        // The delay index wraps by modulo, so counts beyond the table's length
                        // reuse its entries from the start.
                        Long l = AppFlags.RETRY_DELAY_TIMES[getRetryCount().get() % AppFlags.RETRY_DELAY_TIMES.length];
                        Thread.sleep(l.longValue());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // connectWebSocket returns right away, so the count is raised after the new
                    // attempt has started. If active is false, the call opens nothing but the
                    // count still grows.
                    connectWebSocket(true);
                    getRetryCount().getAndIncrement();
                } else if (getRetryCount().get() != 62 && !isDestroyed()) {
                    BaseView baseView = getView2();
                    if (baseView != null) {
                        ((RoomGameView) baseView).dismissProgress();
                    }
                    RoomGameView view2 = (RoomGameView) getView2();
                    if (view2 != null) {
                        Activity activity = view2.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    if (!isDestroyed()) {
                                        RoomGameView view = (RoomGameView) getView2();
                                        if (view != null) {
                                            view.onGameOver();
                                        }
                                        RoomGameView view2 = (RoomGameView) getView2();
                                        if (view2 != null) {
                                            view2.showError();
                                        }
                                        ToastUtils.showToast("重连失败");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }


    /**
     * Fetches the room on an IO thread, retries IOExceptions through RetryWhenFunction, and
     * handles the reply on the main thread. Only an ok reply for a room that is not under
     * maintenance fills the profile and room fields and opens the socket.
     */
    public final void loadRoomInfo(String roomId) {

        Observable<RoomInfoResp> doOnSubscribe = ApiService.ApiServiceDefaults.withDefaultRoomInfo(ApiClient2.getService(), UserUtils.getToken(), roomId, 0, 4, null).subscribeOn(Schedulers.io()).retryWhen(RetryWhenFunction.INSTANCE).observeOn(AndroidSchedulers.mainThread());

        final GameRoomPresenter  gameRoomPresenter = this;
        ResponseObserver<RoomInfoResp> responseObserver = new ResponseObserver<RoomInfoResp>() {

            @Override
            public void onError(Throwable e) {
                // Reached after retries run out or on a non-IO error: shows a toast and closes the
                // room's activity.
                super.onError(e);
                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.room_info_abnormal),0);
                Activity activity;
                BaseView baseView = getView2();
                if (baseView != null && (activity = ((RoomGameView) baseView).getActivity()) != null) {
                    activity.finish();
                }
            }

            @Override
            public void onNext(RoomInfoResp roomInfoResp) {
                super.onNext(roomInfoResp);
                // A reply that is not ok skips this block and falls through to the code check
                // below.
                if (roomInfoResp.isOk()) {
                    if (isDestroyed()) {
                        return;
                    }

                    if (!NetworkUtils.isWifiConnected()) {
                        ToastUtils.showToast(WaApplication.getInstance().getString(R.string.mobile_network_tip));
                    }
                    RoomBean room = roomInfoResp.getRoom();


                    // 房间维护中
                    if (room.getMaintained() != 0) {
                        RoomGameView view = (RoomGameView) getView2();
                        if (view != null) {
                            view.refresh();
                            return;
                        }
                        return;
                    } else {

                        RoomBean room2 = roomInfoResp.getRoom();
                        // Subtype 1 with monster equal to 0 only shows a warning; the room still
                        // loads.
                        if (room2.getSubtype() == 1) {
                            RoomBean room3 = roomInfoResp.getRoom();
                            if (room3.getMonster() == 0) {
                                ToastUtils.showToast("注意：本房间不支持收魂玩法");
                            }
                        }


                        // Profile fields are copied from UserUtils before connecting, because the
                        // join message and showUser read them.
                        nickname = UserUtils.getNickname() ;
                        userId = UserUtils.getId() ;
                        avatar = UserUtils.getPortrait() ;
                        vip = UserUtils.getVip();
                        // The room has to be set before connectWebSocket, which reads its
                        // websocket address, id and type.
                        gameRoomPresenter.setRoom(  roomInfoResp.getRoom());
                        RoomGameView view1 = (RoomGameView) getView2();
                        if (view1 != null) {
                            view1.dismissLoading3();
                        }
                        RoomGameView view2 = (RoomGameView) getView2();
                        if (view2 != null) {
                            view2.showLoading2();
                        }
                        connectWebSocket(false);
                        return;
                    }
                }

                // Code 8108 clears the stored user and opens the login screen; any other failed
                // reply shows a toast and closes the room's activity.
                if (roomInfoResp.getCode() == 8108) {
                    UserUtils.clear();
                    ActivityNavigator.startActivity(LoginActivity.class) ;
                    return;
                }
                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.room_not_existed));
                RoomGameView view3 = (RoomGameView) getView2();
                if (view3 != null) {
                    Activity activity = view3.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is passed to addDisposable on this presenter instead of the
                // base observer's handling.
                gameRoomPresenter.addDisposable(d);
            }
        };

        doOnSubscribe.subscribe(responseObserver);
    }



    public final String getToken() {
        return this.token;
    }

    /**
     * Clears active first, so a socket that is still opening gets closed and later reconnect calls
     * return early. It then sends a leave (action 34 with actionFrom 1) before closing with code
     * 1000, which onClosed does not treat as a failure.
     */
    public final void disconnect() {
        this.active = false;
        if (this.socket != null) {
            try {
                sendMessage(new MessageBean().setUserAvatar(this.avatar).setAction(34).setUserId(this.userId).setUserName(this.nickname).setRoomType(Integer.valueOf(this.room.getType())).setRoomId(this.room.get_id()).setActionFrom(1));
                WebSocketClient webSocketClient = this.socket;
                if (webSocketClient != null) {
                    webSocketClient.close(1000, "destroy");
                }
                this.socket = null;
            } catch (Exception e) {
                // Any exception is reported through BuglyHelper, and the socket is still set to
                // null.
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
                this.socket = null;
            }
        }
    }
}
