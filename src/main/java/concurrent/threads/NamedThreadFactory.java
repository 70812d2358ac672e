/*
 * Thread factory for NamedExecutor that names each thread with the given name plus a running
 * number and tells its owner which thread it made last.
 */
package concurrent.threads;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final NamedExecutor owner;

    public NamedThreadFactory(final NamedExecutor owner, final String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        Objects.requireNonNull(this.owner);
        // With name "io", the first thread is "io #1" and one created after an idle timeout is "io
        // #2".
        final int threadNumber = this.owner.threadCount.getAndIncrement();
        final Thread thread = new Thread(runnable, this.name + " #" + threadNumber);
        // Replaces the owner's reference so that execute recognises the newest worker.
        this.owner.lastThread = new WeakReference<Thread>(thread);
        return thread;
    }
}
