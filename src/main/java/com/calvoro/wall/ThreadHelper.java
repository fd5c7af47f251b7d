/*
 * Runs tasks on the main looper or on one background HandlerThread that the process shares and
 * starts on first use. Handlers are created lazily under the class lock, so callers need no setup.
 * Worker tasks run one at a time, in order of their due times.
 */
package com.calvoro.wall;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHelper {
    private static   HandlerThread workerThread;
    private static Handler workerHandler;
    private static Handler mainHandler=null;
    public static void runOnWorkerDelayed(Runnable r, long delayMillis) {
        // A null task is ignored instead of posted.
        if (r == null) return;
        ensureWorker();
        // All tasks share one worker thread, so a slow task delays every later one, including
        // PowerReceiver's battery handling.
        workerHandler.postDelayed(r, delayMillis);
    }

    public static void runOnMainDelayed(Runnable r, long delayMillis) {
        if (r == null) return;
        ensureMainHandler();
        mainHandler.postDelayed(r, delayMillis);
    }

    public static void runOnMain(Runnable r) {
        // Always posts, even from the main thread, so r runs after the current message finishes.
        runOnMainThread(r, true);
    }
    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }
    /**
     * With alwaysPost true, r is always posted. With false, r runs inline when already on the
     * main looper.
     */
    public static void runOnMainThread(Runnable r, boolean alwaysPost) {
        if (r == null) return;
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }


    /**
     * The outer null check skips the lock on later calls; the inner check keeps two racing callers
     * from starting two threads.
     */
    private static void ensureWorker() {
        if (workerHandler == null) {
            synchronized (ThreadHelper.class) {
                if (workerHandler == null) {
                    workerThread = new HandlerThread("com.evenhaexplo.courte.thread.ThreadUtils");
                    // The thread must be started before getLooper, which blocks until the looper
                    // exists.
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                }
            }
        }
    }
}
