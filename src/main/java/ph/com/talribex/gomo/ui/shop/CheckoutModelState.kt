/*
 * Holds the checkout screen's flat model state and collapses it into one CheckoutUiState for
 * rendering. toUiState picks a single state by precedence, folding offer and referral validation
 * outcomes into Verify or Loading. isFinished and isValid are carried but never read by that
 * mapping, and when nothing matches the result is Init.
 */
package ph.com.talribex.gomo.ui.shop

data class CheckoutModelState(
    val isFinished: Boolean = false,
    val isLoading: Boolean = false,
    val isValid: Boolean = false,
    val checkoutRemindType: CheckoutRemindType? = null,
    val validateOfferUiState: ValidateOfferUiState? = null,
    val checkoutVerifyUiStateResult: CheckoutVerifyUiStateResult? = null,
    val validateReferralUiState: ValidateReferralUiState? = null,
    val success: Boolean = false,
    val canReportError: Boolean = false
) {
    /**
     * Fields are checked in fixed priority: success (or the check chain run through, which
     * ShopViewModel marks with canReportError), loading, remind, verify result, offer validation,
     * then referral validation; the first match wins.
     */
    fun toUiState(): CheckoutUiState {
        // Success outranks everything, so with canReportError true and isLoading also true the
        // result is still Success, not Loading.
        if (success || canReportError) return CheckoutUiState.Success
        if (isLoading) return CheckoutUiState.Loading
        // A pending remind is shown before any verify result or validation outcome.
        if (checkoutRemindType != null) return CheckoutUiState.Remind(checkoutRemindType)
        if (checkoutVerifyUiStateResult != null) return CheckoutUiState.Verify(checkoutVerifyUiStateResult)

        // Offer outcomes become verify results, so the screen handles them through Verify. A
        // purchase-period limit keeps its purchaseLimit, and an error keeps its error.
        validateOfferUiState?.let { resource ->

            when (resource) {
                is ValidateOfferUiState.Loading ->
                    return CheckoutUiState.Loading
                is ValidateOfferUiState.Valid ->
                    return CheckoutUiState.Verify(CheckoutVerifyUiStateResult.ValidateOfferVerifySuccess)
                is ValidateOfferUiState.PurchaseLimitInCertainPeriod ->
                    return CheckoutUiState.Verify(CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchasePeriodLimit(resource.purchaseLimit))
                is ValidateOfferUiState.PurchaseLimit ->
                    return CheckoutUiState.Verify(CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchaseLimit)
                is ValidateOfferUiState.Error ->
                    return CheckoutUiState.Verify(CheckoutVerifyUiStateResult.ValidateOfferVerifyFailed(resource.error))
                else -> CheckoutUiState.Init
            }
        } ?: kotlin.run {
            // Reached only when validateOfferUiState is null.
            validateReferralUiState?.let { verifyReferralResource ->
                when (verifyReferralResource) {
                    is ValidateReferralUiState.Loading -> return CheckoutUiState.Loading
                    is ValidateReferralUiState.Valid -> return CheckoutUiState.Verify(CheckoutVerifyUiStateResult.ValidateReferralCodeSuccess)
                    is ValidateReferralUiState.Error -> return CheckoutUiState.Verify(
                        CheckoutVerifyUiStateResult.ValidateReferralCodeFailed(
                            verifyReferralResource.error
                        )
                    )
                    else -> CheckoutUiState.Init
                }

            }
        }
        // Also reached when a validation state matches no branch. The else value Init is non-null,
        // so for an unmatched offer state the referral check is skipped, and both cases end here.
        return CheckoutUiState.Init
    }
}
