/*
 * Exposes the UserViewModel key string as a Provider. The single instance is held in a nested
 * class that is initialized only on the first create call. get and provide both return the same
 * constant string.
 */
package ph.com.talribex.gomo.ui.sharedelement;

import javax.inject.Provider;

import java.util.Objects;

public final class UserViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static UserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException with the given message if the key source ever returns null.
    return Objects.requireNonNull(UserViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final UserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
