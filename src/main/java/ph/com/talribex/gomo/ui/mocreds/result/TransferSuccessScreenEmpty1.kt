/*
 * A private no-op with no parameters, so calling it does nothing.
 */
package ph.com.talribex.gomo.ui.mocreds.result

private fun EmptyScreen1() {

}
