/*
 * Executor that runs each submitted task at once on the caller's thread, with no queueing.
 */
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class b implements Executor {
    public static final b a = new b();

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
