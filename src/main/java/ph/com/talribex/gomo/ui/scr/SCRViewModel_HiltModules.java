/*
 * Groups two holders for SCRViewModel: an abstract binding that exposes it as a ViewModel, and a
 * key that returns its class name as a string.
 */
package ph.com.talribex.gomo.ui.scr;

import androidx.lifecycle.ViewModel;

public final class SCRViewModel_HiltModules {
  private SCRViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SCRViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.scr.SCRViewModel";
    }
  }
}
