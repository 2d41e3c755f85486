/*
 * Supplies the ProcessSimReplacementViewModel key string as a Provider. The value comes from
 * KeyModule.provide and is rejected if null. Every create call returns the same instance, which
 * the JVM creates when InstanceHolder is first accessed.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement;

import javax.inject.Provider;

import java.util.Objects;

public final class ProcessSimReplacementViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProcessSimReplacementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProcessSimReplacementViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the key is null, so a null key never
    // reaches a caller.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ProcessSimReplacementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProcessSimReplacementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
