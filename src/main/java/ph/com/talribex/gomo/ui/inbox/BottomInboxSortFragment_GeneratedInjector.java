/*
 * Declares the one method that injects dependencies into a given BottomInboxSortFragment.
 */
package ph.com.talribex.gomo.ui.inbox;

public interface BottomInboxSortFragment_GeneratedInjector {
  void injectBottomInboxSortFragment(BottomInboxSortFragment bottomInboxSortFragment);
}
