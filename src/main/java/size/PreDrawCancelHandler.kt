/*
 * Cancellation callback that detaches a pre-draw listener from its observer when the waiting
 * coroutine ends. The cause is ignored.
 */
package size

import android.view.ViewTreeObserver

internal class PreDrawCancelHandler(
    private val target: ViewTarget<*>,
    private val observer: ViewTreeObserver,
    private val listener: PreDrawListener
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        removePreDrawListener(target, observer, listener)
    }
}
