package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when the room socket's reconnect attempts end.
 */
public class ReconnectFinishEvent {
}
