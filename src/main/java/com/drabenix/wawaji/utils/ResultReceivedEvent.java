package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when this user's game result arrives in the PK room.
 */
public class ResultReceivedEvent {
}
