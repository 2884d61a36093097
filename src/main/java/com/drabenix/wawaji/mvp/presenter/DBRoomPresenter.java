/*
 * Runs a room screen's live session. loadRoomInfo fetches the room over HTTP, retrying I/O errors,
 * and stores it. It then copies the signed-in user's id, name and avatar from UserUtils and calls
 * connectWebSocket(false). The socket listener sends a signed user_in on open and hands each text
 * frame to the view on the UI thread by its action. After a failure or close it reconnects while
 * reconnectAttempts is at most 30 and the presenter is not destroyed. Every outgoing message goes
 * through sendMessage, and leaveRoom raises the counter past the limit before closing so the close
 * does not reconnect.
 */
package com.drabenix.wawaji.mvp.presenter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import android.app.Activity;
import android.text.TextUtils;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.fragments.JsonCallback;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.UserInfoView;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiService;
import com.drabenix.wawaji.network.ResponseObserver;

import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.NetworkUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class DBRoomPresenter extends BasePresenter<UserInfoView> {
    /**
     * Set from the room's vip value once room info loads; read only through getRoomIndex.
     */
    private int roomIndex;
    /**
     * Stored by onOpen and cleared by leaveRoom, so sendMessage has nothing to send through before
     * the first open or after leaving.
     */
    private WebSocket webSocket;
    private String userName;
    private String userId;
    private String userAvatar;
    private boolean closed;
    /**
     * When its id equals userId, onOpen skips showing the joining user on the view.
     */
    private UserBean user;
    /**
     * Starts as an empty RoomBean so getRoom never returns null; loadRoomInfo replaces it with the
     * server's room before any connection is made.
     */
    private RoomBean room = new RoomBean();
    /**
     * When false, connectWebSocket returns at once, which blocks the first connection as well as
     * reconnects.
     */
    private boolean autoReconnect = true;
    /**
     * Counts reconnects since the last binary frame; atomic because the listener callbacks and
     * leaveRoom both read or write it.
     */
    private AtomicInteger reconnectAttempts = new AtomicInteger(0);

    static {
        new DBRoomPresenter.Companion(null);
    }

    public DBRoomPresenter(UserInfoView userInfoView) {
        super(userInfoView);
    }

    public final RoomBean getRoom() {
        return this.room;
    }

    public final void setUser(UserBean userBean) {
        this.user = userBean;
    }

    public final UserBean getUser() {
        return this.user;
    }

    public final AtomicInteger getReconnectAttempts() {
        return this.reconnectAttempts;
    }

    public final void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public final void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    public final void setRoom(RoomBean roomsBean) {
        // A null room throws here, which keeps room non-null for every getRoom caller.
        Intrinsics.checkNotNullParameter(roomsBean, "<set-?>");
        this.room = roomsBean;
    }

    public final void setWebSocket(WebSocket okWebSocket) {
        this.webSocket = okWebSocket;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * reconnect only changes the user_in payload sent on open: a retry adds action_from 0.
     */
    public final void connectWebSocket(final boolean reconnect) {
        OkHttpClient sslSocketClient;
        if (!this.autoReconnect) {
            return;
        }
        // A new client is built on every call, including each reconnect, and the URL is the
        // websocket address of the room stored at that moment.
        sslSocketClient = new OkHttpClient.Builder().build();
        Intrinsics.checkNotNullExpressionValue(sslSocketClient, "OkHttpClient.Builder().build()");
        sslSocketClient.newWebSocket(new Request.Builder().url(this.room.getWebsocket()).build(), new WebSocketListener() {
            // Reconnects are allowed while the counter is 0 through 30, so at most 31 follow one
            // another before a binary frame resets it.
            private final int maxRetries = 30;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                Intrinsics.checkNotNullParameter(response, "response");
                // The presenter was torn down before the socket opened, so it closes with code
                // 1000 and is never stored, and nothing can be sent through it.
                if (DBRoomPresenter.this.isDestroyed()) {
                    webSocket.close(1000, "destroy");
                    return;
                }
                // Must come before the sendMessage calls below, which drop everything while
                // webSocket is null.
                DBRoomPresenter.this.setWebSocket(webSocket);
                long currentTimeMillis = System.currentTimeMillis();
                // Login signature: MD5 of user id, uid, timestamp, room id and token.
                String md5Hex = DataUtil.md5Hex(DBRoomPresenter.this.getUserId() + UserUtils.getUid() + currentTimeMillis + DBRoomPresenter.this.getRoom().get_id() + UserUtils.getToken());
                // Both payloads are the same except that a reconnect adds action_from with value
                // 0; both sign with the same timestamp sent as ts.
                if (reconnect) {
                    DBRoomPresenter.this.sendMessage(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"}, new Object[]{DBRoomPresenter.this.getUserAvatar(), "user_in", DBRoomPresenter.this.getUserId(), DBRoomPresenter.this.getUserName(), DBRoomPresenter.this.getRoom().get_id(), UserUtils.getVip(), Long.valueOf(currentTimeMillis), md5Hex, 3, UserUtils.getToken(), 0, 3});
                } else {
                    DBRoomPresenter.this.sendMessage(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"}, new Object[]{DBRoomPresenter.this.getUserAvatar(), "user_in", DBRoomPresenter.this.getUserId(), DBRoomPresenter.this.getUserName(), DBRoomPresenter.this.getRoom().get_id(), UserUtils.getVip(), Long.valueOf(currentTimeMillis), md5Hex, 3, UserUtils.getToken(), 3});
                }
                UserInfoView view2 = DBRoomPresenter.this.getView2();
                if (view2 != null) {
                    Activity activity = view2.getActivity();
                    if (activity != null) {
                        // View work runs on the UI thread; with no view or no activity the joining
                        // user is not shown at all.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                UserBean userBean = new UserBean();
                                userBean.set_id(DBRoomPresenter.this.getUserId());
                                userBean.setAvatar(DBRoomPresenter.this.getUserAvatar());
                                userBean.setNickname(DBRoomPresenter.this.getUserName());
                                userBean.setVip(UserUtils.getVip());
                                UserBean user = DBRoomPresenter.this.getUser();
                                // Shows the user unless the preset user already has this id; a
                                // null user or null id compares unequal to a non-null userId, so
                                // the card is shown.
                                if (Intrinsics.areEqual(user != null ? user.get_id() : null, DBRoomPresenter.this.getUserId())) {
                                    return;
                                }
                                UserInfoView view22 = DBRoomPresenter.this.getView2();
                                if (view22 != null) {
                                    view22.showUser(userBean);
                                }
                            }
                        });
                    }
                }
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                Intrinsics.checkNotNullParameter(text, "text");
                UserInfoView view2 = DBRoomPresenter.this.getView2();
                if (view2 != null) {
                    Activity activity = view2.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // The same view, held as JsonCallback so the per-action handlers
                                // below can be called on it.
                                JsonCallback view3 = DBRoomPresenter.this.getView2();
                                try {
                                    // The decrypted text is logged only for the alpha vendor;
                                    // parsing below uses the raw text as received.
                                    if (Intrinsics.areEqual("alpha", AppPrefs.getVendor())) {
                                        LogUtil.logDebugWithTag(DBRoomPresenter.class.getSimpleName(), "WebSocket onMessage: " + DataUtil.decryptString(text));
                                    }
                                    // A frame that is not valid JSON throws here and is only
                                    // printed by the catch below.
                                    JSONObject jSONObject = new JSONObject(text);
                                    if (jSONObject.has("message") && Intrinsics.areEqual("connected", jSONObject.getString("message"))) {
                                        LogUtil.logDebugWithTag(DBRoomPresenter.class.getSimpleName(), "WebSocket onMessage: connected");
                                    }
                                    if (jSONObject.has("action")) {
                                        String action = jSONObject.getString("action");
                                        if (action != null) {
                                            // Each known action goes to its own view handler and
                                            // returns; a null view makes the case a no-op.
                                            switch (action) {
                                                case "user_out":
                                                    if (view3 != null) {
                                                        view3.onUserOut(jSONObject);
                                                    }
                                                    return;
                                                case "room_opt":
                                                    if (view3 != null) {
                                                        view3.onRoomOpt(jSONObject);
                                                    }
                                                    return;
                                                case "room_out":
                                                    if (view3 != null) {
                                                        view3.onRoomOut(jSONObject);
                                                    }
                                                    return;
                                                case "room_ret":
                                                    // room_ret is forwarded only when the frame carries
                                                    // a result key.
                                                    if (jSONObject.has("result") && view3 != null) {
                                                        view3.onRoomRet(jSONObject);
                                                    }
                                                    return;
                                                case "user_in":
                                                    if (view3 != null) {
                                                        view3.onUserIn(jSONObject);
                                                    }
                                                    return;
                                                case "admin_opt":
                                                    if (view3 != null) {
                                                        view3.onAdminOpt(jSONObject);
                                                    }
                                                    return;
                                                case "user_drop":
                                                    if (view3 != null) {
                                                        view3.onUserDrop(jSONObject);
                                                    }
                                                    return;
                                                case "room_update":
                                                    if (view3 != null) {
                                                        view3.onRoomUpdate(jSONObject);
                                                    }
                                                    return;
                                                case "room_in":
                                                    if (view3 != null) {
                                                        view3.onRoomIn(jSONObject);
                                                    }
                                                    return;
                                                default:
                                                    break;
                                            }
                                        }
                                        // Unknown actions: show the server's message, if any.
                                        if (!TextUtils.isEmpty(jSONObject.getString("message"))) {
                                            ToastUtils.showToast(jSONObject.getString("message"));
                                        }
                                    }
                                } catch (Exception exc) {
                                    // Also catches the JSONException that getString throws when an
                                    // unknown action arrives without a message key, so a bad frame
                                    // does not throw on the UI thread.
                                    exc.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                Intrinsics.checkNotNullParameter(bytes, "bytes");
                super.onMessage(webSocket, bytes);
                // Any binary frame counts as a live connection and clears the reconnect counter;
                // text frames leave it as is.
                DBRoomPresenter.this.getReconnectAttempts().set(0);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                Intrinsics.checkNotNullParameter(t, "t");
                LogUtil.logErrorWithLabel(DBRoomPresenter.class.getSimpleName(), "onFailure: " + t);
                // leaveRoom sets the counter to 62, which is above 30, so this test fails after
                // leaving and no reconnect starts.
                if (DBRoomPresenter.this.getReconnectAttempts().get() <= this.maxRetries && !DBRoomPresenter.this.isDestroyed()) {
                    try {
                        // Blocks the listener thread for one second between attempts.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    // Checked again after the pause because leaveRoom or destruction may have
                    // happened during it.
                    if (DBRoomPresenter.this.getReconnectAttempts().get() <= this.maxRetries && !DBRoomPresenter.this.isDestroyed()) {
                        DBRoomPresenter.this.connectWebSocket(true);
                        // The counter goes up after the new attempt starts; for example, at 30 one
                        // last reconnect runs and the counter becomes 31, which stops further
                        // tries.
                        DBRoomPresenter.this.getReconnectAttempts().getAndIncrement();
                    }
                }
                super.onFailure(webSocket, t, response);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                Intrinsics.checkNotNullParameter(reason, "reason");
                LogUtil.logDebugWithTag(DBRoomPresenter.class.getSimpleName(), "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                Intrinsics.checkNotNullParameter(reason, "reason");
                LogUtil.logDebugWithTag(DBRoomPresenter.class.getSimpleName(), "onClosed: " + reason);
                // A close retries exactly like a failure, so after a normal close only the counter
                // set by leaveRoom or destruction prevents a reconnect.
                if (DBRoomPresenter.this.getReconnectAttempts().get() <= this.maxRetries && !DBRoomPresenter.this.isDestroyed()) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    if (DBRoomPresenter.this.getReconnectAttempts().get() <= this.maxRetries && !DBRoomPresenter.this.isDestroyed()) {
                        DBRoomPresenter.this.connectWebSocket(true);
                        DBRoomPresenter.this.getReconnectAttempts().getAndIncrement();
                    }
                }
                super.onClosed(webSocket, code, reason);
            }
        });
    }

    public final void loadRoomInfo(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        // The request runs on the io scheduler, IOExceptions are retried through IoRetryFactory,
        // and results are delivered on the main thread.
        ApiService.DefaultImpls.getRoomInfo$default(ApiClient2.getService(), UserUtils.getToken(), roomId, 0, 4, null).subscribeOn(Schedulers.io()).retryWhen(IoRetryFactory.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<RoomInfoResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                DBRoomPresenter.this.addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onError(e);
                // Reached on a non-I/O error or once the retries are used up; the room cannot be
                // shown, so the activity is finished.
                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0);
                UserInfoView view2 = DBRoomPresenter.this.getView2();
                if (view2 != null) {
                    Activity activity = view2.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onNext(RoomInfoResp roomInfoResp) {
                Intrinsics.checkNotNullParameter(roomInfoResp, "roomInfoResp");
                if (roomInfoResp.isOk()) {
                    if (DBRoomPresenter.this.isDestroyed()) {
                        return;
                    }
                    // When paused, the screen is finished instead of joining; if there is no view
                    // or no activity it falls through and joins anyway.
                    if (DBRoomPresenter.this.isPaused()) {
                        UserInfoView view2 = DBRoomPresenter.this.getView2();
                        if (view2 != null) {
                            Activity activity = view2.getActivity();
                            if (activity != null) {
                                activity.finish();
                                return;
                            }
                        }
                    }
                    DBRoomPresenter dBRoomPresenter = DBRoomPresenter.this;
                    RoomBean room = roomInfoResp.getRoom();
                    Intrinsics.checkNotNullExpressionValue(room, "roomInfoResp.room");
                    dBRoomPresenter.setRoom(room);
                    // A room whose maintained value is not 0 only refreshes the view: no user
                    // fields are set and no socket is opened.
                    if (DBRoomPresenter.this.getRoom().getMaintained() != 0) {
                        UserInfoView view3 = DBRoomPresenter.this.getView2();
                        if (view3 != null) {
                            view3.refresh();
                            return;
                        }
                        return;
                    }
                    if (!NetworkUtils.isWifiConnected()) {
                        ToastUtils.showToast(WaApplication.getInstance().getString(R.string.mobile_network_tip));
                    }
                    // The user fields must be set before connectWebSocket, because onOpen signs
                    // with them and sends them in user_in.
                    DBRoomPresenter.this.setUserId(UserUtils.getId());
                    DBRoomPresenter.this.setUserName(UserUtils.getNickname());
                    DBRoomPresenter.this.setUserAvatar(UserUtils.getPortrait());
                    DBRoomPresenter dBRoomPresenter2 = DBRoomPresenter.this;
                    dBRoomPresenter2.setRoomIndex(dBRoomPresenter2.getRoom().getVip());
                    UserInfoView view4 = DBRoomPresenter.this.getView2();
                    if (view4 != null) {
                        view4.dismissLoading();
                    }
                    UserInfoView view5 = DBRoomPresenter.this.getView2();
                    if (view5 != null) {
                        view5.showLoading();
                    }
                    // false marks a first connection, so user_in carries no action_from.
                    DBRoomPresenter.this.connectWebSocket(false);
                    return;
                }
                // Any other failure code shows the server's message and finishes the activity.
                if (roomInfoResp.getCode() != 8108) {
                    ToastUtils.showToast(roomInfoResp.getMessage());
                    UserInfoView view6 = DBRoomPresenter.this.getView2();
                    if (view6 != null) {
                        Activity activity2 = view6.getActivity();
                        if (activity2 != null) {
                            activity2.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Session expired: clear the stored user and go to login.
                UserUtils.clear();
                ActivityNavigator.navigateTo(LoginActivity.class);
            }
        });
    }

    public final void leaveRoom() {
        // Does nothing if no socket is stored, so in that case user_out is not sent and the
        // counter is not raised.
        if (this.webSocket != null) {
            try {
                // Push the counter past the retry limit so closing does not reconnect.
                this.reconnectAttempts.set(62);
                // Sent before the close and before webSocket is cleared, because sendMessage drops
                // messages once webSocket is null; action_from is 1 here.
                sendMessage(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "action_from"}, new Object[]{this.userAvatar, "user_out", this.userId, this.userName, this.room.get_id(), 1});
                WebSocket okWebSocket = this.webSocket;
                if (okWebSocket != null) {
                    okWebSocket.close(1000, "destroy");
                }
            } catch (Exception e) {
                // Errors from sending or closing are reported to Bugly and printed; webSocket is
                // still cleared below.
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                e.printStackTrace();
            }
            this.webSocket = null;
        }
    }

    public final void exitRoom() {
        // Goes through sendMessage, so it is dropped silently when no socket is open or the
        // presenter is destroyed.
        sendMessage(new String[]{"action", "user_id", "room_id", "event"}, new Object[]{"user_opt", this.userId, this.room.get_id(), "user_out_manually"});
    }

    /**
     * billId is sent as bill_id, grabId as grab_id and count as count. room_type is always 1, and
     * the doll name and id come from the current room.
     */
    public final void sendUserDrop(String billId, String grabId, int count) {
        // room.getDoll() is dereferenced twice here, so it must be non-null when this is called.
        sendMessage(new String[]{"user_avatar", "action", "doll_name", "user_id", "user_name", "room_id", "user_vip", "doll_id", "room_type", "bill_id", "grab_id", "room_subtype", "count"}, new Object[]{this.userAvatar, "user_drop", this.room.getDoll().getName(), this.userId, this.userName, this.room.get_id(), UserUtils.getVip(), this.room.getDoll().get_id(), 1, billId, grabId, this.room.getSubtype(), Integer.valueOf(count)});
    }

    public final void sendMessage(String[] strArr, Object[] objArr) {
        Intrinsics.checkNotNullParameter(strArr, "keys");
        Intrinsics.checkNotNullParameter(objArr, "values");
        JSONObject buildShuffledJson = DataUtil.buildShuffledJson(strArr, objArr);
        // With no socket yet, after leaveRoom, or after destruction, the message is discarded
        // without any error.
        if (this.webSocket == null || isDestroyed()) {
            return;
        }
        // Only the action is logged; the payload can carry the session token.
        LogUtil.logDebugWithTag("WebSocket Send:", buildShuffledJson.optString("action"));
        // Read into a local so the null check and the send use the same reference.
        WebSocket okWebSocket = this.webSocket;
        if (okWebSocket != null) {
            okWebSocket.send(buildShuffledJson.toString());
        }
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserAvatar() {
        return this.userAvatar;
    }

    public final int getRoomIndex() {
        return this.roomIndex;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
