package com.drabenix.wawaji.websocket;

import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.utils.UserUtils;

/**
 * Sends the player's requests of a magic-ball room over its room websocket, in the room protocol
 * (ProtocolNames): joining when the socket is subscribed (ACTION_USER_IN, 0x21), taking the
 * machine (ACTION_USER_DROP_COIN, 0x23; the server answers with the game's grab and bill ids),
 * playing and settling the game (ACTION_USER_OPT, 0x24, with EVENT_USER_PRESS_CLICKED and
 * EVENT_GAMEOVER), asking for the room's state again (ACTION_ROOM_UPDATE, 0x6) and leaving
 * (ACTION_USER_OUT, 0x22). Requests made before the socket is subscribed are not sent.
 */
public class GameController {
    private static final int ACTION_ROOM_UPDATE = 0x6;
    private static final int ACTION_USER_IN = 0x21;
    private static final int ACTION_USER_OUT = 0x22;
    private static final int ACTION_USER_DROP_COIN = 0x23;
    private static final int ACTION_USER_OPT = 0x24;
    private static final int EVENT_USER_PRESS_CLICKED = 0x02;
    private static final int EVENT_GAMEOVER = 0x14;

    private RoomBean roomBean;
    private RoomWebSocketClient webSocket;
    private boolean subscribed;
    private String grabId;
    private String billId;

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    public void setWebSocket(RoomWebSocketClient webSocket) {
        this.webSocket = webSocket;
    }

    public void setGrabId(String grabId) {
        this.grabId = grabId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    /**
     * Called when the socket opens; joins the room, as a reconnect when the socket had failed.
     */
    public void setSubscribed(boolean reconnected) {
        subscribed = true;
        LotoWebSocketMessage message = message(ACTION_USER_IN);
        message.user_avatar = UserUtils.getPortrait();
        message.user_vip = UserUtils.getVip();
        message.token = UserUtils.getToken();
        message.action_from = reconnected ? 0 : null;
        send(message);
    }

    /** Takes the machine: the room's price is paid and the game starts. */
    public void grab() {
        LotoWebSocketMessage message = message(ACTION_USER_DROP_COIN);
        message.token = UserUtils.getToken();
        send(message);
    }

    /** Plays the game started by grab. */
    public void play() {
        send(gameMessage(EVENT_USER_PRESS_CLICKED));
    }

    /** Ends the game and asks for its result. */
    public void settle() {
        send(gameMessage(EVENT_GAMEOVER));
    }

    public void refresh() {
        send(message(ACTION_ROOM_UPDATE));
    }

    /** Leaves a room the player only watched. */
    public void leaveWatch() {
        send(message(ACTION_USER_OUT));
        subscribed = false;
    }

    /** Leaves the room, giving up the game in play. */
    public void leaveGame() {
        LotoWebSocketMessage message = message(ACTION_USER_OUT);
        message.grab_id = grabId;
        message.bill_id = billId;
        send(message);
        subscribed = false;
    }

    private LotoWebSocketMessage gameMessage(int event) {
        LotoWebSocketMessage message = message(ACTION_USER_OPT);
        message.event = event;
        message.grab_id = grabId;
        message.bill_id = billId;
        return message;
    }

    private LotoWebSocketMessage message(int action) {
        LotoWebSocketMessage message = new LotoWebSocketMessage();
        message.action = action;
        message.ts = System.currentTimeMillis();
        message.user_id = UserUtils.getId();
        message.user_name = UserUtils.getNickname();
        if (roomBean != null) {
            message.room_id = roomBean.get_id();
            message.room_type = roomBean.getType();
        }
        return message;
    }

    private void send(LotoWebSocketMessage message) {
        if (subscribed && webSocket != null) {
            webSocket.send(message);
        }
    }
}
