package com.drabenix.wawaji.mvp.adapter;

/**
 * One row of a room's rules: an illustration (a drawable resource id) and its caption.
 */
public final class RuleInfo {
    private final int code;
    private final String ruleText;

    public RuleInfo(int code, String ruleText) {
        this.code = code;
        this.ruleText = ruleText;
    }

    public int getCode() {
        return code;
    }

    public String getRuleText() {
        return ruleText;
    }
}
