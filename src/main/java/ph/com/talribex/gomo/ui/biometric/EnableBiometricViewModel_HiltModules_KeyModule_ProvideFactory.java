/*
 * Supplies the EnableBiometricViewModel key string as a Provider. get() and the static provide()
 * both read KeyModule.provide(), and create() returns one shared instance held by InstanceHolder.
 */
package ph.com.talribex.gomo.ui.biometric;

import javax.inject.Provider;

import java.util.Objects;

public final class EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = EnableBiometricViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the key is ever null, instead of passing
    // null on.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, following Java class initialization rules, so the
     * shared instance is created lazily and only once without explicit locking.
     */
    private static final EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static EnableBiometricViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
