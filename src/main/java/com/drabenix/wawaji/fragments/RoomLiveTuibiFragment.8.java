package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;
import android.text.TextUtils;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.AppFlags;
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

public class RoomLiveTuibiFragment extends BaseFragment implements JsonEventListener {
    public RoomBean room;

    WebSocketClient webSocketClient;

    private boolean dropEnabled = false;

    UserBean currentUser;

    public CountDownTimer countDownTimer;
    private CountDownTimer autoDropTimer;
    private CountDownTimer delayTimer;
    public ViewerAdapter viewerAdapter;


    String userId;
    String userAvatar;
    String userName;
    int userVip;
    String liveStreamUrl;
    String extraText;

    private TuibiRoomActivity activity;

    volatile boolean isPlay = false;

    long lastActionTime = 0L;
    public long lastUpdateTime = 0L;

    private int defaultDropCount = 1;
    public int dropIndex = 0;
    private boolean connectEnabled = true;

    private String pendingMessage = "";
    private LivePullFragment livePullFragment = null;
    public PressBoxQuestResp pressBoxQuestResp = null;

    public void connectWebSocket(boolean isReconnect) {
        if(!connectEnabled) {
            return;
        }

        TrustAllSocketFactory socketFactory = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            socketFactory = new TrustAllSocketFactory(trustStore);
            // Host of the API base URL, without the scheme and the trailing slash
            socketFactory.setCertFile(ApiClient.getBaseUrl().substring(8, ApiClient.getBaseUrl().length() - 1));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException |
                 KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient client = null;
        if (socketFactory == null) {
            client = new OkHttpClient.Builder().build();
        } else {
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory.getSslContext().getSocketFactory(), socketFactory.getTrustManager())
                    .build();

        }
        pendingMessage = WebSocketUtil.generateRandomKey();

        Request request = new Request.Builder()
                .url(room.getWebsocket() + "?uuid=" + pendingMessage)
                .build();

        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onClosing: " + reason);
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "onClosed: " + reason);
                // Reconnect after a delay taken from AppFlags.RETRY_DELAY_TIMES, at most 16 times
                if (dropIndex <= 15 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[dropIndex % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    dropIndex++;
                }
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtil.logErrorWithLabel("RoomLiveTuibiFragment", "onFailure: " + t);
                if (dropIndex <= 15 && activity != null && !activity.isDestroyed() && !isDetached()) {
                    try {
                        Thread.sleep(AppFlags.RETRY_DELAY_TIMES[dropIndex % AppFlags.RETRY_DELAY_TIMES.length]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connectWebSocket(true);
                    dropIndex++;
                }
                super.onFailure(webSocket, t, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                String rawData ;
                if (webSocketClient == null) return;
                rawData = webSocketClient.decode(text);

                String finalRawData = rawData;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObj = null;

                        try {
                            if ("alpha".equals(AppPrefs.getVendor())) {
                                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "WebSocket onMessage: " + finalRawData);
                            }

                            jsonObj = new JSONObject(finalRawData);
                            if (jsonObj.has("message") && "connected".equals(jsonObj.getString("message"))) {
                                LogUtil.logDebugWithTag("RoomLiveTuibiFragment", "WebSocket onMessage: connected");
                            }

                            if (jsonObj.has("token")) {
                                liveStreamUrl = jsonObj.getString("token");
                            }

                            if (jsonObj.has("action")) {
                                switch (jsonObj.getString("action")) {
                                    case "room_opt":
                                        onRoomOpt(jsonObj);
                                        break;
                                    case "user_occupy_order":
                                        onUserOccupyOrder(jsonObj);
                                        break;
                                    case "user_occupy_cancel":
                                        onUserOccupyCancel(jsonObj);
                                        break;
                                    case "user_occupy":
                                        onUserOccupy(jsonObj);
                                        break;
                                    case "room_update":
                                        onRoomUpdate(jsonObj);
                                        break;
                                    case "user_in":
                                        onUserIn(jsonObj);
                                        break;
                                    case "room_in":
                                        onRoomIn(jsonObj);
                                        break;
                                    case "user_out":
                                        onUserOut(jsonObj);
                                        break;
                                    case "room_out":
                                        onRoomOut(jsonObj);
                                        break;
                                    case "room_ret":
                                        if (jsonObj.has("result")) {
                                            onRoomRet(jsonObj);
                                        }
                                        break;
                                    case "admin_opt":
                                        onAdminOpt(jsonObj);
                                        break;
                                    case "user_drop":
                                        onUserDrop(jsonObj);
                                        break;
                                    case "user_online":
                                        onUserOnline(jsonObj);
                                        break;
                                    case "user_offline":
                                        onUserOffline(jsonObj);
                                        break;
                                    default:
                                        if (!TextUtils.isEmpty(jsonObj.getString("message"))) {
                                            ToastUtils.show(jsonObj.getString("message"));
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

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocketClient = new WebSocketClient(webSocket, pendingMessage);

                long ts = System.currentTimeMillis();
                // Request signature over user id, uid, timestamp, room id and token
                String sign = DataUtil.md5Hex(userId + UserUtils.getUid() + ts + room.get_id() + UserUtils.getToken());
                final JSONObject data;
                if (isReconnect) {
                    data = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "action_from", "version"},
                            new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserUtils.getToken(), 0, 3}
                    );
                } else {
                    data = DataUtil.buildShuffledJson(
                            new String[]{"user_avatar", "action", "user_id", "user_name", "room_id", "user_vip", "ts", "sign", "v", "token", "version"},
                            new Object[]{userAvatar, "user_in", userId, userName, room.get_id(), userVip, ts, sign, 3, UserUtils.getToken(), 3}
                    );
                }
                if (webSocketClient != null && getActivity() != null
                        && !getActivity().isDestroyed() && !isDetached()) {
                    LogUtil.logDebugWithTag("WebSocket Send:", "user_in");
                    webSocketClient.send(data.toString());
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserBean guestUser = new UserBean();
                        guestUser.set_id(userId);
                        guestUser.setAvatar(userAvatar);
                        guestUser.setNickname(userName);
                        guestUser.setVip(userVip);
                        if (currentUser == null || !currentUser.get_id().equals(userId)) {
                            viewerAdapter.addViewer(guestUser);
                        }
                    }
                });

                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                dropIndex = 0;
            }
        });
    }

}
