/*
 * Exposes the InitiatePortingViewModel key string as a Provider. Both get and the static provide
 * delegate to KeyModule.provide, and each throws a NullPointerException with a fixed message if
 * that ever returns null. The factory holds no state, so create always returns the one instance
 * kept by InstanceHolder.
 */
package ph.com.talribex.gomo.ui.account.port_in;

import javax.inject.Provider;

import java.util.Objects;

public final class InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(InitiatePortingViewModel_HiltModules.KeyModule.provide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded; Java class initialisation makes this lazy
     * and thread-safe.
     */
    private static final InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static InitiatePortingViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
