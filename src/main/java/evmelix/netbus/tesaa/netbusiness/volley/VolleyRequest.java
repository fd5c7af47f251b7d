/*
 * Volley JSON request that sends the common parameters from RequestSigner as one Authorization
 * header, makes a single attempt with a ten-second timeout, and screens each parsed reply by its
 * "success" flag. Replies without success true become an ApiError passed to deliverError, so they
 * reach the dispatcher's error path instead of handleSuccess.
 */
package evmelix.netbus.tesaa.netbusiness.volley;

import java.util.HashMap;
import java.util.Map;

import evmelix.netbus.tesaa.netbusiness.ApplicationHolder;
import evmelix.netbus.tesaa.netbusiness.RequestSigner;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequest extends JsonObjectRequest {

    private final HashMap<String, String> headers;
    private String url;
    private JSONObject body;

    public VolleyRequest(int method, String url, JSONObject jsonRequest,
                         HashMap<String, String> headers,
                         Cache cachePolicy,
                         Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, jsonRequest,listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonRequest;
        setRetryPolicy();
    }
    /**
     * With no retries Volley makes a single attempt, so a slow server surfaces as a TimeoutError
     * once the timeout passes.
     */
    private void setRetryPolicy(){
        int timeoutMs = 10000;   // 超时时间
        int maxRetries = 0;      // ❌ 不重试
        float backoff = 0.0f;    // 无退避
        this.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoff));
    }
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // A missing or false "success" counts as failure. optInt gives 0 for absent fields, so
        // errorCode falls back to code; e.g. {"success":false,"code":401} yields an ApiError with
        // code 401 whose message is the whole reply text.
        if (response.optBoolean("success")) {
            super.deliverResponse(response);
        } else {
            int code = response.optInt("code");
            int errorCode = response.optInt("errorCode");
            String msg = response.optString("msg");
            ApiError apiError = new ApiError(response.toString());
            apiError.setCode(code);
            apiError.setErrorCode(errorCode != 0 ? errorCode : code);
            apiError.setMessage(msg);
            deliverError(apiError);
        }
    }

    @Override
    public Map<String, String> getHeaders() {

        // The request headers are written into the common-parameter JSON, overriding same-named
        // keys, and the result goes out as one Authorization header; if RequestSigner yields null,
        // the error is delivered, the request cancelled and an empty header map returned.
        JSONObject commonJson = RequestSigner.buildCommonParams(ApplicationHolder.getApplication());
        if (commonJson == null) {
            deliverError(new VolleyError("请求参数出错"));
            cancel(); // 取消请求
            return new HashMap<String, String>();
        }
        if (headers != null) {
            for (String key : headers.keySet()) {
                try {
                    commonJson.put(key, headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> authHeaders = new HashMap<>();
        String json  = commonJson.toString();
        authHeaders.put("Authorization", json);
        return authHeaders;
    }


    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }
}
