package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when the user confirms a top-up, so the in-game top-up dialog checks the pending trade.
 */
public class CheckTradeEvent {
}
