/*
 * Builds the JSON of common request values from the app's own package: its name, version name and
 * code, the current time in milliseconds, and a sign. The sign is the MD5 of the package name
 * followed by that time. A null app, or any exception while reading the package or building the
 * JSON, gives null.
 */
package evmelix.netbus.tesaa.netbusiness;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.json.JSONObject;

/** Common parameters sent as the Authorization header; null when they cannot be built. */
public class RequestSigner {
    public static JSONObject buildCommonParams(Application app) {
        if (app == null) return null;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // The same timestamp goes into both the field and the sign, so the two agree.
            long timestamp = System.currentTimeMillis();
            return new JSONObject()
                    .put("packageName", app.getPackageName())
                    .put("versionName", info.versionName)
                    .put("versionCode", info.versionCode)
                    .put("timestamp", timestamp)
                    .put("sign", Md5Utils.md5(app.getPackageName() + timestamp));
        } catch (Exception e) {
            return null;
        }
    }
}
