package com.drabenix.wawaji.utils;

/**
 * EventBus event: the home tab should show its arrival dialogs again.
 */
public class ShowDialogsEvent {
}
