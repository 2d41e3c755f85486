package ph.com.talribex.gomo.ui.verify_email;

import inject.InstanceProvider;
import members.FieldInjector;
import app.data.PreferenceDomainManager;

/**
 * Fills the fragment's preferenceDomainManager field. That field must stay non-private and keep
 * this name, because it is assigned directly.
 */
public final class NotMyEmailFragment_MembersInjector implements FieldInjector<NotMyEmailFragment> {
  private final InstanceProvider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public NotMyEmailFragment_MembersInjector(
      InstanceProvider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static FieldInjector<NotMyEmailFragment> create(
      InstanceProvider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new NotMyEmailFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(NotMyEmailFragment instance) {
    // Asks the provider on every injection, so a recreated fragment gets whatever the provider
    // returns at that time.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(NotMyEmailFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
