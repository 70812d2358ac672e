/*
 * Executor backed by a one-thread pool whose threads NamedThreadFactory creates and names. The
 * factory numbers each thread from threadCount and records it in lastThread. execute compares the
 * caller with lastThread and runs the task inline when called from that worker instead of queueing
 * it behind the running task.
 */
package concurrent.threads;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedExecutor implements Executor {
    public final ThreadPoolExecutor executor;
    /**
     * Weak, so a worker that stopped after its idle timeout can be collected; it starts empty, so
     * no caller matches before the first thread exists.
     */
    public WeakReference<Thread> lastThread;
    /**
     * Next number the factory appends to a thread name, starting at 1.
     */
    public final AtomicInteger threadCount;

    public NamedExecutor(final String name) {
        this.threadCount = new AtomicInteger(1);
        this.lastThread = new WeakReference<Thread>(null);
        final NamedThreadFactory namedThreadFactory = new NamedThreadFactory(this, name);
        // Single worker thread; it is allowed to stop after 30 seconds of idleness.
        this.executor = new ThreadPoolExecutor(
            1, 1,
            30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            namedThreadFactory
        );
        // Without this the single core thread would never time out and the 30-second keep-alive
        // would have no effect.
        this.executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(@NonNull final Runnable runnable) {
        // Already on the pool's thread: run inline instead of queueing.
        if (Thread.currentThread() == this.lastThread.get()) {
            runnable.run();
        } else {
            this.executor.execute(runnable);
        }
    }
}
