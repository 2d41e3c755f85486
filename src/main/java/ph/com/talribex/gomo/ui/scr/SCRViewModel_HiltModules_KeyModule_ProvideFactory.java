/*
 * Exposes the SCRViewModel key string as a Provider. The one shared instance sits in a nested
 * holder class that is initialized on the first create call. get and provide both return the same
 * constant.
 */
package ph.com.talribex.gomo.ui.scr;

import javax.inject.Provider;

import java.util.Objects;

public final class SCRViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SCRViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException with the given message if the key source returns null.
    return Objects.requireNonNull(SCRViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final SCRViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SCRViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
