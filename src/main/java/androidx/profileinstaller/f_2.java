/*
 * Runnable that picks its action from a mode code. Mode 0 hands a Context to
 * ProfileInstallerInitializer.b, and any other mode sets a ProfileInstallTask's running flag to
 * false.
 */
package androidx.profileinstaller;

import android.content.Context;

import tasks.ProfileInstallTask;

public final class f_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * b must match the mode: a Context for 0 and a ProfileInstallTask otherwise, or run throws
     * ClassCastException.
     */
    public f_2(Object obj, int i2) {
        this.a = i2;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.b((Context) this.b);
                return;
            default:
                ProfileInstallTask profileInstallTask = (ProfileInstallTask) this.b;
                Object obj = ProfileInstallTask.LOCK;
                profileInstallTask.setRunning(false);
                return;
        }
    }
}
