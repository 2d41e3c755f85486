// Stand-in for firebase-perf's InstrHttpInputStream (firebase-perf is not on Maven Central): passes every call to the wrapped stream.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class InstrHttpInputStream extends FilterInputStream {
    public InstrHttpInputStream(InputStream inputStream, NetworkRequestMetricBuilder builder, Timer timer) {
        super(inputStream);
    }
}
