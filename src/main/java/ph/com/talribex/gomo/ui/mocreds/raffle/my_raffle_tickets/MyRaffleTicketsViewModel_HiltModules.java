/*
 * Holds two modules for MyRaffleTicketsViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its class name as a string key.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets;

import androidx.lifecycle.ViewModel;

public final class MyRaffleTicketsViewModel_HiltModules {
  private MyRaffleTicketsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MyRaffleTicketsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The class name is written out as a literal, so moving or renaming the class leaves this
      // string unchanged unless it is edited too.
      return "ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel";
    }
  }
}
