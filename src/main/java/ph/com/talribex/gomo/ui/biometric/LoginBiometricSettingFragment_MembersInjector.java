/*
 * Sets the preferenceDomainManager field on a LoginBiometricSettingFragment that was created
 * elsewhere. injectMembers pulls a value from the provider given at construction and delegates to
 * the static injectPreferenceDomainManager, which can also be called with any value directly.
 */
package ph.com.talribex.gomo.ui.biometric;

import app.data.PreferenceDomainManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginBiometricSettingFragment_MembersInjector implements MembersInjector<LoginBiometricSettingFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public LoginBiometricSettingFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<LoginBiometricSettingFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new LoginBiometricSettingFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(LoginBiometricSettingFragment instance) {
    // The provider is queried on each call, not once at construction, so the value injected
    // reflects the provider's scope at injection time.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(LoginBiometricSettingFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
