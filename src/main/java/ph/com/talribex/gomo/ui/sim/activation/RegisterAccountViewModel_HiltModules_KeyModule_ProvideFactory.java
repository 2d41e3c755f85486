/*
 * Serves the RegisterAccountViewModel key string through the Provider interface. get calls the
 * static provide, which reads KeyModule.provide and throws NullPointerException if it returns
 * null. create always returns the single shared instance held in InstanceHolder.
 */
package ph.com.talribex.gomo.ui.sim.activation;

import javax.inject.Provider;

import java.util.Objects;

public final class RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(RegisterAccountViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded, so repeated create calls all return this
     * same object.
     */
    private static final RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static RegisterAccountViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
