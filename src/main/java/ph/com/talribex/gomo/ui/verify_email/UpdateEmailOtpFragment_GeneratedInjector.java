/*
 * Declares the method a dependency component implements to inject an UpdateEmailOtpFragment's
 * members.
 */
package ph.com.talribex.gomo.ui.verify_email;

public interface UpdateEmailOtpFragment_GeneratedInjector {
  void injectUpdateEmailOtpFragment(UpdateEmailOtpFragment fragment);
}
