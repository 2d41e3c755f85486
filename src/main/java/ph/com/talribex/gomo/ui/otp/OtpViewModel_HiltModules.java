/*
 * Binds OtpViewModel to the ViewModel type through the abstract binds method and supplies the
 * class's fully qualified name as a string key.
 */
package ph.com.talribex.gomo.ui.otp;

import androidx.lifecycle.ViewModel;

public final class OtpViewModel_HiltModules {
  private OtpViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OtpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.otp.OtpViewModel";
    }
  }
}
