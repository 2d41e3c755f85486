/*
 * Wraps exactly one dependency, whose type depends on which of the five constructors is called;
 * the value is stored as Any.
 */
package app.user.db

import app.event.EventRepository
import app.prefs.PreferencesManager
import app.user.network.UserService
import app.user.network.UserApi

internal class UpdateSecretUseCase {
    // Holds the single dependency passed to whichever constructor was used
    private val dependency: Any

    /**
     * A val without an initializer must be assigned once in every constructor, as each one does
     * here.
     */
    constructor(userService: UserService) {
        dependency = userService
    }

    constructor(profileApiService: UserApi) {
        dependency = profileApiService
    }

    constructor(eventService: EventRepository) {
        dependency = eventService
    }

    constructor(preferencesManager: PreferencesManager) {
        dependency = preferencesManager
    }

    constructor(gomoUserDao: UserDao) {
        dependency = gomoUserDao
    }
}
