/*
 * Declares a single injection method that takes an ActivityOrderDetailFragment instance.
 */
package ph.com.talribex.gomo.ui.account.my_activities;

public interface ActivityOrderDetailFragment_GeneratedInjector {
  void injectActivityOrderDetailFragment(
      ActivityOrderDetailFragment activityOrderDetailFragment);
}
