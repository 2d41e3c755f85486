/*
 * Creates VerifyBiometricViewModel objects with the no-argument constructor, then injects two
 * fields, the biometric manager and the cryptography manager, through the static setters of
 * VerifyBiometricViewModel_MembersInjector. Each get() fetches from both providers once, in that
 * order, and returns a new view model.
 */
package ph.com.talribex.gomo.ui.biometric;

import javax.inject.Provider;

public final class VerifyBiometricViewModel_Factory implements Provider<VerifyBiometricViewModel> {
  private final Provider<GomoBiometricManager> biometricManagerProvider;

  private final Provider<CryptographyManager> cryptographyManagerProvider;

  public VerifyBiometricViewModel_Factory(Provider<GomoBiometricManager> biometricManagerProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
    this.cryptographyManagerProvider = cryptographyManagerProvider;
  }

  @Override
  public VerifyBiometricViewModel get() {
    VerifyBiometricViewModel instance = newInstance();
    // The constructor runs before either manager is set here, so nothing it does can rely on these
    // two values.
    VerifyBiometricViewModel_MembersInjector.injectBiometricManager(instance, biometricManagerProvider.get());
    VerifyBiometricViewModel_MembersInjector.injectCryptographyManager(instance, cryptographyManagerProvider.get());
    return instance;
  }

  public static VerifyBiometricViewModel_Factory create(
      Provider<GomoBiometricManager> biometricManagerProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    return new VerifyBiometricViewModel_Factory(biometricManagerProvider, cryptographyManagerProvider);
  }

  /**
   * Returns a view model with neither field injected by this code.
   */
  public static VerifyBiometricViewModel newInstance() {
    return new VerifyBiometricViewModel();
  }
}
