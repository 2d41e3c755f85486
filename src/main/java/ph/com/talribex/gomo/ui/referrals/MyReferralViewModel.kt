/*
 * Loads a user's referral code, friend count and payout history through the referral domain
 * manager and exposes each one as LiveData for a screen to observe. requestReferralData runs all
 * three fetches at once and clears the shared loading flag only after every one has finished.
 * getPayoutHistoryPublic refreshes the payouts alone. Each fetch reads the account id from
 * UserSession, falling back to an empty string, and writes its own LiveData on both success and
 * error. A share bitmap is also kept in memory for the view to store and read back.
 */
package ph.com.talribex.gomo.ui.referrals

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import referral.ReferralDomainManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.model.referral.response.GetReferralCodeParams
import ph.com.talribex.model.referral.response.GetReferralCodeResponse
import ph.com.talribex.model.referral.response.GetReferralHistoryParams
import ph.com.talribex.model.referral.response.GetReferralHistoryResponse
import ph.com.talribex.model.referral.response.PayoutHistoryParams
import ph.com.talribex.model.referral.response.PayoutHistoryResponse
import app.di.UserSession

class MyReferralViewModel(private val referralDomainManager: ReferralDomainManager) : ViewModel() {

    /**
     * Starts as not loading; getPayoutHistory sets loading through copy and then replaces the
     * whole state once the result arrives.
     */
    private val _payoutHistoryState = MutableLiveData(GetPayoutHistoryState(loading = false))
    val payoutHistoryState: LiveData<GetPayoutHistoryState> = _payoutHistoryState

    /**
     * Null means no response yet; after a response it is never null, because a missing code and a
     * failure both become an empty string.
     */
    private val _referralCode = MutableLiveData<String?>(null)
    val referralCode: LiveData<String?> = _referralCode

    private val _friendCount = MutableLiveData<Long?>(null)
    val friendCount: LiveData<Long?> = _friendCount

    /**
     * Null before the first load and after a failed load; 0 when the response had no payouts, so
     * observers can tell "none" apart from "unknown".
     */
    private val _dataCount = MutableLiveData<Int?>(null)
    val dataCount: LiveData<Int?> = _dataCount

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Kept in the view model, not in LiveData, so it lasts across configuration changes but
     * notifies no observer when it is set.
     */
    private var shareBitmap: Bitmap? = null

    private suspend fun getPayoutHistory() {
        // copy keeps the previous lists in place while the new request runs, so a refresh does not
        // blank the screen.
        _payoutHistoryState.value = payoutHistoryState.value?.copy(loading = true)

        val accountId = UserSession.user?.accountId ?: ""
        val params = PayoutHistoryParams(accountId)

        val result = referralDomainManager.getPayoutHistory(params)

        val error = result.error
        if (error == null) {
            val value = result.value as PayoutHistoryResponse
            CompositeLogger.dLog(
                "MyReferralViewModel",
                "getPayoutHistory success it:$value"
            )
            // Only payouts with state 1 are kept; a payout whose referral_payout is null matches
            // neither filter, because it equals neither true nor false.
            val referralPayouts = value.payouts?.filter { payout ->
                payout.state == 1 && payout.referral_payout == true
            }
            // This list also needs payout_type 4, so a non-referral payout with state 1 and type 2
            // appears in neither list.
            val nonReferralPayouts = value.payouts?.filter { payout ->
                payout.state == 1 &&
                        payout.referral_payout == false &&
                        payout.payout_type == 4
            }
            // Example: three payouts, two with state 1 and referral_payout true, give a count of
            // 2.
            _dataCount.value = referralPayouts?.size ?: 0
            _payoutHistoryState.value = GetPayoutHistoryState(
                referralList = referralPayouts,
                rewardList = nonReferralPayouts
            )
        } else {
            val e = error as GeneralError
            CompositeLogger.dLog(
                "MyReferralViewModel",
                "getPayoutHistory failed it:$e"
            )
            _dataCount.value = null
            _payoutHistoryState.value = GetPayoutHistoryState(error = e)
        }
    }

    private suspend fun getReferralCode(scope: CoroutineScope) {
        val accountId = UserSession.user?.accountId ?: ""
        val params = GetReferralCodeParams(accountId)

        val result = referralDomainManager.getReferralCode(params)

        val error = result.error
        if (error == null) {
            val value = result.value as GetReferralCodeResponse
            // A null code is stored as an empty string, the same value written on failure.
            _referralCode.value = value.referral_code ?: ""
            CompositeLogger.dLog(
                "MyReferralViewModel",
                "getReferralCode success it:$value"
            )
        } else {
            val e = error as GeneralError
            _referralCode.value = ""
            CompositeLogger.dLog(
                "MyReferralViewModel",
                "getReferralCode failed it:$e"
            )
        }
    }

    private suspend fun getReferralHistory(scope: CoroutineScope) {
        val accountId = UserSession.user?.accountId ?: ""
        val params = GetReferralHistoryParams(accountId)

        val result = referralDomainManager.getReferralHistory(params)

        val error = result.error
        if (error == null) {
            val value = result.value as GetReferralHistoryResponse
            CompositeLogger.dLog(
                "MyReferralViewModel",
                "getReferralHistory success it:$value"
            )
            _friendCount.value = value.referral_count
        } else {
            val e = error as GeneralError
            CompositeLogger.dLog(
                "MyReferralViewModel",
                "getReferralHistory failed it:$e"
            )
            // Reset to null so a stale count from an earlier load is not shown after a failure.
            _friendCount.value = null
        }
    }

    /**
     * Does not touch the shared loading flag; only payoutHistoryState reports progress here.
     */
    fun getPayoutHistoryPublic() {
        viewModelScope.launch {
            getPayoutHistory()
        }
    }

    fun requestReferralData() {
        // Set before launching so observers see loading at once, before any request starts.
        _loading.value = true
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the three children interleave at
            // their suspension points, and their LiveData value assignments happen on the main
            // thread as setValue requires.
            val getReferralCodeResponse = async {
                getReferralCode(this)
            }
            val getReferralHistoryResponse = async {
                getReferralHistory(this)
            }
            val getPayoutHistoryResponse = async {
                getPayoutHistory()
            }
            // The await order does not matter for the result; loading turns false only after all
            // three children have completed.
            getReferralCodeResponse.await()
            getReferralHistoryResponse.await()
            getPayoutHistoryResponse.await()
            _loading.value = false
        }
    }

    fun getShareBitmap(): Bitmap? {
        return shareBitmap
    }

    /**
     * Replaces any earlier bitmap; the view model only holds the reference and never recycles it.
     */
    fun setShareBitmap(bitmap: Bitmap) {
        shareBitmap = bitmap
    }
}
