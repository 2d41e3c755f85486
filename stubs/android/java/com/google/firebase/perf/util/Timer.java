// Stand-in for firebase-perf's Timer (com.google.firebase:firebase-perf is not on Maven Central): a start time in microseconds and the time since.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    private long startMicros = now();

    private static long now() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    public void reset() {
        startMicros = now();
    }

    public long getMicros() {
        return startMicros;
    }

    public long getDurationMicros() {
        return now() - startMicros;
    }
}
