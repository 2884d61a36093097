package com.drabenix.wawaji.utils;

/**
 * EventBus event: the room the user was in went into its hold (baji) mode.
 */
public class RoomLockedEvent {
}
