/*
 * Declares the method through which a StartRedeemFragment receives its injected members.
 */
package ph.com.talribex.gomo.ui.redeem;

public interface StartRedeemFragment_GeneratedInjector {
  void injectStartRedeemFragment(StartRedeemFragment startRedeemFragment);
}
