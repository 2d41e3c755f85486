/*
 * Groups two holders tied to PaymentViewModel: an abstract binds method that types it as a
 * ViewModel, and KeyModule, which returns that class's fully qualified name as a string key.
 */
package ph.com.talribex.gomo.ui.payment;

import androidx.lifecycle.ViewModel;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PaymentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.payment.PaymentViewModel";
    }
  }
}
