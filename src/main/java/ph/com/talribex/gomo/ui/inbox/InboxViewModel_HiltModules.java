/*
 * Groups two nested modules for InboxViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as a string key.
 */
package ph.com.talribex.gomo.ui.inbox;

import androidx.lifecycle.ViewModel;

public final class InboxViewModel_HiltModules {
  private InboxViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InboxViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.inbox.InboxViewModel";
    }
  }
}
