/*
 * Supplies a singleton no-op function object usable wherever () -> Unit fits.
 */
package ph.com.talribex.gomo.ui.components

internal object NetworkErrorScreenEmptyAction: () -> Unit {
    override fun invoke() {
        // Empty!
    }
}
