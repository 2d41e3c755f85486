/*
 * Declares the address operations as suspending calls that return each outcome as an LfResult with
 * GeneralError as the failure type, so callers must await them in a coroutine and handle both
 * branches.
 */
package address

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.AddAddressParams
import ph.com.talribex.model.address.AddAddressResponse
import ph.com.talribex.model.address.GetAddressParams
import ph.com.talribex.model.address.GetAddressResponse
import ph.com.talribex.model.address.RemoveAddressParams
import ph.com.talribex.model.address.UpdateAddressParams
import ph.com.talribex.model.address.UpdateAddressResponse
import ph.com.talribex.model.address.response.QueryAddressInfo
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.address.response.QueryBarangayInfo

interface AddressDomainManager {
    suspend fun addAddress(params: AddAddressParams): LfResult<AddAddressResponse, GeneralError>
    /**
     * The success value is typed Any? and may be null, so only success versus failure carries
     * meaning for callers.
     */
    suspend fun removeAddress(params: RemoveAddressParams): LfResult<Any?, GeneralError>
    suspend fun getAddress(params: GetAddressParams): LfResult<GetAddressResponse, GeneralError>
    /**
     * Entries in the returned list may themselves be null.
     */
    suspend fun queryAddressInfo(params: QueryAddressInfoParams): LfResult<List<QueryAddressInfo?>, GeneralError>
    /**
     * Takes the same params type as queryAddressInfo.
     */
    suspend fun queryBarangayInfo(params: QueryAddressInfoParams): LfResult<QueryBarangayInfo, GeneralError>
    suspend fun updateAddress(params: UpdateAddressParams): LfResult<UpdateAddressResponse, GeneralError>
}
