/*
 * Declares the one method that injects dependencies into a given AccountTerminatedFragment.
 */
package ph.com.talribex.gomo.ui.login;

public interface AccountTerminatedFragment_GeneratedInjector {
  void injectAccountTerminatedFragment(AccountTerminatedFragment accountTerminatedFragment);
}
