/*
 * Sends requests through one Volley queue and turns replies into callback results. dispatch builds
 * a VolleyRequest from the resolved URL, merged headers, wrapped parameters and mapped method. A
 * reply that VolleyRequest accepts reaches handleSuccess, which picks a list or bean ResponseBean
 * type and parses it with fastjson; rejected replies, transport errors and caught parse failures
 * go through deliverFailure and ErrorMapper to onFailure.
 */
package evmelix.netbus.tesaa.netbusiness.volley;

import android.app.Application;
import android.util.Pair;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import evmelix.netbus.tesaa.netbusiness.core.AbstractDispatcher;
import evmelix.netbus.tesaa.netbusiness.core.ResponseBean;
import evmelix.netbus.tesaa.netbusiness.request.Request;
import evmelix.netbus.tesaa.netbusiness.request.RequestHandle;
import evmelix.netbus.tesaa.netbusiness.response.IResponse;

import com.alibaba.fastjson.JSON;
import com.android.volley.Cache;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyDispatcher extends AbstractDispatcher {

    private final RequestQueue queue;

    public VolleyDispatcher(Application application) {
        Singleton singleton = Singleton.instance;
        this.queue = Volley.newRequestQueue(application);
    }

    // 将请求方式 1~4 映射为底层网络库的请求方式编号，其余一律为 6
    private int mapMethod(int requestMethod) {
        switch (requestMethod) {
            case 1: return com.android.volley.Request.Method.GET;
            case 2: return com.android.volley.Request.Method.POST;
            case 3: return com.android.volley.Request.Method.PUT;
            case 4: return com.android.volley.Request.Method.DELETE;
        }
        return com.android.volley.Request.Method.TRACE;
    }

    /**
     * Every parameter is nested under a "data" key, e.g. {id=5} is sent as {"data":{"id":5}} and
     * null params as {"data":{}}; an entry that put rejects is printed and skipped.
     */
    private JSONObject buildParams(HashMap<String, Object> params) {
        JSONObject dataJson = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    dataJson.put(key, params.get(key));
                } catch (JSONException e) { e.printStackTrace(); }
            }
        }
        //包装一层data {}
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    @Override
    public <T> RequestHandle dispatch(Request request, IResponse<T> response) {

        String url = resolveUrl(request.getUrl());
        HashMap<String, String> headers = mergeHeaders(request.getHeaders());
        HashMap<String, Object> params = request.getParams();
        int method = mapMethod(request.getMethod());
        Cache cachePolicy = request.getCachePolicy();

        // Both listeners close over response, so each reply is routed back to the callback passed
        // with this request.
        VolleyRequest req = new VolleyRequest(
                method, url, buildParams(params),headers,cachePolicy,
                object -> handleSuccess(response,object),
                error -> handleError(response, error)
        );

        queue.add(req);
        // The dispatcher itself is the returned handle, shared by every request it sends.
        return this;
    }

    private <T> void handleSuccess(IResponse<T> response, JSONObject json) {
        ParameterizedType type = null;
        ResponseBean<T> bean = null;;
        try{
            boolean isArray = false;
            // Only a JSONArray under "data" selects the list type; an object, a missing key or any
            // other value falls back to the bean type.
            if(json.has("data")){
                Object data = json.get("data");
                if (data != null && data instanceof JSONArray) {
                    type = buildListType(response);
                    isArray = true;
                }
            }
            if(!isArray){
                type = buildBeanType(response);
            }
            // The whole reply text is parsed into the chosen type; a fastjson or org.json failure
            // is reported as a ParseError, which ErrorMapper gives its data-error code and hint.
            bean = (ResponseBean<T>) JSON.parseObject(json.toString(), type);
            deliverSuccess(response, bean);
        }catch(com.alibaba.fastjson.JSONException e){
            e.printStackTrace();
            deliverFailure(response,new ParseError());

        }catch (JSONException e){
            e.printStackTrace();
            deliverFailure(response,new ParseError());
        }
    }

    private <T> void deliverSuccess(IResponse<T> response, ResponseBean<T> result) {
        if (response != null) {
            // The callback gets only the bean's data field; a null callback drops the result.
            response.onSuccess(result.data);
        }
    }

    private <T> void deliverFailure(IResponse<T> response, VolleyError error) {
        if (response != null) {
            // ErrorMapper turns the Volley error into a code and hint pair that become onFailure's
            // two arguments.
            Pair<String, String> errMsg = ErrorMapper.toErrorPair(error);
            response.onFailure(errMsg.first, errMsg.second);
        }
    }

    private void handleError(IResponse response, VolleyError error) {
        deliverFailure(response, error);
    }
}
