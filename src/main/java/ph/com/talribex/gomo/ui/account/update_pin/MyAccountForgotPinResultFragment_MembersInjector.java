/*
 * Fills the preferenceDomainManager field of an already created MyAccountForgotPinResultFragment
 * by implementing Dagger's MembersInjector. injectMembers takes one manager from the stored
 * provider and hands it to the static injectPreferenceDomainManager, which assigns the field
 * directly. That field must be reachable from this package, so it cannot be private.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

import app.data.PreferenceDomainManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountForgotPinResultFragment_MembersInjector implements MembersInjector<MyAccountForgotPinResultFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public MyAccountForgotPinResultFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<MyAccountForgotPinResultFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new MyAccountForgotPinResultFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(MyAccountForgotPinResultFragment instance) {
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(
      MyAccountForgotPinResultFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    // Any value already in the field is replaced, so repeated injection keeps only the latest
    // manager.
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
