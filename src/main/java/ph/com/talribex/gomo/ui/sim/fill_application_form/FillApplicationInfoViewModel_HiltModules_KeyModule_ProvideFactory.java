/*
 * Wraps the FillApplicationInfoViewModel key in a Provider, so dependency wiring can request it
 * like any other value. create() always hands back the same singleton from InstanceHolder, and
 * get() delegates to the static provide().
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form;

import javax.inject.Provider;

import java.util.Objects;

public final class FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // Guards the key with a null check: a null from KeyModule throws here with the given message
    // instead of reaching callers.
    return Objects.requireNonNull(FillApplicationInfoViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FillApplicationInfoViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
