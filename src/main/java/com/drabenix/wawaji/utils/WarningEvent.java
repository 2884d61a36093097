package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted five minutes before young-mode play time ends.
 */
public class WarningEvent {
}
