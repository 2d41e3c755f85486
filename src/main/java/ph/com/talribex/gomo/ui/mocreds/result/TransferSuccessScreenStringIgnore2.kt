/*
 * A private no-op that accepts a message string and discards it.
 */
package ph.com.talribex.gomo.ui.mocreds.result

private fun StringIgnore2(message: String) {

}
