package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when no network is connected.
 */
public class NetworkEvent {
}
