package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when a red-pack withdraw succeeds.
 */
public class WithdrawSuccessEvent {
}
