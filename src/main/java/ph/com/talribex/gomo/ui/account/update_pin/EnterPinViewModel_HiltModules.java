/*
 * Groups two nested holders for EnterPinViewModel, neither of which can be instantiated from
 * outside. One declares an abstract binding that exposes the view model as a ViewModel. The other
 * returns the view model's fully qualified class name as a key.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

import androidx.lifecycle.ViewModel;

public final class EnterPinViewModel_HiltModules {
  private EnterPinViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EnterPinViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.update_pin.EnterPinViewModel";
    }
  }
}
