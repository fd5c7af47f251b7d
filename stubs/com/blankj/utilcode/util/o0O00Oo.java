// Stand-in for blankj utilcode's app accessor: oo0Oo00o() is the Application given to Utils.init.
package com.blankj.utilcode.util;

import android.app.Application;

public final class o0O00Oo {
    public static Application oo0Oo00o() {
        return Utils.app;
    }
}
