/*
 * Declares one method that takes a PrivacyPolicyFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.about;

public interface PrivacyPolicyFragment_GeneratedInjector {
  void injectPrivacyPolicyFragment(PrivacyPolicyFragment privacyPolicyFragment);
}
