/*
 * Supplies the UserProfileViewModel key string as a Provider by delegating to KeyModule.provide
 * and rejecting null. Every create call returns the same instance. The JVM initialises that
 * instance once, the first time InstanceHolder is accessed.
 */
package ph.com.talribex.gomo.ui.account.profile;

import javax.inject.Provider;

import java.util.Objects;

public final class UserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = UserProfileViewModel_HiltModules.KeyModule.provide();
    // If the key were null, this throws NullPointerException with the given message, so callers
    // never receive a null key.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final UserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
