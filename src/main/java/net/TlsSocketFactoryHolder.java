/*
 * Builds one TLS socket factory when the class loads, shared by HttpTask's HTTPS connections and
 * the default HTTPS setup.
 */
package net;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactoryHolder {
    public static final SSLSocketFactory socketFactory;

    static {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source select the platform defaults, so
            // server certificates are checked against the system trust store.
            sslContext.init(null, null, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // The failure surfaces as an error during class initialization, so any class that
            // touches the factory fails too.
            throw new RuntimeException("Could not initialize SSLSocketFactory.", e);
        }
    }
}
