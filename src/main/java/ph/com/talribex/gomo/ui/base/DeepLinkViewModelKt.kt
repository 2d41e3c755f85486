/*
 * Maps a Uri to a DeepLinkObject by checking a fixed, ordered chain of conditions; the first
 * condition that matches picks the action and the rest are skipped. Email-verification and inbox
 * links are detected by substring. All other links match only when the full string, the
 * path-segment list or the path appears in one of the DeepLinkUrls collections. A Uri that matches
 * nothing, or a verification link missing a parameter, yields null.
 */
@file:JvmName("DeepLinkViewModelKt")

package ph.com.talribex.gomo.ui.base

import android.net.Uri
import app.di.DeepLinkUrls

fun Uri.convertToDeepLinkObject(): DeepLinkObject? {
    val deepLinkAction = when {
        this.toString().contains("verify-external-identifier") -> {
            // The verification data sits in a nested link: the text after "link=" is decoded and
            // parsed as its own Uri, and the three parameters are read from that inner query.
            val decodedString = Uri.decode(this.toString().substringAfter("link="))
            val uri = Uri.parse(decodedString)
            val email = uri.getQueryParameter("email")
            val challengeId = uri.getQueryParameter("challenge_id")
            val otpCode = uri.getQueryParameter("otp_code")

            if (email != null && challengeId != null && otpCode != null) {
                DeepLinkAction.EmailVerification(email, otpCode, challengeId)
            } else null
        }
        // This branch must stay above the plain inbox check, because that shorter substring also
        // matches these links; a missing callerId becomes an empty string.
        this.toString().contains("https://go.app.example/inbox?callerId=") -> {
            val callerId = this.getQueryParameter("callerId").orEmpty()
            DeepLinkAction.InBoxAction(callerId)
        }
        this.toString().contains("https://go.app.example/inbox") -> {
            DeepLinkAction.InBoxAction("")
        }

        // pathSegments.toString() renders the segment list, so a path /a/b is compared as the text
        // "[a, b]".
        DeepLinkUrls.dacUrls.contains(pathSegments.toString()) -> DeepLinkAction.MoCredsAction(
            quickTag = getQueryParameter("quick_tag").orEmpty()
        )

        // These checks compare the whole Uri string, so any extra query parameter or trailing
        // character makes the entry fail to match.
        DeepLinkUrls.resetPinUrls.contains(this.toString()) -> DeepLinkAction.ForgotPinAction

        DeepLinkUrls.accountUrls.contains(this.toString()) -> DeepLinkAction.AccountAction

        DeepLinkUrls.myActivitiesUrls.contains(this.toString()) -> DeepLinkAction.MyActivitiesAction

        DeepLinkUrls.homeUrls.contains(this.toString()) ->  DeepLinkAction.HomeAction

        // Second dacUrls check, this time against the raw path text, such as "/a/b" for the same
        // Uri.
        DeepLinkUrls.dacUrls.contains(path) -> DeepLinkAction.MoCredsAction(
            quickTag = getQueryParameter("quick_tag").orEmpty()
        )

        DeepLinkUrls.myReferralsUrls.contains(this.toString()) -> DeepLinkAction.MyReferralsAction

        DeepLinkUrls.redeemUrls.contains(this.toString()) -> DeepLinkAction.RedeemFreebieAction

        DeepLinkUrls.faqUrls.contains(this.toString()) ->  DeepLinkAction.FAQAction

        DeepLinkUrls.simRegistrationFaqUrls.contains(this.toString()) ->  DeepLinkAction.FAQSCRAction

        DeepLinkUrls.moCredsRaffleFaqUrls.contains(this.toString()) ->  DeepLinkAction.FAQRaffleAction

        DeepLinkUrls.roamingFaqUrls.contains(this.toString()) -> DeepLinkAction.FAQRoamingAction

        else -> null
    }

    val deepLinkObject = deepLinkAction?.let {
        DeepLinkObject(deepLinkAction = it)
    }
    return deepLinkObject
}
