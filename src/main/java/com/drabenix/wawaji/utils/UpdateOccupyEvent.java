package com.drabenix.wawaji.utils;

/**
 * EventBus event: the held rooms changed; the home tab reloads their list.
 */
public class UpdateOccupyEvent {
}
