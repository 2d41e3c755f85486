// Stand-in for firebase-perf's InstrHttpOutputStream (firebase-perf is not on Maven Central): passes every call to the wrapped stream.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public final class InstrHttpOutputStream extends FilterOutputStream {
    public InstrHttpOutputStream(OutputStream outputStream, NetworkRequestMetricBuilder builder, Timer timer) {
        super(outputStream);
    }
}
