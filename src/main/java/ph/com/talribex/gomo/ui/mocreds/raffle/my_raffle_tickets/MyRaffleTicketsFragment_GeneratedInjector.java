/*
 * Declares the one method used to fill a MyRaffleTicketsFragment's injected members.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets;

public interface MyRaffleTicketsFragment_GeneratedInjector {
  void injectMyRaffleTicketsFragment(MyRaffleTicketsFragment myRaffleTicketsFragment);
}
