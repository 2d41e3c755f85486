/*
 * Drives a reward-claim screen by publishing LiveData states that coroutines in viewModelScope
 * fill from the reward, offers and preference sources. checkRewardEligible must complete before
 * getPriladexOffers is called, because the offer ids are read from the stored eligibility result.
 * The eligibility check also sorts the reward into already claimed, expired or normal. Redemption
 * posts a loading state and then either success or an error, and resetClaimGiftState clears that
 * state again. The gift preference methods reload the user's preferences and, when asked to,
 * republish the gift dialog status.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offers.api.OffersRepository
import gift.GiftDialogStatus
import kotlinx.coroutines.launch
import app.priladex.RewardApi
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.priladex.CheckRewardEligibleError
import ph.com.talribex.common.errors.priladex.RedeemRewardError
import ph.com.talribex.model.priladex.RedeemRewardParams
import ph.com.talribex.model.priladex.RedeemRewardResponse
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isPriladex
import ph.com.talribex.model.offers.response.GetAllOffersParams
import app.data.PreferenceDomainManager
import app.di.UserSession
import kotlin.comparisons.compareBy

class PriladexViewModel(
    private val preferenceDomainManager: PreferenceDomainManager,
    private val priladexDomainManager: RewardApi,
    private val catalogDomainManager: OffersRepository
) : ViewModel() {

    /**
     * Starts as a default state object rather than null, unlike the other states in this class.
     */
    private val _priladexOffersModelState: MutableLiveData<PriladexOffersModelState?> = MutableLiveData(PriladexOffersModelState())
    val priladexOffersModelState: LiveData<PriladexOffersModelState?> = _priladexOffersModelState

    private val _giftPreferencesState: MutableLiveData<GiftDialogStatus?> = MutableLiveData(null)
    val giftPreferencesState: LiveData<GiftDialogStatus?> = _giftPreferencesState

    private val _currentSelectGiftOffer: MutableLiveData<OfferItem?> = MutableLiveData(null)
    val currentSelectGiftOffer: LiveData<OfferItem?> = _currentSelectGiftOffer

    private val _redeemRewardState: MutableLiveData<PriladexClaimState?> = MutableLiveData(null)
    val redeemRewardState:  LiveData<PriladexClaimState?>  = _redeemRewardState

    private val _checkRewardEligibleState: MutableLiveData<CheckRewardEligibleState?> = MutableLiveData(null)
    val checkRewardEligibleState: LiveData<CheckRewardEligibleState?> = _checkRewardEligibleState


    /**
     * The loading state is set synchronously, before the coroutine starts, so observers see it
     * first. On failure, the error is cast to CheckRewardEligibleError and the gift preference is
     * refreshed.
     */
    fun checkRewardEligible() {
        _checkRewardEligibleState.value = CheckRewardEligibleState(
            isLoading = true
        )
        viewModelScope.launch {
            val result = priladexDomainManager.checkRewardEligible()
            val error = result.error
            if (error == null) {
                val response = (result.value as ph.com.talribex.model.priladex.CheckRewardEligibleResponse).result
                // The order of these checks matters: redeemed offers win over an empty offer list.
                // For example, redeemed_offers [x] with offers [] gives ALREADY_CLAIMED, not
                // EXPIRE. A null response falls through to EXPIRE.
                val rewardEligibleStatus = when {
                    (response != null && !response.redeemed_offers.isNullOrEmpty()) -> PriladexStatus.ALREADY_CLAIMED;
                    response?.offers.isNullOrEmpty() -> PriladexStatus.EXPIRE;
                    else -> PriladexStatus.NORMAL
                }
                // Any status other than NORMAL refreshes the gift preference, just as a failed
                // check does.
                if(rewardEligibleStatus != PriladexStatus.NORMAL){
                    updateGiftPreference(true)
                }

                // A fresh state object carrying the response and status replaces the loading
                // state.
                _checkRewardEligibleState.value = CheckRewardEligibleState(
                    result = response,
                    priladexStatus = rewardEligibleStatus
                )

            } else {
                _checkRewardEligibleState.value = CheckRewardEligibleState(
                    error = error as CheckRewardEligibleError
                )
                updateGiftPreference(true)
            }

        }
    }


    /**
     * The offer ids come from the last eligibility result. If that check has not finished or
     * returned no offers, the state becomes empty without any fetch.
     */
    fun getPriladexOffers() {
        val list = _checkRewardEligibleState.value?.result?.offers
        if (list.isNullOrEmpty()) {
            _priladexOffersModelState.value = PriladexOffersModelState(
                isEmpty = true
            )
            return
        }
        _priladexOffersModelState.value = PriladexOffersModelState(
            isLoading = true
        )
        viewModelScope.launch {

            val result = catalogDomainManager.getAllOffersMap(GetAllOffersParams(ids = list))
            val resultError = result.error
            if (resultError == null) {
                // Only the map's values are used; its keys are ignored.
                val map = result.value as Map<*, OfferItem>
                if (map.isEmpty()) {
                    _priladexOffersModelState.value = PriladexOffersModelState(
                        isEmpty = true
                    )
                } else {
                    // Only offers that pass isPriladex are kept, ordered by priority and then by
                    // name when priorities are equal.
                    val dataList =
                        map.values.filter { it.isPriladex }
                            .sortedWith(compareBy({ it.priority }, { it.name }))
                    // isEmpty is still true when the map had entries but none of them passed
                    // isPriladex.
                    _priladexOffersModelState.value = PriladexOffersModelState(
                        offerItems = dataList, isEmpty = dataList.isEmpty()
                    )
                }

            } else {
                // The error is cast to GeneralError before it is stored.
                _priladexOffersModelState.value = PriladexOffersModelState(
                    error = resultError as GeneralError
                )
            }
        }
    }


    fun loadGiftPreference() {
        viewModelScope.launch {
            _giftPreferencesState.value = preferenceDomainManager.getGiftPreference()
        }
    }

    /**
     * success is true only when the response code is 0. A call that completes with any other code
     * yields success false, still with server_time.
     */
    fun redeemReward(offer_ids: List<String>) {
        _redeemRewardState.value =
            PriladexClaimState(isLoading = true)
        viewModelScope.launch {
            val result = priladexDomainManager.redeemReward(RedeemRewardParams(offer_ids))
            val error = result.error
            if (error == null) {
                val redeemRewardResponse = result.value as RedeemRewardResponse
                _redeemRewardState.value = PriladexClaimState(
                    success = redeemRewardResponse.code == 0,
                    serverTime = redeemRewardResponse.server_time
                )
            } else {
                _redeemRewardState.value = PriladexClaimState(
                    error = error as RedeemRewardError?
                )
            }
        }

    }


    /**
     * Resets to a default object rather than null, unlike the initial value.
     */
    fun resetClaimGiftState() {
        _redeemRewardState.value = PriladexClaimState()
    }

    fun updateCurrentSelectGiftOffer(offerItem: OfferItem?) {
        _currentSelectGiftOffer.value = offerItem
    }

    /**
     * Falls back to an empty user id when no session user exists. The preference reload runs
     * before the gift status is read, within the same coroutine.
     */
    fun updateGiftPreference(refresh: Boolean = false) {
        viewModelScope.launch {
            val userId = UserSession.user?.userId ?: ""
            preferenceDomainManager.loadUserPreference(userId)
            if (refresh) {
                _giftPreferencesState.value = preferenceDomainManager.getGiftPreference()
            }
        }
    }

}
