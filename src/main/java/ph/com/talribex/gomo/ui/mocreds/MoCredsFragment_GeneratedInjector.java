/*
 * Declares the one method used to fill a MoCredsFragment's injected members.
 */
package ph.com.talribex.gomo.ui.mocreds;

public interface MoCredsFragment_GeneratedInjector {
  void injectMoCredsFragment(MoCredsFragment moCredsFragment);
}
