/*
 * Pairs each login OTP channel with a fixed integer channel id.
 */
package ph.com.talribex.gomo.ui.login

/**
 * The ids are assigned explicitly, so they do not follow the ordinal values.
 */
enum class LoginOtpChannel(val channelId: Int) {
    MSISDN(0),
    EMAIL(2);
}
