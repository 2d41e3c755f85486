/*
 * Sets the cryptographyManager field of an existing GomoBiometricManager, either from the stored
 * provider in injectMembers or from a caller-supplied value in the static
 * injectCryptographyManager, which GomoBiometricManager_Factory uses right after construction.
 */
package ph.com.talribex.gomo.ui.biometric;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GomoBiometricManager_MembersInjector implements MembersInjector<GomoBiometricManager> {
  private final Provider<CryptographyManager> cryptographyManagerProvider;

  public GomoBiometricManager_MembersInjector(
      Provider<CryptographyManager> cryptographyManagerProvider) {
    this.cryptographyManagerProvider = cryptographyManagerProvider;
  }

  public static MembersInjector<GomoBiometricManager> create(
      Provider<CryptographyManager> cryptographyManagerProvider) {
    return new GomoBiometricManager_MembersInjector(cryptographyManagerProvider);
  }

  @Override
  public void injectMembers(GomoBiometricManager instance) {
    injectCryptographyManager(instance, cryptographyManagerProvider.get());
  }

  public static void injectCryptographyManager(GomoBiometricManager instance,
      CryptographyManager cryptographyManager) {
    // Direct field write with no check; a second call replaces the earlier value.
    instance.cryptographyManager = cryptographyManager;
  }
}
