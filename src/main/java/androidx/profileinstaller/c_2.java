/*
 * Executor with two shared instances, b in mode 0 and c in mode 1, that act the same: execute
 * returns only after the task has finished. Any exception the task throws passes straight out to
 * the caller.
 */
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
    public static final c_2 b = new c_2(0);
    public static final c_2 c = new c_2(1);
    public final int a;

    public c_2(int i2) {
        this.a = i2;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Both modes run the task directly on the calling thread
        switch (this.a) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
