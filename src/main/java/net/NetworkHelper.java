package net;

import log.LogTag;

/**
 * Creating the instance initializes the parent class, which installs the default TLS socket
 * factory.
 */
public final class NetworkHelper extends SslSocketFactoryInstaller {
    public static final String TAG = LogTag.create();
    public static NetworkHelper instance;
}
