package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when this user ends the game, before the end message is sent.
 */
public class GameOverEvent {
}
