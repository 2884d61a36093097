package com.drabenix.wawaji.fragments;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WebSocketUtil;
import com.drabenix.wawaji.webrtc.LivePullFragment;
import com.drabenix.wawaji.websocket.WebSocketClient;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import org.json.JSONObject;

public class SccRoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {
    private TuibiRoomActivity activity;


    String roomId;

    WebSocketClient socketClient;
    public CountDownTimer autoExitTimer;

    MediaPlayer mediaPlayer;

    public RoomBean room;


    UserBean currentUser;
    private boolean enabled = true;
    private String emptyText = "";

    private LivePullFragment livePullFragment = null;

    public PressBoxQuestResp pressBoxQuest = null;

    private boolean countdownReady = false;

    volatile boolean canSendDrop = false;
    long lastDelay = 0;

    public long awardCoins = 0;

    private int dropCountMode = 1;

    public int awardIndex = 0;


    public void connectWebSocket(boolean bool) {
        if (!enabled) {
            return;
        }
        TrustAllSocketFactory socketFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            socketFactory = new TrustAllSocketFactory(keyStore);
            socketFactory.setCertFile(ApiClient.getBaseUrl().substring(8, ApiClient.getBaseUrl().length() - 1));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder builder;
        if (socketFactory == null) {
            builder = new OkHttpClient.Builder();

        } else {
            builder = new OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory.getSslContext().getSocketFactory(), socketFactory.getTrustManager());
        }


        OkHttpClient client = builder.build();
        this.emptyText = WebSocketUtil.generateRandomKey();
        Request request = new Request.Builder()
                .url(room.getWebsocket() + "?uuid=" + emptyText)
                .build();
        client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "onClosed: " + reason);
                // reconnect after a delay while the retry budget lasts
                if (awardIndex <= 15
                        && !(activity == null)
                        && !activity.isDestroyed()
                        && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[awardIndex % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    awardIndex++;
                }

                super.onClosed(webSocket, code, reason);
            }

            @Override // okhttp3.WebSocketListener
            public void onOpen(WebSocket webSocket, Response response) {
                socketClient = new WebSocketClient(webSocket, emptyText);
                long currentTimeMillis = System.currentTimeMillis();
                String str = userId + UserUtils.getUid() + currentTimeMillis + room.get_id() + UserUtils.getToken();
                JSONObject json = bool ? DataUtil.buildShuffledJson(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"}, new Object[]{userAvatar, "user_in",
                        userId, userName, room.get_id(), userVip, Long.valueOf(currentTimeMillis), DataUtil.md5Hex(str), 3, UserUtils.getToken(), 0, 3}) :
                        DataUtil.buildShuffledJson(new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"}, new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, Long.valueOf(currentTimeMillis), DataUtil.md5Hex(str), 3,
                                UserUtils.getToken(), 3});

                if (socketClient != null && !(getActivity() == null) && !getActivity().isDestroyed()
                        && !isDetached()) {

                    LogUtil.logDebugWithTag("WebSocket Send:", json.toString());
                    socketClient.send(json.toString());
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean userBean = new UserBean();
                        userBean.set_id(userId);
                        userBean.setAvatar(userAvatar);
                        userBean.setNickname(userName);
                        userBean.setVip(userVip);
                        if (currentUser == null || !currentUser.get_id().equals(userId)) {
                            adapter.addViewer(userBean);
                        }
                    }
                });
                super.onOpen(webSocket, response);
            }

            @Override // okhttp3.WebSocketListener
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                awardIndex = 0;
            }

            @Override // okhttp3.WebSocketListener
            public void onMessage(WebSocket webSocket, final String stringJson) {
                if (socketClient == null) {
                    return;
                }
                final String decoded = socketClient.decode(stringJson);

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            if ("alpha".equals(AppPrefs.getVendor())) {
                                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "WebSocket onMessage: " + decoded);
                            }
                            JSONObject object = new JSONObject(decoded);

                            if (object.has("message") && "connected".equals(object.getString("message"))) {
                                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "WebSocket onMessage: " + "connected");
                            }

                            if (object.has("token")) {
                                authToken = object.getString("token");
                            }
                            if (object.has("action")) {
                                switch (object.getString("action")) {
                                    case "room_opt":
                                        onRoomOpt(object);
                                        break;
                                    case "room_in":
                                        onRoomIn(object);
                                        break;
                                    case "user_drop":
                                        onUserDrop(object);
                                        break;
                                    case "room_update":
                                        onRoomUpdate(object);
                                        break;
                                    case "room_ret":
                                        if (object.has("result")) {
                                            onRoomResult(object);
                                        }
                                        break;
                                    case "user_out":
                                        onUserOut(object);
                                        break;
                                    case "user_in":
                                        onUserIn(object);

                                        break;
                                    case "admin_opt":
                                        onAdminOpt(object);
                                        break;
                                    case "room_out":
                                        onRoomOut(object);
                                        break;
                                    case "user_occupy_order":
                                        onUserOccupyOrder(object);
                                        break;
                                    case "user_online":
                                        onUserOnline(object);
                                        break;
                                    case "user_occupy_cancel":
                                        onUserOccupyCancel(object);
                                        break;
                                    case "user_occupy":
                                        onUserOccupy(object);
                                        break;
                                    case "user_offline":
                                        onUserOffline(object);
                                        break;
                                    default:
                                        if (!TextUtils.isEmpty(object.getString("message"))) {
                                            ToastUtils.show(object.getString("message"));
                                        }
                                        break;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }

            @Override // okhttp3.WebSocketListener
            public void onClosing(WebSocket webSocket, int i, String reason) {
                LogUtil.logDebugWithTag("SccRoomLiveTuibiFragment", "onClosing: " + reason);
                super.onClosing(webSocket, i, reason);
            }

            @Override // okhttp3.WebSocketListener
            public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
                LogUtil.logErrorWithLabel("SccRoomLiveTuibiFragment", "onFailure: " + throwable);

                // reconnect after a delay while the retry budget lasts
                if (awardIndex <= 15
                        && !(activity == null)
                        && !activity.isDestroyed()
                        && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[awardIndex % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    awardIndex++;
                }
                super.onFailure(webSocket, throwable, response);
            }
        });
    }

    int userVip;
    @SuppressWarnings("FieldCanBeLocal")
    private CountDownTimer autoDropTimer;
    String authToken;

    public ViewerAdapter adapter;


    String userId;
    String userName;
    String userAvatar;

}
