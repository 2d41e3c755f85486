/*
 * Implements AddressService by passing each address operation to one of six handlers given in the
 * constructor. Each call runs inside withContext(Dispatchers.IO), so a caller on the main thread
 * only suspends while the handler works on the IO pool. The handler's LfResult, either a response
 * or a GeneralError, is returned unchanged. The class adds no mapping, caching or retries, and
 * holds no state beyond the handler references.
 */
package app.address2

import address3.AddAddressHandler
import address3.GetAddressHandler
import address3.QueryAddressInfoHandler
import address3.QueryBarangayInfoHandler
import address3.RemoveAddressRepository
import address3.UpdateAddressRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.AddAddressParams
import ph.com.talribex.model.address.AddAddressResponse
import ph.com.talribex.model.address.GetAddressParams
import ph.com.talribex.model.address.GetAddressResponse
import ph.com.talribex.model.address.RemoveAddressParams
import ph.com.talribex.model.address.UpdateAddressParams
import ph.com.talribex.model.address.UpdateAddressResponse
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.address.response.QueryAddressInfoResponse
import ph.com.talribex.model.address.response.QueryBarangayInfoResponse

/**
 * Each of the six handler fields serves exactly one override below, and nothing else in the class
 * reads them.
 */
class AddressRepository(
    val addAddressNetworkCall: AddAddressHandler,
    val getAddAddressNetworkCall: GetAddressHandler,
    val updateAddressNetworkCall: UpdateAddressRepository,
    val removeAddressNetworkCall: RemoveAddressRepository,
    val queryAddressInfoNetworkCall: QueryAddressInfoHandler,
    val queryBarangayInfoNetworkCall: QueryBarangayInfoHandler
): AddressService {

    override suspend fun addAddress(addAddressParams: AddAddressParams): LfResult<AddAddressResponse, GeneralError> {
        // withContext suspends the caller, runs the block on the IO dispatcher and returns the
        // block's value. If the caller's coroutine is cancelled, the wait is cancelled too.
        return withContext(Dispatchers.IO) {
            addAddressNetworkCall.addAddress(addAddressParams)
        }
    }

    /**
     * The success type is Any, matching the untyped body of the remove endpoint.
     */
    override suspend fun removeAddress(removeAddressParams: RemoveAddressParams): LfResult<Any, GeneralError> {
        return withContext(Dispatchers.IO) {
            removeAddressNetworkCall.removeAddress(removeAddressParams)
        }
    }

    override suspend fun getAddress(getAddressParams: GetAddressParams): LfResult<GetAddressResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            // Reads from the GetAddressHandler field, despite the field's name.
            getAddAddressNetworkCall.getAddress(getAddressParams)
        }
    }

    override suspend fun queryAddressInfo(queryAddressInfoParams: QueryAddressInfoParams): LfResult<QueryAddressInfoResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            queryAddressInfoNetworkCall.queryAddressInfo(queryAddressInfoParams)
        }
    }

    /**
     * Takes the same QueryAddressInfoParams as queryAddressInfo and differs only in the handler
     * and the result type.
     */
    override suspend fun queryBarangayInfo(queryAddressInfoParams: QueryAddressInfoParams): LfResult<QueryBarangayInfoResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            queryBarangayInfoNetworkCall.queryBarangayInfo(queryAddressInfoParams)
        }
    }

    override suspend fun updateAddress(updateAddressParams: UpdateAddressParams): LfResult<UpdateAddressResponse, GeneralError> {
        return withContext(Dispatchers.IO) {
            updateAddressNetworkCall.updateAddress(updateAddressParams)
        }
    }
}
