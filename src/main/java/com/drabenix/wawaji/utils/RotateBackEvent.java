package com.drabenix.wawaji.utils;

/**
 * EventBus event. Turns the open dialogs back to normal orientation.
 */
public class RotateBackEvent {
}
