package com.drabenix.wawaji.utils;

/**
 * EventBus event. Turns the open dialogs upside down (180 degrees).
 */
public class RotateEvent {
}
