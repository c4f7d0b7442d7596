package com.lorbedex.ddb;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: the backend stand-in on loopback with the app
 * pointed at it through its one base-URL setting, and a wait for replies that arrive on network
 * threads and are handed to the main looper; for the tests also a signed-in user, what the app
 * posted, the endpoints a test seeded for itself, and calls to the stand-in made as the app makes them.
 */
public final class Backend {

    private static final Set<String> SEEDED = new LinkedHashSet<>();

    private Backend() {
    }

    public static BackendStandIn start() throws Exception {
        BackendStandIn standIn = BackendStandIn.shared();
        HttpHelper.setBaseUrl(standIn.getBaseUrl());
        return standIn;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. A condition that
     * throws (a view the reply has not put up yet) counts as not yet, and its error is the one
     * reported when the time is up.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException notYet = null;
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", notYet);
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until every call the app made through HttpHelper has answered and its reply was handled. */
    public static void settle() throws Exception {
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpHelper.class, "sClient");
        await(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in, with a signed-in user's sid saved where the screens read it. */
    public static BackendStandIn signedIn(String phone) throws Exception {
        BackendStandIn b = start();
        String sid = b.session(phone);
        SharedPreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "sid", sid);
        return b;
    }

    /** The last record POSTed to endpoint, as JSON. */
    public static String lastPosted(BackendStandIn b, String endpoint) {
        List<String> all = b.posted(endpoint);
        assertNotNull(endpoint, all.isEmpty() ? null : all);
        return all.get(all.size() - 1);
    }

    /** The field of the last record the app posted to endpoint. */
    public static String lastPosted(BackendStandIn b, String endpoint, String field) {
        return JsonParser.parseString(lastPosted(b, endpoint)).getAsJsonObject().get(field).getAsString();
    }

    /** Seeds the endpoint for this test; unseedAll drops it again so that later tests start clean. */
    public static void seed(BackendStandIn b, String endpoint, String json) {
        SEEDED.add(endpoint);
        b.seed(endpoint, json);
    }

    /** Seeds the endpoint's whole reply body for this test; unseedAll drops it again. */
    public static void seedRaw(BackendStandIn b, String endpoint, String body) {
        SEEDED.add(endpoint);
        b.seedRaw(endpoint, body);
    }

    /** Lets the endpoints seeded by seed and seedRaw answer on their own again. */
    public static void unseedAll() throws Exception {
        BackendStandIn b = start();
        for (String endpoint : SEEDED) {
            b.unseed(endpoint);
        }
        SEEDED.clear();
    }

    /** Saves the status (is_born) of the sid's user through the profile call; returns the reply's code. */
    public static String saveStatus(String sid, String isBorn) throws Exception {
        String reply = call(BackendStandIn.shared().getBaseUrl() + "user/wb_addperson_info.php",
                "{\"sid\":\"" + sid + "\",\"is_born\":\"" + isBorn + "\"}");
        return JsonParser.parseString(reply).getAsJsonObject().get("code").getAsString();
    }

    /** Calls the stand-in directly: a GET, or a POST of jsonBody when there is one; returns the reply. */
    public static String call(String url, String jsonBody) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (jsonBody != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
