package com.test.rommatch.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calvoro.wall.RomUtils;
import com.test.rommatch.view.GuideToastView;
import com.tools.app.AppUtils;

/**
 * Shows the guide (a GuideToastView) as a long toast over the system page, again every 3.5 s
 * until dismissAll. "HW" shows the hw steps, switching group on each showing; any other text is
 * the permission name, in the vivo layout on vivo and the normal one elsewhere.
 */
public class GuideToast {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showRepeatingToast(CharSequence text) {
        dismissAll();
        Context context = AppContext.getInstance().getContext();
        GuideToastView view = new GuideToastView(context).setLogo(AppUtils.getAppIcon(context, context.getPackageName()));
        boolean hw = "HW".contentEquals(text);
        if (!hw) {
            view.setVivoLayout(RomUtils.isVivo()).setContent(text);
        }
        new Runnable() {
            @Override
            public void run() {
                if (hw) {
                    view.showStep();
                }
                if (toast != null) {
                    toast.cancel();
                }
                toast = new Toast(context);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
                handler.postDelayed(this, 3500);
            }
        }.run();
    }

    public static void dismissAll() {
        handler.removeCallbacksAndMessages(null);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
