/*
 * Lists the possible results of the checkout verification steps (referral code, offer, delivery
 * fee, address, offer purchase) as a sealed set, so a `when` over a result can cover every case
 * without an else branch.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.common.errors.GeneralError

sealed class CheckoutVerifyUiStateResult {
    /**
     * Results with no payload are singleton objects, which compare by identity. Results that carry
     * a value are data classes, which compare by their fields.
     */
    object ValidateReferralCodeSuccess : CheckoutVerifyUiStateResult()
    /**
     * The error is nullable, so a failed result may carry no GeneralError detail.
     */
    data class ValidateReferralCodeFailed(val error: GeneralError?) : CheckoutVerifyUiStateResult()
    object ValidateOfferVerifySuccess : CheckoutVerifyUiStateResult()
    object ValidateOfferVerifyInvalidDuePurchaseLimit : CheckoutVerifyUiStateResult()
    /**
     * The purchaseLimit is nullable, so this result can be reported even when no limit value is
     * known.
     */
    data class ValidateOfferVerifyInvalidDuePurchasePeriodLimit(val purchaseLimit: Int?) :
        CheckoutVerifyUiStateResult()

    data class ValidateOfferVerifyFailed(val error: GeneralError?) : CheckoutVerifyUiStateResult()
    object DeliveryFeeVerifySuccess : CheckoutVerifyUiStateResult()
    object DeliveryFeeVerifyFailed : CheckoutVerifyUiStateResult()
    object AddressVerifySuccess : CheckoutVerifyUiStateResult()
    object AddressVerifyFailed : CheckoutVerifyUiStateResult()
    object PurchaseOffersVerifySuccess : CheckoutVerifyUiStateResult()
    object PurchaseOffersVerifyFailed : CheckoutVerifyUiStateResult()
    object OtherFailed : CheckoutVerifyUiStateResult()
}
