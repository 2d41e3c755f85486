package app.datetime

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes [EventWithResult] values: [callback] gets the content of each event and its return value is passed
 * to the event's onResult handler.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, callback: (T?) -> Any?) {
    // Values that are not EventWithResult fail with ClassCastException on delivery; callback gets
    // the inner event, never null.
    @Suppress("UNCHECKED_CAST")
    this.observe(owner, CallbackObserver(callback as (Any) -> Any?) as Observer<T>)
}
