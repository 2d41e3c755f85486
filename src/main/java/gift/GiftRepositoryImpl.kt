/*
 * Adds user ids to the gift-dialog set and loads it through GiftDataStore, with each call on
 * Dispatchers.IO.
 */
package gift

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiftRepositoryImpl(val dataSource: GiftDataStore) : GiftRepository {

    override suspend fun addGiftDialogUser(userId: String) {
        withContext(Dispatchers.IO) {
            // Reads, adds and writes inside one edit block, so DataStore serializes concurrent
            // adds. orEmpty starts a new set, and adding an id that is already present leaves the
            // set unchanged.
            dataSource.dataStore.edit { preferences ->
                preferences[GiftDataStore.PreferenceKeys.GIFT_DIALOG_USERS_KEY] =
                    preferences[GiftDataStore.PreferenceKeys.GIFT_DIALOG_USERS_KEY].orEmpty() + userId
            }
        }
    }

    override suspend fun loadGiftDialogStatus(): GiftDialogStatus =
        withContext(Dispatchers.IO) { dataSource.readGiftDialogStatus() }
}
