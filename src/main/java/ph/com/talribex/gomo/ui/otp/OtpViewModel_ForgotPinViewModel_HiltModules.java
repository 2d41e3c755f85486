/*
 * Ties OtpViewModel.ForgotPinViewModel to the ViewModel type through the abstract binds method,
 * and KeyModule.provide returns the nested class's binary name, with its dollar sign, as a string
 * key.
 */
package ph.com.talribex.gomo.ui.otp;

import androidx.lifecycle.ViewModel;

public final class OtpViewModel_ForgotPinViewModel_HiltModules {
  private OtpViewModel_ForgotPinViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OtpViewModel.ForgotPinViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.otp.OtpViewModel$ForgotPinViewModel";
    }
  }
}
