/*
 * Builds SCRServiceViewModel instances from a ScrDomainRepository provider and a UserRepository
 * provider. create stores the providers. Each get call resolves both, repository first, and passes
 * them to newInstance, which invokes the constructor. Every get call produces a new view model,
 * although the dependencies it receives may be shared, depending on provider scoping.
 */
package ph.com.talribex.gomo.ui.scr;

import app.scr.ScrDomainRepository;

import app.user.UserRepository;

import javax.inject.Provider;

public final class SCRServiceViewModel_Factory implements Provider {
  private final Provider<ScrDomainRepository> scrDomainManagerProvider;

  private final Provider<UserRepository> userDomainManagerProvider;

  public SCRServiceViewModel_Factory(Provider<ScrDomainRepository> scrDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider) {
    this.scrDomainManagerProvider = scrDomainManagerProvider;
    this.userDomainManagerProvider = userDomainManagerProvider;
  }

  @Override
  public SCRServiceViewModel get() {
    return newInstance(scrDomainManagerProvider.get(), userDomainManagerProvider.get());
  }

  public static SCRServiceViewModel_Factory create(
      Provider<ScrDomainRepository> scrDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider) {
    return new SCRServiceViewModel_Factory(scrDomainManagerProvider, userDomainManagerProvider);
  }

  public static SCRServiceViewModel newInstance(ScrDomainRepository scrDomainManager,
      UserRepository userDomainManager) {
    // Accepts ready dependencies, so callers that already hold them can bypass the providers
    // entirely.
    return new SCRServiceViewModel(scrDomainManager, userDomainManager);
  }
}
