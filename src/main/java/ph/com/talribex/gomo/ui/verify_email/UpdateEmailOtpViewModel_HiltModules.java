/*
 * Binds UpdateEmailOtpViewModel to the ViewModel type through BindsModule and publishes its fully
 * qualified name from KeyModule. Private constructors keep all three classes from being
 * instantiated.
 */
package ph.com.talribex.gomo.ui.verify_email;

import androidx.lifecycle.ViewModel;

public final class UpdateEmailOtpViewModel_HiltModules {
  private UpdateEmailOtpViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UpdateEmailOtpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel";
    }
  }
}
