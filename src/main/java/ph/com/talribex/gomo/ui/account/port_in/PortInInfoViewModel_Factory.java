/*
 * Builds PortInInfoViewModel instances from a PortInRepository provider. Each get call asks the
 * provider for a repository and hands it to the static newInstance. Callers that already hold a
 * repository can call newInstance directly.
 */
package ph.com.talribex.gomo.ui.account.port_in;

import javax.inject.Provider;
import app.porting.data.PortInRepository;

public final class PortInInfoViewModel_Factory implements Provider<PortInInfoViewModel> {
  private final Provider<PortInRepository> portingDomainManagerProvider;

  public PortInInfoViewModel_Factory(Provider<PortInRepository> portingDomainManagerProvider) {
    this.portingDomainManagerProvider = portingDomainManagerProvider;
  }

  @Override
  public PortInInfoViewModel get() {
    // The provider is queried on every call, so whether view models share a repository depends on
    // the provider passed in.
    return newInstance(portingDomainManagerProvider.get());
  }

  public static PortInInfoViewModel_Factory create(
      Provider<PortInRepository> portingDomainManagerProvider) {
    return new PortInInfoViewModel_Factory(portingDomainManagerProvider);
  }

  public static PortInInfoViewModel newInstance(PortInRepository portingRepository) {
    return new PortInInfoViewModel(portingRepository);
  }
}
