/*
 * Declares the single hook through which a UserProfileFragment receives its injected dependencies.
 */
package ph.com.talribex.gomo.ui.account.profile;

public interface UserProfileFragment_GeneratedInjector {
  void injectUserProfileFragment(UserProfileFragment userProfileFragment);
}
