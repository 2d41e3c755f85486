/*
 * Declares one void method that receives a GuestVoucherDetailFragment, for an implementing
 * component to inject into.
 */
package ph.com.talribex.gomo.ui.guest;

public interface GuestVoucherDetailFragment_GeneratedInjector {

    void injectGuestVoucherDetailFragment(GuestVoucherDetailFragment guestVoucherDetailFragment);

}
