/*
 * Supplies an UpdateEmailOtpFragment with its preferenceDomainManager. The constructor stores a
 * provider, injectMembers draws one manager from it per call, and the static
 * injectPreferenceDomainManager does the actual field assignment.
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.data.PreferenceDomainManager;

public final class UpdateEmailOtpFragment_MembersInjector implements MembersInjector<UpdateEmailOtpFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public UpdateEmailOtpFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<UpdateEmailOtpFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new UpdateEmailOtpFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(UpdateEmailOtpFragment instance) {
    // Because get() is called again on each injection, every fragment receives whatever instance
    // the provider returns at that moment.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(UpdateEmailOtpFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
