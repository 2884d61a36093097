package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the gold-coin room to release its player and socket and close.
 */
public class ProblemEvent {
}
