/*
 * Groups two holders for AddressViewModel: an abstract binding that exposes it as a ViewModel, and
 * a key module that returns its fully qualified class name, package path included.
 */
package ph.com.talribex.gomo.ui.account.address;

import androidx.lifecycle.ViewModel;

public final class AddressViewModel_HiltModules {
  private AddressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.address.AddressViewModel";
    }
  }
}
