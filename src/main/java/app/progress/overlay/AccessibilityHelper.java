/*
 * Reports whether the app's own accessibility service is switched on, and resolves a private
 * "permission_sdk" directory under the app's data. The check needs a context and a listener
 * registered with PermissionSdk. It then reads two secure settings: the global accessibility
 * switch and the colon-separated list of enabled services.
 */
package app.progress.overlay;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.test.rommatch.util.AppContext;

import app.progress.core.PermissionSdk;
import app.progress.core.SdkConfig;

public class AccessibilityHelper
{

	public AccessibilityHelper()
	{

	}

	public static String getPermissionDir(Context context)
	{
		// A null context gives a null path. MODE_PRIVATE (0) keeps the directory private to the app.
		if (context == null)
			return null;
		else
			return context.getDir("permission_sdk", Context.MODE_PRIVATE).getAbsolutePath();
	}

	public static boolean isAccessibilityEnabled(Context context)
	{
		if (context == null)
			return false;
		// With no listener registered in PermissionSdk, the check reports false without reading
		// any setting.
		if (PermissionSdk.getInstance().getListener() == null)
			return false;
		int accessibilityEnabled = 0;
		try
		{
			// A missing setting leaves accessibilityEnabled at 0, which counts as disabled.
			accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), "accessibility_enabled");
		}
		catch (android.provider.Settings.SettingNotFoundException e)
		{
			e.printStackTrace();
		}
		if (accessibilityEnabled == 1)
		{
			// The service name is the package name, a slash and SdkConfig.serviceClassName.
			String serviceName = (new StringBuilder()).append(context.getPackageName()).append("/").append(SdkConfig.serviceClassName).toString();
			TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
			String enabledServices = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
			if (enabledServices != null)
			{
				splitter.setString(enabledServices);
				do
				{
					if (!splitter.hasNext())
						break;
					String entry = splitter.next();
					// Each entry must match the whole name, ignoring case. The first match returns
					// true, and an unmatched or null list falls through to false.
					if (entry.equalsIgnoreCase(serviceName))
						return true;
				} while (true);
			}
		}
		return false;
	}

	public static String getDefaultPermissionDir()
	{
		return getPermissionDir(AppContext.get().getContext());
	}
}
