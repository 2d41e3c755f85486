/*
 * Instruments one HttpURLConnection for Firebase Performance. Each wrapper call forwards to the
 * connection and also records URL, method, start time, response timing, status code, content type
 * and payload size into a single NetworkRequestMetricBuilder. The first call that needs a start
 * time resets the timer and stamps it, guarded by the -1 sentinel, so later calls keep the
 * original start. Body streams come back wrapped in InstrHttpInputStream or InstrHttpOutputStream,
 * which share the same builder and timer. On an IOException, the completion time is stamped and
 * the metric is logged as an error before the exception is rethrown.
 */
package app.network.metrics;

import android.os.Build;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.InstrHttpInputStream;
import com.google.firebase.perf.network.InstrHttpOutputStream;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;

/**
 * Wraps an HttpURLConnection so that each request step also feeds one NetworkRequestMetricBuilder. Methods that
 * only query request setup or identity delegate straight to the wrapped connection.
 */
public final class MetricsHttpURLConnection {
    public static final AndroidLogger LOGGER = AndroidLogger.getInstance();
    public final HttpURLConnection connection;
    /**
     * -1 means time to response initiated is not yet recorded; getResponseCode and
     * getResponseMessage set it once, as a duration since the timer's start.
     */
    public long responseStartTimeUs = -1L;
    /**
     * -1 means no start yet; connect and ensureRequestStarted replace it with the timer's micros
     * after a reset and never set it back.
     */
    public long startTimeUs = -1L;
    public final Timer timer;
    public final NetworkRequestMetricBuilder metrics;

    public MetricsHttpURLConnection(HttpURLConnection connection, Timer timer, NetworkRequestMetricBuilder metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded at construction, so it is present even when the request fails before
        // connect.
        metrics.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        // Only the first start-related call resets the timer; a second connect keeps the earlier
        // start, so every duration is measured from that one point.
        if (this.startTimeUs == -1) {
            this.timer.reset();
            long startTimeUs = this.timer.getMicros();
            this.startTimeUs = startTimeUs;
            this.metrics.setRequestStartTimeMicros(startTimeUs);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    /**
     * The metric is built here whether or not a response was read, with completion time taken at
     * the moment of disconnect.
     */
    public final void disconnect() {
        metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        metrics.build();
        connection.disconnect();
    }

    public final Object getContent() throws IOException {
        ensureRequestStarted();
        // The response code is fetched outside the try, so an IOException from it skips the error
        // logging below and propagates directly.
        this.metrics.setHttpResponseCode(this.connection.getResponseCode());
        try {
            Object content = this.connection.getContent();
            // A stream body is returned wrapped, and the metric is not built here; the wrapper
            // gets the same builder and timer. Any other content is already complete, so size and
            // completion time are set and the metric is built at once.
            if (content instanceof InputStream) {
                this.metrics.setResponseContentType(this.connection.getContentType());
                return new InstrHttpInputStream((InputStream)content, this.metrics, this.timer);
            }
            this.metrics.setResponseContentType(this.connection.getContentType());
            this.metrics.setResponsePayloadBytes(this.connection.getContentLength());
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            this.metrics.build();
            return content;
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    /**
     * Same flow as getContent(), with types passed on to the connection to choose the content
     * class.
     */
    public final Object getContent(Class[] types) throws IOException {
        ensureRequestStarted();
        this.metrics.setHttpResponseCode(this.connection.getResponseCode());
        try {
            Object content = this.connection.getContent(types);
            if (content instanceof InputStream) {
                this.metrics.setResponseContentType(this.connection.getContentType());
                return new InstrHttpInputStream((InputStream)content, this.metrics, this.timer);
            }
            this.metrics.setResponseContentType(this.connection.getContentType());
            this.metrics.setResponsePayloadBytes(this.connection.getContentLength());
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            this.metrics.build();
            return content;
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    public final long getContentLengthLong() {
        ensureRequestStarted();
        // Below API 24 the connection lacks getContentLengthLong, so 0 is returned instead of a
        // length.
        if (Build.VERSION.SDK_INT >= 24) {
            return this.connection.getContentLengthLong();
        }
        return 0L;
    }

    @Override
    public final boolean equals(Object obj) {
        // The wrapped connection is compared with obj, so passing the raw connection gives true;
        // hashCode follows the same connection.
        return this.connection.equals(obj);
    }

    public final boolean getDoOutput() {
        return this.connection.getDoOutput();
    }

    public final InputStream getErrorStream() {
        InputStream inputStream;
        ensureRequestStarted();
        try {
            // A failure to read the code is only logged at debug level, because the error stream
            // can still be returned without it.
            this.metrics.setHttpResponseCode(this.connection.getResponseCode());
        } catch (IOException e) {
            LOGGER.debug("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = this.connection.getErrorStream();
        // A null error stream is returned as null rather than wrapped.
        if (errorStream != null) {
            inputStream = new InstrHttpInputStream(errorStream, this.metrics, this.timer);
        } else {
            inputStream = errorStream;
        }
        return inputStream;
    }

    public final long getHeaderFieldLong(String name, long defaultValue) {
        ensureRequestStarted();
        // Below API 24, 0 is returned regardless of defaultValue.
        if (Build.VERSION.SDK_INT >= 24) {
            return this.connection.getHeaderFieldLong(name, defaultValue);
        }
        return 0L;
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    public final InputStream getInputStream() throws IOException {
        ensureRequestStarted();
        // Code and content type are read before the try, so failures there propagate without the
        // error log below.
        this.metrics.setHttpResponseCode(this.connection.getResponseCode());
        this.metrics.setResponseContentType(this.connection.getContentType());
        try {
            InputStream inputStream = this.connection.getInputStream();
            if (inputStream != null) {
                return new InstrHttpInputStream(inputStream, this.metrics, this.timer);
            }
            return inputStream;
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    /**
     * Unlike the read paths, this does not call ensureRequestStarted, so neither the start time
     * nor the method is stamped here.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream != null) {
                return new InstrHttpOutputStream(outputStream, this.metrics, this.timer);
            }
            return outputStream;
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    public final Permission getPermission() throws IOException {
        try {
            return this.connection.getPermission();
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    public final String getRequestMethod() {
        return this.connection.getRequestMethod();
    }

    public final int getResponseCode() throws IOException {
        ensureRequestStarted();
        // Taken once, on the first of getResponseCode or getResponseMessage. Example: if the timer
        // was reset at connect and getResponseCode runs 120000 µs later, responseStartTimeUs
        // becomes 120000, and later calls leave it unchanged.
        long responseStart = this.responseStartTimeUs;
        if (responseStart == -1) {
            long now = this.timer.getDurationMicros();
            this.responseStartTimeUs = now;
            this.metrics.setTimeToResponseInitiatedMicros(now);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            this.metrics.setHttpResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        ensureRequestStarted();
        long responseStart = this.responseStartTimeUs;
        if (responseStart == -1) {
            long now = this.timer.getDurationMicros();
            this.responseStartTimeUs = now;
            this.metrics.setTimeToResponseInitiatedMicros(now);
        }
        try {
            String responseMessage = this.connection.getResponseMessage();
            // The code is read after the message inside the try, so a failure from either one is
            // logged as an error.
            this.metrics.setHttpResponseCode(this.connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            this.metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(this.metrics);
            throw e;
        }
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }

    /**
     * Called by every read-side accessor; the method is set again on each call, so the metric
     * reflects the method in effect at the latest call.
     */
    public final void ensureRequestStarted() {
        if (this.startTimeUs == -1) {
            this.timer.reset();
            long startTimeUs = this.timer.getMicros();
            this.startTimeUs = startTimeUs;
            this.metrics.setRequestStartTimeMicros(startTimeUs);
        }
        // Without an explicit method, a connection with output enabled counts as POST.
        String requestMethod = getRequestMethod();
        if (requestMethod != null) {
            this.metrics.setHttpMethod(requestMethod);
        } else if (getDoOutput()) {
            this.metrics.setHttpMethod("POST");
        } else {
            this.metrics.setHttpMethod("GET");
        }
    }
}
