/*
 * Builds DropInComponent objects from a Context provider. get() asks the provider for a Context
 * and passes it to newInstance, which calls the constructor, so each get() makes a new
 * DropInComponent.
 */
package ph.com.talribex.gomo.ui.payment.adyen;

import android.content.Context;

import javax.inject.Provider;

public final class DropInComponent_Factory implements Provider<DropInComponent> {
  private final Provider<Context> contextProvider;

  public DropInComponent_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DropInComponent get() {
    return newInstance(contextProvider.get());
  }

  public static DropInComponent_Factory create(Provider<Context> contextProvider) {
    return new DropInComponent_Factory(contextProvider);
  }

  public static DropInComponent newInstance(Context context) {
    return new DropInComponent(context);
  }
}
