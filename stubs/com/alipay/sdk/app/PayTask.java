package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. Alipay is a billing service that can't be reached here,
 * so no payment is ever made: every order string comes back as cancelled by the user
 * (resultStatus "6001"). Only a test may make it answer otherwise, through {@link #resultStatus}.
 */
public class PayTask {
    /** The resultStatus the next payments answer; left at "6001" (cancelled) outside the tests. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers at once with the result map Alipay hands back: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }
}
