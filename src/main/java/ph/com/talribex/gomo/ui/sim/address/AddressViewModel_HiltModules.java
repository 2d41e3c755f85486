/*
 * Groups two nested holders for AddressViewModel. BindsModule maps the class to the ViewModel
 * type, and KeyModule supplies its fully qualified name as a key; private constructors stop all
 * three classes from being instantiated.
 */
package ph.com.talribex.gomo.ui.sim.address;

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
      return "ph.com.talribex.gomo.ui.sim.address.AddressViewModel";
    }
  }
}
