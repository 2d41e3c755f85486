package referral

/**
 * The referral calls the view models make: those of ReferralService.
 */
interface ReferralDomainManager : ReferralService
