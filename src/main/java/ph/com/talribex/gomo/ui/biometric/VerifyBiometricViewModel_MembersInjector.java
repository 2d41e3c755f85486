/*
 * Sets the biometricManager and cryptographyManager fields of an existing
 * VerifyBiometricViewModel. injectMembers fetches one value from each stored provider and writes
 * them through the two static setters, biometric manager first; VerifyBiometricViewModel_Factory
 * calls those static setters itself after construction.
 */
package ph.com.talribex.gomo.ui.biometric;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyBiometricViewModel_MembersInjector implements MembersInjector<VerifyBiometricViewModel> {
  private final Provider<GomoBiometricManager> biometricManagerProvider;

  private final Provider<CryptographyManager> cryptographyManagerProvider;

  public VerifyBiometricViewModel_MembersInjector(
      Provider<GomoBiometricManager> biometricManagerProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
    this.cryptographyManagerProvider = cryptographyManagerProvider;
  }

  public static MembersInjector<VerifyBiometricViewModel> create(
      Provider<GomoBiometricManager> biometricManagerProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    return new VerifyBiometricViewModel_MembersInjector(biometricManagerProvider, cryptographyManagerProvider);
  }

  @Override
  public void injectMembers(VerifyBiometricViewModel instance) {
    // If the cryptography provider throws, the biometric field has already been written and stays
    // set, since the two writes happen one after another with no rollback.
    injectBiometricManager(instance, biometricManagerProvider.get());
    injectCryptographyManager(instance, cryptographyManagerProvider.get());
  }

  public static void injectBiometricManager(VerifyBiometricViewModel instance,
      GomoBiometricManager biometricManager) {
    instance.biometricManager = biometricManager;
  }

  /**
   * Independent of injectBiometricManager; either setter can be called alone to replace just its
   * own field.
   */
  public static void injectCryptographyManager(VerifyBiometricViewModel instance,
      CryptographyManager cryptographyManager) {
    instance.cryptographyManager = cryptographyManager;
  }
}
