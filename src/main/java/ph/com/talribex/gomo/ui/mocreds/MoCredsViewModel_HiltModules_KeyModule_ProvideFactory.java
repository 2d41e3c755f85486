/*
 * Exposes the MoCredsViewModel key through javax.inject.Provider. Both get() and the static
 * provide() return KeyModule's string, and create() returns a single instance kept in
 * InstanceHolder. provide() fails with NullPointerException if the key is null.
 */
package ph.com.talribex.gomo.ui.mocreds;

import javax.inject.Provider;

import java.util.Objects;

public final class MoCredsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoCredsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MoCredsViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final MoCredsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoCredsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
