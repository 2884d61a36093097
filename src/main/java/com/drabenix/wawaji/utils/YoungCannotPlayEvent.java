package com.drabenix.wawaji.utils;

/**
 * EventBus event. Asks the home page to check again whether the user may play.
 */
public class YoungCannotPlayEvent {
}
