/*
 * Runs tasks on the main thread through a Handler bound to the main Looper.
 */
package app.task.executor;

import android.os.Handler;
import android.os.Looper;

/** Posts the work to the main thread. */
public class MainThreadExecutor extends TaskExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        // The task is queued even when this is called on the main thread, so it never runs inside
        // this call.
        handler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
