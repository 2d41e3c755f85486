/*
 * Serves the ShopViewModel key string through the Provider interface. Both get and the static
 * provide read KeyModule.provide and throw NullPointerException if it returns null. create always
 * returns the single shared instance held in InstanceHolder.
 */
package ph.com.talribex.gomo.ui.shop;

import javax.inject.Provider;

import java.util.Objects;

public final class ShopViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(ShopViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, so later create calls build no new object and
     * all callers share this one.
     */
    private static final ShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ShopViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
