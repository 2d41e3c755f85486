package app.security.provider;

import java.security.Provider;
import java.security.Security;

import app.telemetry.b;

public final class BcProvider extends b {
    public static volatile tb.a_2 instance;

    public BcProvider() {
        Provider provider;
        // prefer an installed "BC" provider, otherwise fall back to a shared instance
        synchronized (BcProvider.class) {
            provider = Security.getProvider("BC");
            if (!(provider instanceof tb.a_2)) {
                if (instance == null) {
                    instance = new tb.a_2();
                }
                provider = instance;
            }
        }

        super(provider);
    }
}
