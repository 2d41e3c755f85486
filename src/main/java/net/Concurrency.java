/*
 * Process-wide holders for a Handler bound to the main thread and an unbounded cached thread pool,
 * both created once when the class is first loaded.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Concurrency {
    public static final Handler mainHandler;
    public static final ExecutorService executor;

    static {
        Handler handler;
        try {
            handler = new Handler(Looper.getMainLooper());
        } catch (RuntimeException e) {
            // Fallback when the main-looper Handler cannot be built; the no-arg Handler binds to
            // the current thread's looper instead.
            handler = new Handler();
        }
        mainHandler = handler;
        executor = Executors.newCachedThreadPool();
    }
}
