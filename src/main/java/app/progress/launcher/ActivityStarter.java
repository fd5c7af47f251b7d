package app.progress.launcher;

import android.content.Context;
import android.content.Intent;

public class ActivityStarter {
    /** A screen the system lacks is not opened; it does not crash the caller. */
    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
