package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when the PK room may start playing.
 */
public class StartPlayEvent {
}
