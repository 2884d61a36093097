package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when a settle result arrives; closes the "settling" dialog (SettlingDialogFragment).
 */
public class CloseSettlingEvent {
}
