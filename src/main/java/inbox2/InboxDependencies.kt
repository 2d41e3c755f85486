package inbox2

import inbox.InboxApi
import app.auth4.NetworkService
import app.prefs.PreferencesManager

// Holds either the inbox API with its preferences, or a network service with the value it provides
internal class InboxDependencies {
    /**
     * Typed Any because the two constructors store different types. Callers must check which kind
     * was supplied before using either field.
     */
    val api: Any
    val preferences: Any

    constructor(inboxApiService: InboxApi, preferencesManager: PreferencesManager) {
        api = inboxApiService
        preferences = preferencesManager
    }

    constructor(networkService: NetworkService) {
        api = networkService
        preferences = networkService.preferences
    }
}
