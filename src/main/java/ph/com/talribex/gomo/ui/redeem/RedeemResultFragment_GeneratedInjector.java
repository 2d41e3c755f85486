/*
 * Declares the method through which a RedeemResultFragment receives its injected members.
 */
package ph.com.talribex.gomo.ui.redeem;

public interface RedeemResultFragment_GeneratedInjector {
  void injectRedeemResultFragment(RedeemResultFragment redeemResultFragment);
}
