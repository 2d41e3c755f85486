/*
 * Groups two holders for MyActivitiesViewModel. KeyModule returns the view model's fully qualified
 * class name as a string key, and BindsModule declares a binding of the view model to the
 * ViewModel type.
 */
package ph.com.talribex.gomo.ui.account.my_activities;

import androidx.lifecycle.ViewModel;

public final class MyActivitiesViewModel_HiltModules {
  private MyActivitiesViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MyActivitiesViewModel vm);
  }
}
