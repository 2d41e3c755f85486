/*
 * Declares one injection method that takes a WelcomeFragment; each implementing component decides
 * what the call supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment fragment);
}
