package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the prize list screen to open the synthetize screen.
 */
public class SynthetizeEvent {
}
