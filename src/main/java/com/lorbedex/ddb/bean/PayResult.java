/*
 * Splits an Alipay answer string once, in the constructor, into its status, memo and result parts,
 * and only exposes them afterwards. toString writes the three parts back in the same key={value}
 * shape.
 */
package com.lorbedex.ddb.bean;

/**
 * The answer string of an Alipay PayTask.pay call, of the form
 * resultStatus={9000};memo={...};result={...}. Keys that are missing read as null; a null or
 * empty answer leaves every part null (not paid).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        // Each ';'-separated part is read on its own. A part with no '=' is skipped, a key seen
        // twice keeps its last value, and unknown keys are ignored.
        for (String part : rawResult.split(";")) {
            // Only the first '=' splits the key from the value, so "result={a=b}" yields the key
            // "result" and the value "a=b".
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = valueOf(part.substring(eq + 1));
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    /** Strips the braces around one value: "{9000}" -> "9000". */
    private static String valueOf(String braced) {
        // Only one leading brace and one trailing brace are removed, after trimming, so "{{x}}"
        // becomes "{x}". A value with no braces is returned trimmed.
        String v = braced.trim();
        if (v.startsWith("{")) {
            v = v.substring(1);
        }
        if (v.endsWith("}")) {
            v = v.substring(0, v.length() - 1);
        }
        return v;
    }

    @Override
    public String toString() {
        // Parts that were never set print as "null" inside their braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
