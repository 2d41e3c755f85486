/*
 * Builds MyReferralViewModel instances from a ReferralDomainManager provider. create and the
 * constructor only store the provider; get() fetches one manager and passes it to newInstance,
 * which calls the constructor.
 */
package ph.com.talribex.gomo.ui.referrals;

import javax.inject.Provider;

import referral.ReferralDomainManager;

public final class MyReferralViewModel_Factory implements Provider<MyReferralViewModel> {
  private final Provider<ReferralDomainManager> referralDomainManagerProvider;

  public MyReferralViewModel_Factory(
      Provider<ReferralDomainManager> referralDomainManagerProvider) {
    this.referralDomainManagerProvider = referralDomainManagerProvider;
  }

  @Override
  public MyReferralViewModel get() {
    // Each call makes a new view model, and the provider decides whether the manager is shared
    // between them.
    return newInstance(referralDomainManagerProvider.get());
  }

  public static MyReferralViewModel_Factory create(
      Provider<ReferralDomainManager> referralDomainManagerProvider) {
    return new MyReferralViewModel_Factory(referralDomainManagerProvider);
  }

  public static MyReferralViewModel newInstance(
      ReferralDomainManager referralDomainManager) {
    return new MyReferralViewModel(referralDomainManager);
  }
}
