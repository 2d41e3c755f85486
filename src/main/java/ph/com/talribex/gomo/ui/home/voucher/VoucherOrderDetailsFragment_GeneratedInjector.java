/*
 * Declares one void method that receives a VoucherOrderDetailsFragment, for an implementing
 * component to inject into.
 */
package ph.com.talribex.gomo.ui.home.voucher;

public interface VoucherOrderDetailsFragment_GeneratedInjector {

    void injectVoucherOrderDetailsFragment(VoucherOrderDetailsFragment voucherOrderDetailsFragment);

}
