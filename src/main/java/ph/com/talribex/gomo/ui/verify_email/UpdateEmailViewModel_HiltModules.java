/*
 * Supplies UpdateEmailViewModel's ViewModel binding through BindsModule and its fully qualified
 * class name through KeyModule. Private constructors mean none of the three classes can be
 * constructed.
 */
package ph.com.talribex.gomo.ui.verify_email;

import androidx.lifecycle.ViewModel;

public final class UpdateEmailViewModel_HiltModules {
  private UpdateEmailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UpdateEmailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.verify_email.UpdateEmailViewModel";
    }
  }
}
