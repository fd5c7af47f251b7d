// Stand-in for FreeReflection: unseal exempts the app from hidden-API checks (0 done or not needed, -1 failed).
package me.weishu.reflection;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public final class Reflection {
    public static int unseal(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return 0;
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vm = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method runtime = (Method) getMethod.invoke(vm, "getRuntime", null);
            Method exempt = (Method) getMethod.invoke(vm, "setHiddenApiExemptions", new Object[]{new Class[]{String[].class}});
            exempt.invoke(runtime.invoke(null), new Object[]{new String[]{"L"}});
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }
}
