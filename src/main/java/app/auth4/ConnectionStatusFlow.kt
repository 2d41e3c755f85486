/*
 * Holds a shared Boolean flow and reports null or empty strings by emitting true then false on it.
 */
package app.auth4

import kotlinx.coroutines.flow.MutableSharedFlow

object ConnectionStatusFlow {
    /**
     * This flow has no replay or buffer, so each emit suspends until every current collector takes
     * the value, and late subscribers miss the pulse.
     */
    val statusFlow = MutableSharedFlow<Boolean>()

    suspend fun hasMissingValue(vararg values: String?): Boolean {
        for (value in values) {
            if (value.isNullOrEmpty()) {
                statusFlow.emit(true)
                statusFlow.emit(false)
                return true
            }
        }
        return false
    }
}

suspend fun Array<out String?>.hasMissingValue(): Boolean = ConnectionStatusFlow.hasMissingValue(*this)
