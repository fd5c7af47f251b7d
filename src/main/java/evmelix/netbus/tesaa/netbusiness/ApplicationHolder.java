/*
 * Keeps the Application passed to NetBus.init. getApplication returns null until then.
 */
package evmelix.netbus.tesaa.netbusiness;

import android.app.Application;

public class ApplicationHolder {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    static void setApplication(Application app) {
        application = app;
    }
}
