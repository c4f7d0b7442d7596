/*
 * Runs as the application under Robolectric, which calls beforeTest, prepareTest and afterTest
 * around every test method. beforeTest wipes the static state one test could leave for the next,
 * and afterTest holds the next test back until the app's HTTP calls have finished or three seconds
 * have passed.
 */
package com.lorbedex.ddb.base;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;

import standin.backend.BackendStandIn;

/**
 * The application the tests run in: Robolectric takes "Test" + the manifest's application class
 * from the same package. It is SoftApplication itself, plus a clean slate before each test, since
 * one JVM runs every test class: the stand-ins forget what an earlier test kept or set, the
 * app's own static references (the open screens, the screen on top, xUtils' application, which it
 * takes only once) point at this test's application instead of an earlier one, and the
 * double-tap guard forgets its last tap (its clock starts again with each test).
 */
public class TestSoftApplication extends SoftApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        unDestroyActivityList.clear();
        ReflectionHelpers.setStaticField(BaseActivity.class, "ActiveActivity", null);
        ReflectionHelpers.setStaticField(x.Ext.class, "app", this);
        ReflectionHelpers.setStaticField(com.lorbedex.ddb.view.ButtonUtils.class, "lastClickTime", 0L);
        PayTask.reset();
        WXAPIFactory.reset();
        // A failing reset is wrapped in IllegalStateException, so it stops the test before it
        // starts instead of being ignored.
        try {
            BackendStandIn.shared().reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Replies still on their way would reach the next test's screens: the app's HTTP calls end first. */
    @Override
    public void afterTest(Method method) {
        // Read by reflection; it is null when the app has not built its client yet, which the loop
        // treats as nothing to wait for.
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpHelper.class, "sClient");
        long end = System.currentTimeMillis() + 3000;
        // Polls every 10 ms; after 3000 ms it gives up quietly rather than failing the test.
        while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
