/*
 * Declares the method a dependency component implements to inject a
 * FillApplicationConfirmFragment's members.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form;

public interface FillApplicationConfirmFragment_GeneratedInjector {
  void injectFillApplicationConfirmFragment(FillApplicationConfirmFragment fragment);
}
