package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when another player takes over the room this user was in; the user leaves it.
 */
public class RoomOccupiedEvent {
}
