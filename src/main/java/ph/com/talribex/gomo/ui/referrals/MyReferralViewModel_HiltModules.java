/*
 * Groups two holders tied to MyReferralViewModel: an abstract binds method that types it as a
 * ViewModel, and KeyModule, which returns that class's fully qualified name as a string key.
 */
package ph.com.talribex.gomo.ui.referrals;

import androidx.lifecycle.ViewModel;

public final class MyReferralViewModel_HiltModules {
  private MyReferralViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MyReferralViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.referrals.MyReferralViewModel";
    }
  }
}
