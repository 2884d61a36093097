package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when young-mode play time is up; the home page shows the lock dialog.
 */
public class YoungModeLockEvent {
}
