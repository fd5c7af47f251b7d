/*
 * Base type that DefaultExecutor extends, forwarding both methods to a delegate.
 */
package app.task.executor;

public abstract class TaskExecutor {

    /**
     * 在特定线程中，执行runnable
     */
    public abstract void execute(Runnable runnable);

    public abstract boolean isMainThread();

}
