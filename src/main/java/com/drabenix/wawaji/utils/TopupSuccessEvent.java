package com.drabenix.wawaji.utils;

/**
 * Posted on EventBus after a top-up went through, so the screens showing the balance refresh it.
 */
public class TopupSuccessEvent {
}
