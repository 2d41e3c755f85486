/*
 * Holds two pieces for AccountViewModel: an abstract binding that exposes it as a ViewModel, and a
 * key module that returns its fully qualified class name.
 */
package ph.com.talribex.gomo.ui.account;

import androidx.lifecycle.ViewModel;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AccountViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.AccountViewModel";
    }
  }
}
