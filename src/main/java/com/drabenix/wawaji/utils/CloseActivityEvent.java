package com.drabenix.wawaji.utils;

/**
 * EventBus event: the screen being edited should close.
 */
public class CloseActivityEvent {
}
