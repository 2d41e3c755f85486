/*
 * Runs a voucher redeem flow for the signed-in account. redeem fetches the user's voucher codes
 * and then picks one of three paths: it uses a matching usable code, it reports a matching code
 * that is not usable as already redeemed, or it tries to reassign a code the user does not hold to
 * this account and then use it. Every path ends by setting isLoading back to false and posting a
 * RedeemResult. The screen observes both. The repository calls run in viewModelScope, so they are
 * cancelled when the ViewModel is cleared.
 */
package ph.com.talribex.gomo.ui.redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.di.UserSession
import app.voucher.api.VoucherRepository

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesParams
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesResponse
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeParams
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeResponse
import ph.com.talribex.model.voucher_redeem.RedeemVoucherRewardResult
import ph.com.talribex.model.voucher_redeem.UseVoucherCodeParams
import ph.com.talribex.model.voucher_redeem.VoucherCodesDetails

class RedeemViewModel(
    private val voucherRedeemDomainManager: VoucherRepository
) : ViewModel() {

    var redeemSource: RedeemSource = RedeemSource.VOUCHER

    /**
     * Starts as false, so observers show no progress before the first redeem call.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _code = MutableLiveData<String>()
    val code: LiveData<String> = _code

    /**
     * This is nullable so that clearRedeemResult can reset it. LiveData replays its last value to
     * new observers, so without the reset a result the screen has already handled would be
     * delivered again.
     */
    private val _redeemResult = MutableLiveData<RedeemResult?>()
    val redeemResult: LiveData<RedeemResult?> = _redeemResult

    fun updateCode(value: String) {
        _code.value = value
    }

    fun clearRedeemResult() {
        _redeemResult.value = null
    }

    fun redeem(code: String) {
        viewModelScope.launch {
            // Setting .value directly works because viewModelScope runs on the main dispatcher.
            _isLoading.value = true

            val getVoucherCodesParams = GetUserVoucherCodesParams(
                target_id = (UserSession.user?.accountId ?: "")
            )
            val result = voucherRedeemDomainManager.getUserVoucherCodes(getVoucherCodesParams)

            // A null error means success. The value is then cast to the response type, and a value
            // of any other type would throw.
            if (result.error == null) {
                val data =
                    result.value as GetUserVoucherCodesResponse

                val codesDetails = ArrayList<VoucherCodesDetails>()
                // A null voucher_codes list becomes an empty list. No code can then match, so
                // findVoucherCode goes straight to the reassign path.
                codesDetails.addAll(data.voucher_codes ?: ArrayList())
                val activeVoucherCodes = data.voucher_codes?.map { it.voucher_code }

                findVoucherCode(code, codesDetails)
            } else {
                _isLoading.value = false
                _redeemResult.value = RedeemResult.Error(result.error!!)
            }
        }
    }

    private suspend fun findVoucherCode(targetCode: String, codeDetails: List<VoucherCodesDetails>) {
        // The match is an exact, case-sensitive string comparison, and the first match wins. For
        // example, if a matching code has usable = false, the result is AlreadyRedeemed and the
        // use call is skipped.
        var foundCode = codeDetails.find { it.voucher_code == targetCode }
        if (foundCode != null) {
            if (foundCode.usable) {
                useVoucherCode(targetCode, foundCode.voucher_set_id ?: "")
            } else {
                _isLoading.value = false

                _redeemResult.value = RedeemResult.AlreadyRedeemed
            }
        } else {
            // The code is not among the user's own codes: try to reassign it to this account first
            val params = ReassignVoucherCodeParams(
                target_id = UserSession.user?.accountId ?: "",
                voucher_code = targetCode
            )
            val result = voucherRedeemDomainManager.reassignVoucherCode(params)
            if (result.error == null) {
                val value = result.value as ReassignVoucherCodeResponse
                // Both fields must be non-empty before the reassigned code is used. Otherwise the
                // code is reported as Invalid.
                if (value.voucher_code.isNotEmpty() && value.voucher_set_id.isNotEmpty()) {
                    useVoucherCode(value.voucher_code, value.voucher_set_id)
                } else {
                    _isLoading.value = false

                    _redeemResult.value = RedeemResult.Invalid
                }
            } else {
                val e = result.error!!
                _isLoading.value = false

                // Only NoInternet and Timeout are passed on as Error. Any other failure to
                // reassign is treated as an invalid code.
                if (e is GeneralError.NoInternet || e is GeneralError.Timeout) {
                    _redeemResult.value = RedeemResult.Error(result.error!!)
                } else {
                    _redeemResult.value = RedeemResult.Invalid
                }
            }
        }
    }

    /**
     * Both the owned-code path and the reassign path finish here. On success, the result records
     * the current wall-clock time in milliseconds together with the payout name.
     */
    private suspend fun useVoucherCode(voucherCode: String, voucherSetId: String = "") {
        val useVoucherCodeParams = UseVoucherCodeParams(
            target_id = UserSession.user?.accountId ?: "",
            voucher_set_id = voucherSetId,
            voucher_code = voucherCode
        )
        val result = voucherRedeemDomainManager.useVoucherCode(useVoucherCodeParams)
        if (result.error == null) {
            val data = result.value as RedeemVoucherRewardResult
            _isLoading.value = false

            _redeemResult.value = RedeemResult.Succeed(
                RedeemVoucherInfo(
                    System.currentTimeMillis(),
                    data.payoutName
                )
            )
        } else {
            val e = result.error!!
            _isLoading.value = false

            // The errors map the same way as a failed reassign: connectivity errors are passed on
            // as Error, and every other error becomes Invalid.
            if (e is GeneralError.NoInternet || e is GeneralError.Timeout) {
                _redeemResult.value = RedeemResult.Error(result.error!!)
            } else {
                _redeemResult.value = RedeemResult.Invalid
            }
        }
    }
}
