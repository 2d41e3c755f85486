/*
 * Declares a single injection method that takes a BottomActivityDateSelectFragment instance.
 */
package ph.com.talribex.gomo.ui.account.my_activities;

public interface BottomActivityDateSelectFragment_GeneratedInjector {
  void injectBottomActivityDateSelectFragment(
      BottomActivityDateSelectFragment bottomActivityDateSelectFragment);
}
