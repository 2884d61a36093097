package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the open game screen to settle its current game (e.g. before another room opens).
 */
public class BaseSettleEvent {
}
