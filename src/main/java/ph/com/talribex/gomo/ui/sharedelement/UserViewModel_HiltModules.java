/*
 * Groups two holders for UserViewModel: an abstract binding that exposes it as a ViewModel, and a
 * key that returns its class name as a string.
 */
package ph.com.talribex.gomo.ui.sharedelement;

import androidx.lifecycle.ViewModel;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UserViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.sharedelement.UserViewModel";
    }
  }
}
