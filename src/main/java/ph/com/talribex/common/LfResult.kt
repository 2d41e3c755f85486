package ph.com.talribex.common

/**
 * Outcome of a call: value on success, error on failure. Exactly one side is set; a success may
 * still carry a null value. value is typed V, as the callers read it after checking error; on a
 * failure it holds null.
 */
class LfResult<out V, out E> private constructor(private val result: Any?, val error: E?) {

    @Suppress("UNCHECKED_CAST")
    val value: V get() = result as V

    inline fun <R> fold(onSuccess: (V) -> R, onFailure: (E) -> R): R =
        if (error == null) onSuccess(value) else onFailure(error)

    companion object {
        fun <V> success(value: V): LfResult<V, Nothing> = LfResult(value, null)
        fun <E> failure(error: E): LfResult<Nothing, E> = LfResult(null, error)
    }
}
