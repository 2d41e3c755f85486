/*
 * Exposes the HomeViewModel key string as a Provider<String>. The instance get() and the static
 * provide() both return KeyModule.provide() after a null check. create() hands out one shared,
 * stateless instance held in InstanceHolder.
 */
package ph.com.talribex.gomo.ui.home;

import javax.inject.Provider;

import java.util.Objects;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = HomeViewModel_HiltModules.KeyModule.provide();
    // If the key were null, this throws a NullPointerException with this message. With the
    // constant shown, the check always passes.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Initialised when InstanceHolder is first used, which happens on the first create() call, so
     * every caller gets this same object.
     */
    private static final HomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HomeViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
