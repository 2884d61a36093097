package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the home page to reload its occupied-machine list.
 */
public class UpdateOccupyEvent {
}
