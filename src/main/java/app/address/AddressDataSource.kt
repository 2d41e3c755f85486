/*
 * Reads a saved address from a Preferences DataStore and rebuilds it as an InputAddress. It
 * returns LocalError.NoInputAddress when no snapshot is available or when the assembled address
 * fails isValid. AddressKeys is the shared key set. The repository writes through the public
 * dataStore field using these same keys, so renaming a key changes what both sides read and write.
 * Missing entries become empty strings rather than nulls, which leaves isValid to decide whether
 * partial data counts as an address.
 */
package app.address

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.dataStore
import kotlinx.coroutines.flow.firstOrNull
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.preference.Province

class AddressDataSource(context: Context) {
    /**
     * Public so AddressRepositoryImpl can edit the same store with the same keys.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Each key holds one string. Province, city and barangay are each stored as two keys, a name
     * and a code.
     */
    object AddressKeys {
        val FIRST_NAME_KEY = stringPreferencesKey("FIRST_NAME")
        val LAST_NAME_KEY = stringPreferencesKey("LAST_NAME")
        val BUILDING_NAME_KEY = stringPreferencesKey("BUILDING_NAME")
        val STREET_NO_KEY = stringPreferencesKey("STREET_NO")
        val VILLAGE_KEY = stringPreferencesKey("VILLAGE")
        val PROVINCE_NAME_KEY = stringPreferencesKey("PROVINCE_NAME")
        val PROVINCE_CODE_KEY = stringPreferencesKey("PROVINCE_CODE")
        val CITY_NAME_KEY = stringPreferencesKey("CITY_NAME")
        val CITY_CODE_KEY = stringPreferencesKey("CITY_CODE")
        val BARANGAY_NAME_KEY = stringPreferencesKey("BARANGAY_NAME")
        val BARANGAY_CODE_KEY = stringPreferencesKey("BARANGAY_CODE")
        val AREA_NAME_KEY = stringPreferencesKey("AREA_NAME")
        val EMAIL_KEY = stringPreferencesKey("EMAIL")
        val PHONE_NUMBER_KEY = stringPreferencesKey("PHONE_NUMBER")
    }

    /**
     * Load address from DataStore.
     */
    suspend fun loadAddress(): LfResult<InputAddress, LocalError> {
        // firstOrNull takes only the current snapshot and does not keep observing. A flow that
        // ends without emitting yields NoInputAddress.
        val prefs = dataStore.data.firstOrNull() ?: return LfResult.failure(LocalError.NoInputAddress)
        val preferences = prefs.toPreferences() ?: return LfResult.failure(LocalError.NoInputAddress)

        // Every field falls back to "" when its key is absent. For example, a store holding only
        // FIRST_NAME yields an address with that name and every other field empty.
        val address = InputAddress(
            firstName = preferences.readString(AddressKeys.FIRST_NAME_KEY),
            lastName = preferences.readString(AddressKeys.LAST_NAME_KEY),
            buildingName = preferences.readString(AddressKeys.BUILDING_NAME_KEY),
            streetNo = preferences.readString(AddressKeys.STREET_NO_KEY),
            village = preferences.readString(AddressKeys.VILLAGE_KEY),
            province = Province(
                name = preferences[AddressKeys.PROVINCE_NAME_KEY] ?: "",
                code = preferences[AddressKeys.PROVINCE_CODE_KEY] ?: ""
            ),
            city = City(
                name = preferences[AddressKeys.CITY_NAME_KEY] ?: "",
                code = preferences[AddressKeys.CITY_CODE_KEY] ?: ""
            ),
            barangay = Barangay(
                name = preferences[AddressKeys.BARANGAY_NAME_KEY] ?: "",
                code = preferences[AddressKeys.BARANGAY_CODE_KEY] ?: ""
            ),
            area = preferences.readString(AddressKeys.AREA_NAME_KEY),
            email = preferences.readString(AddressKeys.EMAIL_KEY),
            phoneNumber = preferences.readString(AddressKeys.PHONE_NUMBER_KEY)
        )

        // Success depends only on isValid, so a partly filled store can still load if isValid
        // accepts it.
        return if (address.isValid()) {
            LfResult.success(address)
        } else {
            LfResult.failure(LocalError.NoInputAddress)
        }
    }

    /**
     * Declared as a member extension, so it is callable only where an AddressDataSource is the
     * receiver, as inside loadAddress.
     */
    fun Preferences.readString(key: Preferences.Key<String>): String = this[key] ?: ""
}
