/*
 * Groups two holders for EnableBiometricViewModel: BindsModule declares the view model as a
 * ViewModel, and KeyModule supplies its fully qualified class name as a string key.
 */
package ph.com.talribex.gomo.ui.biometric;

import androidx.lifecycle.ViewModel;

public final class EnableBiometricViewModel_HiltModules {
  private EnableBiometricViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EnableBiometricViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.biometric.EnableBiometricViewModel";
    }
  }
}
