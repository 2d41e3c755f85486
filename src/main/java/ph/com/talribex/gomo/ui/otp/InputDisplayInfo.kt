/*
 * Groups string resource ids for the labels of a number-input screen, with one nested subclass per
 * flow that overrides some of the four labels. Subclasses call the base constructor with its
 * defaults and replace values through overriding properties. Any field a subclass leaves alone
 * reads the base default resource.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.annotation.StringRes
import ph.com.talribex.gomo.R

open class InputDisplayInfo(
    @StringRes open val inputTitle: Int = R.string.jumio_instruction_msg_2,
    @StringRes open val whereTip: Int = R.string.jumio_instruction_msg_2,
    @StringRes open val whereMsg: Int = R.string.jumio_instruction_msg_2,
    @StringRes open val phoneNumberLabel: Int = R.string.jumio_instruction_msg_2
) {
    class PortInInputDisplayInfo(
        override val inputTitle: Int = R.string.port_in_input_title,
        override val whereTip: Int = R.string.port_in_input_where_tip,
        override val whereMsg: Int = R.string.port_in_input_where_msg,
        override val phoneNumberLabel: Int =  R.string.port_in_input_phone_number_label
    ) : InputDisplayInfo()

    /**
     * Overrides only the title and phone label; whereTip and whereMsg fall back to the base
     * default resource.
     */
    class TrackPortInInputDisplayInfo(
        override val inputTitle: Int = R.string.track_port_in_input_title,
        override val phoneNumberLabel: Int =  R.string.port_in_input_phone_number_label
    ) : InputDisplayInfo()

    /**
     * Like the track port-in variant, it sets only the title and label; the two where texts keep
     * the base default.
     */
    class ForgotPinInputDisplayInfo(
        override val inputTitle: Int = R.string.forgot_pin_input_title,
        override val phoneNumberLabel: Int =  R.string.port_in_input_phone_number_label
    ) : InputDisplayInfo()

    /**
     * Shares scr_input_where_tip with SCRInputDisplayInfo but has its own title and message.
     */
    class SwapSimInputDisplayInfo(
        override val inputTitle: Int = R.string.swap_sim_input_title,
        override val whereTip: Int = R.string.scr_input_where_tip,
        override val whereMsg: Int = R.string.swap_sim_input_where_msg,
        override val phoneNumberLabel: Int =  R.string.port_in_input_phone_number_label
    ) : InputDisplayInfo()

    class SCRInputDisplayInfo(
        override val inputTitle: Int = R.string.scr_input_title,
        override val whereTip: Int = R.string.scr_input_where_tip,
        override val whereMsg: Int = R.string.scr_input_where_msg,
        override val phoneNumberLabel: Int =  R.string.port_in_input_phone_number_label
    ) : InputDisplayInfo()
}
