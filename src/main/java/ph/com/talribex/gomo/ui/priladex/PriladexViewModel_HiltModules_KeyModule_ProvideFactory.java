/*
 * Both get() and the static provide() return the key string from KeyModule. provide() checks the
 * string for null before returning it and throws NullPointerException with a fixed message if it
 * is null.
 */
package ph.com.talribex.gomo.ui.priladex;

import javax.inject.Provider;

import java.util.Objects;

/**
 * Supplies the PriladexViewModel key string. Every caller of create() shares one instance.
 */
public final class PriladexViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PriladexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PriladexViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Held in a nested class so that the instance is built only when create() first touches
     * InstanceHolder.
     */
    private static final PriladexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PriladexViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
