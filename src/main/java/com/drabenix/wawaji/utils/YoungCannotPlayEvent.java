package com.drabenix.wawaji.utils;

/**
 * EventBus event: a young-mode user may not play now; the home tab checks the user's info.
 */
public class YoungCannotPlayEvent {
}
