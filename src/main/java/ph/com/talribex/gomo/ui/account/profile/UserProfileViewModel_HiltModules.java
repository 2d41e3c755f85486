/*
 * Groups two nested holders for UserProfileViewModel, neither of which can be instantiated from
 * outside. One declares an abstract binding that exposes the view model as a ViewModel. The other
 * returns the view model's fully qualified class name as a string key.
 */
package ph.com.talribex.gomo.ui.account.profile;

import androidx.lifecycle.ViewModel;

public final class UserProfileViewModel_HiltModules {
  private UserProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UserProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.profile.UserProfileViewModel";
    }
  }
}
