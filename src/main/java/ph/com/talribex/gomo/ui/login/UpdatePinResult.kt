/*
 * Lists the three outcomes a PIN update can report: success, an unchanged PIN, or failure.
 */
package ph.com.talribex.gomo.ui.login

enum class UpdatePinResult {
    SUCCESSFUL,
    SAME_PIN,
    FAILED,
}
