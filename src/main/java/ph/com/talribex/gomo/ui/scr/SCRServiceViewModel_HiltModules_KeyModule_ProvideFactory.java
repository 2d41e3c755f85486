/*
 * Exposes the SCRServiceViewModel key string as a Provider. The single instance is created when
 * the nested holder class is first initialized on a create call. get and provide both return the
 * same constant string.
 */
package ph.com.talribex.gomo.ui.scr;

import javax.inject.Provider;

import java.util.Objects;

public final class SCRServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SCRServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException with the given message if the key source returns null.
    return Objects.requireNonNull(SCRServiceViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final SCRServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SCRServiceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
