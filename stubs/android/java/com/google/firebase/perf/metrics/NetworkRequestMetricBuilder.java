// Stand-in for firebase-perf's NetworkRequestMetricBuilder (firebase-perf is not on Maven Central): takes the values the app's network code records; with no transport, build() sends nothing.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

/**
 * The setters here drop their arguments, and builder() ignores its TransportManager. In Firebase
 * Performance, the setters store these values on the metric.
 */
public final class NetworkRequestMetricBuilder {
    private NetworkRequestMetricBuilder() {
    }

    public static NetworkRequestMetricBuilder builder(TransportManager transportManager) {
        return new NetworkRequestMetricBuilder();
    }

    public NetworkRequestMetricBuilder setUrl(String url) {
        return this;
    }

    public NetworkRequestMetricBuilder setHttpMethod(String method) {
        return this;
    }

    public NetworkRequestMetricBuilder setHttpResponseCode(int code) {
        return this;
    }

    public NetworkRequestMetricBuilder setRequestStartTimeMicros(long micros) {
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseInitiatedMicros(long micros) {
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        return this;
    }

    public NetworkRequestMetricBuilder setResponseContentType(String contentType) {
        return this;
    }

    public NetworkRequestMetricBuilder setResponsePayloadBytes(long bytes) {
        return this;
    }

    public NetworkRequestMetricBuilder setRequestPayloadBytes(long bytes) {
        return this;
    }

    public void build() {
    }
}
