package com.drabenix.wawaji.utils;

/**
 * EventBus event: the server refused to remove the account (code 8119); the unregister screen shows why.
 */
public class LogoutEvent {
}
