/*
 * Declares the method a dependency component implements to inject a BottomChooseBirthdayFragment's
 * members.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form;

public interface BottomChooseBirthdayFragment_GeneratedInjector {
  void injectBottomChooseBirthdayFragment(BottomChooseBirthdayFragment fragment);
}
