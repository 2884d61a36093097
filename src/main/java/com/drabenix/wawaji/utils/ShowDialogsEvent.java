package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the home page to show its queued dialogs.
 */
public class ShowDialogsEvent {
}
