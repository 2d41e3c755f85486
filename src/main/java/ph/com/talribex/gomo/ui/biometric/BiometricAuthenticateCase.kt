/*
 * Possible results when checking biometric authentication: success, unavailable, none enrolled.
 */
package ph.com.talribex.gomo.ui.biometric

enum class BiometricAuthenticateCase {
    SUCCESS, UNAVAILABLE, NONE_ENROLLED
}
