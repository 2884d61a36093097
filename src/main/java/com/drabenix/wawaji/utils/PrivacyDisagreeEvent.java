package com.drabenix.wawaji.utils;

/**
 * EventBus event: the user refused the privacy terms (the privacy dialog posts it, the login screen ends the app).
 */
public class PrivacyDisagreeEvent {
}
