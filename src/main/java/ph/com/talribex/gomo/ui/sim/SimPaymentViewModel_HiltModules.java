/*
 * Groups two nested holders for SimPaymentViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key whose provide returns the class's fully qualified name.
 */
package ph.com.talribex.gomo.ui.sim;

import androidx.lifecycle.ViewModel;

public final class SimPaymentViewModel_HiltModules {
  private SimPaymentViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SimPaymentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.sim.SimPaymentViewModel";
    }
  }
}
