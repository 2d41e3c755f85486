package address

import addaddress.AddAddressUseCase
import address2.AddressInfoQuery
import address2.BarangayInfoQuery
import app.data2.CursorLoader
import app.wallet.IsReadyToPayOp
import app.wallet.ServiceLocator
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
 * Each operation hands its params to one injected use case and returns that LfResult unchanged, so
 * no error mapping or caching happens here.
 */
class AddressRepository(
    private val addAddressUseCase: AddAddressUseCase,
    private val getAddressUseCase: CursorLoader,
    private val updateAddressUseCase: ServiceLocator,
    private val removeAddressUseCase: IsReadyToPayOp,
    private val queryAddressInfoUseCase: AddressInfoQuery,
    private val queryBarangayInfoUseCase: BarangayInfoQuery
) : AddressDomainManager {
    override suspend fun addAddress(params: AddAddressParams): LfResult<AddAddressResponse, GeneralError> {
        return addAddressUseCase.invoke(params)
    }

    /**
     * Success carries Any?, so callers learn only whether removal succeeded, not a typed payload.
     */
    override suspend fun removeAddress(params: RemoveAddressParams): LfResult<Any?, GeneralError> {
        return removeAddressUseCase.invoke(params)
    }

    override suspend fun getAddress(params: GetAddressParams): LfResult<GetAddressResponse, GeneralError> {
        return getAddressUseCase.invoke(params)
    }

    override suspend fun queryAddressInfo(params: QueryAddressInfoParams): LfResult<List<QueryAddressInfo>, GeneralError> {
        return queryAddressInfoUseCase.invoke(params)
    }

    /**
     * Takes the same QueryAddressInfoParams type as queryAddressInfo, but yields a single
     * QueryBarangayInfo rather than a list.
     */
    override suspend fun queryBarangayInfo(params: QueryAddressInfoParams): LfResult<QueryBarangayInfo, GeneralError> {
        return queryBarangayInfoUseCase.invoke(params)
    }

    override suspend fun updateAddress(params: UpdateAddressParams): LfResult<UpdateAddressResponse, GeneralError> {
        return updateAddressUseCase.invoke(params)
    }

}
