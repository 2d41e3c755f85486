/*
 * Serves the AddressViewModel key string through the Provider interface. get() and the static
 * provide() both read KeyModule, and create() always returns the one factory held by
 * InstanceHolder.
 */
package ph.com.talribex.gomo.ui.sim.address;

import javax.inject.Provider;

import java.util.Objects;

public final class AddressViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // If KeyModule returns null, this fails at once with a NullPointerException carrying the given
    // message, so callers of get() never receive a null key.
    return Objects.requireNonNull(AddressViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, so the shared factory comes into being
     * lazily and only once.
     */
    private static final AddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AddressViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
