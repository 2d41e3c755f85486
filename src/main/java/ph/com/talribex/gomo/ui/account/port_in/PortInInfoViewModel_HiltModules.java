/*
 * Groups two holders for PortInInfoViewModel. KeyModule returns the view model's fully qualified
 * class name as a string key, and BindsModule declares a binding of the view model to the
 * ViewModel type.
 */
package ph.com.talribex.gomo.ui.account.port_in;

import androidx.lifecycle.ViewModel;

public final class PortInInfoViewModel_HiltModules {
  private PortInInfoViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.port_in.PortInInfoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PortInInfoViewModel vm);
  }
}
