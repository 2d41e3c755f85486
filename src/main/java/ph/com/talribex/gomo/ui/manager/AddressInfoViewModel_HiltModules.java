/*
 * Groups two nested modules for AddressInfoViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the key string.
 */
package ph.com.talribex.gomo.ui.manager;

import androidx.lifecycle.ViewModel;

public final class AddressInfoViewModel_HiltModules {
  private AddressInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddressInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.manager.AddressInfoViewModel";
    }
  }
}
