/*
 * Groups two nested modules for GetOffersViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the key string.
 */
package ph.com.talribex.gomo.ui.manager;

import androidx.lifecycle.ViewModel;

public final class GetOffersViewModel_HiltModules {
  private GetOffersViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GetOffersViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.manager.GetOffersViewModel";
    }
  }
}
