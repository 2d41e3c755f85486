/*
 * Supplies InboxViewModel's key string through a Provider. Both get and the static provide read
 * KeyModule.provide and reject null, while create always returns one shared instance kept in
 * InstanceHolder.
 */
package ph.com.talribex.gomo.ui.inbox;

import javax.inject.Provider;

import java.util.Objects;

public final class InboxViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InboxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(InboxViewModel_HiltModules.KeyModule.provide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this nested holder class only on the first getInstance call, so the single
   * instance is built once and on demand.
   */
  public static final class InstanceHolder {
    private static final InboxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InboxViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static InboxViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
