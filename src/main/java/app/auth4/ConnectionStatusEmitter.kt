/*
 * Holds a shared lock and emits a true-then-false status pulse on ConnectionStatusFlow.
 */
package app.auth4

import kotlinx.coroutines.sync.Mutex

object ConnectionStatusEmitter {
    val mutex = Mutex()
    suspend fun emitStatus() {
        ConnectionStatusFlow.statusFlow.emit(true)
        ConnectionStatusFlow.statusFlow.emit(false)
    }

}
