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
        final NamedExecutor owner = this.owner;
        final String name = this.name;
        Objects.requireNonNull(owner);
        // The counter starts at 1, so names run "name #1", "name #2"; getAndIncrement keeps
        // numbers unique across threads.
        final int andIncrement = owner.threadCount.getAndIncrement();
        // The 13 extra characters cover " #" plus the 11 characters of the longest int,
        // -2147483648.
        final StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 13);
        sb.append(name);
        sb.append(" #");
        sb.append(andIncrement);
        final Thread thread = new Thread(runnable, sb.toString());
        // Kept weakly so NamedExecutor can recognise its worker without keeping a finished thread
        // alive.
        owner.lastThread = new WeakReference<Thread>(thread);
        return thread;
    }
}
