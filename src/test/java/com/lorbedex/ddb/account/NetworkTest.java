package com.lorbedex.ddb.account;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.restructure.other.StateChoiceActivity;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.UnifiedBean;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The failures HttpHelper hands to its callers, and ScyRequest's encrypted api/* calls. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the base URL even when the first test fails midway, so later tests do not talk
        // to a stopped server or a closed port.
        Backend.start();
    }

    @Test
    public void httpErrorsAnUnreachableServerAndForeignRepliesReachTheCallerAsErrorNodes() throws Exception {
        // Port 0 lets the system pick a free port; every path answers status 500 with no body
        // (length -1), which the caller should see as an HTTP error code.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        try {
            // Stopping the server in finally frees its port even if an assertion fails.
            HttpHelper.setBaseUrl("http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            JsonHelper.JsonNode node = get("user/wb_login.php");
            assertEquals(Globals.ERROR_REST_HTTPCODE, node.toInt("code", 0));
            assertEquals(Globals.MSG_SERVER_INTERNAL_ERROR, node.toString("message", ""));
        } finally {
            broken.stop(0);
        }

        int closedPort;
        // Binding to port 0 and closing the socket at once leaves a port nothing listens on, so
        // the connection is refused and HttpHelper takes its exception path with the no-internet
        // message.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpHelper.setBaseUrl("http://127.0.0.1:" + closedPort + "/");
        JsonHelper.JsonNode node = get("user/wb_login.php");
        assertEquals(Globals.ERROR_REST_EXCEPTION, node.toInt("code", 0));
        assertEquals(Globals.MSG_NO_INTENET, node.toString("message", ""));

        Backend.start();
        standIn.seedRaw("acct/net/page.php", "<html>maintenance</html>");
        assertEquals(Globals.MSG_UNKNOWN_REPLY_FORMAT, get("acct/net/page.php").toString("message", ""));
        // A reply cut off after its code is no success either.
        standIn.seedRaw("acct/net/cut.php", "{\"code\":0,\"message\":\"成功\",\"result\":[{\"id\":1},");
        assertEquals(Globals.MSG_UNKNOWN_REPLY_FORMAT, get("acct/net/cut.php").toString("message", ""));
    }

    @Test
    public void aServerCodeIsShownAndALostSessionOpensTheLogin() throws Exception {
        // The login is expected to start from this screen, and the screen is expected to finish.
        StateChoiceActivity screen = Robolectric.buildActivity(StateChoiceActivity.class).setup().get();
        // A nonzero code with its own message: the message should appear as a toast and onSuccess
        // should never run.
        standIn.seedRaw("acct/net/stock.php", "{\"code\":5,\"message\":\"库存不足\",\"result\":\"\"}");
        AtomicReference<Object> success = new AtomicReference<>();
        HttpHelper.Get(HttpHelper.ddbUrl + "acct/net/stock.php", new HttpHelper.TypedResult<JsonObject>() {
            @Override
            public void onSuccess(Request request, JsonObject object) {
                success.set(object);
            }
        }, 0);
        Backend.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(success.get());

        // A sid the server never issued: code 13, the message to log in again and the login screen.
        HttpHelper.Get(HttpHelper.ddbUrl + "acct/net/orders.php?sid=forgotten", new HttpHelper.TypedResult<JsonObject>() {
            @Override
            public void onSuccess(Request request, JsonObject object) {
                success.set(object);
            }
        }, 0);
        // Waits until the lost-session handling has started another activity.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("mustLogin", false));
        assertEquals(Globals.MSG_RELOGIN, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(success.get());
    }

    /** A request bean as the screens send them. */
    static class NameBean extends UnifiedBean {
        String name = "小满";
    }

    @Test
    public void scyRequestSendsItsBeanEncryptedAndReadsTheEncryptedResult() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String sid = standIn.session("17612340301");
        // ScyRequest reads the sid from here and adds it to the bean, as the check of the sent sid
        // shows.
        com.lorbedex.ddb.util.SharedPreferenceHelper.saveString(screen, "sid", sid);
        standIn.seed("re/api/acct/echo", "{\"greeting\":\"你好\"}");
        AtomicReference<String> got = new AtomicReference<>();
        // Each callback records which path ran and its type tag, so a single reference tells a GET
        // success, a POST success and a failure apart.
        UnifiedSync sync = new UnifiedSync() {
            @Override
            public void onSuccessGet(String json, int type) {
                got.set(type + ":" + json);
            }

            @Override
            public void onSuccessPost(String json, int type) {
                got.set("post " + type + ":" + json);
            }

            @Override
            public void onFail(int code, String message) {
                got.set("fail " + code + ":" + message);
            }
        };
        // Type 7 comes back with the callback, giving the "7:" prefix checked below.
        ScyRequest.getProgramme(screen, "api/acct/echo", new NameBean(), sync, 7);
        Backend.await(() -> got.get() != null);
        assertEquals("7:{\"greeting\":\"你好\"}", got.get());
        // The stand-in could open the encrypted bean only with the key the app used.
        JsonObject sent = JsonParser.parseString(standIn.lastParams("re/api/acct/echo")).getAsJsonObject();
        assertEquals("小满", sent.get("name").getAsString());
        assertEquals(sid, sent.get("sid").getAsString());

        got.set(null);
        com.lorbedex.ddb.util.SharedPreferenceHelper.saveString(screen, "sid", "forgotten");
        ScyRequest.postProgramme(screen, "api/acct/echo", new NameBean(), sync, 8);
        Backend.await(() -> got.get() != null);
        assertTrue(got.get(), got.get().startsWith("fail 13:"));
    }

    /**
     * Passes no typed result and keeps only the node the raw callback receives, so an error node
     * reaches the test the same way a normal reply would.
     */
    private static JsonHelper.JsonNode get(String path) throws Exception {
        AtomicReference<JsonHelper.JsonNode> reply = new AtomicReference<>();
        HttpHelper.Get(HttpHelper.ddbUrl + path, null, (request, response) -> reply.set(response));
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }
}
