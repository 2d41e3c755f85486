/*
 * Fetches balance buckets by handing the params straight to the balances use case.
 */
package app.balance3

import balance.GetBalancesUseCase
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.BalancesBuckets
import ph.com.talribex.model.balance.GetBalancesParams

class BalanceRepositoryImpl(private val getBalanceUseCase: GetBalancesUseCase) : BalanceRepository {
    /**
     * Adds no dispatcher switch or mapping, so the use case's result, success or GeneralError, is
     * returned as is.
     */
    override suspend fun getBalances(params: GetBalancesParams): LfResult<BalancesBuckets, GeneralError> {
        return getBalanceUseCase.getBalances(params)
    }
}
