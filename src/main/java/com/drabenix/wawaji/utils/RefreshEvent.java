package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the invite red-pack screen to load its data again.
 */
public class RefreshEvent {
}
