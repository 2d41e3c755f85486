/*
 * Groups two nested holders for ProcessSimReplacementViewModel, neither of which can be
 * instantiated from outside. One declares an abstract binding that exposes the view model as a
 * ViewModel. The other returns the view model's fully qualified class name as its string key.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement;

import androidx.lifecycle.ViewModel;

public final class ProcessSimReplacementViewModel_HiltModules {
  private ProcessSimReplacementViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProcessSimReplacementViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.sim_replacement.ProcessSimReplacementViewModel";
    }
  }
}
