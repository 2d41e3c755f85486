/*
 * Declares the one method used to fill a SearchWinnersFragment's injected members.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle;

public interface SearchWinnersFragment_GeneratedInjector {
  void injectSearchWinnersFragment(SearchWinnersFragment searchWinnersFragment);
}
