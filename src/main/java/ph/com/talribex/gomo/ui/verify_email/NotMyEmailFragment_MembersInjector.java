/*
 * Sets the preferenceDomainManager field on an existing NotMyEmailFragment. injectMembers fetches
 * a manager from the held provider and hands it to the static helper, which writes the field
 * directly.
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.data.PreferenceDomainManager;

public final class NotMyEmailFragment_MembersInjector implements MembersInjector<NotMyEmailFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public NotMyEmailFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<NotMyEmailFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new NotMyEmailFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(NotMyEmailFragment instance) {
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  /**
   * Assigns with no null check and overwrites any earlier value. The field must stay non-private
   * for this write from within the package to compile.
   */
  public static void injectPreferenceDomainManager(NotMyEmailFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
