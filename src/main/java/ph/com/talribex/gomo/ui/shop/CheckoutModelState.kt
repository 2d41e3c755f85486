package ph.com.talribex.gomo.ui.shop

/**
 * Raw checkout state; toUiState folds it into one CheckoutUiState, so several fields may be set at
 * once.
 */
private data class CheckoutModelState(
    val isInit: Boolean = false,
    val isLoading: Boolean = false,
    val isValid: Boolean = false,
    val remind: CheckoutRemindType? = null,
    val validateOfferType: ValidateOfferUiState? = null,
    val verifyResult: CheckoutVerifyUiStateResult? = null,
    val validateReferral: ValidateReferralUiState? = null,
    val success: Boolean = false
) {
    /**
     * Fields are checked in fixed priority: success, loading, remind, verifyResult, offer
     * validation, then referral validation; the first match wins.
     */
    fun toUiState(): CheckoutUiState {
        if (success) return CheckoutUiState.Success
        if (isLoading) return CheckoutUiState.Loading
        if (remind != null) return CheckoutUiState.Remind(remind)
        if (verifyResult != null) return CheckoutUiState.Verify(verifyResult)

        // A non-null offer state that matches no branch yields Init, and the referral state is
        // then not read.
        validateOfferType?.let { resource ->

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
            // Reached only when validateOfferType is null.
            validateReferral?.let { verifyReferralResource ->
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
        // Falls back to Init when nothing is set or no branch matched.
        return CheckoutUiState.Init
    }
}
