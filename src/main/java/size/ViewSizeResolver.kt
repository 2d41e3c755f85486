/*
 * Resolves a view's size for image loading. If getCachedSize returns a size, that size is used at
 * once. Otherwise the coroutine suspends and its continuation goes to a pre-draw listener on the
 * view's tree observer.
 */
package size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewTarget<T> {

    override suspend fun getSize(): Size2 {
        return getCachedSize(this) ?: suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, cont)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Cancelling the wait removes the listener, so it does not stay attached to the
            // observer.
            cont.invokeOnCancellation(PreDrawCancelHandler(this, viewTreeObserver, preDrawListener))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two resolvers are equal when they wrap the same view with the same padding setting.
        return other is ViewSizeResolver<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
