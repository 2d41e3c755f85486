/*
 * Provides a file-private singleton no-argument callback that does nothing when invoked.
 */
package ph.com.talribex.gomo.ui.mocreds.details

private object ExpandConfirmScreenEmptyAction : () -> Unit {
    override operator fun invoke() {}
}
