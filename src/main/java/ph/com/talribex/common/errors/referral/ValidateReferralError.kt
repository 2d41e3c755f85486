/*
 * Referral validation failures as a sealed set of singletons; being objects, the cases compare by
 * identity and carry no detail.
 */
package ph.com.talribex.common.errors.referral

sealed class ValidateReferralError {
    object EmailError : ValidateReferralError()
    object GeneralError : ValidateReferralError()
    object NoIntentError : ValidateReferralError()
    object Timeout : ValidateReferralError()
    object InvalidError : ValidateReferralError()
}
