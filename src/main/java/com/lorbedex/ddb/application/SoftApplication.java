/*
 * Application subclass that keeps process-wide static state: the instance itself, the application
 * context, a cached User-Agent string, a header map and a list of tracked activities. onCreate
 * fills the instance and context fields and starts location setup, so the static getters return
 * them only after the application has been created. getTopActivity delegates to BaseActivity, and
 * reLogin and getUserAgent both reach the foreground screen through it.
 */
package com.lorbedex.ddb.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LoginActivity;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.LocationUtils;
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoftApplication extends MultiDexApplication {

    public static List<Activity> unDestroyActivityList = new ArrayList<>();
    private static Context context;
    public static String mUserAgent;
    public static Map<String,Object> mHeader;
    public static SoftApplication softApplication;

    @Override
    public void onCreate() {
        Miscs.log("Soft", "onCreate", 4);
        softApplication = this;
        super.onCreate();
        context = getApplicationContext();
        new LocationUtils().initLocation(getApplicationContext());
    }


    /**
     * Finishes every non-null tracked activity, empties the list, then ends the whole process with
     * System.exit(0).
     */
    public void quit() {
        for (Activity a : unDestroyActivityList) {
            if (a != null)
                a.finish();
        }
        unDestroyActivityList.clear();
        System.exit(0);
    }


    public static void reLogin(boolean mustLogin) {
        JsonHelper.JsonNode json = new JsonHelper.JsonNode();
        try {
            // Opens LoginActivity from the foreground activity with the mustLogin flag, then
            // finishes that activity; any exception is printed and otherwise ignored.
            Intent intent = new Intent(getTopActivity(), LoginActivity.class);
            intent.putExtra("mustLogin", mustLogin);
            getTopActivity().startActivity(intent);
            getTopActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取JSON请求的UserAgent字段
     */
    public static String getUserAgent() {
        // Built once and cached in mUserAgent; later calls return the cached string while
        // Miscs.isNotNull accepts it.
        if (Miscs.isNotNull(mUserAgent)) {
            return mUserAgent;
        }
        // Produces "REST Client/1.0 (Model=...;AppName=ddb;...;Arch=...;)", with app version,
        // device id and screen values read through the foreground activity.
        StringBuilder sbUserAgent = new StringBuilder("REST Client/1.0 (");
        sbUserAgent.append("Model=").append(AndroidHelper.getOSModel()).append(";");
        sbUserAgent.append("AppName=ddb;");
        sbUserAgent.append("AppVer=").append(AndroidHelper.getAppVersionName(getTopActivity())).append(";");
        sbUserAgent.append("DevId=").append(AndroidHelper.getDeviceID(getTopActivity())).append(";");
        sbUserAgent.append("ScreenSize=").append(AndroidHelper.getPix(getTopActivity()) + " " + AndroidHelper.getScreenSize(getTopActivity())).append(";");
        sbUserAgent.append("OS=Android;");
        sbUserAgent.append("OSVer=").append(AndroidHelper.getOSVersion()).append(";");
        sbUserAgent.append("Arch=").append(AndroidHelper.getCpuType()).append(";)");
        mUserAgent = sbUserAgent.toString();
        Miscs.log("mUserAgent--", mUserAgent, 4);
        return sbUserAgent.toString();
    }

    public static Activity getActiveActivity(Class<? extends Activity> aActivityClass) {
        // Scans newest to oldest and returns the first activity whose class is the given class or
        // a superclass of it, or null when none matches.
        for (int i = SoftApplication.unDestroyActivityList.size() - 1; i >= 0; i--) {
            Activity lActivity = SoftApplication.unDestroyActivityList.get(i);
            if (lActivity.getClass().isAssignableFrom(aActivityClass))
                return lActivity;
        }
        return null;
    }

    /**
     * 获取当前用户界面所在的Activity
     */
    public static Activity getTopActivity() {
        return BaseActivity.getActiveActivity();
    }

    public static Context getContext() {
        return context;
    }
}
