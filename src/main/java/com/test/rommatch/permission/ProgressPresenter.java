/*
 * Relays PermissionProcess events to the Callback set through setCallback and drops them while
 * none is set. retry and onStop also clear AppContext's running flag, and retry notifies the
 * Listener given to setListener; onStart and setView do nothing.
 */
package com.test.rommatch.permission;

import android.view.View;

import com.test.rommatch.util.AppContext;

import app.accessibility.rom.core.data.bean.PermissionEntry;
import app.accessibility.rom.core.process.PermissionProcess;

public class ProgressPresenter implements PermissionProcess {

    /**
     * Only retry uses this listener.
     */
    private PermissionProcess.Listener listener = null;
    private PermissionProcess.Callback callback = null;


    public ProgressPresenter(){

    }

    @Override
    public void onStart() {

    }


    @Override
    public void setListener(PermissionProcess.Listener listener) {
        this.listener = listener;

    }

    @Override
    public void setView(View view) {

    }

    public void setCallback(PermissionProcess.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (callback != null) {
            callback.onCheckedChanged(checked);
        }
    }

    @Override
    public void onItemUpdate(PermissionEntry item, boolean divider, int permissionResId) {
        if (callback != null) {
            callback.onItemUpdate(item, divider, permissionResId);
        }
    }


    public void retry() {
        // The running flag is cleared before onRetry is called, so it is already false when the
        // listener runs.
        AppContext.setRunning(false);
        if (listener != null) {
            listener.onRetry();
        }
    }

    @Override
    public void onProgress(int current) {
        if (callback != null) {
            callback.onProgress(current);
        }
    }

    @Override
    public void onStop(int progress) {
        // The flag is cleared even when no callback is set, so onStop ends the running state in
        // every case.
        AppContext.setRunning(false);
        if (callback != null) {
            callback.onStop(progress);
        }

    }


    @Override
    public void onItemStart(PermissionEntry item) {
        if (callback != null) {
            callback.onItemStart(item);
        }
    }


}
