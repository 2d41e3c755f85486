/*
 * Declares one entry point that takes a PriladexOfferDetailFragment instance to be injected.
 */
package ph.com.talribex.gomo.ui.priladex.detail;

public interface PriladexOfferDetailFragment_GeneratedInjector {
  void injectPriladexOfferDetailFragment(PriladexOfferDetailFragment priladexOfferDetailFragment);
}
