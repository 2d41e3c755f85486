/*
 * Implements AddressPrefsRepository by writing an InputAddress field by field into
 * AddressDataSource's DataStore and delegating loads back to that data source. Both directions use
 * AddressDataSource.AddressKeys, so saved and loaded fields match only while that key set is used
 * on both sides.
 */
package app.address

import androidx.datastore.preferences.core.edit
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.InputAddress

class AddressRepositoryImpl(private val addressSource: AddressDataSource) :
    AddressPrefsRepository {
    override suspend fun saveAddress(address: InputAddress) {
        // edit applies the block as one transaction, so all fourteen keys are committed together.
        // A concurrent load therefore sees either the previous address or this one, never a mix.
        // Every key is overwritten on each save: an empty field is stored as "" rather than
        // removing the key.
        addressSource.dataStore.edit { preferences ->
            preferences[AddressDataSource.AddressKeys.FIRST_NAME_KEY] = address.firstName
            preferences[AddressDataSource.AddressKeys.LAST_NAME_KEY] = address.lastName
            preferences[AddressDataSource.AddressKeys.BUILDING_NAME_KEY] = address.buildingName
            preferences[AddressDataSource.AddressKeys.STREET_NO_KEY] = address.streetNo
            preferences[AddressDataSource.AddressKeys.VILLAGE_KEY] = address.village
            preferences[AddressDataSource.AddressKeys.PROVINCE_NAME_KEY] = address.province.name
            preferences[AddressDataSource.AddressKeys.PROVINCE_CODE_KEY] = address.province.code
            preferences[AddressDataSource.AddressKeys.CITY_NAME_KEY] = address.city.name
            preferences[AddressDataSource.AddressKeys.CITY_CODE_KEY] = address.city.code
            preferences[AddressDataSource.AddressKeys.BARANGAY_NAME_KEY] = address.barangay.name
            preferences[AddressDataSource.AddressKeys.BARANGAY_CODE_KEY] = address.barangay.code
            preferences[AddressDataSource.AddressKeys.AREA_NAME_KEY] = address.area
            preferences[AddressDataSource.AddressKeys.EMAIL_KEY] = address.email
            preferences[AddressDataSource.AddressKeys.PHONE_NUMBER_KEY] = address.phoneNumber
        }
    }

    /**
     * No caching here; each call reads the store again, and the validity check happens in the data
     * source.
     */
    override suspend fun loadAddress(): LfResult<InputAddress, LocalError> {
        return addressSource.loadAddress()
    }
}
