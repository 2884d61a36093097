package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when the real-name certification dialog is done outside focus mode.
 */
public class RealNameCertEvent {
}
