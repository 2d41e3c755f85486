/*
 * Sealed set of five stateless reward-eligibility error cases; a when over them can be exhaustive
 * without else.
 */
package ph.com.talribex.common.errors.priladex

sealed class CheckRewardEligibleError {
    object UserNotEligible: CheckRewardEligibleError()
    object InvalidPriladexConfiguration: CheckRewardEligibleError()
    object NoInternet: CheckRewardEligibleError()
    object Timeout : CheckRewardEligibleError()
    object General: CheckRewardEligibleError()
}
