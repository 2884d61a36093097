package com.drabenix.wawaji.utils;

/**
 * EventBus event: the link-phone dialog was not shown because binding a phone gives no reward.
 */
public class NoLinkRewardEvent {
}
