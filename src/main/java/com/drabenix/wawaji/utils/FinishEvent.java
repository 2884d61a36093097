package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when a reward or result dialog is closed; the screens waiting on it go on.
 */
public class FinishEvent {
}
