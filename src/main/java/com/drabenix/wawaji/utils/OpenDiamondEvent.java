package com.drabenix.wawaji.utils;

/**
 * EventBus event: the home screen asks to open the diamond page.
 */
public class OpenDiamondEvent {
}
