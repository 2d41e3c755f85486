/*
 * Models port-in outcomes as one open base type whose properties hold display text, a porting
 * code, button labels, a flag and a drawable icon. Each nested data class overrides through its
 * own constructor only the properties its outcome changes. The rest keep the base defaults,
 * because every subclass calls the base constructor with no arguments. None of the types hold
 * mutable state.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.annotation.DrawableRes
import ph.com.talribex.gomo.R

/**
 * Being open rather than sealed, a when over its subclasses needs an else branch. No subclass
 * overrides fromLink, so it reads false for all of them.
 */
open class PortingStatusResult(
    open val title: String = "",
    open val desc: String = "",
    open val portingCode: String = "",
    open val btnOneText: String = "Back to my Account",
    open val btnTwoText: String = "",
    open val fromLink: Boolean = false,
    @DrawableRes open val icon: Int = R.drawable.ic_close
) {
    /**
     * Shares its title, desc and icon defaults with Progress, but here the caller can still
     * replace desc.
     */
    data class PortingStarted(
        override val title: String = "Switching has started",
        override val desc: String = "You’re almost there! We are currently processing " +
                "your request to switch to NovaTel and this may affect your call, text, " +
                "and data services. You will receive an email and text confirmation once " +
                "the switch is successful.",
        @DrawableRes override val icon: Int = R.drawable.ic_porting_start
    ) : PortingStatusResult()

    data class PortingFailed(
        override val title: String = "Failed to complete your port in",
        override val desc: String = "Sorry, something went wrong!\nPlease try again.",
        override val btnOneText: String = "Try again",
        @DrawableRes override val icon: Int = R.drawable.ic_close
    ) : PortingStatusResult()

    data class PortingExpired(
        override val title: String = "Your Porting Code has expired",
        override val desc: String = "Sorry, your porting code is only good for 30 days from the time of " +
                "application and has expired already. Kindly fill-out a new application to get a new one.",
        override val btnOneText: String = "Fill out a new application ",
        override val btnTwoText: String = "Back to my Account",
        @DrawableRes override val icon: Int = R.drawable.ic_close
    ) : PortingStatusResult()

    /**
     * portingCode has no default here, nor in Rejected, Other and UnderReview, so each of these
     * must be built with one.
     */
    data class Approved(
        override val portingCode: String,
        override val title: String = "Congrats! Your port in application is approved.",
        override val desc: String = "Order your NovaTel Easy Switch SIM from the NovaTel Shop and follow " +
                "the instructions sent to your email to activate your SIM. \n\nIf you have your " +
                "Easy Switch SIM activated already, you can go ahead and complete the port in process below.",
        override val btnOneText: String = "Complete the port in process",
        override val btnTwoText: String = "Back to my Account",
        @DrawableRes override val icon: Int = R.drawable.ic_porting_start
    ) : PortingStatusResult()

    data class Rejected(
        override val portingCode: String,
        override val title: String = "Sorry, you are not eligible to switch to NovaTel.",
        override val desc: String = "",
        override val btnOneText: String = "Back to my Account",
        @DrawableRes override val icon: Int = R.drawable.ic_close
    ) : PortingStatusResult()

    /**
     * Other overrides no desc, so desc reads the base empty string.
     */
    data class Other(
        override val portingCode: String,
        override val title: String = "Sorry, something went wrong!",
        override val btnOneText: String = "Back to my Account",
        @DrawableRes override val icon: Int = R.drawable.ic_close
    ) : PortingStatusResult()

    data class Progress(
        override val portingCode: String = "",
        override val title: String = "Switching has started",
        override val btnOneText: String = "Back to my Account",
        @DrawableRes override val icon: Int = R.drawable.ic_porting_start
    ) : PortingStatusResult() {
        // Declared in the body, so desc is left out of equals, hashCode, toString and copy. Two
        // Progress values with the same constructor arguments compare equal, and this text cannot
        // be changed per instance.
        override val desc: String = "You’re almost there! We are currently processing " +
                "your request to switch to NovaTel and this may affect your call, text, " +
                "and data services. You will receive an email and text confirmation once " +
                "the switch is successful."
    }

    /**
     * For data classes, equals and copy cover only constructor properties, so inherited defaults
     * such as btnTwoText play no part in comparing UnderReview values.
     */
    data class UnderReview(
        override val portingCode: String,
        override val title: String = "Your application is under review.",
        override val btnOneText: String = "Back to my Account",
        @DrawableRes override val icon: Int = R.drawable.ic_porting_review
    ) : PortingStatusResult()
}
