/*
 * Callback contract with ten letter-suffixed methods that each take a MessageBean, plus
 * onTextMessage for a plain string. None declares a checked exception, so implementations handle
 * their own failures.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.network.protocal.MessageBean;

public interface MessageBeanListener {
    void onMessageA(MessageBean msgBean);

    void onMessageB(MessageBean msgBean);

    void onMessageC(MessageBean msgBean);

    void onMessageD(MessageBean msgBean);

    void onMessageH(MessageBean msgBean);

    void onMessageI(MessageBean msgBean);

    void onMessageG(MessageBean msgBean);

    void onMessageF(MessageBean msgBean);

    void onMessageE(MessageBean msgBean);

    void onMessageJ(MessageBean msgBean);

    void onTextMessage(String text);
}
