/*
 * Fills the preferenceDomainManager field of a SendEmailLinkFragment after the fragment exists. On
 * each call, injectMembers asks the provider for a manager and passes it to
 * injectPreferenceDomainManager, which stores it.
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.data.PreferenceDomainManager;

public final class SendEmailLinkFragment_MembersInjector implements MembersInjector<SendEmailLinkFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public SendEmailLinkFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<SendEmailLinkFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new SendEmailLinkFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(SendEmailLinkFragment instance) {
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  /**
   * A plain field write with no null check. A second call replaces the earlier manager, and the
   * field cannot be private because this class assigns it.
   */
  public static void injectPreferenceDomainManager(SendEmailLinkFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
