// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves.
// No payment is made: pay() answers in Alipay's result-string form
// "resultStatus={...};memo={...};result={...}" with status 6001 (the user cancelled) unless a
// test's own call to setOutcome() chose another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Alipay's status for "the user cancelled". */
    public static final String CANCELLED = "6001";

    private static String outcomeStatus = CANCELLED;
    private static String outcomeMemo = "用户取消";
    private static String outcomeResult = "";
    private static String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the status, memo and result text the next payments answer with. */
    public static void setOutcome(String resultStatus, String memo, String result) {
        outcomeStatus = resultStatus;
        outcomeMemo = memo == null ? "" : memo;
        outcomeResult = result == null ? "" : result;
    }

    /** Test hook: back to "cancelled" and no order seen. */
    public static void reset() {
        setOutcome(CANCELLED, "用户取消", "");
        lastOrderInfo = null;
    }

    /** The order string of the last payment asked for, or null. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * isShowPayLoading is ignored and no loading view appears, unlike Alipay's PayTask, which
     * shows one while paying when the flag is true.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // The answer is taken before the order is shown to getLastOrderInfo, so a test that waits
        // for the order and then sets the next outcome can't change this payment's answer.
        String answer = "resultStatus={" + outcomeStatus + "};memo={" + outcomeMemo + "};result={" + outcomeResult + "}";
        lastOrderInfo = orderInfo;
        return answer;
    }
}
