/*
 * Holds one request's url, method number, headers and params. The constructor stores them as
 * given, without checks or copies, so the getters return the same maps the caller passed, and
 * later changes to those maps show through.
 */
package evmelix.netbus.tesaa.netbusiness.request;

import com.android.volley.Cache;

import java.util.HashMap;

/** One request: url (absolute or relative to the base URL), headers, params, method 1..4 (GET, POST, PUT, DELETE). */
public class Request {
    private final String url;
    private final int method;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> params;
    /**
     * This field is not set by the constructor, so getCachePolicy returns null until something
     * assigns it.
     */
    private Cache cachePolicy;

    public Request(String url, int method, HashMap<String, String> headers, HashMap<String, Object> params) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.params = params;
    }

    public String getUrl() { return url; }
    public int getMethod() { return method; }
    public HashMap<String, String> getHeaders() { return headers; }
    public HashMap<String, Object> getParams() { return params; }
    public Cache getCachePolicy() { return cachePolicy; }
}
