/*
 * Holds only a private coroutine Mutex, with no other members.
 */
package app.user.db

import kotlinx.coroutines.sync.Mutex

internal class GomoUserDataUpdater {
    private val mutex = Mutex()
}
