/*
 * Groups two nested holders for ShopViewModel: an abstract binding that exposes it as a ViewModel,
 * and a key whose provide returns the class's fully qualified name as a string.
 */
package ph.com.talribex.gomo.ui.shop;

import androidx.lifecycle.ViewModel;

public final class ShopViewModel_HiltModules {
  private ShopViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ShopViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.shop.ShopViewModel";
    }
  }
}
