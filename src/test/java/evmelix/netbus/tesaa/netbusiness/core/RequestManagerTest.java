/*
 * Robolectric tests for NetBus's RequestManager, its AbstractDispatcher helpers and ErrorMapper.
 * send queues a mock answer and hands RequestManager a Request that carries a channel header. It
 * then polls the main looper for up to 15 s until the IResponse callback stores either the parsed
 * data or a (code, hint) pair in result. The request tests check that params are wrapped under
 * data in the POST body, the Authorization header, parsing of object and list data, server failure
 * codes and the timeout code. The last two tests call the dispatcher's URL and header helpers and
 * ErrorMapper directly, with no network.
 */
package evmelix.netbus.tesaa.netbusiness.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import evmelix.netbus.tesaa.netbusiness.NetBus;
import evmelix.netbus.tesaa.netbusiness.request.Request;
import evmelix.netbus.tesaa.netbusiness.request.RequestHandle;
import evmelix.netbus.tesaa.netbusiness.response.IResponse;
import evmelix.netbus.tesaa.netbusiness.volley.ErrorMapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {
    /**
     * Fields are filled by name from the data object of the answer.
     */
    public static class Bean { public String name; public int size; }

    private final MockWebServer server = new MockWebServer();
    private Object result;

    @Before
    public void setUp() { NetBus.init(RuntimeEnvironment.getApplication()); }

    @After
    public void tearDown() throws Exception { server.shutdown(); }

    private void send(String body, int method, HashMap<String, Object> params, IResponse<?> callback) {
        // A null body skips queueing, so the caller can queue its own answer first, as the timeout
        // test does.
        if (body != null) server.enqueue(new MockResponse().setBody(body));
        // A mutable copy of the one-entry map, because singletonMap cannot be changed.
        HashMap<String, String> headers = new HashMap<>(Collections.singletonMap("channel", "7"));
        RequestManager.getInstance().send(new Request(server.url("/api").toString(), method, headers, params), callback);
        // result starts null for each test instance, so the loop ends at the first callback or
        // after 15 s.
        for (long end = System.currentTimeMillis() + 15000; result == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    // The dispatcher reads the bean type from the callback's own first interface.
    private IResponse<Bean> bean() {
        // An anonymous subclass keeps Bean as the interface's type argument at runtime, which the
        // dispatcher needs to pick the bean type.
        return new IResponse<Bean>() {
            @Override public void onSuccess(Bean data) { result = data; }
            // Failures are stored as a Pair so tests can tell them apart from a Bean.
            @Override public void onFailure(String code, String hint) { result = new Pair<>(code, hint); }
        };
    }

    @Test
    public void postsWrappedParamsAndParsesObject() throws Exception {
        HashMap<String, Object> params = new HashMap<>(Collections.singletonMap("id", 1));
        // Method 2 goes out as a POST, as the recorded request below shows.
        send("{\"success\":true,\"data\":{\"name\":\"a\",\"size\":2}}", 2, params, bean());
        assertEquals("a", ((Bean) result).name);
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        // The params map arrives as JSON, wrapped under a data key.
        assertEquals("{\"data\":{\"id\":1}}", recorded.getBody().readUtf8());
        // The Authorization header is itself a JSON object, carrying the request's channel header
        // and the app package name.
        JSONObject auth = new JSONObject(recorded.getHeader("Authorization"));
        assertEquals("7", auth.getString("channel"));
        assertEquals("com.quadalia.baccha", auth.getString("packageName"));
    }

    @Test
    public void parsesListWhenDataIsArray() throws Exception {
        // A List<Bean> type argument makes the dispatcher parse the data array into a list instead
        // of a single bean.
        send("{\"success\":true,\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}", 2, null, new IResponse<List<Bean>>() {
            @Override public void onSuccess(List<Bean> data) { result = data; }
            @Override public void onFailure(String code, String hint) { result = code; }
        });
        assertEquals("b", ((List<Bean>) result).get(1).name);
        // Null params still send an empty data object.
        assertEquals("{\"data\":{}}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void failedAnswerGivesServerCodeAndMessage() {
        send("{\"success\":false,\"code\":4002,\"msg\":\"expired\"}", 1, null, bean());
        Pair<String, String> failure = (Pair<String, String>) result;
        // The numeric server code is handed back as a string, and the hint includes the server
        // message.
        assertEquals("4002", failure.first);
        assertTrue(failure.second.contains("expired"));
    }

    @Test
    public void noAnswerTimesOut() {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        send(null, 2, null, bean());
        // With no answer the request times out and gets the same code that ErrorMapper gives a
        // TimeoutError.
        assertEquals("0x1010", ((Pair<?, ?>) result).first);
    }

    @Test
    public void resolvesUrlAndMergesHeadersWithConfig() {
        AbstractDispatcher dispatcher = new AbstractDispatcher() {
            // dispatch does nothing here, so only the inherited helpers are tested.
            @Override public <T> RequestHandle dispatch(Request request, IResponse<T> response) { return this; }
        };
        dispatcher.config = new RequestConfig() {
            final HashMap<String, String> headers = new HashMap<>(Collections.singletonMap("k", "config"));
            @Override public HashMap<String, String> getHeaders() { return headers; }
        };
        // Relative paths are joined to the default base, full URLs pass through unchanged, and
        // null gives the base with its trailing slash.
        assertEquals("https://server.example/a/b", dispatcher.resolveUrl("a/b"));
        assertEquals("http://other/x", dispatcher.resolveUrl("http://other/x"));
        assertEquals("https://server.example/", dispatcher.resolveUrl(null));
        HashMap<String, String> own = new HashMap<>();
        own.put("k", "own");
        own.put("j", "own");
        HashMap<String, String> merged = dispatcher.mergeHeaders(own);
        // When keys clash, the config's header wins over the request's own; keys found only in the
        // request are kept.
        assertEquals("config", merged.get("k"));
        assertEquals("own", merged.get("j"));
        // Null own headers still yield the config headers.
        assertEquals("config", dispatcher.mergeHeaders(null).get("k"));
    }

    @Test
    public void mapsLibraryErrorsToCodes() {
        assertEquals("0x1010", ErrorMapper.toErrorPair(new TimeoutError()).first);
        assertEquals("0x1020", ErrorMapper.toErrorPair(new ParseError()).first);
        assertEquals("0x1030", ErrorMapper.toErrorPair(new AuthFailureError()).first);
        assertEquals("0x1040", ErrorMapper.toErrorPair(new NoConnectionError()).first);
        Pair<String, String> server = ErrorMapper.toErrorPair(new ServerError(new NetworkResponse(503, new byte[0], null, false)));
        // A ServerError maps to its HTTP status as the code; with an empty body the hint is empty.
        assertEquals("503", server.first);
        assertEquals("", server.second);
    }
}
