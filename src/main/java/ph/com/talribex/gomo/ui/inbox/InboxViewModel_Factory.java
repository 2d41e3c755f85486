/*
 * Builds InboxViewModel instances: create wraps an InboxRepository provider, and each get call
 * takes a repository from it and hands it to newInstance, which runs the constructor.
 */
package ph.com.talribex.gomo.ui.inbox;

import javax.inject.Provider;

import app.inbox.InboxRepository;

public final class InboxViewModel_Factory implements Provider<InboxViewModel> {
  private final Provider<InboxRepository> inboxDomainManagerProvider;

  public InboxViewModel_Factory(Provider<InboxRepository> inboxDomainManagerProvider) {
    this.inboxDomainManagerProvider = inboxDomainManagerProvider;
  }

  @Override
  public InboxViewModel get() {
    // Asks the provider on every call, so whether view models share one repository depends on how
    // that provider is scoped.
    return newInstance(inboxDomainManagerProvider.get());
  }

  public static InboxViewModel_Factory create(
      Provider<InboxRepository> inboxDomainManagerProvider) {
    return new InboxViewModel_Factory(inboxDomainManagerProvider);
  }

  /**
   * Calls the constructor directly, so it needs no Provider wrapper.
   */
  public static InboxViewModel newInstance(InboxRepository inboxDomainManager) {
    return new InboxViewModel(inboxDomainManager);
  }
}
