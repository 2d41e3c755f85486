package ph.com.talribex.common

/**
 * Outcome of a call: value on success, error on failure. Exactly one side is set; a success may
 * still carry a null value.
 */
class LfResult<out V, out E> private constructor(val value: V?, val error: E?) {

    @Suppress("UNCHECKED_CAST")
    inline fun <R> fold(onSuccess: (V) -> R, onFailure: (E) -> R): R =
        if (error == null) onSuccess(value as V) else onFailure(error)

    companion object {
        fun <V> success(value: V): LfResult<V, Nothing> = LfResult(value, null)
        fun <E> failure(error: E): LfResult<Nothing, E> = LfResult(null, error)
    }
}
