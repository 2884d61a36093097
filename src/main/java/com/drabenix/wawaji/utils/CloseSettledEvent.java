package com.drabenix.wawaji.utils;

/**
 * EventBus event. Closes the dialog that shows the coins won (SettledDialogFragment).
 */
public class CloseSettledEvent {
}
