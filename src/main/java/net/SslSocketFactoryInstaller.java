/*
 * Sets the process-wide default HTTPS socket factory once, when this class is first initialized
 * through a subclass.
 */
package net;

import javax.net.ssl.HttpsURLConnection;

public abstract class SslSocketFactoryInstaller {
    static {
        HttpsURLConnection.setDefaultSSLSocketFactory(TlsSocketFactoryHolder.socketFactory);
    }
}
