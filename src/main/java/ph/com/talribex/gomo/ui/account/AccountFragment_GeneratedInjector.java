/*
 * Declares one method that takes an AccountFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
