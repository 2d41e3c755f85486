package gift

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiftRepositoryImpl(private val giftDataStore: GiftDataStore) : GiftRepository {

    override suspend fun addGiftDialogUser(userId: String) {
        withContext(Dispatchers.IO) {
            giftDataStore.dataStore.edit { preferences ->
                preferences[GiftDataStore.PreferenceKeys.GIFT_DIALOG_USERS_KEY] =
                    preferences[GiftDataStore.PreferenceKeys.GIFT_DIALOG_USERS_KEY].orEmpty() + userId
            }
        }
    }

    override suspend fun loadGiftDialogStatus(): GiftDialogStatus =
        withContext(Dispatchers.IO) { giftDataStore.readGiftDialogStatus() }
}
