package com.drabenix.wawaji.utils;

/**
 * EventBus event: the invite page's invite action was confirmed.
 */
public class ConfirmEvent {
}
