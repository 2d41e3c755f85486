/*
 * Lists the four possible outcomes of a PIN check, including None.
 */
package ph.com.talribex.gomo.ui.biometric

enum class VerifyPinResult {
    Succeed, Failed, Invalid, None
}
