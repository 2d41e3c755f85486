/*
 * Declares one method that takes an AboutFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
