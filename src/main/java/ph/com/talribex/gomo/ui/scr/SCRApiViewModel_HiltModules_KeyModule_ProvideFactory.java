/*
 * Exposes the SCRApiViewModel key string as a Provider. The one shared instance lives in a nested
 * holder class, which the JVM initializes only on the first create call. Both get and provide
 * return the same constant string without allocating.
 */
package ph.com.talribex.gomo.ui.scr;

import javax.inject.Provider;

import java.util.Objects;

public final class SCRApiViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SCRApiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException with the given message if the key source ever returns null.
    return Objects.requireNonNull(SCRApiViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final SCRApiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SCRApiViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
