/*
 * Models the result of a number port-in submission as serializable values holding title,
 * description, porting code, two button labels and an icon resource. The open base class supplies
 * generic defaults, and three data subclasses fix the text for success, an ongoing application and
 * failure.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.annotation.DrawableRes
import java.io.Serializable
import ph.com.talribex.gomo.R

/**
 * No subclass overrides fromLink, so all three outcomes read false.
 */
open class PrePortInStatusResult(
    open val title: String = "",
    open val desc: String = "",
    open val portingCode: String = "",
    open val btnOneText: String = "Back to my Account",
    open val btnTwoText: String = "",
    open val fromLink: Boolean = false,
    @DrawableRes open val icon: Int = R.drawable.ic_otp_sent
) : Serializable {

    /**
     * Only this case requires a porting code; the others inherit the empty default.
     */
    data class PortInSuccess(
        override val portingCode: String,
        override val title: String =
            "We are processing your request to switch your number to GOMO",
        override val desc: String =
            "The status of your request and the next steps will be sent to your email within 24 to 48 hours from your application.",
        override val btnOneText: String = "Back to my Account",
        override val btnTwoText: String = "",
        @DrawableRes override val icon: Int = R.drawable.ic_portin_screen
    ) : PrePortInStatusResult()

    /**
     * desc is not overridden, so it reads as the empty base default.
     */
    data class AlreadyApplication(
        override val title: String = "Looks like you have an ongoing application already to switch to GOMO",
        override val btnOneText: String = "Check switching status",
        override val btnTwoText: String = "Back to Home",
        @DrawableRes override val icon: Int = R.drawable.ic_otp_sent
    ) : PrePortInStatusResult()

    /**
     * btnTwoText keeps the empty base default, so only btnOneText carries text.
     */
    data class Failed(
        override val title: String = "Sorry, the submission of your application was unsuccessful",
        override val desc: String = "Please try again to resubmit your application.",
        override val btnOneText: String = "Try again",
        @DrawableRes override val icon: Int = R.drawable.ic_otp_sent
    ) : PrePortInStatusResult()
}
