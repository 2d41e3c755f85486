/*
 * Base for one-shot HTTP calls run as Callables: a subclass supplies call() and uses get() or
 * post() to make a single request to the URL given at construction. Both open a connection with
 * the TLS factory and the given headers, connect, then read the body through readResponse, which
 * turns any error stream into an IOException carrying the error text. The connection field doubles
 * as a guard, so once a connection is open a second get or post on the same instance throws.
 */
package net;

import app.compose.helpers.ComposeHelpers2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import com.adyen.checkout.core.log.LogUtil;
import com.adyen.checkout.core.log.Logger;

public abstract class HttpTask<T> implements Callable<T> {
    /**
     * Single JSON content-type header; singletonMap makes the map immutable.
     */
    public static final Map<String, String> DEFAULT_HEADERS;
    public static final Charset CHARSET_UTF8;
    public final String url;
    /**
     * Null until get or post opens a connection, and left set after disconnect, which is what
     * blocks reuse.
     */
    public HttpURLConnection connection;
    @NonNull
    public final HttpURLConnection openConnection2(@NonNull String urlString, @NonNull Map headers, @NonNull int method) throws IOException {
        String tag = NetworkHelper.TAG;
        NetworkHelper helper;
        // Ensures the shared helper exists; loading it installs the default socket factory.
        synchronized (NetworkHelper.class) {
            if (NetworkHelper.instance == null) {
                NetworkHelper.instance = new NetworkHelper();
            }
            helper = NetworkHelper.instance;
        }
        Objects.requireNonNull(helper);
        // The connection is wrapped for Firebase performance monitoring before any setup, so every
        // setting below applies to the instrumented connection.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection connection2 = (HttpsURLConnection) connection;
            // HTTPS connections get the shared TLS factory explicitly; plain HTTP is still allowed
            // but logged as a warning.
            connection2.setSSLSocketFactory(TlsSocketFactoryHolder.socketFactory);
        } else {
            Logger.w(NetworkHelper.TAG, "Trying to connect to a URL that is not HTTPS.");
        }

        // method is an integer code (get passes 1, post passes 2); the helpers map it to the verb
        // name and to whether a request body is enabled.
        connection.setRequestMethod(ComposeHelpers2.getHttpMethodName(method));
        // Caching is off, so each call goes to the server.
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(ComposeHelpers2.parseBooleanFlag(method));
        Iterator result = headers.entrySet().iterator();

        while (result.hasNext()) {
            Map.Entry cause2 = (Map.Entry) result.next();
            connection.addRequestProperty((String) cause2.getKey(), (String) cause2.getValue());
        }

        return connection;
    }
    // Returns the response body, or throws with the error body as message.
    @NonNull
    public final byte[] readResponse(@NonNull HttpURLConnection connection) throws IOException {
        // The error stream is checked first: when it is non-null the server sent an error body,
        // and that body becomes the exception message.
        try (InputStream errorStream = connection.getErrorStream()) {
            if (errorStream == null) {
                InputStream inputStream = connection.getInputStream();
                byte[] responseBytes;
                try {
                    responseBytes = readStream(inputStream);
                } catch (Throwable error) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
                // readStream returns null only for a null stream, so with no input and no error
                // stream this falls through and throws an IOException whose message is null.
                if (responseBytes != null) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return responseBytes;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            byte[] errorBytes = readStream(errorStream);
            String responseString = errorBytes != null ? new String(errorBytes, CHARSET_UTF8) : null;
            // The error text is decoded as UTF-8 regardless of the response's declared charset.
            throw new IOException(responseString);
        }
    }
    public HttpTask(@NonNull String url) {
        this.url = url;
    }
    @NonNull
    public final byte[] get(@NonNull Map<String, String> headers) throws IOException {
        // Guard against reuse; see the connection field.
        if(this.connection != null) {
            throw new RuntimeException("Connection already initiated");
        } else {
            byte[] responseBytes2;
            try {
                // If opening fails the field stays null, so finally skips disconnect and the guard
                // does not yet block a retry.
                this.connection = openConnection2(this.url, headers, 1);
                this.connection.connect();
                responseBytes2 = readResponse(this.connection);
            } finally {
                // Disconnect runs on success and failure alike, after the body is already fully in
                // memory.
                if(this.connection != null) {
                    this.connection.disconnect();
                }

            }

            return responseBytes2;
        }
    }
    @Nullable
    public final byte[] readStream(@Nullable InputStream stream) throws IOException {
        if(stream == null) {
            return null;
        } else {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads up to 1024 bytes at a time into a growing buffer until read reports end of
            // stream, so the whole body is held in memory.
            byte[] result = new byte[1024];

            int len;
            while ((len = stream.read(result)) > 0) {
                output.write(result, 0, len);
            }

            return output.toByteArray();
        }
    }
    @NonNull
    public final byte[] post(@NonNull Map<String, String> headers, @NonNull byte[] postBytes) throws IOException {
        if(this.connection != null) {
            throw new RuntimeException("Connection already initiated");
        } else {
            byte[] responseBytes2;
            try {
                this.connection = openConnection2(this.url, headers, 2);
                this.connection.connect();
                // For POST the body is written after connect and before the response is read; the
                // stream is closed on both paths, with a close failure attached as suppressed to
                // the write error.
                OutputStream outputStream = this.connection.getOutputStream();

                try {
                    outputStream.write(postBytes);
                    outputStream.flush();
                } catch (Throwable error) {
                    if(outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }

                    throw error;
                }

                // Closing the output stream finishes the request body before the response is read.
                outputStream.close();

                responseBytes2 = readResponse(this.connection);
            } finally {
                // Same cleanup as get: disconnect on every exit once a connection was opened.
                if(this.connection != null) {
                    this.connection.disconnect();
                }

            }

            return responseBytes2;
        }
    }
    static {
        LogUtil.getTag();
        Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        DEFAULT_HEADERS = headers;
        CHARSET_UTF8 = StandardCharsets.UTF_8;
    }
}
