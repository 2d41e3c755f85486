/*
 * Delivers the UpdateEmailViewModel key through the Provider interface. One shared instance from
 * InstanceHolder answers every create() call, and get() delegates to provide().
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;

import java.util.Objects;

public final class UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // Wrapping KeyModule.provide() in requireNonNull makes a null key fail here with this message
    // instead of reaching get() callers.
    return Objects.requireNonNull(UpdateEmailViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
