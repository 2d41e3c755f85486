/*
 * Declares a single injection method that takes a BottomActivityFilterFragment instance.
 */
package ph.com.talribex.gomo.ui.account.my_activities;

public interface BottomActivityFilterFragment_GeneratedInjector {
  void injectBottomActivityFilterFragment(
      BottomActivityFilterFragment bottomActivityFilterFragment);
}
