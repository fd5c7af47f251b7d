/*
 * Reports whether this app's package is the one the telecom service names as default dialer,
 * answering false for a null context, below API 23, or when the service is unavailable.
 */
package app.permission;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import app.common.log.ActionLog;

public class DefaultDialerChecker {

    public static boolean isDefaultDialer(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if(telecomManager == null) {
            return false;
        }
        ActionLog.log("isDefaultDialerPackage " + telecomManager.getDefaultDialerPackage());
        return TextUtils.equals(context.getPackageName(), telecomManager.getDefaultDialerPackage());
    }

}
