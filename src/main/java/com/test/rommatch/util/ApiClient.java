/*
 * Sends HTTP requests through one shared OkHttp client and hands typed results back on the main
 * thread. request joins the debug or release base URL with a relative path, lets the caller fill a
 * parameter map, adds a "phead" map of device and app fields, then encodes everything as query
 * parameters for GET or as a JSON body for POST. The call is enqueued, and the response body is
 * parsed with Gson into the given BaseBean class. A network failure or a missing, empty or
 * unparsable body yields HttpResult.empty() instead. The static client is built once, when the
 * class is first used.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.calvoro.wall.ThreadHelper;
import com.google.gson.Gson;
import com.network.core.HttpResult;
import com.network.core.function.Consumer;
import com.test.rommatch.bean.BaseBean;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Created once by the static block and reused by every call, so all requests share its
     * connection pool and settings.
     */
    private static OkHttpClient httpClient;

    // 初始化
    static {
        initClient();
    }


    // 初始化 okhttp
    private static void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The interceptor copies the outgoing request into a new builder and proceeds with it
        // unchanged; it adds no headers.
        builder.addInterceptor(chain -> proceedWithChain(chain));
        // Only the connect timeout is set, to 10 seconds; read and write timeouts stay at the
        // builder's defaults.
        builder.connectTimeout(10L,TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    private static Response proceedWithChain(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        return chain.proceed(builder.build());
    }


    // 请求
    public static <T extends BaseBean> void request(String relativeUrl, final HttpMethod method, final Class<T> clazz, final Consumer<Map<String,Object>> params, final Consumer<HttpResult<T>> callback){
        String absoluteUrl = absoluteUrl(relativeUrl);
        Request request = buildRequest(absoluteUrl, method, params).build();

        // enqueue runs the call on OkHttp's background threads, so both callbacks arrive off the
        // main thread and results are posted back with ThreadHelper.runOnMain.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation all end here and are reported as an
                // empty result.
                notifyEmpty(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status code is not checked, so any body that Gson can map to clazz is
                // delivered as data. With no callback or no class, nobody reads the body, so the
                // response is closed to free the connection.
                if (callback != null && clazz != null) {
                    ResponseBody body = response.body();
                    // string() reads the whole body into memory and closes it.
                    String result = body == null ? "" : body.string();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            // Parsed here, so a body that is not the class's JSON ends below.
                            T data = new Gson().fromJson(result, clazz);
                            ThreadHelper.runOnMain(() -> SafeRunner.run(() ->{
                                callback.accept(HttpResult.of(data));
                            }));
                            // Once the result has been posted, the empty notification below is
                            // skipped.
                            return;
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    // Reached when the body is missing, empty or unparsable.
                    notifyEmpty(callback);
                } else {
                    response.close();
                }
            }
        });
    }

    // post
    public static <T extends BaseBean> void post(String relativeUrl, Class<T> clazz, Consumer<Map<String,Object>> params, Consumer<HttpResult<T>> callback){
        request(relativeUrl,HttpMethod.POST,clazz,params,callback);
    }

    // 构造绝对路径
    public static String absoluteUrl(String relativeUrl){
        return baseUrl() + relativeUrl;
    }


    // 在主线程回调空结果
    private static <T> void notifyEmpty(Consumer<HttpResult<T>> callback){
        if (callback == null) {
            return;
        }

        ThreadHelper.runOnMain(() -> {
            callback.accept(HttpResult.empty());
        });
    }
    // base
    public static String baseUrl(){
        // The flag is read on every call, so the base follows the debug setting at the moment each
        // request is built.
        boolean isDebug = AppContext.getInstance().isDebug();

        if (isDebug) {
            return "http://debug.service.example";
        } else {
            return "https://www.service.example";
        }
    }

    // header
    public static Map<String, Object> buildCommonHeaders(){
        // A fresh map is built for every request and sent as the nested "phead" parameter, not as
        // HTTP headers.
        Map<String,Object> headers = new HashMap<>();
        headers.put("pversion","1");
        headers.put("phoneid","");
        headers.put("cversion", DeviceInfo.getVersionCode(AppContext.getInstance().getContext()));
        headers.put("cversionname",DeviceInfo.getVersionName(AppContext.getInstance().getContext()));
        headers.put("channel",AppContext.getInstance().getChannel());
        headers.put("lang",DeviceInfo.getLanguage());
        headers.put("dpi",DeviceInfo.getDpi(AppContext.getInstance().getContext()));
        headers.put("sys",DeviceInfo.getSystemVersion());
        headers.put("phone",DeviceInfo.getModel());
        headers.put("platform","android");
        headers.put("brand",DeviceInfo.getBrand());
        headers.put("prdid",AppContext.getInstance().getProductId());
        headers.put("oaid",AppContext.getInstance().getOaid());

        String deviceInfo = DeviceInfo.getDeviceInfo(AppContext.getInstance().getContext());

        // If encryption throws, signatureD is left out and the request still goes ahead.
        try {
            String signature = AesEncryptor.encryptWithDefaults(deviceInfo);
            headers.put("signatureD",signature);
        } catch (Exception e) {
            // ignore
        }

        return headers;
    }

    private static Request.Builder buildRequest(String url, final HttpMethod method, final Consumer<Map<String,Object>> params) {
        Request.Builder request = new Request.Builder();

        long timeStamp = System.currentTimeMillis();
        // Caller parameters are filled first, so putting "phead" afterwards overwrites any value
        // the caller stored under that key.
        Map<String,Object> parameters = createParams(params);
        parameters.put("phead",buildCommonHeaders());

        // For GET, each entry becomes a query parameter via String.valueOf, so a null value is
        // sent as "null" and the nested phead map as its toString() text, such as
        // {platform=android, ...}.
        if (method == HttpMethod.GET) {

            if (!parameters.isEmpty()) {

                HttpUrl parsedUrl = HttpUrl.parse(url);
                // If the URL cannot be parsed, the parameters are dropped and the request goes to
                // the unmodified url.
                if (parsedUrl != null) {
                    // default is url-encoding
                    HttpUrl.Builder builder = parsedUrl.newBuilder();

                    // add parameters
                    for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                        builder.addQueryParameter(entry.getKey(),
                                String.valueOf(entry.getValue()));    // may be null value
                    }
                    url = builder.build().url().toString();
                }
            }

            request.get();
        }


        // For POST, the whole map, phead included, is serialized by org.json's JSONObject into a
        // UTF-8 JSON body.
        if (method == HttpMethod.POST) {

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    new JSONObject(parameters).toString()
            );

            request.post(body);
        }

        // The URL is set last so that a GET uses the URL with its query string appended.
        request.url(url);

        return request;
    }

    /**
     * Always returns a new mutable map. With no filler it stays empty; otherwise the filler runs
     * inside SafeRunner.run.
     */
    private static Map<String,Object> createParams(Consumer<Map<String,Object>> paramsCallback){
        Map<String,Object> params = new HashMap<>();

        if (paramsCallback == null) {
            return params;
        }

        SafeRunner.run(() -> {
            paramsCallback.accept(params);
        });

        return params;
    }

    /**
     * buildRequest handles exactly these two values, and each picks its own encoding.
     */
    public enum HttpMethod {
        GET,
        POST,
    }
}
