/*
 * Exposes the MyRaffleTicketsViewModel key through javax.inject.Provider by delegating to
 * KeyModule. create() always hands back the same instance from InstanceHolder, and provide()
 * throws NullPointerException if the key string is null.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets;

import javax.inject.Provider;

import java.util.Objects;

public final class MyRaffleTicketsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyRaffleTicketsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MyRaffleTicketsViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The instance is built only when create() first loads InstanceHolder, and JVM class
     * initialization makes that happen once.
     */
    private static final MyRaffleTicketsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyRaffleTicketsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
