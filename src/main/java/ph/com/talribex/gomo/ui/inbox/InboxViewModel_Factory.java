package ph.com.talribex.gomo.ui.inbox;

import ja.a_2;

import app.inbox.InboxRepository;

/**
 * Builds an InboxViewModel and caches nothing, so every get() constructs a new view model.
 */
public final class InboxViewModel_Factory implements a_2<InboxViewModel> {
  private final a_2<InboxRepository> inboxDomainManagerProvider;

  public InboxViewModel_Factory(a_2<InboxRepository> inboxDomainManagerProvider) {
    this.inboxDomainManagerProvider = inboxDomainManagerProvider;
  }

  @Override
  public InboxViewModel get() {
    return newInstance(inboxDomainManagerProvider.get());
  }

  public static InboxViewModel_Factory create(
      a_2<InboxRepository> inboxDomainManagerProvider) {
    return new InboxViewModel_Factory(inboxDomainManagerProvider);
  }

  /**
   * Calls the constructor directly, so it needs no a_2 wrapper.
   */
  public static InboxViewModel newInstance(InboxRepository inboxDomainManager) {
    return new InboxViewModel(inboxDomainManager);
  }
}
