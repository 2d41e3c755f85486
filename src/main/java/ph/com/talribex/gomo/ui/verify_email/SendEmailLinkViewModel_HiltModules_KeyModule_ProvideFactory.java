/*
 * Exposes the SendEmailLinkViewModel key string as a Provider. get() and the static provide() both
 * route through KeyModule, and create() returns a single shared instance from InstanceHolder.
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;

import java.util.Objects;

public final class SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // Throws a NullPointerException with this message if KeyModule.provide() yields null, so a
    // null key cannot escape to callers.
    return Objects.requireNonNull(SendEmailLinkViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SendEmailLinkViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
