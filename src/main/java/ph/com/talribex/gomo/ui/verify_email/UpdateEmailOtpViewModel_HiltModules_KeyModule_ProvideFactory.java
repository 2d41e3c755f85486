/*
 * Makes the UpdateEmailOtpViewModel key available through the Provider interface. create() returns
 * the one instance held in InstanceHolder, and get() forwards to the static provide().
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;

import java.util.Objects;

public final class UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // requireNonNull turns a null key from KeyModule into an immediate NullPointerException
    // carrying this message, rather than a silent null result.
    return Objects.requireNonNull(UpdateEmailOtpViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static UpdateEmailOtpViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
