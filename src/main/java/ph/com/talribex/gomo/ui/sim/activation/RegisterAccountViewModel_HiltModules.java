/*
 * Groups two nested holders for RegisterAccountViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key whose provide returns the class's fully qualified name as a string.
 */
package ph.com.talribex.gomo.ui.sim.activation;

import androidx.lifecycle.ViewModel;

public final class RegisterAccountViewModel_HiltModules {
  private RegisterAccountViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RegisterAccountViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel";
    }
  }
}
