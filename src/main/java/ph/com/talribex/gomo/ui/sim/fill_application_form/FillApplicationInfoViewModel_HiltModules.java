/*
 * Pairs FillApplicationInfoViewModel with the ViewModel type through BindsModule and exposes its
 * fully qualified class name through KeyModule. The outer class and both nested holders have
 * private constructors, so none of them is instantiated.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form;

import androidx.lifecycle.ViewModel;

public final class FillApplicationInfoViewModel_HiltModules {
  private FillApplicationInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FillApplicationInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel";
    }
  }
}
