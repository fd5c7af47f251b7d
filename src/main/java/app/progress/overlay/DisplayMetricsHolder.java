/*
 * Caches the display metrics of the first non-null context and reports screen height, loading the
 * metrics from AppContext on first use.
 */
package app.progress.overlay;

import android.content.Context;
import android.util.DisplayMetrics;

import com.test.rommatch.util.AppContext;

public class DisplayMetricsHolder {
	public static DisplayMetrics metrics;

	public static void init(Context context) {
		if ((metrics == null) && (context != null)) {
			metrics = context.getResources().getDisplayMetrics();
		}
	}

	public static int getHeightPixels() {
		ensureMetrics();
		// Falls back to 1280 pixels when no context was ever available.
		return metrics == null ? 1280 : metrics.heightPixels;
	}

	private static void ensureMetrics() {
		if (metrics == null) {
			Context context = AppContext.get().getContext();
			if (context != null) {
				init(context);
			}
		}
	}
}
