/*
 * Describes each email verification outcome screen as a parcelable value with a title,
 * description, button label and drawable icon. The open base class defaults to empty text and an
 * icon of -1. Each nested subclass overrides all four properties with fixed defaults for one
 * outcome, so a caller picks an outcome by building that subclass with no arguments. Because the
 * values are Parcelable, a result can travel in a Bundle or in saved state.
 */
package ph.com.talribex.gomo.ui.sim.activation

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import ph.com.talribex.gomo.R

@Parcelize
open class EmailVerifyResult(
    open val title: String = "",
    open val desc: String = "",
    open val buttonText: String = "",
    @DrawableRes open val icon: Int = -1,
) : Parcelable {

    @Parcelize
    class Successful(
        override val title: String = "Email successfully verified",
        override val desc: String = "You're good to go! Kindly log in again so you can track and convert your dataaaaa into awesome deals!",
        override val buttonText: String = "Log in",
        @DrawableRes override val icon: Int = R.drawable.ic_mail_done
    ) : EmailVerifyResult()

    @Parcelize
    class Expired(
        override val title: String = "Expired verification link",
        override val desc: String = "The link to verify your email has expired. You may click on the \"Resend verification link\" to send another one.",
        override val buttonText: String = "Resend verification link",
        @DrawableRes override val icon: Int = R.drawable.ic_mail_expired
    )  : EmailVerifyResult()

    /**
     * Failed reuses the expired icon, but its button leads back home instead of resending the
     * link.
     */
    @Parcelize
    class Failed(
        override val title: String = "Email verification failed",
        override val desc: String = "Sorry, something went wrong!",
        override val buttonText: String = "Back to Home",
        @DrawableRes override val icon: Int = R.drawable.ic_mail_expired
    )  : EmailVerifyResult()

    @Parcelize
    class AlreadyVerified(
        override val title: String = "Your email is already verified",
        override val desc: String = "You are ready to go. Click the button below to go to the home page.",
        override val buttonText: String = "Back to Home",
        @DrawableRes override val icon: Int = R.drawable.circle_ready_status
    )  : EmailVerifyResult()



}
