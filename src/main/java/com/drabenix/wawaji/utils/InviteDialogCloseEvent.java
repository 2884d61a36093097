package com.drabenix.wawaji.utils;

/**
 * EventBus event: the invite-succeeded dialog was closed.
 */
public class InviteDialogCloseEvent {
}
