package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.datetime.OneTimeEvent

/**
 * Observes [OneTimeEvent] values: [action] gets each event's content once, when it is consumed.
 */
fun <T> LiveData<OneTimeEvent<T>>.observeEvent(owner: LifecycleOwner, action: (T) -> Unit) {
    observe(owner) { it?.consume(action) }
}
