/*
 * Creates SimPaymentViewModel instances. The view model's constructor takes no arguments, so the
 * factory keeps no state and one shared instance from InstanceHolder serves every create call.
 * Even so, get builds a new view model on each call.
 */
package ph.com.talribex.gomo.ui.sim;

import javax.inject.Provider;

public final class SimPaymentViewModel_Factory implements Provider<SimPaymentViewModel> {
  @Override
  public SimPaymentViewModel get() {
    return newInstance();
  }

  public static SimPaymentViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SimPaymentViewModel newInstance() {
    return new SimPaymentViewModel();
  }

  public static final class InstanceHolder {
    private static final SimPaymentViewModel_Factory INSTANCE = new SimPaymentViewModel_Factory();

    private InstanceHolder() {
    }

    public static SimPaymentViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
