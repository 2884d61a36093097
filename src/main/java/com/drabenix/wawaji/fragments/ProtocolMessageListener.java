package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.protocal.MessageBean2;

/**
 * Thirteen MessageBean2 callbacks. None declares a checked exception, so each implementation
 * handles its own failures.
 */
public interface ProtocolMessageListener {
    void onProtocolA(MessageBean2 messageBean2);

    void onProtocolB(MessageBean2 messageBean2);

    void onProtocolC(MessageBean2 messageBean2);

    void onProtocolD(MessageBean2 messageBean2);

    void onProtocolE(MessageBean2 messageBean2);

    void onProtocolF(MessageBean2 messageBean2);

    void onProtocolG(MessageBean2 messageBean2);

    void onProtocolH(MessageBean2 messageBean2);

    void onProtocolI(MessageBean2 messageBean2);

    void onProtocolJ(MessageBean2 messageBean2);

    void onProtocolK(MessageBean2 messageBean2);

    void onProtocolL(MessageBean2 messageBean2);

    void onProtocolM(MessageBean2 messageBean2);
}
