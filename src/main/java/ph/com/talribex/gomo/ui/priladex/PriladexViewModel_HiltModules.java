/*
 * Holds two modules for PriladexViewModel: BindsModule exposes it as a ViewModel, and KeyModule
 * returns its fully qualified class name as the key string.
 */
package ph.com.talribex.gomo.ui.priladex;

import androidx.lifecycle.ViewModel;

public final class PriladexViewModel_HiltModules {
  private PriladexViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PriladexViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.priladex.PriladexViewModel";
    }
  }
}
