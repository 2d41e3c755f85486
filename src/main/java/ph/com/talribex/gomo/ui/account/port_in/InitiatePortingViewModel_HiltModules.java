/*
 * Groups two holders for InitiatePortingViewModel. KeyModule returns the view model's fully
 * qualified class name as a string key, and BindsModule declares a binding of the view model to
 * the ViewModel type.
 */
package ph.com.talribex.gomo.ui.account.port_in;

import androidx.lifecycle.ViewModel;

public final class InitiatePortingViewModel_HiltModules {
  private InitiatePortingViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.port_in.InitiatePortingViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InitiatePortingViewModel vm);
  }
}
