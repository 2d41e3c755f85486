/*
 * Declares one method that takes an EditAddressFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.account.address;

public interface EditAddressFragment_GeneratedInjector {
  void injectEditAddressFragment(EditAddressFragment editAddressFragment);
}
