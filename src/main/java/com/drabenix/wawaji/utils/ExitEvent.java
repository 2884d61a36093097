package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the open game screen to leave the game and close.
 */
public class ExitEvent {
}
