/*
 * Groups two nested types for EventViewModel. BindsModule maps it to the ViewModel base type, and
 * KeyModule returns its fully qualified class name as a string key.
 */
package ph.com.talribex.gomo.ui.home;

import androidx.lifecycle.ViewModel;

public final class EventViewModel_HiltModules {
  private EventViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declared abstract, with no body, so the binding is expressed only by its signature.
     */
    public abstract ViewModel binds(EventViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant equal to EventViewModel's fully qualified name, so the key matches the
     * class it stands for.
     */
    public static String provide() {
      return "ph.com.talribex.gomo.ui.home.EventViewModel";
    }
  }
}
