package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the invite red-pack screen to open its invite flow.
 */
public class ConfirmEvent {
}
