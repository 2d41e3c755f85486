/*
 * Injects the preferenceDomainManager field into a VerifyEmailLinkResultFragment. The provider is
 * stored at construction and read once per injectMembers call, and the result is written through
 * the static injectPreferenceDomainManager helper.
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.data.PreferenceDomainManager;

public final class VerifyEmailLinkResultFragment_MembersInjector implements MembersInjector<VerifyEmailLinkResultFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public VerifyEmailLinkResultFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<VerifyEmailLinkResultFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new VerifyEmailLinkResultFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(VerifyEmailLinkResultFragment instance) {
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(VerifyEmailLinkResultFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    // Direct assignment with no null check. Later calls replace the earlier manager, and the field
    // must remain accessible from this package for this write to compile.
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
