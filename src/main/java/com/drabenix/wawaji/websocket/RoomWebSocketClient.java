/*
 * Keeps one game-room WebSocket open and delivers incoming messages to an Android Handler. connect
 * builds a new OkHttp client with a 10 s ping and a random 64-character uuid query parameter.
 * onOpen then wraps the socket and marks the state open (100). Text frames are decoded, parsed
 * into LotoWebSocketMessage and posted to the Handler. A socket or SSL failure starts this object
 * on a thread that retries on a fixed delay schedule. disconnect sets state 1000, which every
 * callback and the retry loop treat as "do not reconnect". State is read and written from OkHttp
 * callback threads, the retry thread and the caller.
 */
package com.drabenix.wawaji.websocket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.utils.ImmutableFlag;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ReconnectFinishEvent;
import com.drabenix.wawaji.utils.ToastUtils;

import java.net.SocketException;
import java.security.KeyStore;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线游戏房间服务
 */
public class RoomWebSocketClient extends WebSocketListener implements Runnable {
    private final String logTag = RoomWebSocketClient.class.getSimpleName();
    //重连间隔数组,单位(毫秒)
    private final int[] RECONNECT_DELAYS = new int[]{200, 200, 400, 400, 600, 600, 800, 800, 800, 800, 800, 800, 800, 800, 800};

    private final String url;
    private WebSocketClient socket;
    private Thread reconnectThread;
    private Handler handler;
    /**
     * Set only on a failure and never cleared here, so every later onOpen reports true.
     */
    private boolean connectFailed;//重连失败标识

    /**
     * 200 means connecting or failed, 100 means open, and 1000 means closed by disconnect.
     */
    private int state;

    private String uuid = "";

    public RoomWebSocketClient(String serverUrl) {
        this.url = serverUrl;
        this.state = 200; //连接中
    }

    private TrustAllSocketFactory createSslSettings() {
        TrustAllSocketFactory trustAllSocketFactory = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);

            trustAllSocketFactory = new TrustAllSocketFactory(keyStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustAllSocketFactory;
    }

    /**
     * 连接
     */
    public void connect() {
        // A null or empty url makes connect a no-op: no callback fires and state is left
        // unchanged.
        if (!TextUtils.isEmpty(this.url)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .pingInterval(10, TimeUnit.SECONDS)
                    .build();
            StringBuilder uuidBuilder = new StringBuilder();
            Random random = new Random();
            String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            int i;
            //64个字符串产生一个uuid
            for (i = 0; i < 64; i++) {
                uuidBuilder.append(base.charAt(random.nextInt(base.length())));
            }
            uuid = uuidBuilder.toString();
            LogUtil.logDebug("Snooker uuid -> " + uuid);
            // The uuid is sent as a query parameter so that onOpen can read it back from the
            // request.
            final Request request = new Request.Builder()
                    .url(url + "?uuid=" + uuid)
                    .build();
            client.newWebSocket(request, this);
            // Shutdown only refuses new tasks. The WebSocket call already enqueued still runs, and
            // this client is never reused because each connect builds its own.
            ExecutorService executorService = client.dispatcher().executorService();
            executorService.shutdown();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void send(LotoWebSocketMessage data) {
        // Messages sent before onOpen, or while state is 200 during a retry, are dropped without
        // error.
        if (socket != null && state == 100) {
            socket.send(data.toJson());
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        LogUtil.logDebugWithTag(logTag, "onClosed");
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The new wrapper is installed before the old one is cancelled, so send never sees a null
        // socket during the swap.
        WebSocketClient previous = socket;
        socket = new WebSocketClient(webSocket, webSocket.request().url().queryParameter("uuid"));
        if (previous != null) {
            previous.cancel();
        }
        LogUtil.logDebugWithTag(logTag, "onOpen:" + response.message());
        //修改房间状态
        state = 100;
        EventBus.getDefault().post(new ImmutableFlag(connectFailed));
        super.onOpen(webSocket, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        LogUtil.logDebugWithTag(logTag, "(ByteString)onMessage:" + bytes.toString());
    }

    @Override
    public void onMessage(WebSocket webSocket, String string) {
        LogUtil.logDebugWithTag("JsonStr", string);
        super.onMessage(webSocket, string);
        WebSocketClient current = socket;
        if (current == null) {
            return;
        }
        // Any text frame marks the connection open again, even if parsing below fails.
        String realBase64Str = current.decode(string);
        state = 100;
        try {
            if (handler != null) {
                Message msg = new Message();
                // A frame that fails to parse is caught below and only logged, so the Handler gets
                // no message for it.
                LotoWebSocketMessage message = LotoWebSocketMessage.fromJson(realBase64Str);
                msg.obj = message;
                handler.sendMessage(msg);
            }
            LotoWebSocketMessage.fromJson(string).print();
            LogUtil.logDebugWithTag("LotoRecv", "onMessage: " + DataUtil.decryptString(realBase64Str));
        } catch (Throwable e) {
            LogUtil.logDebugWithTag("LotoRecv", "(String)Throwable:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        LogUtil.logDebugWithTag(logTag, "onFailure：" + t.toString());
        // After disconnect, failures neither change state nor trigger retries.
        if (state == 1000) {//不需要重连
            return;
        }
        //连接失败
        state = 200;
        connectFailed = true;
        // Only SocketException and SSLException start a retry, and only when no retry thread is
        // running. Failures during a retry's own connect therefore do not start a second thread.
        // Any other error leaves state at 200 with no retry.
        if ((t instanceof SocketException || t instanceof SSLException) && reconnectThread == null) {
            reconnectThread = new Thread(this);
            reconnectThread.start();
        }
    }

    public void disconnect() {
        // 1000 is the WebSocket normal-closure code and is also the state value that stops
        // reconnecting.
        int normalCode = 1000;
        state = normalCode;
        if (socket != null) {
            LogUtil.logDebugWithTag(logTag, "disconnect");
            // close queues a close frame and cancel then drops the connection at once. Nulling the
            // socket makes send a no-op.
            socket.close(normalCode, "player leaves room");
            socket.cancel();
            socket = null;
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        LogUtil.logDebugWithTag(logTag, "onClosing");

    }


    @Override
    public void run() {
        // Each pass reconnects with a new client, waits its delay, then checks state. For example,
        // if onOpen arrives within the first 200 ms, only one attempt is made.
        for (int delay : RECONNECT_DELAYS) {
            if (state == 1000) {//不需要重连
                break;
            }
            connect();
            LogUtil.logDebugWithTag(logTag, "尝试一次重连" + delay);
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // State 100 can be set by onOpen or by onMessage on the new connection.
            if (state == 100) {//重连成功
                ToastUtils.show("机器连接成功");
                break;
            }
        }
        // The event is posted whether the retries succeeded or not. Clearing reconnectThread lets
        // a later failure start a new retry run.
        EventBus.getDefault().post(new ReconnectFinishEvent());
        reconnectThread = null;
    }
}
