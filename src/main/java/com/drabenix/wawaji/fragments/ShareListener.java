/*
 * Callback contract grouping retain, replay, three share targets, give-up and wait-timer stop
 * actions.
 */
package com.drabenix.wawaji.fragments;

public interface ShareListener {
    void requestRetain();
    void playAgain();

    void shareWeibo();

    void shareFriend();

    void shareCircle();

    void cancelRetain();
    void giveUp();
    void stopWaitTimer();
}
