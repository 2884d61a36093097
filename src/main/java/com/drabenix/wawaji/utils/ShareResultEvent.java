package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when a WeChat share returns.
 */
public class ShareResultEvent {
}
