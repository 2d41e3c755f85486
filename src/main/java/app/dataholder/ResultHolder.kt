/*
 * Holds one of several unrelated objects in a single nullable Any? value, chosen by which
 * constructor is called, so readers must cast value back to the type they expect.
 */
package app.dataholder

import app.prefs.PreferencesManager
import app.repository.AppComponent
import com.google.android.gms.wallet.callback.CallbackOutput
import inbox.InboxRepository
import referral.ReferralService

class ResultHolder {
    val value: Any?

    constructor(output: CallbackOutput?) {
        // This is the only constructor that can leave value null, when output is null.
        value = output
    }

    constructor(preferencesManager: PreferencesManager) {
        value = preferencesManager
    }

    constructor(repo: AppComponent) {
        // Stores repo.preferenceService, not the AppComponent itself.
        value = repo.preferenceService
    }

    constructor(inboxService: InboxRepository) {
        value = inboxService
    }

    constructor(referralService: ReferralService) {
        value = referralService
    }
}
