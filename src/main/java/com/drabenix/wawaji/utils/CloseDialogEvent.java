package com.drabenix.wawaji.utils;

/**
 * EventBus event. Closes the "preparing" dialog (PreparingDialog).
 */
public class CloseDialogEvent {
}
