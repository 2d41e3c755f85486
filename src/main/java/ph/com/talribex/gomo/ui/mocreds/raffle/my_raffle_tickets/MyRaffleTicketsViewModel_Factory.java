/*
 * Builds MyRaffleTicketsViewModel objects from one RaffleRepository provider. get() reads the
 * provider on every call and passes the result to newInstance(), which calls the constructor.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets;

import raffle.RaffleRepository;
import javax.inject.Provider;

public final class MyRaffleTicketsViewModel_Factory implements Provider<MyRaffleTicketsViewModel> {
  /**
   * The field is named as a domain manager but supplies a RaffleRepository, which becomes the view
   * model's only constructor argument.
   */
  private final Provider<RaffleRepository> raffleDomainManagerProvider;

  public MyRaffleTicketsViewModel_Factory(
      Provider<RaffleRepository> raffleDomainManagerProvider) {
    this.raffleDomainManagerProvider = raffleDomainManagerProvider;
  }

  @Override
  public MyRaffleTicketsViewModel get() {
    return newInstance(raffleDomainManagerProvider.get());
  }

  public static MyRaffleTicketsViewModel_Factory create(
      Provider<RaffleRepository> raffleDomainManagerProvider) {
    return new MyRaffleTicketsViewModel_Factory(raffleDomainManagerProvider);
  }

  public static MyRaffleTicketsViewModel newInstance(RaffleRepository raffleDomainManager) {
    return new MyRaffleTicketsViewModel(raffleDomainManager);
  }
}
