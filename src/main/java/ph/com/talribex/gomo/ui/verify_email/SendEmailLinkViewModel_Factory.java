package ph.com.talribex.gomo.ui.verify_email;

import auth.AuthDomainManager;
import inject.InstanceProvider;

/**
 * Builds a new SendEmailLinkViewModel on every get(). The auth manager comes fresh from its
 * provider each time.
 */
public final class SendEmailLinkViewModel_Factory implements InstanceProvider {
  private final InstanceProvider<AuthDomainManager> authDomainManagerProvider;

  public SendEmailLinkViewModel_Factory(InstanceProvider<AuthDomainManager> authDomainManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
  }

  @Override
  public SendEmailLinkViewModel get() {
    return newInstance(authDomainManagerProvider.get());
  }

  public static SendEmailLinkViewModel_Factory create(
      InstanceProvider<AuthDomainManager> authDomainManagerProvider) {
    return new SendEmailLinkViewModel_Factory(authDomainManagerProvider);
  }

  /**
   * Static, so callers that already hold an AuthDomainManager can build the view model without a
   * factory.
   */
  public static SendEmailLinkViewModel newInstance(AuthDomainManager authDomainManager) {
    return new SendEmailLinkViewModel(authDomainManager);
  }
}
