package ph.com.talribex.gomo.ui.account.port_in;

import ja.a_2;
import app.porting.data.PortInRepository;

/**
 * Resolves the repository through the provider on each get(), so each call yields a new
 * InitiatePortingViewModel.
 */
public final class InitiatePortingViewModel_Factory implements a_2<InitiatePortingViewModel> {
  private final a_2<PortInRepository> portingDomainManagerProvider;

  public InitiatePortingViewModel_Factory(a_2<PortInRepository> portingDomainManagerProvider) {
    this.portingDomainManagerProvider = portingDomainManagerProvider;
  }

  @Override
  public InitiatePortingViewModel get() {
    return newInstance(portingDomainManagerProvider.get());
  }

  public static InitiatePortingViewModel_Factory create(
      a_2<PortInRepository> portingDomainManagerProvider) {
    return new InitiatePortingViewModel_Factory(portingDomainManagerProvider);
  }

  /**
   * Direct construction path that bypasses the provider.
   */
  public static InitiatePortingViewModel newInstance(PortInRepository portingRepository) {
    return new InitiatePortingViewModel(portingRepository);
  }
}
