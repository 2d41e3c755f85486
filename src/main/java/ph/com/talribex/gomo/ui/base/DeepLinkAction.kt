package ph.com.talribex.gomo.ui.base

/**
 * Sealed class that represents what kind of Deep Link was processed
 * Add new action for upcoming deeplink action
 * Use data class if you need to pass some information from the deep link to the destination screen
 */
sealed class DeepLinkAction {
    /**
     * Objects are single instances; data classes below compare by their values.
     */
    object AccountAction : DeepLinkAction()
    object MyActivitiesAction : DeepLinkAction()
    object ForgotPinAction : DeepLinkAction()
    object HomeAction : DeepLinkAction()
    object MyReferralsAction : DeepLinkAction()
    object RedeemFreebieAction : DeepLinkAction()
    /**
     * The quickTag travels from the link to the destination screen.
     */
    data class MoCredsAction(val quickTag: String) : DeepLinkAction()
    data class InBoxAction(val callerId: String) : DeepLinkAction()
    object FAQAction : DeepLinkAction()
    object FAQSCRAction : DeepLinkAction()
    object FAQRaffleAction : DeepLinkAction()
    object FAQRoamingAction : DeepLinkAction()
    /**
     * Carries everything that screen needs to verify the email.
     */
    data class EmailVerification(
        val email: String,
        val otpCode: String,
        val challengeId: String
    ) : DeepLinkAction()
}
