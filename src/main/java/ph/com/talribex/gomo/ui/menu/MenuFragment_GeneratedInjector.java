/*
 * Declares the one method used to fill a MenuFragment's injected members.
 */
package ph.com.talribex.gomo.ui.menu;

public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
