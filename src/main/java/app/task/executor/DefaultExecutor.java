/*
 * Lazily created process-wide executor that forwards execute and isMainThread to a
 * MainThreadExecutor; delegate and diskIoDelegate start as the same instance.
 */
package app.task.executor;

public class DefaultExecutor extends TaskExecutor {

    private static volatile DefaultExecutor instance;

    private TaskExecutor delegate = new MainThreadExecutor();
    private TaskExecutor diskIoDelegate = delegate;

    private DefaultExecutor() {
    }

    public static DefaultExecutor getInstance() {
        // The volatile field makes this unlocked read safe, and the re-check under the lock keeps
        // racing threads to one instance.
        if (instance != null) {
            return instance;
        }
        synchronized (DefaultExecutor.class) {
            if (instance == null) {
                instance = new DefaultExecutor();
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        diskIoDelegate.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return diskIoDelegate.isMainThread();
    }
}
