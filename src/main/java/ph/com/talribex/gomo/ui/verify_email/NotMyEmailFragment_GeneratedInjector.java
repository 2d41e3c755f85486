/*
 * Declares the method a dependency component implements to inject a NotMyEmailFragment's members.
 */
package ph.com.talribex.gomo.ui.verify_email;

public interface NotMyEmailFragment_GeneratedInjector {
  void injectNotMyEmailFragment(NotMyEmailFragment fragment);
}
