package ph.com.talribex.gomo.ui.account.port_in;

import ja.a_2;
import app.porting.data.PortInRepository;

/**
 * Each get() resolves the repository again and constructs a new
 * PortInEligibilityApplicationViewModel.
 */
public final class PortInEligibilityApplicationViewModel_Factory implements a_2<PortInEligibilityApplicationViewModel> {
  private final a_2<PortInRepository> portingDomainManagerProvider;

  public PortInEligibilityApplicationViewModel_Factory(
      a_2<PortInRepository> portingDomainManagerProvider) {
    this.portingDomainManagerProvider = portingDomainManagerProvider;
  }

  @Override
  public PortInEligibilityApplicationViewModel get() {
    return newInstance(portingDomainManagerProvider.get());
  }

  public static PortInEligibilityApplicationViewModel_Factory create(
      a_2<PortInRepository> portingDomainManagerProvider) {
    return new PortInEligibilityApplicationViewModel_Factory(portingDomainManagerProvider);
  }

  /**
   * Direct construction path that bypasses the provider.
   */
  public static PortInEligibilityApplicationViewModel newInstance(PortInRepository portingRepository) {
    return new PortInEligibilityApplicationViewModel(portingRepository);
  }
}
