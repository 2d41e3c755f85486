/*
 * Base for PaymentDropInService that injects its dependencies as the service is created. onCreate
 * calls inject before the DropInService base runs its own onCreate. inject fetches the component
 * from a lazily built ServiceComponentManager and hands the service to it through
 * PaymentDropInService_GeneratedInjector.
 */
package ph.com.talribex.gomo.ui.payment.adyen;

import androidx.annotation.CallSuper;

import com.adyen.checkout.dropin.service.DropInService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_PaymentDropInService extends DropInService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread taking the unlocked fast path still sees a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return serviceLocator().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
    return serviceLocator();
  }

  // Lazily creates the component manager using double-checked locking.
  public final ServiceComponentManager serviceLocator() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check stops a thread that waited on the lock from replacing a manager that
        // another thread has just created.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call does nothing, even one made during
      // injection. The casts require the component to implement the injector interface and this
      // object to be a PaymentDropInService.
      injected = true;
      ((PaymentDropInService_GeneratedInjector) this.generatedComponent()).injectPaymentDropInService((PaymentDropInService) this);
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
