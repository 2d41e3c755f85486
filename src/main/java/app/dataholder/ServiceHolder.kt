/*
 * Wraps a preferences manager, an AppComponent's preference service or an inbox repository in a
 * non-null Any value that callers must cast.
 */
package app.dataholder

import app.prefs.PreferencesManager
import app.repository.AppComponent
import inbox.InboxRepository

class ServiceHolder {
    val value: Any

    constructor(preferencesManager: PreferencesManager) {
        value = preferencesManager
    }

    constructor(repo: AppComponent) {
        value = repo.preferenceService
    }

    constructor(inboxService: InboxRepository) {
        value = inboxService
    }
}
