/*
 * Implements AddressDomainManager for address records. Adding, updating, removing and fetching go
 * to AddressService, and the two lookup queries go to AddressInfoQuery and BarangayInfoQuery. The
 * class keeps no state beyond its three constructor dependencies, so its calls can come in any
 * order.
 */
package address

import address2.AddressInfoQuery
import address2.BarangayInfoQuery
import app.address2.AddressService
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

/**
 * Each operation hands its params to one injected use case, or straight to the address service
 * where the use case only passes the call on, and returns that LfResult unchanged, so no error
 * mapping or caching happens here.
 */
class AddressRepository(
    private val addressService: AddressService,
    private val queryAddressInfoUseCase: AddressInfoQuery,
    private val queryBarangayInfoUseCase: BarangayInfoQuery
) : AddressDomainManager {
    /**
     * The result from AddressService, whether a success or a GeneralError, goes straight back to
     * the caller, and no retry happens here.
     */
    override suspend fun addAddress(params: AddAddressParams): LfResult<AddAddressResponse, GeneralError> {
        return addressService.addAddress(params)
    }

    /**
     * The success type is Any?, so this layer gives the caller no typed payload, only success or
     * failure.
     */
    override suspend fun removeAddress(params: RemoveAddressParams): LfResult<Any?, GeneralError> {
        return addressService.removeAddress(params)
    }

    /**
     * The params object goes on as given; no field is checked or given a default here.
     */
    override suspend fun getAddress(params: GetAddressParams): LfResult<GetAddressResponse, GeneralError> {
        return addressService.getAddress(params)
    }

    /**
     * List entries are nullable, and null elements reach the caller without being filtered out.
     */
    override suspend fun queryAddressInfo(params: QueryAddressInfoParams): LfResult<List<QueryAddressInfo?>, GeneralError> {
        return queryAddressInfoUseCase.queryAddressInfo(params)
    }

    /**
     * Takes the same QueryAddressInfoParams type as queryAddressInfo but returns a single
     * QueryBarangayInfo instead of a list.
     */
    override suspend fun queryBarangayInfo(params: QueryAddressInfoParams): LfResult<QueryBarangayInfo, GeneralError> {
        return queryBarangayInfoUseCase.queryBarangayInfo(params)
    }

    /**
     * Like addAddress, this goes to AddressService and not to a use case.
     */
    override suspend fun updateAddress(params: UpdateAddressParams): LfResult<UpdateAddressResponse, GeneralError> {
        return addressService.updateAddress(params)
    }

}
