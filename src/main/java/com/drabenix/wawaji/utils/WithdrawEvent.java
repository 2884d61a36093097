package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when a withdraw result is closed; the room resets its caught prizes.
 */
public class WithdrawEvent {
}
