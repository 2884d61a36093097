package com.drabenix.wawaji.utils;

/**
 * EventBus event: young mode's allowed play time is over (the main screen posts it at 21:00, the home tab shows the lock).
 */
public class YoungModeLockEvent {
}
