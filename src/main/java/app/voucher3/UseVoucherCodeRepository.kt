/*
 * Redeems a voucher reward through VoucherApi and reduces the outcome to either the first payout's
 * name or a GeneralError. The request is sent only after the target_id check passes. Thrown
 * exceptions and HTTP responses both become an LfResult with a NetworkError, which is then mapped
 * to GeneralError. A successful response still fails unless its first payout qualifies.
 */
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
import ph.com.talribex.model.voucher_redeem.RedeemVoucherRewardResponse
import ph.com.talribex.model.voucher_redeem.RedeemVoucherRewardResult
import ph.com.talribex.model.voucher_redeem.UseVoucherCodeParams

class UseVoucherCodeRepository(private val voucherRedeemApiService: VoucherApi, private val preferencesManager: PreferencesManager) {

    suspend fun useVoucherCode(useVoucherCodeParams: UseVoucherCodeParams): LfResult<RedeemVoucherRewardResult, GeneralError> {
        val params: Array<String> = arrayOf(useVoucherCodeParams.target_id)
        // A true result from hasMissingValue on target_id skips the redeem call entirely and
        // fails with GeneralError.General.
        return if (ConnectionStatusFlow.hasMissingValue(*params)) {
            LfResult.failure(GeneralError.General)
        } else {
            // Both paths give one LfResult, so the branch below only has to inspect its error
            // field.
            val result: LfResult<RedeemVoucherRewardResponse, NetworkError> = runCatching {
                voucherRedeemApiService.redeemVoucherReward(
                        headers = buildAuthHeadersWith(preferencesManager, mapOf("Content-Type" to "text/plain")), body = useVoucherCodeParams
                )
            }.fold(
                    onSuccess = { it.toLfResult() },
                    onFailure = { it.toNetworkResult() }
            )

            val error = result.error
            if (error == null) {
                // The cast relies on value being set whenever error is null; a null or empty
                // payouts list fails on the next check.
                val payoutList = (result.value as RedeemVoucherRewardResponse).payouts
                if (payoutList.isNullOrEmpty()) {
                    LfResult.failure(GeneralError.General)
                } else {
                    // Only a completed payout (state 1) with a name counts as a successful redeem
                    val name = payoutList.firstOrNull()?.run {
                        val isCompleted = state == 1
                        // Only the first payout is checked, so a list like [state 2, state 1]
                        // fails even though the second entry is completed.
                        if (isCompleted) this.name.orEmpty() else null
                    }
                    if (name.isNullOrEmpty()) {
                        LfResult.failure(GeneralError.General)
                    } else {
                        LfResult.success(RedeemVoucherRewardResult(name))
                    }
                }
            } else {
                // Network errors reach the caller only as a GeneralError, through toGeneralError.
                LfResult.failure(error.toGeneralError())
            }
        }
    }
}
