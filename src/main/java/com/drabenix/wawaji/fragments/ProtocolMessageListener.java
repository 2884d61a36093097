package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.protocal.MessageBean2;

/**
 * The two-claw room's websocket messages, one MessageBean2 callback per kind. None declares a
 * checked exception, so each implementation handles its own failures.
 */
public interface ProtocolMessageListener {
    void onCountdownRestart(MessageBean2 messageBean2);

    void onDropFailed(MessageBean2 messageBean2);

    void onDropResult(MessageBean2 messageBean2);

    void onDropSucceeded(MessageBean2 messageBean2);

    void onEventReceived(MessageBean2 messageBean2);

    void onKeyValue(MessageBean2 messageBean2);

    void onPlayerIn(MessageBean2 messageBean2);

    void onPlayerOut(MessageBean2 messageBean2);

    void onResetTurn(MessageBean2 messageBean2);

    void onRoomJoined(MessageBean2 messageBean2);

    void onRoomOut(MessageBean2 messageBean2);

    void onStreamReady(MessageBean2 messageBean2);

    void onTipCountdown(MessageBean2 messageBean2);
}
