/*
 * Provides a file-private singleton String callback that ignores the value it receives.
 */
package ph.com.talribex.gomo.ui.mocreds.details

private object ExpandConfirmScreenStringAction : (String) -> Unit {
    override operator fun invoke(value: String) {}
}
