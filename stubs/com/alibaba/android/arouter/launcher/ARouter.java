// Stand-in for ARouter: the app declares no routes and no @Autowired fields, so init and inject have nothing to do.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    public static void init(Application application) {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
    }
}
