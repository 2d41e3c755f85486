/*
 * Creates EnableBiometricViewModel objects in two stages: the auth and preference managers go into
 * the constructor, then the biometric manager is set as a field through
 * EnableBiometricViewModel_MembersInjector. The three providers are held from construction and
 * queried once each per get() call, so the view model has all three managers only after get()
 * returns; newInstance alone does not inject biometricManager.
 */
package ph.com.talribex.gomo.ui.biometric;

import app.data.PreferenceDomainManager;

import auth.AuthDomainManager;

import javax.inject.Provider;

public final class EnableBiometricViewModel_Factory implements Provider<EnableBiometricViewModel> {
  private final Provider<AuthDomainManager> authDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  private final Provider<GomoBiometricManager> biometricManagerProvider;

  public EnableBiometricViewModel_Factory(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<GomoBiometricManager> biometricManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.biometricManagerProvider = biometricManagerProvider;
  }

  @Override
  public EnableBiometricViewModel get() {
    // Constructor arguments are fetched first, auth manager before preference manager, and the
    // biometric provider is touched only after the constructor has run.
    EnableBiometricViewModel instance = newInstance(authDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
    EnableBiometricViewModel_MembersInjector.injectBiometricManager(instance, biometricManagerProvider.get());
    return instance;
  }

  public static EnableBiometricViewModel_Factory create(
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<GomoBiometricManager> biometricManagerProvider) {
    return new EnableBiometricViewModel_Factory(authDomainManagerProvider, preferenceDomainManagerProvider, biometricManagerProvider);
  }

  /**
   * Static entry point that builds the view model from arguments already in hand, skipping the
   * providers and the field injection.
   */
  public static EnableBiometricViewModel newInstance(AuthDomainManager authDomainManager,
      PreferenceDomainManager preferenceDomainManager) {
    return new EnableBiometricViewModel(authDomainManager, preferenceDomainManager);
  }
}
