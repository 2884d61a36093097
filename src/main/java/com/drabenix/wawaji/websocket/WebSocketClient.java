package com.drabenix.wawaji.websocket;

import com.drabenix.wawaji.utils.WebSocketUtil;

import okhttp3.WebSocket;

/**
 * A room websocket together with the uuid of its connection: text frames go out encoded with the
 * uuid as key and come back decoded with it.
 */
public class WebSocketClient {
    private final WebSocket webSocket;
    private final String uuid;

    public WebSocketClient(WebSocket webSocket, String uuid) {
        this.webSocket = webSocket;
        this.uuid = uuid;
    }

    public boolean send(String text) {
        return webSocket.send(WebSocketUtil.encodeMessage(text, uuid));
    }

    public String decode(String text) {
        return WebSocketUtil.decodeMessage(text, uuid);
    }

    public String getWebsocketMessage(String text) {
        return decode(text);
    }

    public boolean close(int code, String reason) {
        return webSocket.close(code, reason);
    }

    public void cancel() {
        webSocket.cancel();
    }
}
