/*
 * Fills the preferenceDomainManager field of an EnterSCRFragment through Dagger's MembersInjector
 * contract. Each injectMembers call pulls a value from the stored provider and hands it to the
 * static setter. Callers that already hold a manager can call that setter directly.
 */
package ph.com.talribex.gomo.ui.scr;

import app.data.PreferenceDomainManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterSCRFragment_MembersInjector implements MembersInjector<EnterSCRFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public EnterSCRFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<EnterSCRFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new EnterSCRFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(EnterSCRFragment instance) {
    // Calls the provider on every injection, so whether fragments share one manager depends on how
    // that provider is scoped.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(EnterSCRFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    // The assignment is a plain field write, so the field cannot be private to the fragment. A
    // null argument is stored unchanged.
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
