/*
 * Declares one void method that receives a GuestExploreFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.guest;

public interface GuestExploreFragment_GeneratedInjector {

    void injectGuestExploreFragment(GuestExploreFragment guestExploreFragment);

}
