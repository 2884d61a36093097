package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when an H5 game is left abnormally; the lipstick page punishes the cheat.
 */
public class PunishCheaterEvent {
}
