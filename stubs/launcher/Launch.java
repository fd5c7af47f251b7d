/*
 * Start command (not part of the app): the host's part only. Starts SplashActivity, or the
 * Activity named as the first argument, under Robolectric, follows the Activities it starts,
 * prints each view that the screen shows (id name, class, text, visibility) and saves a
 * screenshot where the machine can draw one.
 *   mvn -q test-compile exec:java [-Dexec.args="com.quadalia.baccha.AboutActivity"]
 */
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Launch {

    public static void main(String[] args) {
        System.setProperty("launch.activity", args.length > 0 ? args[0] : "com.quadalia.baccha.SplashActivity");
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            // The device's part: every media source "plays" for ten seconds.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
            Intent intent = new Intent().setClassName("com.quadalia.baccha", System.getProperty("launch.activity"));
            Activity activity = null;
            for (int hop = 0; intent != null && hop < 5; hop++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
                if (intent != null) {
                    System.out.println("-> starts " + intent.getComponent());
                    if (!activity.isFinishing() || intent.getComponent().getPackageName() == null) break;
                }
            }
            View root = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName());
                root = dialog.getWindow().getDecorView();
            }
            print(root, "");
            save(root, "target/screen.png");
        }

        private static void print(View view, String indent) {
            String id = "";
            if (view.getId() != View.NO_ID) {
                try { id = view.getResources().getResourceEntryName(view.getId()); } catch (RuntimeException e) { id = "0x" + Integer.toHexString(view.getId()); }
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + visibility);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }

        private static void save(View root, String path) {
            try {
                if (root.getWidth() == 0 || root.getHeight() == 0) return;
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + path);
            } catch (Throwable e) {
                System.out.println("no screenshot on this machine: " + e);
            }
        }
    }
}
