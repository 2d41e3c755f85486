/*
 * Callback taking one String that ignores its argument and does nothing.
 */
package ph.com.talribex.gomo.ui.scr

internal data object IDUploadContentAction7 : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
public override operator fun invoke(it: kotlin.String) { /* no-op */ }
}
