package app.datetime

import androidx.lifecycle.Observer

/**
 * A lifecycle [Observer] which receives an [EventWithResult] object and invokes its [callback] function
 * with the inner value, if any; the result is then passed back to the onResult handler.
 */
class CallbackObserver(val callback: (Any) -> Any?) : Observer<EventWithResult<Any?, Any>> {

    override fun onChanged(event: EventWithResult<Any?, Any>) {
        // A null inner value skips the callback, yet onResult still runs and receives null.
        val callbackResult = event.event?.let {
            callback.invoke(it)
        }
        event.onResult.invoke(event, callbackResult)
    }

}
