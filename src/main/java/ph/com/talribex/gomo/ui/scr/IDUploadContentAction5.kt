/*
 * Callback with no arguments whose invocation does nothing at all.
 */
package ph.com.talribex.gomo.ui.scr

internal data object IDUploadContentAction5 : kotlin.jvm.functions.Function0<kotlin.Unit> {
public override operator fun invoke() { /* no-op */ }
}
