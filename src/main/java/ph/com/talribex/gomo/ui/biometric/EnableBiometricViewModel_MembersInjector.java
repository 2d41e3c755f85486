/*
 * Sets the biometricManager field of an EnableBiometricViewModel after construction.
 * EnableBiometricViewModel_Factory calls the static injectBiometricManager directly with a value
 * it fetched, while injectMembers serves callers that hold only this injector and fetches from the
 * stored provider.
 */
package ph.com.talribex.gomo.ui.biometric;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnableBiometricViewModel_MembersInjector implements MembersInjector<EnableBiometricViewModel> {
  private final Provider<GomoBiometricManager> biometricManagerProvider;

  public EnableBiometricViewModel_MembersInjector(
      Provider<GomoBiometricManager> biometricManagerProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
  }

  public static MembersInjector<EnableBiometricViewModel> create(
      Provider<GomoBiometricManager> biometricManagerProvider) {
    return new EnableBiometricViewModel_MembersInjector(biometricManagerProvider);
  }

  @Override
  public void injectMembers(EnableBiometricViewModel instance) {
    injectBiometricManager(instance, biometricManagerProvider.get());
  }

  public static void injectBiometricManager(EnableBiometricViewModel instance,
      GomoBiometricManager biometricManager) {
    // Plain assignment with no null check; calling it again overwrites the earlier manager.
    instance.biometricManager = biometricManager;
  }
}
