/*
 * Stores one service as an untyped Any, chosen by constructor overload. For a network service it
 * keeps the getService() result rather than the service itself.
 */
package app.services2

import app.auth4.NetworkService
import app.event.EventRepository
import app.prefs.PreferencesManager
import app.user.network.UserService

class ServiceHolder {

    constructor(preferencesManager: PreferencesManager){
        service = preferencesManager
    }

    constructor(userService: UserService){
        service = userService
    }

    constructor(eventService: EventRepository){
        service = eventService
    }

    constructor(networkService: NetworkService){
        service = networkService.getService()
    }

    val service: Any

}
