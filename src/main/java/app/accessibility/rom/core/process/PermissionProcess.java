/*
 * Declares the steps of a permission process. Its presenter wires in a view and a Listener, starts
 * the process, and receives checked changes, item updates, progress and the stop. Callback repeats
 * the five report methods, so an implementation can forward them unchanged.
 */
package app.accessibility.rom.core.process;

import android.view.View;

import app.accessibility.rom.core.data.bean.PermissionEntry;

/** The steps of the permission process, as reported to its presenter. */
public interface PermissionProcess {
    void onStart();

    void setListener(Listener listener);

    void setView(View view);

    void onCheckedChanged(boolean checked);

    void onItemUpdate(PermissionEntry item, boolean divider, int permissionResId);

    void onProgress(int current);

    void onStop(int progress);

    void onItemStart(PermissionEntry item);

    interface Listener {
        void onRetry();
    }

    interface Callback {
        void onCheckedChanged(boolean checked);

        void onItemUpdate(PermissionEntry item, boolean divider, int permissionResId);

        void onProgress(int current);

        void onStop(int progress);

        void onItemStart(PermissionEntry item);
    }
}
