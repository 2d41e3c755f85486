/*
 * Links OtpViewModel.PortingViewModel to the ViewModel type through the abstract binds method, and
 * KeyModule.provide yields the nested class's binary name, with its dollar sign, as the string
 * key.
 */
package ph.com.talribex.gomo.ui.otp;

import androidx.lifecycle.ViewModel;

public final class OtpViewModel_PortingViewModel_HiltModules {
  private OtpViewModel_PortingViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OtpViewModel.PortingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.otp.OtpViewModel$PortingViewModel";
    }
  }
}
