/*
 * Holds SendEmailLinkViewModel's binding to ViewModel in BindsModule and its fully qualified name,
 * used as a key, in KeyModule. None of the three classes can be instantiated.
 */
package ph.com.talribex.gomo.ui.verify_email;

import androidx.lifecycle.ViewModel;

public final class SendEmailLinkViewModel_HiltModules {
  private SendEmailLinkViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SendEmailLinkViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ph.com.talribex.gomo.ui.verify_email.SendEmailLinkViewModel";
    }
  }
}
