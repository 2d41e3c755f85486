package app.voucher3

import app.auth2.buildAuthHeadersWith
import app.auth4.ConnectionStatusFlow
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.voucher2.VoucherApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesParams
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesResponse

class VoucherCodesRepository(private val voucherRedeemApiService: VoucherApi, private val preferencesManager: PreferencesManager) {


    suspend fun getUserVoucherCodes(getUserVoucherCodesParams: GetUserVoucherCodesParams): LfResult<GetUserVoucherCodesResponse, GeneralError> {
        val params: Array<String> = arrayOf(getUserVoucherCodesParams.target_id)
        // When hasMissingValue returns true for target_id, no request is sent and the caller gets
        // GeneralError.General straight away.
        return if (ConnectionStatusFlow.hasMissingValue(*params)) {
            LfResult.failure(GeneralError.General)
        } else {
            // runCatching catches exceptions thrown by the call and routes them to
            // toNetworkResult, so they come back as a NetworkError instead of escaping this
            // suspend function.
            val result: LfResult<GetUserVoucherCodesResponse, NetworkError> = runCatching {
                voucherRedeemApiService.getUserVoucherCodes(
                        headers = buildAuthHeadersWith(preferencesManager, mapOf("Content-Type" to "text/plain")), body = getUserVoucherCodesParams
                )
            }.fold(
                    onSuccess = { it.toLfResult() },
                    onFailure = { it.toNetworkResult() }
            )

            val error = result.error
            if (error == null) {
                LfResult.success(result.value as GetUserVoucherCodesResponse)
            } else {
                // NetworkError is converted here, so callers only ever see GeneralError.
                LfResult.failure(error.toGeneralError())
            }
        }
    }
}
