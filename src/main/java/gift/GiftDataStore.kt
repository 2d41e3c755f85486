/*
 * Reads, from the shared preferences DataStore, the set of user ids whose gift dialog is settled,
 * and wraps it as a GiftDialogStatus.
 */
package gift

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.prefs.dataStore
import kotlinx.coroutines.flow.first

class GiftDataStore(context: Context) {

    val dataStore: DataStore<Preferences> = context.dataStore

    object PreferenceKeys {
        // Users whose activation-gift dialog has been settled (claimed, expired or failed).
        val GIFT_DIALOG_USERS_KEY = stringSetPreferencesKey("gift_dialog_users")
    }

    /**
     * Takes one snapshot with first(). If the key was never written, GiftDialogStatus receives
     * null rather than an empty list, and the list order follows the set's iteration.
     */
    suspend fun readGiftDialogStatus(): GiftDialogStatus =
        GiftDialogStatus(dataStore.data.first()[PreferenceKeys.GIFT_DIALOG_USERS_KEY]?.toList())
}
