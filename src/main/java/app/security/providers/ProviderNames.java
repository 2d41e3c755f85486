package app.security.providers;

import app.security.permission.ConfigurationPermission;

import java.util.HashMap;
import java.util.HashSet;

public final class ProviderNames {

    static {
        new ConfigurationPermission("threadLocalEcImplicitlyCa");
        new ConfigurationPermission("ecImplicitlyCa");
        new ConfigurationPermission("threadLocalDhDefaultParams");
        new ConfigurationPermission("DhDefaultParams");
        new ConfigurationPermission("acceptableEcCurves");
        new ConfigurationPermission("additionalEcParameters");
    }

    /**
     * Each call creates fresh thread locals and collections.
     */
    public ProviderNames() {
        new ThreadLocal<>();
        new ThreadLocal<>();
        new HashSet<>();
        new HashMap<>();
    }
}
