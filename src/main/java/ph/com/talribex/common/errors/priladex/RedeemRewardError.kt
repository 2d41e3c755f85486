/*
 * Eight stateless error singletons in a sealed class; the last five share names with
 * CheckRewardEligibleError's cases but are distinct types that never compare equal.
 */
package ph.com.talribex.common.errors.priladex

sealed class RedeemRewardError {
    object OfferAlreadyRedeemed: RedeemRewardError()
    object UserHasRedeemedOffer: RedeemRewardError()
    object RedeemingOfferExpired: RedeemRewardError()
    object UserNotEligible: RedeemRewardError()
    object InvalidPriladexConfiguration: RedeemRewardError()
    object NoInternet: RedeemRewardError()
    object Timeout : RedeemRewardError()
    object General: RedeemRewardError()
}
