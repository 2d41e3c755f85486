/*
 * Declares one void method that receives a VoucherSearchFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.home.voucher;

public interface VoucherSearchFragment_GeneratedInjector {

    void injectVoucherSearchFragment(VoucherSearchFragment voucherSearchFragment);

}
