package com.drabenix.wawaji.utils;

/**
 * EventBus event: the invite page should load again.
 */
public class RefreshEvent {
}
