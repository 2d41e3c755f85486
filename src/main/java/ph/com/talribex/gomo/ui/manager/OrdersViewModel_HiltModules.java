/*
 * Holds two nested modules for OrdersViewModel: BindsModule declares it as a ViewModel binding,
 * and KeyModule returns its fully qualified class name as a string key.
 */
package ph.com.talribex.gomo.ui.manager;

import androidx.lifecycle.ViewModel;

public final class OrdersViewModel_HiltModules {
  private OrdersViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrdersViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.manager.OrdersViewModel";
    }
  }
}
