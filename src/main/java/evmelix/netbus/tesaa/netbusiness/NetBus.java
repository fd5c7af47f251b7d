package evmelix.netbus.tesaa.netbusiness;

import android.app.Application;

import evmelix.netbus.tesaa.netbusiness.core.RequestConfig;
import evmelix.netbus.tesaa.netbusiness.core.RequestManager;

/** Entry point: hands the application and the global config on to the request module. */
public class NetBus {
    public static void init(Application app) {
        ApplicationHolder.setApplication(app);
        RequestManager.getInstance().setApplication(app);
        RequestManager.getInstance().setConfig(new RequestConfig());
    }
}
