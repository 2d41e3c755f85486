/*
 * Lists the entry flows into OTP verification; ContinueClick chooses its branch and request
 * purpose from this value.
 */
package ph.com.talribex.gomo.ui.otp

enum class OtpVerificationWay {
    SCR_FROM_ACTIVATE,
    SCR_FROM_HOME_LOADING,
    SCR_FROM_PROFILE,
    PORT_IN_FROM_BUY,
    PORT_IN_FROM_COMMON,
    TRACK_PORT_IN,
    TRACK_PORT_IN_LINK,
    PORT_OUT,
    FORGOT_PIN,
    PROCESS_SIM_REPLACEMENT
}
