/*
 * Produces SendEmailLinkViewModel instances. Each one is built through newInstance with an
 * AuthDomainManager taken from the stored provider at the moment get() is called.
 */
package ph.com.talribex.gomo.ui.verify_email;

import auth.AuthDomainManager;
import javax.inject.Provider;

public final class SendEmailLinkViewModel_Factory implements Provider {
  private final Provider<AuthDomainManager> authDomainManagerProvider;

  public SendEmailLinkViewModel_Factory(Provider<AuthDomainManager> authDomainManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
  }

  @Override
  public SendEmailLinkViewModel get() {
    return newInstance(authDomainManagerProvider.get());
  }

  public static SendEmailLinkViewModel_Factory create(
      Provider<AuthDomainManager> authDomainManagerProvider) {
    return new SendEmailLinkViewModel_Factory(authDomainManagerProvider);
  }

  /**
   * A direct construction path that skips the provider, usable when an AuthDomainManager is
   * already at hand.
   */
  public static SendEmailLinkViewModel newInstance(AuthDomainManager authDomainManager) {
    return new SendEmailLinkViewModel(authDomainManager);
  }
}
