/*
 * The two payload-free outcomes an e-mail update reports to the screen.
 */
package ph.com.talribex.gomo.ui.verify_email

sealed class UpdateUserEmailResult {
    object Successful : UpdateUserEmailResult()
    object Failed : UpdateUserEmailResult()
}
