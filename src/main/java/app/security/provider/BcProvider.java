/*
 * Supplies the JCA helper with the installed "BC" provider when that provider is a
 * BouncyCastleProvider. Otherwise it uses one lazily created instance shared across constructions.
 */
package app.security.provider;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jcajce.util.ProviderJcaJceHelper;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class BcProvider extends ProviderJcaJceHelper {
    public static volatile BouncyCastleProvider instance;

    public BcProvider() {
        super(bouncyCastleProvider());
    }

    private static Provider bouncyCastleProvider() {
        Provider provider;
        // prefer an installed "BC" provider, otherwise fall back to a shared instance
        synchronized (BcProvider.class) {
            provider = Security.getProvider("BC");
            if (!(provider instanceof BouncyCastleProvider)) {
                if (instance == null) {
                    instance = new BouncyCastleProvider();
                }
                provider = instance;
            }
        }
        return provider;
    }
}
