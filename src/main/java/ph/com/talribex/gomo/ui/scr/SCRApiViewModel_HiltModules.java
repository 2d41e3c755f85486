/*
 * Groups two holders for SCRApiViewModel: an abstract binding that exposes it as a ViewModel, and
 * a key that returns its class name as a string.
 */
package ph.com.talribex.gomo.ui.scr;

import androidx.lifecycle.ViewModel;

public final class SCRApiViewModel_HiltModules {
  private SCRApiViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SCRApiViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.scr.SCRApiViewModel";
    }
  }
}
