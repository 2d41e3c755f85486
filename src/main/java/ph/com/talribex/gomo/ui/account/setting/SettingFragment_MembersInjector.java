/*
 * Fills the gomoBiometricManager field of an already created SettingFragment by implementing
 * Dagger's MembersInjector. injectMembers takes one value from the stored provider and passes it
 * to the static injectGomoBiometricManager, which writes the field directly. The field therefore
 * cannot be private, because it must be reachable from this package.
 */
package ph.com.talribex.gomo.ui.account.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<GomoBiometricManager> gomoBiometricManagerProvider;

  public SettingFragment_MembersInjector(
      Provider<GomoBiometricManager> gomoBiometricManagerProvider) {
    this.gomoBiometricManagerProvider = gomoBiometricManagerProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<GomoBiometricManager> gomoBiometricManagerProvider) {
    return new SettingFragment_MembersInjector(gomoBiometricManagerProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    injectGomoBiometricManager(instance, gomoBiometricManagerProvider.get());
  }

  public static void injectGomoBiometricManager(SettingFragment instance,
      GomoBiometricManager gomoBiometricManager) {
    // Any earlier value is overwritten, so injecting twice replaces the manager.
    instance.gomoBiometricManager = gomoBiometricManager;
  }
}
