/*
 * Process-wide entry point that hands each request and its callback to a dispatcher, by default
 * one lazily built VolleyDispatcher. The holder class creates the single instance on the first
 * getInstance call.
 */
package evmelix.netbus.tesaa.netbusiness.core;

import android.app.Application;

import evmelix.netbus.tesaa.netbusiness.volley.VolleyDispatcher;
import evmelix.netbus.tesaa.netbusiness.request.Request;
import evmelix.netbus.tesaa.netbusiness.request.RequestHandle;
import evmelix.netbus.tesaa.netbusiness.response.IResponse;

public class RequestManager {
    private Application application;
    private RequestSender dispatcher;
    private RequestConfig config;
    private RequestManager() {}
    private static class Holder {
        private static final RequestManager instance = new RequestManager();
    }
    /**
     * The Volley dispatcher captures the application and config present at its first use, so
     * setApplication and setConfig must be called before the first send; later calls don't reach
     * it.
     */
    private RequestSender getDispatcher() {
        if(dispatcher == null){
            VolleyDispatcher volley = new VolleyDispatcher(application);
            volley.config = config;
            dispatcher = volley;
        }
        return dispatcher;
    }
    public static RequestManager getInstance() {
        return Holder.instance;
    }
    public <T> RequestHandle send(Request request, IResponse<T> response) {
        return sendWithDispatcher(null, request, response);
    }
    public <T> RequestHandle sendWithDispatcher(RequestSender sender,Request request, IResponse<T> response) {
        if (sender == null) {
            sender = getDispatcher();
        }
        sender.dispatch(request, response);
        // The sender itself is returned as the handle, not the value dispatch returns.
        return sender;
    }
    public void setApplication(Application application){
        this.application = application;
    }
    public void setConfig(RequestConfig config){
        this.config = config;
    }


}
