/*
 * Builds CryptographyManagerImpl objects on demand. get() calls the no-argument constructor
 * through newInstance(), then sets the preferenceDomainManager field through the members injector,
 * so each call returns a new object that has been constructed first and filled second.
 */
package ph.com.talribex.gomo.ui.biometric;

import app.data.PreferenceDomainManager;

import javax.inject.Provider;

public final class CryptographyManagerImpl_Factory implements Provider<CryptographyManagerImpl> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public CryptographyManagerImpl_Factory(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public CryptographyManagerImpl get() {
    CryptographyManagerImpl instance = newInstance();
    // The preference manager is pulled from its provider on every get(), so whether instances
    // share one manager depends on how that provider is scoped.
    CryptographyManagerImpl_MembersInjector.injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
    return instance;
  }

  public static CryptographyManagerImpl_Factory create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new CryptographyManagerImpl_Factory(preferenceDomainManagerProvider);
  }

  public static CryptographyManagerImpl newInstance() {
    return new CryptographyManagerImpl();
  }
}
