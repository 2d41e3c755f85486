/*
 * Callback with no arguments whose invocation does nothing at all.
 */
package ph.com.talribex.gomo.ui.scr

internal data object IDUploadContentAction1 : Function0<Unit> {
    override operator fun invoke() { }
}
