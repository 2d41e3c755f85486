/*
 * Declares one method that takes a SavedAddressFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.account.address;

public interface SavedAddressFragment_GeneratedInjector {
  void injectSavedAddressFragment(SavedAddressFragment savedAddressFragment);
}
