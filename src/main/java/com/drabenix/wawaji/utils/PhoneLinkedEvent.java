package com.drabenix.wawaji.utils;

/**
 * EventBus event: a phone number was linked to the account.
 */
public class PhoneLinkedEvent {
}
