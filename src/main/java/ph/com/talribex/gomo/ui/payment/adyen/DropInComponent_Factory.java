package ph.com.talribex.gomo.ui.payment.adyen;

import android.content.Context;

import ja.a_2;

/**
 * Each get() builds a new DropInComponent from the supplied Context, so calls never share an
 * instance.
 */
public final class DropInComponent_Factory implements a_2<DropInComponent> {
  private final a_2<Context> contextProvider;

  public DropInComponent_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DropInComponent get() {
    return newInstance(contextProvider.get());
  }

  public static DropInComponent_Factory create(a_2<Context> contextProvider) {
    return new DropInComponent_Factory(contextProvider);
  }

  public static DropInComponent newInstance(Context context) {
    return new DropInComponent(context);
  }
}
