/*
 * Empty internal function with no parameters; calling it does nothing.
 */
package ph.com.talribex.gomo.ui.scr.review

internal fun ReviewScreen5() {
}
