/*
 * Checks that DefaultExecutor.execute, called from a worker thread, posts the work to the main
 * looper instead of running it at once. Nothing has run once the worker ends. Idling the main
 * looper runs the work on the looper's thread. isMainThread is false on the worker and true on the
 * test thread.
 */
package app.task.executor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultExecutorTest {
    @Test
    public void runsWorkOnTheMainThread() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            assertFalse(DefaultExecutor.getInstance().isMainThread());
            DefaultExecutor.getInstance().execute(() -> ran.set(Thread.currentThread()));
        });
        worker.start();
        worker.join();
        assertNull(ran.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran.get());
        assertTrue(DefaultExecutor.getInstance().isMainThread());
    }
}
