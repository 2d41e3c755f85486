/*
 * Supplies the OrdersViewModel key string through javax.inject.Provider by delegating to
 * KeyModule. create() always returns one shared instance held in a nested holder class. provide()
 * throws NullPointerException if the key is null.
 */
package ph.com.talribex.gomo.ui.manager;

import javax.inject.Provider;

import java.util.Objects;

public final class OrdersViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrdersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = OrdersViewModel_HiltModules.KeyModule.provide();
    // This check can only fail if KeyModule.provide() is changed to return null, because it now
    // returns a literal.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final OrdersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrdersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
