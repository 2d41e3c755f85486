/*
 * Stores an InputAddress and reads it back; a read that cannot produce one reports a LocalError.
 */
package app.address

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.InputAddress

interface AddressPrefsRepository {
    suspend fun saveAddress(address: InputAddress)
    suspend fun loadAddress(): LfResult<InputAddress, LocalError>
}
