/*
 * Keeps one shared watcher that identifies the ROM from the manufacturer and ROM version, and
 * calls registered callbacks from a Handler loop. watch adds a callback and posts PollRunnable if
 * no round is pending. Once the ROM type reports isSupported, a round notifies every non-null
 * callback, stops polling and clears the list. Until then it reposts itself after one second. With
 * no matching ROM type, the first round stops at once.
 */
package app.progress.overlay;

import android.content.Context;
import android.os.Handler;

import com.test.rommatch.util.AppContext;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class PermissionWatcher {

	private RomType romType;
	private Handler handler;
	private Runnable pollRunnable;
	private CopyOnWriteArrayList listeners;
	private boolean polling;
	private static PermissionWatcher instance;

	/**
	 * Each constant pairs a manufacturer name with a regular expression that must match the whole
	 * lowercased ROM version. The constants are tried in declaration order.
	 */
	public enum RomType {
		MIUI_V8("MIUI", "v8") {
			@Override public boolean isSupported() {
				return false;
			}
		},
		VIVO_V2_5X("VIVO", "funtouch os_2\\.[5-9](.*)") {
			@Override public boolean isSupported() {
				return RomUtils.isVivoOs();
			}
		},
		VIVO_V3X("VIVO", "funtouch os_[3-9]\\.[0-9](.*)") {
			@Override public boolean isSupported() {
				return RomUtils.isVivoOs();
			}
		},
		EMUI_V4_X("EMUI", "emotionui_4\\.[1|0](.*)") {
			@Override public boolean isSupported() {
				return false;
			}
		},;
		public String brand;
		public String versionPattern;

		RomType(String brand, String versionPattern) {
			this.brand = brand;
			this.versionPattern = versionPattern;
		}

		public abstract boolean isSupported();
	}

	public interface Callback {
		void onChanged();
	}

	public PermissionWatcher(Context context) {
		this.romType = getRomType();
		// The no-argument Handler binds to the Looper of the constructing thread, so every round
		// runs on that thread.
		this.handler = new Handler();
		this.pollRunnable = new PollRunnable();
		this.listeners = new CopyOnWriteArrayList();
	}

	private void stopPolling() {
		if (!this.polling) {
			return;
		}
		// Because the list is cleared, callers must call watch again after a round stops.
		this.polling = false;
		this.handler.removeCallbacks(this.pollRunnable);
		synchronized (this.listeners) {
			this.listeners.clear();
		}
	}

	/** Adds a listener and starts polling unless a round runs already. */
	public void watch(Callback callback) {
		this.listeners.add(callback);
		if (!this.polling) {
			this.polling = true;
			this.handler.post(this.pollRunnable);
		}
	}

	public static PermissionWatcher getInstance() {
		if (instance == null) {
			instance = new PermissionWatcher(AppContext.get().getContext());
		}
		return instance;
	}

	public PermissionWatcher.RomType getRomType() {
		if (this.romType != null) {
			return this.romType;
		}
		RomInfo.BuildInfo buildInfo = RomInfo.getBuildInfo();
		PermissionWatcher.RomType[] types = PermissionWatcher.RomType.values();
		int i = types.length;
		for (int j = 0; j < i; j++) {
			PermissionWatcher.RomType type = types[j];
			// Example: manufacturer "VIVO" with version "Funtouch OS_3.0" lowercases to "funtouch
			// os_3.0", which fails the 2.5–2.9 pattern and matches VIVO_V3X. With no match,
			// romType stays null and the next call scans again.
			if ((buildInfo.getManufacturer().equalsIgnoreCase(type.brand)) && (buildInfo.getRomVersion().toLowerCase().matches(type.versionPattern))) {
				this.romType = type;
				break;
			}
		}
		return this.romType;
	}

	class PollRunnable implements Runnable {

		PollRunnable() {
		}

		@Override
		public void run() {
			if (PermissionWatcher.this.romType == null) {
				PermissionWatcher.this.stopPolling();
				return;
			}
			boolean supported = PermissionWatcher.this.romType.isSupported();
			boolean isStop = false;
			if (supported) {
				synchronized (PermissionWatcher.this.listeners) {
					Iterator iterator = PermissionWatcher.this.listeners.iterator();
					Callback callback;
					while (iterator.hasNext()) {
						callback = (Callback) iterator.next();
						if (callback == null) {
							continue;
						}
						callback.onChanged();
					}
					if (PermissionWatcher.this.listeners.size() == 0) {
						isStop = true;
					}
				}
			}
			if ((isStop) || (supported)) {
				PermissionWatcher.this.stopPolling();
				return;
			}
			PermissionWatcher.this.handler.postDelayed(PermissionWatcher.this.pollRunnable, 1000L);
		}
	}
}
