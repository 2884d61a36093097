package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when the user confirms the timeout-offline notice in the PK room.
 */
public class TimeoutOfflineEvent {
}
