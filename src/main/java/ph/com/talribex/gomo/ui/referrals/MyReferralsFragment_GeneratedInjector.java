/*
 * Declares the method through which a MyReferralsFragment receives its injected members.
 */
package ph.com.talribex.gomo.ui.referrals;

public interface MyReferralsFragment_GeneratedInjector {
  void injectMyReferralsFragment(MyReferralsFragment myReferralsFragment);
}
