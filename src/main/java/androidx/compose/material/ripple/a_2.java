package androidx.compose.material.ripple;

import androidx.room.InvalidationTracker;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * b must be a RippleHostView when a is 0 and an InvalidationTracker otherwise, or run throws
     * ClassCastException.
     */
    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects the task: 0 for the ripple host view, anything else for the auto-close callback
        switch (this.a) {
            case 0:
                RippleHostView.a((RippleHostView) this.b);
                return;
            default:
                ((InvalidationTracker) this.b).onAutoCloseCallback();
                return;
        }
    }
}
