/*
 * Declares the one method used to fill a RaffleDetailFragment's injected members.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle;

public interface RaffleDetailFragment_GeneratedInjector {
  void injectRaffleDetailFragment(RaffleDetailFragment raffleDetailFragment);
}
