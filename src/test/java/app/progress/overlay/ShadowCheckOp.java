package app.progress.overlay;

import android.app.AppOpsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;

/** Robolectric leaves the hidden checkOp(int, int, String) unshadowed: it answers the modes set here. */
@Implements(AppOpsManager.class)
public class ShadowCheckOp extends ShadowAppOpsManager {
    @Implementation
    protected int checkOp(int op, int uid, String packageName) {
        return checkOpNoThrow(op, uid, packageName);
    }
}
