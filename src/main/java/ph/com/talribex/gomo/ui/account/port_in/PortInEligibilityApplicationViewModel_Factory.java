/*
 * Builds PortInEligibilityApplicationViewModel instances from a PortInRepository provider. Each
 * get call asks the provider for a repository and hands it to the static newInstance. Callers that
 * already hold a repository can call newInstance directly, without building a factory.
 */
package ph.com.talribex.gomo.ui.account.port_in;

import javax.inject.Provider;
import app.porting.data.PortInRepository;

public final class PortInEligibilityApplicationViewModel_Factory implements Provider<PortInEligibilityApplicationViewModel> {
  private final Provider<PortInRepository> portingDomainManagerProvider;

  public PortInEligibilityApplicationViewModel_Factory(
      Provider<PortInRepository> portingDomainManagerProvider) {
    this.portingDomainManagerProvider = portingDomainManagerProvider;
  }

  @Override
  public PortInEligibilityApplicationViewModel get() {
    // The provider is queried on every call, so whether view models share one repository depends
    // entirely on the provider passed in.
    return newInstance(portingDomainManagerProvider.get());
  }

  public static PortInEligibilityApplicationViewModel_Factory create(
      Provider<PortInRepository> portingDomainManagerProvider) {
    return new PortInEligibilityApplicationViewModel_Factory(portingDomainManagerProvider);
  }

  public static PortInEligibilityApplicationViewModel newInstance(PortInRepository portingRepository) {
    return new PortInEligibilityApplicationViewModel(portingRepository);
  }
}
