/*
 * Opens the screen where the user manages a given app's settings or permissions, choosing the
 * intent by Android version and ROM and handing it to ActivityStarter.
 */
package app.progress.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.progress.launcher.ActivityStarter;

public class AppSettingsLauncher {
	public AppSettingsLauncher() {
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void openAppSettings(Context context, String pkg, boolean newTask) {
		if (pkg == null) {
			return;
		}
		int sdkV = android.os.Build.VERSION.SDK_INT;
		Intent intent = new Intent();
		// Starting an activity from a context that is not an Activity needs this flag.
		if (newTask) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Before Gingerbread (API 9), the details screen is named by its component and takes the
		// package as an extra. The key is "pkg" on Froyo (API 8) and the longer key on older
		// releases.
		if (sdkV < Build.VERSION_CODES.GINGERBREAD) {
			String pkgKey = "com.android.settings.ApplicationPkgName";

			if (sdkV == Build.VERSION_CODES.FROYO) {
				pkgKey = "pkg";
			}
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra(pkgKey, pkg);
		} else {
			if (!RomUtils.isMiuiV6()) {
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.setData(Uri.parse("package:" + pkg));
			} else {
				intent.setAction("miui.intent.action.APP_PERM_EDITOR");
				intent.setClassName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
				intent.putExtra("extra_pkgname", pkg);
			}
		}
		ActivityStarter.start(context, intent);
	}
}
