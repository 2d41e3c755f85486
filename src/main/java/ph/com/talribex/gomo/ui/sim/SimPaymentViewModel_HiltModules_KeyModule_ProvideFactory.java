/*
 * Serves the SimPaymentViewModel key string as a Provider. get and the static provide both read
 * KeyModule.provide and throw NullPointerException if it returns null, with the message shown.
 * create never builds a new factory and returns the one held by InstanceHolder.
 */
package ph.com.talribex.gomo.ui.sim;

import javax.inject.Provider;

import java.util.Objects;

public final class SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(SimPaymentViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, so every create call returns this same object.
     */
    private static final SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SimPaymentViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
