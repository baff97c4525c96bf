/*
 * Runs the start-up network flow against a MockWebServer. The dispatcher stores each request by
 * path. It answers the login, version-config and custom-config paths with fixed JSON, "/ok" with
 * plain text, and any other path with 201. The server binds before the class runs, on the host and
 * port from the gallefen.configHost property. Tests poll with waitFor, which idles the main looper
 * so answers delivered there take effect. reset clears the shared SdkManager state first.
 */
package app.promo.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.calretro.config.SdkConfig;
import com.gallefen.jni.UnityApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.net.BaseCallback;
import app.net.HttpClient;
import okhttp3.Call;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * The instance from getInstance; its configMap, like the static userData and
     * tickProtectEnabled, is cleared in reset.
     */
    private final SdkManager manager = SdkManager.getInstance();
    private static final MockWebServer server = new MockWebServer();
    /**
     * A concurrent map, because the server's threads write to it while the test thread reads.
     */
    private static final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();

    /** Waits for the backend's answers to reach the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round. The
        // final assertTrue fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Started before the app, whose start sends the login and config requests here. */
    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keyed by path only, so a second request to the same path replaces the first.
                requests.put(request.getRequestUrl().encodedPath(), request);
                switch (request.getRequestUrl().encodedPath()) {
                    case "/game/login":
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"uid\":\"u7\",\"flag\":1,\"prov\":\"P\",\"city\":\"C\"}}");
                    case "/gamecenter/cfg/version":
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"switch\":1,\"tickSwProtErrOnoff\":1}}");
                    case "/gamecenter/cfg/selfdef":
                        return new MockResponse().setBody("{\"code\":0,\"data\":["
                                + "{\"keyName\":\"iconDelayShow\",\"keyValue\":\"7\"},"
                                + "{\"keyName\":\"timedShowInsertCtrl\",\"keyValue\":\"50|20|3\"},"
                                + "{\"keyName\":\"nativeIdList\",\"keyValue\":\"a,b\"}]}");
                    case "/ok":
                        return new MockResponse().setBody("plain");
                    default:
                        // Any other path, such as "/created", gets a 2xx status other than 200;
                        // onlyCode200IsSuccess relies on this.
                        return new MockResponse().setStatus("HTTP/1.1 201 Created").setBody("{}");
                }
            }
        });
        // The tests point the backend hosts here (pom.xml).
        URI host = URI.create(System.getProperty("gallefen.configHost"));
        // Binding to exactly this host and port is what makes the app's backend calls reach this
        // server.
        server.start(InetAddress.getByName(host.getHost()), host.getPort());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** The answers reach the app only when the main looper runs. */
    @Before
    public void reset() {
        // Clearing uid, the switch and configMap means each assertion sees only changes applied
        // after this point.
        SdkManager.userData.uid = null;
        SdkManager.tickProtectEnabled = false;
        manager.configMap.clear();
    }

    @After
    public void switchOff() {
        // tickProtectEnabled is static, so it is switched back off for the tests that follow.
        SdkManager.tickProtectEnabled = false;
    }

    @Test
    public void appStartLogsInAndLoadsBothConfigs() throws Exception {
        // All three must hold at once: login answered, the version config turned the switch on,
        // and the three selfdef keys were stored.
        waitFor(() -> "u7".equals(SdkManager.userData.uid) && SdkManager.tickProtectEnabled
                && manager.configMap.size() == 3);

        assertEquals(1, SdkManager.userData.flag);
        assertEquals("C", SdkManager.userData.city);
        // The login answer carries no brand; the stored value is Build.BRAND wrapped in single
        // quotes, set on the app side.
        assertEquals("'" + Build.BRAND + "'", SdkManager.userData.brand);
        JSONObject login = new JSONObject(requests.get("/game/login").getBody().readUtf8());
        assertEquals(101, login.getJSONObject("header").getInt("appId"));
        assertEquals("gallefen-secret", login.getJSONObject("header").getString("secret"));
        assertEquals("aqman_login", login.getJSONObject("body").getString("type"));
        assertFalse(login.getJSONObject("body").getString("deviceId").isEmpty());
        // The query carries appId 101 and platId 2, matching the login header, plus a version that
        // is set, so it is not skipped.
        assertEquals("appId=101&platId=2&version=1.0",
                requests.get("/gamecenter/cfg/selfdef").getRequestUrl().encodedQuery());

        assertTrue(UnityApi.getIsOpen());
        // The stored string "7" is read as 7; an absent key falls back to the given default, 10.
        assertEquals(7, UnityApi.getCustomCfgInt("iconDelayShow", 10));
        assertEquals(10, UnityApi.getCustomCfgInt("missing", 10));
        assertEquals("a,b", UnityApi.getCustomCfgString("nativeIdList", ""));
        // "50|20|3" from timedShowInsertCtrl puts its second value into periodSeconds and its
        // third into videoEvery.
        assertEquals(20, manager.timedInsertCtrl.periodSeconds);
        assertEquals(3, manager.timedInsertCtrl.videoEvery);
        // The comma list "a,b" in nativeIdList is split into the native ad ids.
        assertArrayEquals(new String[]{"a", "b"}, SdkConfig.NATIVE_AD_ID);
    }

    @Test
    public void switchNeedsBothFlags() {
        // The callback is fed answers directly, without the server, to try each flag pair.
        ConfigCallback callback = new ConfigCallback(manager);
        callback.onSuccess("{\"code\":0,\"data\":{\"switch\":1,\"tickSwProtErrOnoff\":0}}");
        callback.onSuccess("{\"code\":0,\"data\":{\"switch\":0,\"tickSwProtErrOnoff\":1}}");
        // Neither one-sided answer set the switch; only the answer with both fields at 1 does.
        assertFalse(SdkManager.tickProtectEnabled);
        callback.onSuccess("{\"code\":0,\"data\":{\"switch\":1,\"tickSwProtErrOnoff\":1}}");
        assertTrue(SdkManager.tickProtectEnabled);
    }

    @Test
    public void nonZeroCodeChangesNothing() {
        // Each callback ignores an answer whose code is not 0, even when its data is valid: no
        // uid, no switch and no stored key.
        new LoginCallback(manager).onSuccess("{\"code\":1,\"data\":{\"uid\":\"u8\",\"flag\":1,\"prov\":\"P\",\"city\":\"C\"}}");
        new ConfigCallback(manager).onSuccess("{\"code\":2,\"data\":{\"switch\":1,\"tickSwProtErrOnoff\":1}}");
        new AdCtrlCallback(manager).onSuccess("{\"code\":3,\"data\":[{\"keyName\":\"iconDelayShow\",\"keyValue\":\"7\"}]}");
        assertNull(SdkManager.userData.uid);
        assertFalse(SdkManager.tickProtectEnabled);
        assertNull(UnityApi.getCustomCfgString("iconDelayShow", null));
    }

    @Test
    public void onlyCode200IsSuccess() throws Exception {
        Map<String, Object> results = new ConcurrentHashMap<>();
        // A raw BaseCallback has no type argument, so responseType is String and the body arrives
        // as text, such as "plain".
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                results.put("success", response);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                results.put("failure", e.getMessage());
            }
        };
        HttpClient.getInstance().get(server.url("/ok").toString(), callback, null);
        waitFor(() -> results.containsKey("success"));
        HttpClient.getInstance().get(server.url("/created").toString(), callback, null);
        waitFor(() -> results.containsKey("failure"));
        assertEquals("plain", results.get("success"));
        // A 201 is not success: onFailure gets the message in the form code:reason, "201:Created".
        assertEquals("201:Created", results.get("failure"));
    }
}
