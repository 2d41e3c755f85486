// Stand-in for firebase-perf's ConfigResolver (firebase-perf is not on Maven Central): one shared instance.
package com.google.firebase.perf.config;

public class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }
}
