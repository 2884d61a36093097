package com.drabenix.wawaji.utils;

/**
 * EventBus event. Posted when the user refuses the privacy terms.
 */
public class PrivacyDisagreeEvent {
}
