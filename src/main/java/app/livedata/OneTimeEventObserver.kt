package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.datetime.OneTimeEvent

/**
 * Observes [OneTimeEvent] values: [action] gets each event's content once, even when the observer
 * is attached again to a new view.
 */
fun <T> LiveData<OneTimeEvent<T>>.observeOneTimeEvent(owner: LifecycleOwner, action: (T) -> Unit) =
    observe(owner) { it.consume(action) }
