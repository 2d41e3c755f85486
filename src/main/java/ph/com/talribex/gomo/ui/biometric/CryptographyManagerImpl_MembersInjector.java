/*
 * Fills the preferenceDomainManager field of a CryptographyManagerImpl that already exists. The
 * instance method injectMembers reads the value from the stored provider, while the static
 * injectPreferenceDomainManager takes a value the caller already holds;
 * CryptographyManagerImpl_Factory uses the static form right after construction.
 */
package ph.com.talribex.gomo.ui.biometric;

import app.data.PreferenceDomainManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryptographyManagerImpl_MembersInjector implements MembersInjector<CryptographyManagerImpl> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public CryptographyManagerImpl_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<CryptographyManagerImpl> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new CryptographyManagerImpl_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(CryptographyManagerImpl instance) {
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; a null argument is
   * stored as is, with no check.
   */
  public static void injectPreferenceDomainManager(CryptographyManagerImpl instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
