/*
 * Shared instance that HttpTask creates on demand; creating it loads the superclass, whose static
 * setup installs the default HTTPS socket factory.
 */
package net;

import com.adyen.checkout.core.log.LogUtil;

public final class NetworkHelper extends SslSocketFactoryInstaller {
    public static final String TAG = LogUtil.getTag();
    public static NetworkHelper instance;
}
