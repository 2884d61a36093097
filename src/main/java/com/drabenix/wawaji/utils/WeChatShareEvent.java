package com.drabenix.wawaji.utils;

/**
 * EventBus event: WeChat handed back the result of a share.
 */
public class WeChatShareEvent {
}
