/*
 * Groups two nested types for VoucherViewModel. BindsModule maps it to the ViewModel base type,
 * and KeyModule returns its fully qualified class name as a string key.
 */
package ph.com.talribex.gomo.ui.home.voucher;

import androidx.lifecycle.ViewModel;

public final class VoucherViewModel_HiltModules {
  private VoucherViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declared abstract, with no body, so the binding is expressed only by its signature.
     */
    public abstract ViewModel binds(VoucherViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.home.voucher.VoucherViewModel";
    }
  }
}
