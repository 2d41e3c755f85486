/*
 * Declares one method that takes a BottomAddressFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.account.address;

public interface BottomAddressFragment_GeneratedInjector {
  void injectBottomAddressFragment(BottomAddressFragment bottomAddressFragment);
}
