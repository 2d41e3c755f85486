/*
 * Declares one method that takes a TermsAndConditionsFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.about;

public interface TermsAndConditionsFragment_GeneratedInjector {
  void injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment);
}
