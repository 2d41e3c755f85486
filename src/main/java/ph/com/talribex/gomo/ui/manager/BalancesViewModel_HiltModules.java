/*
 * Groups two nested modules for BalancesViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the key string.
 */
package ph.com.talribex.gomo.ui.manager;

import androidx.lifecycle.ViewModel;

public final class BalancesViewModel_HiltModules {
  private BalancesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BalancesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.manager.BalancesViewModel";
    }
  }
}
