package app.datetime

/**
 * Used as a wrapper for data that represents an event which can be consumed only once.
 */
data class OneTimeEvent<T>(private var event: T?) {

    fun consume(action: (T) -> Unit) {
        event?.let {
            action(it)
        }
        // Cleared even when already null, so later consume calls never run the action.
        event = null
    }
}
