/*
 * Declares the one method used to fill a SearchTicketsFragment's injected members.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets;

public interface SearchTicketsFragment_GeneratedInjector {
  void injectSearchTicketsFragment(SearchTicketsFragment searchTicketsFragment);
}
