/*
 * Enumerates display states of a section showing vouchers and offers, including error cases.
 */
package ph.com.talribex.gomo.ui.home.dashboard

enum class VoucherSectionUiStatus {

    BothError,

    Vouchers,
    Offers,

    None,

    VouchersError,
    OffersError
}
