package evmelix.netbus.tesaa.netbusiness.volley;

import java.util.HashMap;
import java.util.Map;

import evmelix.netbus.tesaa.netbusiness.ApplicationHolder;
import evmelix.netbus.tesaa.netbusiness.RequestSigner;

import oooOOoOO.oO0oOooo.oo0Oo00o.o0o00oOO.oO00Oo00;
import oooOOoOO.oO0oOooo.oo0Oo00o.oO00o00;
import oooOOoOO.oO0oOooo.oo0Oo00o.oo000;
import oooOOoOO.oO0oOooo.oo0Oo00o.ooO00oO;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequest extends oO00Oo00 {

    private final HashMap<String, String> headers;
    private String url;
    private JSONObject body;

    public VolleyRequest(int method, String url, JSONObject jsonRequest,
                         HashMap<String, String> headers,
                         oO00o00 cachePolicy,
                         oo000.oO0oOooo_2<JSONObject> listener,
                         oo000.oo0Oo00o errorListener) {
        super(method, url, jsonRequest,listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonRequest;
        // Every request uses a 10 000 ms timeout with zero retries and no backoff, so a slow call
        // fails once instead of being repeated.
        setRetryPolicy();
    }
    private void setRetryPolicy(){
        int timeoutMs = 10000;   // 超时时间
        int maxRetries = 0;      // ❌ 不重试
        float backoff = 0.0f;    // 无退避
        this.o0Oo0o0O(new oooOOoOO.oO0oOooo.oo0Oo00o.oooOOoOO_2(timeoutMs, maxRetries, backoff));
    }
    @Override
    public void o00O0O00() {
        super.o00O0O00();
    }

    @Override
    protected void oooOooo(JSONObject response) {
        String urlLog = "url: " + url;
        String request = "";
        if(body != null){
            request = "request: " + body.toString();
        }
        String respStr = "response: "+response.toString();

        // A body is passed on only when "success" is true. Otherwise it becomes an ApiError
        // carrying "code", with errorCode falling back to code when it is missing or 0.
        if (response.optBoolean("success")) {
            super.oooOooo(response);
        } else {
            int code = response.optInt("code");
            int errorCode = response.optInt("errorCode");
            String msg = response.optString("msg");
            ApiError apiError = new ApiError(response.toString());
            apiError.setCode(code);
            apiError.setErrorCode(errorCode != 0 ? errorCode : code);
            apiError.setMessage(msg);
            oo0OoOoo(apiError);
        }
    }

    @Override
    public Map<String, String> oO00o00() {

        JSONObject commonJson = RequestSigner.buildCommonParams(ApplicationHolder.getApplication());
        if (commonJson == null) {
            oo0OoOoo(new ooO00oO("请求参数出错"));
            o00O0O00(); // 取消请求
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
        HashMap<String, String> rv = new HashMap<>();
        String json  = commonJson.toString();
        String logLine = "http Authorization :  "+json;
        rv.put("Authorization", json);
        return rv;
    }


    @Override
    public void oo0OoOoo(ooO00oO error) {
        super.oo0OoOoo(error);
        String errorInfo = String.format(
                "response error: RequestUrl:\n%s\n\nRequestHeaders:\n%s\n\nVolleyError:\n%s",
                url, headers, error.toString()
        );
    }
}
