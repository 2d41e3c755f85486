/*
 * Declares the one method that injects dependencies into a given InboxFragment.
 */
package ph.com.talribex.gomo.ui.inbox;

public interface InboxFragment_GeneratedInjector {
  void injectInboxFragment(InboxFragment inboxFragment);
}
