/*
 * Fills the preferenceDomainManager field of an already created UpdatePinResultFragment by
 * implementing Dagger's MembersInjector. injectMembers takes one manager from the stored provider
 * and passes it to the static injectPreferenceDomainManager, which assigns the field directly. The
 * field therefore cannot be private.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

import app.data.PreferenceDomainManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePinResultFragment_MembersInjector implements MembersInjector<UpdatePinResultFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public UpdatePinResultFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<UpdatePinResultFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new UpdatePinResultFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(UpdatePinResultFragment instance) {
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(UpdatePinResultFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    // Replaces any earlier value, so calling this twice leaves only the second manager in place.
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
