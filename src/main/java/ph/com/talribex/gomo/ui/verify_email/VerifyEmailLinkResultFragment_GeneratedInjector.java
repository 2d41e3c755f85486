/*
 * Declares the method a dependency component implements to inject a
 * VerifyEmailLinkResultFragment's members.
 */
package ph.com.talribex.gomo.ui.verify_email;

public interface VerifyEmailLinkResultFragment_GeneratedInjector {
  void injectVerifyEmailLinkResultFragment(VerifyEmailLinkResultFragment fragment);
}
