/*
 * Serves the AccountViewModel key string through the Provider interface. Both get and the static
 * provide read KeyModule.provide and throw a NullPointerException with a fixed message if that
 * returns null. The static create always returns the single shared instance from InstanceHolder,
 * which the JVM initializes on first access.
 */
package ph.com.talribex.gomo.ui.account;

import javax.inject.Provider;

import java.util.Objects;

public final class AccountViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(AccountViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final AccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AccountViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
