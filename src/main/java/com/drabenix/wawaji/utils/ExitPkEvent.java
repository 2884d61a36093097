package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when the user leaves the coins-not-enough dialog; the room opens the in-game top-up.
 */
public class ExitPkEvent {
}
