/*
 * Constructs Bouncy Castle provider configuration permissions, one per named setting, when the
 * class loads. Each instance then allocates two thread locals, a set and a map.
 */
package app.security.providers;

import org.bouncycastle.jcajce.provider.config.ProviderConfigurationPermission;

import java.util.HashMap;
import java.util.HashSet;

public final class ProviderNames {

    static {
        new ProviderConfigurationPermission("threadLocalEcImplicitlyCa");
        new ProviderConfigurationPermission("ecImplicitlyCa");
        new ProviderConfigurationPermission("threadLocalDhDefaultParams");
        new ProviderConfigurationPermission("DhDefaultParams");
        new ProviderConfigurationPermission("acceptableEcCurves");
        new ProviderConfigurationPermission("additionalEcParameters");
    }

    public ProviderNames() {
        new ThreadLocal<>();
        new ThreadLocal<>();
        new HashSet<>();
        new HashMap<>();
    }
}
