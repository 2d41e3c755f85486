/*
 * Turns PortingViewModel's KeyModule.provide into a Provider of String. create returns the single
 * instance from InstanceHolder, and both get and the static provide take the key from KeyModule
 * and make sure it is non-null.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;

import java.util.Objects;

public final class OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = OtpViewModel_PortingViewModel_HiltModules.KeyModule.provide();
    // A null key would throw NullPointerException carrying this message, so callers never get
    // null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static OtpViewModel_PortingViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
