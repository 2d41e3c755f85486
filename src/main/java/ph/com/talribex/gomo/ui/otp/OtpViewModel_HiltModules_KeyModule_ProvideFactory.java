/*
 * Exposes OtpViewModel's KeyModule.provide as a Provider of String. create hands out the single
 * InstanceHolder instance, and get delegates to the static provide.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;

import java.util.Objects;

public final class OtpViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = OtpViewModel_HiltModules.KeyModule.provide();
    // Rejects a null key with NullPointerException, so a null never reaches callers.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final OtpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static OtpViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
