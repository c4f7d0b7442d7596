/*
 * Application subclass that enables multidex and, at startup, initializes the assets database
 * manager and xUtils. It also holds process-wide static state: the app context, a list of
 * activities it can search or finish, a cached user-agent string and a lazily built video proxy
 * cache server. The static helpers get the top activity from BaseActivity and use it to start
 * login or read app and screen details, so they need an activity in front.
 */
package com.lorbedex.ddb.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.AssetsDatabaseManager;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyFileNameGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class SoftApplication extends MultiDexApplication {
    private static Context context;
    /**
     * getActiveActivity scans this from the end, and quit finishes every entry and then clears it.
     */
    public static List<Activity> unDestroyActivityList = new ArrayList<>();
    public static String mUserAgent = null;
    public static Map<String, Object> mHeader;
    public static SoftApplication softApplication;
    private HttpProxyCacheServer proxy;

    /**
     * Created on the first call and kept on the application instance, so all callers share one
     * proxy; the context must belong to this application for the cast to succeed.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        SoftApplication app = (SoftApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Cache cap is 1024*1024*1024 bytes, 1 GiB; MyFileNameGenerator decides the cache file
        // names.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    public SoftApplication() {
        super();
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so the static reference is already set for anything that
        // runs during it.
        softApplication = this;
        super.onCreate();
        SharedPreferenceHelper.getBoolean(this, "is_agree_agreement", false);
        context = this.getApplicationContext();
        AssetsDatabaseManager.initManager(this);
        // xUtils must be initialized here before x.getDb in MyBaseActivity.getDbManager can be
        // used.
        x.Ext.init(this);
        x.Ext.setDebug(false);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before classes in them load, which is why it runs in
        // attachBaseContext ahead of onCreate.
        MultiDex.install(this);
    }

    /**
     * Finishes each non-null tracked activity, empties the list, then ends the process with
     * System.exit.
     */
    public void quit() {
        for (Activity activity : SoftApplication.unDestroyActivityList) {
            if (activity != null)
                activity.finish();
        }
        SoftApplication.unDestroyActivityList.clear();
        System.exit(0);
    }

    /**
     * Starts LoginActivity from the top activity with the mustLogin flag, then finishes that
     * activity; any exception, such as a missing top activity, is only printed.
     */
    public static void reLogin(boolean mustLogin) {

        new JsonHelper.JsonNode();
        try {
            Intent intent = new Intent(SoftApplication.getTopActivity(), LoginActivity.class);
            intent.putExtra("mustLogin", mustLogin);
            SoftApplication.getTopActivity().startActivity(intent);
            SoftApplication.getTopActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once and cached in mUserAgent, in the form "REST Client/1.0
     * (Model=brand|model;AppName=ddb;AppVer=…;ScreenSize=… …;OS=Android;OSVer=…;Arch=…;)"; later
     * calls return the cached text whenever Miscs.isNotNull accepts it.
     */
    public static String getUserAgent() {
        if (Miscs.isNotNull(SoftApplication.mUserAgent))
            return SoftApplication.mUserAgent;

        StringBuilder ua = new StringBuilder();
        ua.append("REST Client/1.0 (");
        ua.append("Model=");
        ua.append(AndroidHelper.getDeviceBrand() + "|" + AndroidHelper.getOSModel());
        ua.append(";");
        ua.append("AppName=ddb;");
        ua.append("AppVer=");
        ua.append(AndroidHelper.getAppVersionName(SoftApplication.getTopActivity()));
        ua.append(";");
        ua.append("ScreenSize=");
        ua.append(AndroidHelper.getPix(SoftApplication.getTopActivity()) + " " + AndroidHelper.getScreenSize(SoftApplication.getTopActivity()));
        ua.append(";");
        ua.append("OS=Android;");
        ua.append("OSVer=");
        ua.append(AndroidHelper.getOSVersion());
        ua.append(";");
        ua.append("Arch=");
        ua.append(AndroidHelper.getCpuType());
        ua.append(";");
        ua.append(")");

        SoftApplication.mUserAgent = ua.toString();
        Miscs.log("mUserAgent--", SoftApplication.mUserAgent, 4);
        return ua.toString();
    }

    /**
     * Scans from the last entry back. act.getClass().isAssignableFrom(clazz) matches when clazz is
     * the entry's class or a subclass of it. With [A, B] and B extending A, asking for B returns
     * the B entry.
     */
    public static Activity getActiveActivity(Class<? extends Activity> clazz) {
        for (int i = SoftApplication.unDestroyActivityList.size() - 1; i >= 0; i--) {
            Activity act = SoftApplication.unDestroyActivityList.get(i);
            if (act.getClass().isAssignableFrom(clazz))
                return act;
        }
        return null;
    }

    /**
     * Delegates to BaseActivity.getActiveActivity, whose result the static helpers above use as
     * their launching context.
     */
    public static Activity getTopActivity() {
        return BaseActivity.getActiveActivity();
    }

    public static Context getContext() {
        return context;
    }
}
