/*
 * Declares one method that takes an AccountAddAddressFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.account.address;

public interface AccountAddAddressFragment_GeneratedInjector {
  void injectAccountAddAddressFragment(AccountAddAddressFragment accountAddAddressFragment);
}
