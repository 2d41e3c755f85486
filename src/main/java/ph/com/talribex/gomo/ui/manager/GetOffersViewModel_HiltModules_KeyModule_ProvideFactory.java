/*
 * Supplies GetOffersViewModel's key string through a Provider. Both get and the static provide
 * read KeyModule.provide and reject null, while create always returns the single instance held in
 * InstanceHolder.
 */
package ph.com.talribex.gomo.ui.manager;

import javax.inject.Provider;

import java.util.Objects;

public final class GetOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GetOffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(GetOffersViewModel_HiltModules.KeyModule.provide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Because this nested class is initialized on first use, INSTANCE is created on the first
   * getInstance call and shared after that.
   */
  public static final class InstanceHolder {
    private static final GetOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetOffersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static GetOffersViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
