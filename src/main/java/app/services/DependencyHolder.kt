package app.services

import app.prefs.PreferencesManager
import app.auth.AuthApiService
import app.scr2.ScrRepository

// Holds the one dependency passed to whichever constructor built it.
class DependencyHolder {
    /**
     * Because the type is Any, callers must cast back to the type they passed in, and a wrong cast
     * throws ClassCastException.
     */
    val dependency: Any

    constructor(preferencesManager: PreferencesManager) {
        dependency = preferencesManager
    }

    constructor(authService: AuthApiService) {
        dependency = authService
    }

    constructor(scrService: ScrRepository) {
        dependency = scrService
    }
}
