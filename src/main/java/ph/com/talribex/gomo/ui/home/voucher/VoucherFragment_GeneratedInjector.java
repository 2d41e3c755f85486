/*
 * Declares one void method that receives a VoucherFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.home.voucher;

public interface VoucherFragment_GeneratedInjector {

    void injectVoucherFragment(VoucherFragment voucherFragment);

}
