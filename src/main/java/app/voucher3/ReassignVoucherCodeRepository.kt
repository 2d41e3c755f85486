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
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeParams
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeResponse

class ReassignVoucherCodeRepository(
    private val voucherRedeemApiService: VoucherApi,
    private val preferencesManager: PreferencesManager) {

    suspend fun reassignVoucherCode(reassignVoucherCodeParams: ReassignVoucherCodeParams): LfResult<ReassignVoucherCodeResponse, GeneralError> {
        val params: Array<String> = arrayOf(reassignVoucherCodeParams.target_id)
        // If hasMissingValue is true for target_id, the reassign request is skipped and the
        // result is GeneralError.General.
        return if (ConnectionStatusFlow.hasMissingValue(*params)) {
            LfResult.failure(GeneralError.General)
        } else {
            // Exceptions thrown by the API call are turned into a NetworkError by toNetworkResult.
            // HTTP responses go through toLfResult, so both paths produce one LfResult.
            val result: LfResult<ReassignVoucherCodeResponse, NetworkError> = runCatching {
                voucherRedeemApiService.reassignVoucherCode(
                        headers = buildAuthHeadersWith(preferencesManager, mapOf("Content-Type" to "text/plain")), body = reassignVoucherCodeParams
                )
            }.fold(
                    onSuccess = { it.toLfResult() },
                    onFailure = { it.toNetworkResult() }
            )

            val error = result.error
            if (error == null) {
                LfResult.success(result.value as ReassignVoucherCodeResponse)
            } else {
                // The failure type is narrowed from NetworkError to GeneralError, matching the
                // return type of reassignVoucherCode.
                LfResult.failure(error.toGeneralError())
            }
        }
    }
}
