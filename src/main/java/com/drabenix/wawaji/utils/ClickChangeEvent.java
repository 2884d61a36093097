package com.drabenix.wawaji.utils;

/**
 * EventBus event: a home-tab entry was tapped; type picks it (1 synthesis, 2 H5 games, 3 young
 * mode, 4 invite, 5 sign-in).
 */
public class ClickChangeEvent {
    public int type;

    public ClickChangeEvent(int type) {
        this.type = type;
    }
}
