// Stand-in for firebase-perf's AndroidLogger (firebase-perf is not on Maven Central): debug lines to logcat.
package com.google.firebase.perf.logging;

import android.util.Log;

public class AndroidLogger {
    private static final AndroidLogger INSTANCE = new AndroidLogger();

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String msg) {
        Log.d("FirebasePerformance", msg);
    }
}
