/*
 * Groups two holders for AboutViewModel: an abstract binding that exposes it as a ViewModel, and a
 * key module that returns its fully qualified class name.
 */
package ph.com.talribex.gomo.ui.about;

import androidx.lifecycle.ViewModel;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AboutViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.about.AboutViewModel";
    }
  }
}
