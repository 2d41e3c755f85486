/*
 * Supplies the MyReferralViewModel key string through the Provider interface. Both get() and the
 * static provide() read KeyModule.provide() and reject a null result with a NullPointerException
 * carrying the given message.
 */
package ph.com.talribex.gomo.ui.referrals;

import javax.inject.Provider;

import java.util.Objects;

public final class MyReferralViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyReferralViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which is not built until create() first touches InstanceHolder
    // and so triggers that class's initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(MyReferralViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final MyReferralViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyReferralViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
