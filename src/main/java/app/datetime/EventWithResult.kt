package app.datetime

/**
 * This is a pair which includes an onResult handler, which will typically be used as a Callback when the value is
 * used on within a [CallbackObserver]
 */
class EventWithResult<T, R>(
        var event: T,
        val onResult: (EventWithResult<T, R>, R?) -> Unit
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventWithResult<*, *>

        if (event != other.event) return false
        // Lambdas compare by identity, so two events are equal only when they share the same
        // handler instance.
        if (onResult != other.onResult) return false

        return true
    }

    override fun hashCode(): Int {
        // A null event hashes as 0, consistent with equals over both fields.
        var result = event?.hashCode() ?: 0
        result = 31 * result + onResult.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventWithResult(event=$event, onResult=$onResult)"
    }


}
