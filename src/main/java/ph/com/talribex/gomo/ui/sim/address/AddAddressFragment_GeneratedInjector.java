/*
 * Declares the method a dependency component implements to inject an AddAddressFragment's members.
 */
package ph.com.talribex.gomo.ui.sim.address;

public interface AddAddressFragment_GeneratedInjector {
  void injectAddAddressFragment(AddAddressFragment fragment);
}
