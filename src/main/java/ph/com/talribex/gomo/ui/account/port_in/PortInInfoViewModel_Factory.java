package ph.com.talribex.gomo.ui.account.port_in;

import ja.a_2;
import app.porting.data.PortInRepository;

/**
 * Each get() resolves the repository again and constructs a new PortInInfoViewModel.
 */
public final class PortInInfoViewModel_Factory implements a_2<PortInInfoViewModel> {
  private final a_2<PortInRepository> portingDomainManagerProvider;

  public PortInInfoViewModel_Factory(a_2<PortInRepository> portingDomainManagerProvider) {
    this.portingDomainManagerProvider = portingDomainManagerProvider;
  }

  @Override
  public PortInInfoViewModel get() {
    return newInstance(portingDomainManagerProvider.get());
  }

  public static PortInInfoViewModel_Factory create(
      a_2<PortInRepository> portingDomainManagerProvider) {
    return new PortInInfoViewModel_Factory(portingDomainManagerProvider);
  }

  /**
   * Direct construction path that bypasses the provider.
   */
  public static PortInInfoViewModel newInstance(PortInRepository portingRepository) {
    return new PortInInfoViewModel(portingRepository);
  }
}
