/*
 * Declares the method a dependency component implements to inject a SendEmailLinkFragment's
 * members.
 */
package ph.com.talribex.gomo.ui.verify_email;

public interface SendEmailLinkFragment_GeneratedInjector {
  void injectSendEmailLinkFragment(SendEmailLinkFragment fragment);
}
