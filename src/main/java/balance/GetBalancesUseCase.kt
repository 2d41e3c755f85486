/*
 * Fetches balances through the balance service taken from the network service once at
 * construction. A successful value is turned into balance buckets, and any error is passed on
 * unchanged as a failure.
 */
package balance

import app.auth4.NetworkService
import app.balance.BalanceApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.BalancesBuckets
import ph.com.talribex.model.balance.GetBalancesParams
import ph.com.talribex.model.balance.toBalanceBuckets

class GetBalancesUseCase(networkService: NetworkService) {
    val balanceService: BalanceApi = networkService.getBalanceService()

    suspend fun getBalances(params: GetBalancesParams): LfResult<BalancesBuckets, GeneralError> {
        val result = balanceService.getBalances(params)
        val error = result.error
        return if (error == null) {
            // The value is read and converted only when the error is null.
            LfResult.success(result.value.toBalanceBuckets())
        } else {
            LfResult.failure(error)
        }
    }
}
