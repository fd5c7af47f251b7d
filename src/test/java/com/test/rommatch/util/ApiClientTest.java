/*
 * Robolectric tests for ApiClient's GET and POST requests against a MockWebServer. setUp gives the
 * device a known ANDROID_ID and turns on debug mode. It then swaps ApiClient's static OkHttpClient
 * for a copy that routes through the mock server as an HTTP proxy, so the service host shows up in
 * the recorded request line. Each test sends a request with a parameter filler and the callback
 * method, then await runs the main looper until the callback stores a result and checks that it
 * ran on the main thread. The checks cover the sent URL or JSON body, the phead parameters, the
 * parsed bean, and the empty result on bad answers.
 */
package com.test.rommatch.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.network.core.HttpResult;
import com.test.rommatch.bean.BaseBean;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * A minimal BaseBean subclass, so the parsed name field can be checked.
     */
    public static class Bean extends BaseBean { public String name; }

    private final MockWebServer server = new MockWebServer();
    private HttpResult<Bean> result;
    private Thread callbackThread;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(AppContext.get().getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // With debug on, the GET test expects requests to go to the debug service host.
        ReflectionHelpers.setField(AppContext.get(), "debug", true);
        server.start();
        // The service host is reached through the local server as an HTTP proxy.
        OkHttpClient client = ReflectionHelpers.getStaticField(ApiClient.class, "httpClient");
        // newBuilder keeps the client's other settings and only adds the proxy; through a proxy,
        // the request line carries the absolute URL.
        ReflectionHelpers.setStaticField(ApiClient.class, "httpClient", client.newBuilder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort()))).build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void await() {
        // Polls for up to 15 s and runs queued main-looper tasks each round; the callback is
        // delivered on the main thread, so without idle() result would never be set.
        for (long end = System.currentTimeMillis() + 15000; result == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The callback must arrive on the main thread, not on a network thread.
        assertSame(Looper.getMainLooper().getThread(), callbackThread);
    }

    private void callback(HttpResult<Bean> r) {
        result = r;
        callbackThread = Thread.currentThread();
    }

    @Test
    public void getSendsQueryWithPheadAndParsesTheBean() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"ok\"}"));
        ApiClient.request("/api/list", ApiClient.HttpMethod.GET, Bean.class, p -> p.put("page", 2), this::callback);
        await();
        assertEquals("ok", result.data.name);
        RecordedRequest req = server.takeRequest();
        assertEquals("GET", req.getMethod());
        // Through a proxy the request line holds the full URL, so its second space-separated token
        // parses as an HttpUrl.
        HttpUrl url = HttpUrl.get(req.getRequestLine().split(" ")[1]);
        // Dropping the query leaves only scheme, host and path to compare.
        assertEquals("http://debug.service.example/api/list", url.newBuilder().query(null).build().toString());
        assertEquals("2", url.queryParameter("page"));
        // phead arrives as a single query parameter whose value contains platform=android.
        assertTrue(url.queryParameter("phead").contains("platform=android"));
    }

    @Test
    public void postSendsJsonWithPhead() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"posted\"}"));
        ApiClient.post("/api/save", Bean.class, p -> p.put("id", 7), this::callback);
        await();
        assertEquals("posted", result.data.name);
        RecordedRequest req = server.takeRequest();
        // For POST, the parameters and phead travel together in one JSON body, with phead as a
        // nested object.
        JSONObject body = new JSONObject(req.getBody().readUtf8());
        assertEquals(7, body.getInt("id"));
        assertEquals("android", body.getJSONObject("phead").getString("platform"));
        // Only checks that a signature is present, not its value.
        assertFalse(body.getJSONObject("phead").getString("signatureD").isEmpty());
        assertTrue(req.getHeader("Content-Type").startsWith("application/json"));
    }

    @Test
    public void emptyOrUnparsableBodyAndFailureGiveTheEmptyResult() throws Exception {
        // Three kinds of failure must each give a result with null data: an empty body, a non-JSON
        // body, and a failed connection.
        server.enqueue(new MockResponse().setBody(""));
        ApiClient.request("/api/x", ApiClient.HttpMethod.GET, Bean.class, null, this::callback);
        await();
        assertNull(result.data);
        // Resetting result makes the next await wait for the new callback instead of returning at
        // once.
        result = null;
        server.enqueue(new MockResponse().setBody("<html>502</html>"));
        ApiClient.request("/api/x", ApiClient.HttpMethod.GET, Bean.class, null, this::callback);
        await();
        assertNull(result.data);
        result = null;
        // With the server down the proxy connection fails, so this call covers the network-failure
        // path.
        server.shutdown();
        ApiClient.post("/api/x", Bean.class, null, this::callback);
        await();
        assertNull(result.data);
    }
}
