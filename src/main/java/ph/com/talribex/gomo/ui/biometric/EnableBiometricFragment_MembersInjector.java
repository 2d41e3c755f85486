/*
 * Sets the preferenceDomainManager field on an EnableBiometricFragment instance created elsewhere.
 * injectMembers fetches the value from the stored provider and passes it to the static setter,
 * which other code can also call with a value of its own.
 */
package ph.com.talribex.gomo.ui.biometric;

import app.data.PreferenceDomainManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnableBiometricFragment_MembersInjector implements MembersInjector<EnableBiometricFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public EnableBiometricFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<EnableBiometricFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new EnableBiometricFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(EnableBiometricFragment instance) {
    // A new get() happens on each injection, so injecting the same fragment twice replaces the
    // field with whatever the provider returns at that moment.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(EnableBiometricFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
