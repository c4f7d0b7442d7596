// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). The served
// com.umeng.umsdk:analytics:8.0.0 cannot load without the Umeng common SDK, which no registry
// serves, and would report to Umeng's servers. These calls send and store nothing outside the
// app: they only note the page and screen being shown, in memory.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static String currentPage;
    private static String resumedScreen;

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        resumedScreen = context == null ? null : context.getClass().getName();
    }

    public static void onPause(Context context) {
        resumedScreen = null;
    }

    public static void onPageStart(String pageName) {
        currentPage = pageName;
    }

    public static void onPageEnd(String pageName) {
        if (pageName != null && pageName.equals(currentPage)) {
            currentPage = null;
        }
    }
}
