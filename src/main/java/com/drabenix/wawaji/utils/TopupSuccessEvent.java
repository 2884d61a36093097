package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when a top-up or exchange succeeds; the rooms refresh the coins.
 */
public class TopupSuccessEvent {
}
