/*
 * Declares one void method that receives a GuestDACFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.guest;

public interface GuestDACFragment_GeneratedInjector {

    void injectGuestDACFragment(GuestDACFragment guestDACFragment);

}
