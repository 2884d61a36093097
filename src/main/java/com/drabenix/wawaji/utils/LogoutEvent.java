package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when unregistering the account fails.
 */
public class LogoutEvent {
}
