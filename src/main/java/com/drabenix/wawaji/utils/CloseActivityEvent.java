package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the editing screen to close without saving.
 */
public class CloseActivityEvent {
}
