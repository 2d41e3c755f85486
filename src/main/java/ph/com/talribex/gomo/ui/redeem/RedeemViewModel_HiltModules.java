/*
 * Groups two holders tied to RedeemViewModel: an abstract binds method that types it as a
 * ViewModel, and KeyModule, which returns that class's fully qualified name as a string key.
 */
package ph.com.talribex.gomo.ui.redeem;

import androidx.lifecycle.ViewModel;

public final class RedeemViewModel_HiltModules {
  private RedeemViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RedeemViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.redeem.RedeemViewModel";
    }
  }
}
