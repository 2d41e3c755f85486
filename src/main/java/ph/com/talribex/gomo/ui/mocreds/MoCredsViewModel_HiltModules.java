/*
 * Holds two modules for MoCredsViewModel: BindsModule exposes it as a ViewModel, and KeyModule
 * returns its fully qualified class name as the key string.
 */
package ph.com.talribex.gomo.ui.mocreds;

import androidx.lifecycle.ViewModel;

public final class MoCredsViewModel_HiltModules {
  private MoCredsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MoCredsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel";
    }
  }
}
