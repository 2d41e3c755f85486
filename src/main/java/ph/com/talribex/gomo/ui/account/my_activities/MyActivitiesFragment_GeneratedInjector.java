/*
 * Declares a single injection method that takes a MyActivitiesFragment instance.
 */
package ph.com.talribex.gomo.ui.account.my_activities;

public interface MyActivitiesFragment_GeneratedInjector {
  void injectMyActivitiesFragment(MyActivitiesFragment myActivitiesFragment);
}
